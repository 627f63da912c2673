/*
 * Extends DataContainer with removal by position or by item and with single or whole-list
 * replacement; update's index defaults to 0.
 */
package com.calverex.smart.dpc.provider.extension

interface ListDataContainer<T>: DataContainer<T> {
    /**
     * 移除位于[index]的数据
     */
    fun remove(index: Int)

    /**
     * 移除指定素[item]
     */
    fun remove(item: T)

    /**
     * 更新指定位置的数据
     */
    fun update(index: Int = 0, item: T)

    /**
     * 更新数据
     */
    fun update(data: List<T>)
}
