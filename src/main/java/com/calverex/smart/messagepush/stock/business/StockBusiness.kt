/*
 * Sends an asynchronous query for stock series of the listed symbols on a device. The reply is
 * parsed into a list of SparkStockBean and delivered to the caller's listener.
 */
package com.calverex.smart.messagepush.stock.business

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.messagepush.stock.bean.SparkStockBean

class StockBusiness : Business() {
    fun querySparkStock(
        devId: String,
        symbolList: String,
        all: Boolean = false,
        listener: Business.ResultListener<ArrayList<SparkStockBean>>,
    ) {
        // Every argument goes out as POST data, with all sent as a Boolean;
        // setSessionRequire(true) ties the request to the current session.
        val apiParams: ThingApiParams = ApiParams("m.wearable.stock.spark.query", "1.0").apply {
            setSessionRequire(true)
            putPostData("devId", devId)
            putPostData("symbolList", symbolList)
            putPostData("all", all)
        }
        // The reply is parsed as an ArrayList of SparkStockBean, and the listener is called later,
        // not before this returns.
        asyncArrayList(apiParams, SparkStockBean::class.java, listener)
    }
}
