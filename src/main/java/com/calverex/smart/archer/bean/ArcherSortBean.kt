package com.calverex.smart.archer.bean

import com.calverex.smart.archer.api.cell.IArcherCell

/** A cell in its place on the page: name, CellType index and order (also its view type). */
data class ArcherSortBean(
    val name: String,
    val cellType: Int,
    val order: Int,
    val cell: IArcherCell
)
