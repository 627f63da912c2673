/*
 * Nested as the data field of Trade; holds seven mutable strings under snake_case JSON keys, with
 * appid mapped to appId and timestamp kept as a string rather than a number.
 */
package com.iflytek.home.sdk.model

import com.google.gson.annotations.SerializedName

data class TradeData(
    @SerializedName("pay_form")
    var payForm: String,
    @SerializedName("pay_sign")
    var paySign: String,
    @SerializedName("nonce_str")
    var nonceStr: String,
    @SerializedName("appid")
    var appId: String,
    @SerializedName("prepay_id")
    var prepayId: String,
    @SerializedName("partner_id")
    var partnerId: String,
    @SerializedName("timestamp")
    var timestamp: String
)
