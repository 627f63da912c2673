/*
 * Splits a list into consecutive subList views of at most size elements, and a list no longer than
 * size comes back whole as the only chunk.
 */
package com.calverex.smart.ipc.localphotovideo.utils

inline fun <T> List<T>.segment(size: Int): List<List<T>> {
    val segments: MutableList<List<T>> = mutableListOf()
    if (this.size <= size) {
        return listOf(element = this)
    } else {
        // Example: five elements with size 2 give [0,2), [2,4) and [4,5).
        for (i in indices step size) {
            val newIndex = i + size
            if (newIndex > this.size) {
                segments.add(subList(i, this.size))
            } else {
                segments.add(subList(i, newIndex))
            }
        }
        return segments
    }
}
