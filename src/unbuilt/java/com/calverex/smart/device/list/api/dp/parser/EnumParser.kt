/*
 * getIndex returns the position of the current value within the enum range, or -1 when the value
 * is not in it.
 */
package com.calverex.smart.device.list.api.dp.parser

import com.calverex.smart.dp.parser.api.IEnumDp

/**
 * 枚举类型解析器
 */
class EnumParser(data: IEnumDp, uiBeanId: String) :
    BaseShortCutDataParser<String, IEnumDp>(data, uiBeanId) {
    fun getIndex(): Int {
        return data.range.indexOfFirst {
            data.value == it
        }
    }
}
