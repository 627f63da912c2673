package com.calverex.smart.archer

import com.calverex.smart.archer.bean.ArcherSortBean

/** Hears that a page built from cells has its cells in place (those that show, in their order). */
interface ArcherUIListener {
    fun loadArcherSuccess(mAdapterList: MutableList<ArcherSortBean>)
}
