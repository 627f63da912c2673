package com.calverex.smart.location.plug

import com.calverex.smart.uispec.list.plug.text.TextBean

/** A row of a single-choice list: its text, the mode it stands for and whether it is the one picked. */
class CheckBoxTextBean : TextBean() {
    var isSelect: Boolean = false
    var mode: Int = 0
}
