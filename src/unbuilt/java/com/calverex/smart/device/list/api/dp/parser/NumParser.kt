/*
 * Numeric shortcut parser that also acts as a message translator. It delegates each value to a
 * replaceable rule and returns null while no rule is set.
 */
package com.calverex.smart.device.list.api.dp.parser

import com.calverex.smart.dp.extended.MessageTranslator
import com.calverex.smart.dp.parser.api.INumDp

class NumParser(data: INumDp, uiBeanId: String,private var rule:IDpTranslateRule?) : BaseShortCutDataParser<Int, INumDp>(data, uiBeanId),MessageTranslator{

    fun setRule(rule: IDpTranslateRule?) {
        this.rule = rule
    }

    override fun translate(value: Int): String? {
        return rule?.translate(uiBeanId,data,value)
    }

}
