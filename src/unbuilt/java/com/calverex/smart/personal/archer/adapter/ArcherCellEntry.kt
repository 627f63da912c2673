/*
 * A list item that pairs a group name with a group and a cell type name with a cell.
 */
package com.calverex.smart.personal.archer.adapter

import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.archer.api.group.IArcherGroup
import com.calverex.smart.personal.archer.IArcherGroupDecorator

 data class ArcherCellEntry(
    val groupPair: Pair<String, IArcherGroup?>,
    val cellPair: Pair<String, IArcherCell>,
    override val isCell: Boolean = true, var show: Boolean = false, override var version: Int = 0,
    override val isHeaderOrFooter: Boolean = !isCell,
    override val group: IArcherGroup? = groupPair.second,
    override val cellType: String = cellPair.first
) : IArcherGroupDecorator.Item {
    /**
     * A DelegateCell is unwrapped one level, so consumers see the inner cell while cellType keeps
     * the name given with the wrapper.
     */
    override val cell: IArcherCell
        get() {
            val cell = cellPair.second
            return if (cell is DelegateCell) {
                cell.cell
            } else {
                cell
            }
        }

    override val groupName: String?
        get() {
            // The group name is reported only when a group object is present.
            return if (groupPair.second == null) null else groupPair.first
        }
}
