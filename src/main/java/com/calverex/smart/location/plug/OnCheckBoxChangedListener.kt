package com.calverex.smart.location.plug

/** Hears which row of a single-choice list became the picked one. */
interface OnCheckBoxChangedListener {
    fun onSelectChanged(selectedBean: CheckBoxTextBean)
}
