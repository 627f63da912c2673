/*
 * Holds one symbol's sort position, start and end bounds, two previous-close values, and lists of
 * timestamps and close prices.
 */
package com.calverex.smart.messagepush.stock.bean

data class SparkStockBean(
    val symbol: String = "",
    val sort: Int,
    val start: Long,
    val end: Long,
    val previousClose: Double,
    val chartPreviousClose: Double,
    val timestamp: MutableList<Long> = mutableListOf(),
    val close: MutableList<Double> = mutableListOf(),
)
