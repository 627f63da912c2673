/*
 * Stores custom cell beans by type; reloadManager replaces everything and getCustomBean reads
 * them.
 */
package com.calverex.smart.personal

object CustomCellDataManager {

    private val manager by lazy { hashMapOf<String, SuperCellBean>() }

    fun reloadManager(data: List<SuperCellBean>) {
        manager.clear()
        // With duplicate types, the later bean wins.
        manager.putAll(data.associateBy { it.type })
    }

    fun getCustomBean(type: String): SuperCellBean? {
        return manager[type]
    }
}
