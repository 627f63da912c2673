package com.calverex.smart.family.main.view.adapter.role.cell.select

import com.calverex.smart.family.main.view.adapter.role.cell.SelectTextBean

/** Told when a selectable row flips, with the bean after the flip. */
interface OnSelectChangeListener {
    fun onSelectChange(dataBean: SelectTextBean)
}
