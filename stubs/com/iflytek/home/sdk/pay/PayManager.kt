// Stand-in for iFlytek iFlyHome SDK's pay manager (com.iflytek.home.sdk.pay.PayManager): it pays an order
// that a speaker web page made (its trade number) through the pay channel the page chose, for the page's
// device. There is no speaker cloud to fetch the order's payment from and no payment service: every order
// it is asked to pay is kept, and stays unpaid.
package com.iflytek.home.sdk.pay

import android.app.Activity

class PayManager {

    class Order(val tradeNo: String, val payChannel: String, val deviceId: String) {
        var paid: Boolean = false
            internal set
    }

    /** The orders asked to be paid, in order. */
    val orders = ArrayList<Order>()

    fun payOrder(activity: Activity, tradeNo: String, payChannel: String, deviceId: String) {
        synchronized(orders) {
            orders.add(Order(tradeNo, payChannel, deviceId))
        }
    }
}
