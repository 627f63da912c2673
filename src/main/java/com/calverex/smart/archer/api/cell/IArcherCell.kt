package com.calverex.smart.archer.api.cell

/** One row of a page built from cells (device detail, personal centre). */
interface IArcherCell : IArcherCellLifecycle {
    /**
     * Whether the cell shows now; null when it can't tell. A cell that has no condition of its
     * own shows.
     */
    suspend fun show(): Boolean? = true
}
