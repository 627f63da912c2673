/*
 * Boolean shortcut parser that exposes the data point's display text for both switch states as a
 * map keyed by true and false.
 */
package com.calverex.smart.device.list.api.dp.parser

import com.calverex.smart.dp.parser.api.IBoolDp

class BoolParser(data: IBoolDp, uiBeanId: String) :
    BaseShortCutDataParser<Boolean, IBoolDp>(data, uiBeanId) {

    /**
     * Maps each switch state to its display message.
     */
    fun getSwitchStatus(): Map<Boolean, String> {
        return mapOf(true to data.getDisplayMessageForStatus(true), false to data.getDisplayMessageForStatus(false))
    }

}
