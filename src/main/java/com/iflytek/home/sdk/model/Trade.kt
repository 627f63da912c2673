/*
 * Wraps a TradeData payload with a numeric code, a flag and a description; all fields are mutable.
 */
package com.iflytek.home.sdk.model

data class Trade(
    var code: Int,
    var flag: Boolean,
    var data: TradeData,
    var desc: String
)
