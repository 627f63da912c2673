/*
 * Bridges stock watch-list operations between the app and a BLE device: requests are encoded as
 * transparent-data byte packets, and the device's replies are decoded into Handler messages. Each
 * public send method builds a packet whose first byte is an opcode (0 sync, 1 query, 2 sort, 3
 * refresh reply, 16 add, 17 delete), then blocks the calling thread in runBlocking until
 * publishTransparentData hears back from the BLE send listener. Their onSuccess and onFailure only
 * report whether the packet went out. The device's verdict arrives later through the listener
 * registered at construction, which dispatches on the same opcode and posts a Message whose what
 * equals it. List contents are fingerprinted with getMd5 so both sides can compare copies.
 */
package com.calverex.smart.messagepush.stock

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.android.ble.api.DeviceDataBean
import com.calverex.smart.android.ble.api.OnBleSendChannelListener
import com.calverex.smart.android.ble.api.OnBleToDeviceListener
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.interior.api.IThingBlePlugin
import com.calverex.smart.messagepush.api.bean.StockBean
import com.calverex.smart.messagepush.utils.mapToBundle
import com.calverex.smart.messagepush.utils.toByteArray
import com.calverex.smart.messagepush.utils.toInt
import com.calverex.smart.messagepush.utils.toMD5
import com.calverex.smart.messagepush.utils.toPrintStr
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking

/**
 * 股票信息管理器
 *
 * @param mHandler 可与发消息给到对应的UI界面显示
 */
class StockTransferManager(private val mHandler: Handler) {

    companion object {
        /**
         * Log tag shared by every log call in this class.
         */
        const val TAG = "MessagePush_TAG_StockTransferManager"
    }

    /**
     * Assigned in init() during construction, so it is set before any public method can run.
     */
    private lateinit var thingBleManager: IThingBleManager

    /**
     * Registration happens in the constructor, so each new instance adds its own response listener
     * to the BLE manager.
     */
    init {
        init()
    }

    private fun init() {
        // Looks up the BLE plugin service on each construction; sending and listening both go
        // through this one manager.
        thingBleManager = PluginManager.service(IThingBlePlugin::class.java).thingBleManager
        // Every device reply, whatever it answers, passes through this listener and is routed by
        // its first byte.
        thingBleManager.registerBleRespListener(object : OnBleToDeviceListener {
            override fun onReceive(deviceId: String?, requestParams: DeviceDataBean?) {
                L.i(
                    TAG,
                    "registerBleRespListener onReceive deviceId:$deviceId, bleResponse:$requestParams"
                )
                // Replies with an empty device id, null bean or empty payload are dropped
                // silently, and no Handler message is sent.
                if (!TextUtils.isEmpty(deviceId) && requestParams != null && requestParams.data.isNotEmpty()) {
                    // Byte.toInt sign-extends, so opcodes 0–3, 16 and 17 match directly; any other
                    // first byte falls through the when and is ignored.
                    when (requestParams.data[0].toInt()) {
                        0 -> {
                            syncStockInfoCallback(deviceId!!, requestParams.data)
                        }
                        1 -> {
                            queryStockInfoCallback(deviceId!!, requestParams.data)
                        }
                        2 -> {
                            sortStocksCallback(deviceId!!, requestParams.data)
                        }
                        3 -> {
                            deviceRequestUpdate(deviceId!!, requestParams.data)
                        }
                        16 -> {
                            addStockCallback(deviceId!!, requestParams.data)
                        }
                        17 -> {
                            deleteStockCallback(deviceId!!, requestParams.data)
                        }
                    }
                }
            }
        })
    }

    /**
     * The what value is the opcode of the reply or request it reports, so the UI tells operations
     * apart by what and reads details from keys such as deviceId, success, code and msg.
     */
    private fun sendMessage(what: Int, map: Map<String, Any>) {
        val message = Message()
        message.what = what

        // 存放数据
        val bundle = Bundle()
        // Map values pass through mapToBundle, so every value put in these maps (Boolean, Int,
        // ByteArray, list of StockBean) has to be something that helper can store.
        bundle.putAll(mapToBundle(map))
        message.data = bundle

        // 设置Handler发送该消息
        mHandler.sendMessage(message)
    }

    /**
     * 发送透传数据到设备
     *
     * @param deviceId
     * @param sendData 发送数据
     */
    private suspend fun publishTransparentData(
        deviceId: String,
        sendData: ByteArray
    ): ResumeData<Boolean> {
        // Suspends until the BLE manager calls back exactly one of the listener methods; the
        // caller's runBlocking keeps the thread parked meanwhile.
        return suspendCoroutine { cont ->
            thingBleManager.publishTransparentData(
                deviceId, sendData,
                object : OnBleSendChannelListener {
                    // Success means the bytes were handed over to the device, not that the device
                    // accepted the operation; that verdict comes through the response listener.
                    override fun onSuccess() {
                        L.i(
                            TAG,
                            "publishTransparentData(deviceId:${deviceId}) onSuccess"
                        )
                        // Resumes with a ResumeData built without arguments; callers read only its
                        // success, code and msg.
                        cont.resume(ResumeData())
                    }

                    override fun onFailure(errorCode: Int, errorMsg: String?) {
                        L.e(
                            TAG,
                            "publishTransparentData(deviceId:${deviceId}) onFailure code:$errorCode, msg:$errorMsg"
                        )
                        // Failure is returned as a value rather than thrown, so callers branch on
                        // result.success and forward code and msg to onFailure.
                        cont.resume(ResumeData(false, errorCode, errorMsg))
                    }
                })
        }
    }

    /**
     * 对比设备自选股MD5值，一致时通知同步成功
     */
    fun compareMd5ForSync(
        deviceId: String,
        originalMd5: ByteArray,
        md5: ByteArray
    ): Boolean {
        // contentEquals compares byte by byte; == on arrays would compare identity and never match
        // two separately built digests.
        return if (originalMd5.contentEquals(md5)) {
            sendMessage(
                0, mapOf(
                    "deviceId" to deviceId,
                    "success" to true
                )
            )
            // When the digests match, a what 0 success message is posted right away, and
            // syncAllStocks returns without calling onSuccess or onFailure.
            true
        } else {
            false
        }
    }

    /**
     * 批量同步自选股
     *
     * @param deviceId
     * @param pkgSize 每包数据大小
     * @param originalMd5 设备自选股列表MD5值（原始）
     * @param stocks 设备待同步自选股列表
     */
    fun syncAllStocks(
        deviceId: String,
        pkgSize: Int,
        originalMd5: ByteArray,
        stocks: List<StockBean>?,
        onSuccess: () -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String?) -> Unit)
    ) {
        // Sends the whole list as numbered type-0 packets, each tagged with the digest of the full
        // list, unless the device's digest already matches.
        L.i(
            TAG,
            "syncStocks(deviceId:${deviceId}, pkgSize:${pkgSize}, originalMd5:${originalMd5}, stocks:${stocks})"
        )
        // Blocks the calling thread for the whole multi-packet exchange; packets go strictly one
        // after another because each waits for its send result.
        runBlocking {
            // An empty or null list still has to reach the device when digests differ, so it
            // becomes a single packet 0 with no stock data.
            if (stocks == null || stocks.size == 0) {
                // getMd5 returns the digest of an empty byte array for a null or empty list, so
                // this is what the device should hold when its list is empty.
                val md5 = getMd5(stocks)
                val isMatch = compareMd5ForSync(deviceId, originalMd5, md5)
                // Already in sync: the what 0 message was posted inside compareMd5ForSync, so no
                // packet is sent.
                if (isMatch) return@runBlocking
                // 发送空列表
                val data = stocksToBytes(stocks)
                val sendData = getSyncPkgData(
                    0,
                    0,
                    md5,
                    data
                )
                val result = publishTransparentData(deviceId, sendData)
                if (result.success) {
                    onSuccess.invoke()
                } else {
                    onFailure.invoke(result.code, result.msg)
                }
                return@runBlocking
            }
            // A mutable copy is consumed packet by packet, leaving the caller's list untouched.
            val stockList = ArrayList<StockBean>(stocks!!)
            // One digest of the complete list goes into every packet, so the device can verify the
            // assembled result rather than each chunk.
            val md5 = getMd5(stockList)
            val isMatch = compareMd5ForSync(deviceId, originalMd5, md5)
            // Same early exit as the empty branch: a match posts success through the Handler and
            // sends nothing.
            if (isMatch) return@runBlocking
            // Packet number starts at 0 and rises by one per packet sent.
            var index = 0
            // pkgSize must be positive: take(0) returns nothing, so no entries would be removed.
            // Example: 5 stocks with pkgSize 2 go out as packets 0, 1 and 2 holding 2, 2 and 1
            // stocks.
            while (stockList.isNotEmpty()) {
                // 每个数据包大小为pkgSize
                val currentStocks = stockList.take(pkgSize)
                // Stocks with a blank symbol produce no bytes, so a packet may carry fewer encoded
                // stocks than it took from the list.
                val data = stocksToBytes(currentStocks)
                val sendData = getSyncPkgData(
                    0,
                    index,
                    md5,
                    data
                )
                // Any failed send stops the loop, and later packets are never sent.
                val result = publishTransparentData(deviceId, sendData)
                if (!result.success) {
                    onFailure.invoke(result.code, result.msg)
                    return@runBlocking
                }
                // Removes exactly the entries just sent from the front of the copy, so the next
                // take starts at the following stock.
                stockList.subList(0, currentStocks.size).clear()
                // onSuccess fires once, after the last packet has been sent successfully.
                if (stockList.size == 0) {
                    onSuccess.invoke()
                    return@runBlocking
                }
                index++
            }
        }
    }

    /**
     * 组装同步自选股数据包
     *
     * @param type 请求类型码
     * @param pkgNo 包编号，从0开始
     * @param md5 MD5值
     * @param data 数据内容
     */
    fun getSyncPkgData(
        type: Byte,
        pkgNo: Int,
        md5: ByteArray,
        data: ByteArray
    ): ByteArray {
        // Layout: a fixed 0 opcode byte, the type byte, data length, digest, packet number, then
        // the stock data. Length and packet number use the Int toByteArray helper, whose width the
        // device must expect.
        val sendData = byteArrayOf(0, type) +
                data.size.toByteArray() +
                md5 +
                pkgNo.toByteArray() +
                data
        return sendData
    }

    /**
     * 计算自选股列表MD5值
     *
     * @param stocks
     */
    fun getMd5(
        stocks: List<StockBean>?
    ): ByteArray {
        // Null and empty lists share one fingerprint: the digest of zero bytes.
        if (stocks.isNullOrEmpty()) {
            return ByteArray(0).toMD5()
        }
        // The fingerprint input concatenates symbol then name for each stock in order. Example:
        // ("ABC","Alpha"), ("XYZ", blank name) gives "ABCAlphaXYZ", so the order of stocks changes
        // the result.
        var symbols = ""
        // Stocks with a blank symbol are skipped along with their names, matching stocksToBytes,
        // which sends no bytes for them.
        stocks.forEach { stockBean ->
            // 仅处理symbol非空的自选股
            if (stockBean.symbol.isNotBlank()) {
                // Symbols and names are joined with no separator, so different splits of the same
                // characters give the same digest.
                symbols += stockBean.symbol
                if (stockBean.name.isNotBlank()) {
                    symbols += stockBean.name
                }
            }
        }
        // If every symbol was blank, the result equals the empty-list digest, so such a list
        // counts as empty.
        if (symbols.isNullOrBlank()) {
            return ByteArray(0).toMD5()
        }
        // The input string is turned into bytes with toByteArray before hashing; the device must
        // compute its digest from bytes in the same form.
        return symbols.toByteArray().toMD5()
    }

    /**
     * 同步自选股结果回调
     *
     * @param deviceId
     * @param response
     */
    private fun syncStockInfoCallback(deviceId: String, response: ByteArray) {
        L.d(TAG, "syncStockInfoCallback(deviceId:${deviceId})")
        // A reply needs at least the opcode and one status byte; a shorter one is reported with
        // the device-report error code and message.
        if (response.size < 2) {
            sendMessage(
                0, mapOf(
                    "deviceId" to deviceId,
                    "success" to false,
                    "code" to StockConstant.ERROR_CODE_DEVICE_REPORT_DATE_EXCEPTION.first,
                    "msg" to StockConstant.ERROR_CODE_DEVICE_REPORT_DATE_EXCEPTION.second
                )
            )
            return
        }
        // Status 0 is success, 1 a digest mismatch and 2 a storage limit. Any other status posts
        // no message at all.
        when (response[1].toInt()) {
            0 -> {
                sendMessage(
                    0, mapOf(
                        "deviceId" to deviceId,
                        "success" to true
                    )
                )
            }
            1 -> {
                sendMessage(
                    0, mapOf(
                        "deviceId" to deviceId,
                        "success" to false,
                        "code" to StockConstant.ERROR_CODE_SYNC_STOCKS_MD5_VALIDATION_FAILED.first,
                        "msg" to StockConstant.ERROR_CODE_SYNC_STOCKS_MD5_VALIDATION_FAILED.second
                    )
                )
            }
            2 -> {
                sendMessage(
                    0, mapOf(
                        "deviceId" to deviceId,
                        "success" to false,
                        "code" to StockConstant.ERROR_CODE_SYNC_STOCKS_STORAGE_LIMIT_EXCEEDED.first,
                        "msg" to StockConstant.ERROR_CODE_SYNC_STOCKS_STORAGE_LIMIT_EXCEEDED.second
                    )
                )
            }
        }
    }

    /**
     * 批量增量同步自选股
     *
     * @param deviceId
     * @param pkgSize 每包数据大小
     * @param originalMd5 设备自选股列表MD5值（原始）
     * @param stocks 本地新增待同步自选股列表
     */
    fun syncDiffStocks(
        deviceId: String,
        pkgSize: Int,
        originalMd5: ByteArray,
        stocks: List<StockBean>,
        onSuccess: () -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String?) -> Unit)
    ) {
        L.i(
            TAG,
            "syncDiffStocks(deviceId:${deviceId}, pkgSize:${pkgSize}, originalMd5:${originalMd5}, stocks:${stocks})"
        )
        runBlocking {
            // Incremental sync sends only the new stocks, as type-1 packets tagged with the
            // caller's originalMd5 instead of a digest computed here.
            val stockList = ArrayList<StockBean>(stocks)
            var index = 0
            // An empty list skips the loop, so nothing is sent and neither callback runs. As in
            // syncAllStocks, pkgSize must be positive for the loop to shrink the list.
            while (stockList.isNotEmpty()) {
                // 每个数据包大小为pkgSize
                val currentStocks = stockList.take(pkgSize)
                val data = stocksToBytes(currentStocks)
                // Type 1 marks an incremental packet; packet numbers again start at 0.
                val sendData =
                    getSyncPkgData(1, index, originalMd5, data)
                val result = publishTransparentData(deviceId, sendData)
                if (!result.success) {
                    onFailure.invoke(result.code, result.msg)
                    return@runBlocking
                }
                // Drops the stocks just sent so the next pass takes the following chunk.
                stockList.subList(0, currentStocks.size).clear()
                // onSuccess runs only after every chunk has been sent without failure.
                if (stockList.size == 0) {
                    onSuccess.invoke()
                    return@runBlocking
                }
                index++
            }
        }
    }

    /**
     * 查询自选股信息
     *
     * @param deviceId
     */
    fun queryStockInfo(
        deviceId: String,
        onSuccess: () -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String?) -> Unit)
    ) {
        L.i(TAG, "queryStockInfo(deviceId:${deviceId})")
        // The query is a single opcode byte. The device answers with opcode 1, which
        // queryStockInfoCallback decodes into package length, package size and digest.
        runBlocking {
            // The bare opcode 1 asks the device for its current list metadata.
            val sendData = byteArrayOf(1)
            val result = publishTransparentData(deviceId, sendData)
            if (result.success) {
                onSuccess.invoke()
            } else {
                onFailure.invoke(result.code, result.msg)
            }
        }
    }

    /**
     * 回复设备主动刷新接口
     *
     * @param deviceId
     * @param status 状态码
     */
    fun responseDeviceRefresh(
        deviceId: String,
        status: Int,
        onSuccess: () -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String?) -> Unit)
    ) {
        L.i(
            TAG, "responseDeviceRefresh(deviceId:${deviceId}, status:${status})"
        )
        runBlocking {
            // Answers a device-initiated refresh (opcode 3). toByte keeps only the low 8 bits of
            // status, so values outside 0–255 wrap.
            val sendData =
                byteArrayOf(3, status.toByte())
            val result = publishTransparentData(deviceId, sendData)
            if (result.success) {
                onSuccess.invoke()
            } else {
                onFailure.invoke(result.code, result.msg)
            }
        }
    }

    /**
     * 添加自选股
     *
     * @param deviceId
     * @param addStock 待添加自选股
     * @param originalStocks APP端本地原始自选股列表，不含待添加自选股
     */
    fun addStock(
        deviceId: String,
        addStock: StockBean,
        originalStocks: List<StockBean>,
        onSuccess: () -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String?) -> Unit)
    ) {
        L.i(
            TAG,
            "addStock(deviceId:${deviceId}, addStock:${addStock}, originalStocks:${originalStocks})"
        )
        runBlocking {
            // The digest covers the list as it will be after the add, with the new stock appended
            // last, so the device can check its list once it has inserted the stock.
            val stockList = ArrayList<StockBean>(originalStocks)
            // 加上待添加的自选股
            stockList.add(addStock)
            // Because getMd5 depends on order, the device has to append the stock at the end for
            // its digest to match this one.
            val md5 = getMd5(stockList)
            L.d(TAG, "addStock MD5:${md5.toPrintStr()}")

            // Only the single new stock is encoded; the rest of the list is represented only by
            // the digest.
            val data = stocksToBytes(arrayListOf(addStock))
            L.d(TAG, "addStock data:${data.toPrintStr()}")

            // Add layout: opcode 16, data length, post-add digest, encoded stock. Unlike sync
            // packets, there is no packet number.
            val sendData =
                byteArrayOf(16) + data.size.toByteArray() + md5 + data
            L.d(TAG, "addStock sendData:${sendData.toPrintStr()}")
            val result = publishTransparentData(deviceId, sendData)
            if (result.success) {
                onSuccess.invoke()
            } else {
                onFailure.invoke(result.code, result.msg)
            }
        }
    }

    /**
     * Status 0 means added and 1 means the device's storage is full; other statuses post nothing.
     */
    private fun addStockCallback(deviceId: String, response: ByteArray) {
        L.d(TAG, "addStockCallback(deviceId:${deviceId})")
        if (response.size < 2) {
            sendMessage(
                16, mapOf(
                    "deviceId" to deviceId,
                    "success" to false,
                    "code" to StockConstant.ERROR_CODE_DEVICE_REPORT_DATE_EXCEPTION.first,
                    "msg" to StockConstant.ERROR_CODE_DEVICE_REPORT_DATE_EXCEPTION.second
                )
            )
            return
        }
        // The device's answer is reported under what 16, mirroring the add request's opcode.
        when (response[1].toInt()) {
            0 -> {
                sendMessage(
                    16, mapOf(
                        "deviceId" to deviceId,
                        "success" to true
                    )
                )
            }
            1 -> {
                sendMessage(
                    16, mapOf(
                        "deviceId" to deviceId,
                        "success" to false,
                        "code" to StockConstant.ERROR_CODE_ADD_STOCK_STORAGE_LIMIT_EXCEEDED.first,
                        "msg" to StockConstant.ERROR_CODE_ADD_STOCK_STORAGE_LIMIT_EXCEEDED.second
                    )
                )
            }
        }
    }

    /**
     * 删除自选股
     *
     * @param deviceId
     * @param delStock 待删除自选股
     * @param originalStocks APP端本地原始自选股列表，含待删除自选股
     */
    fun deleteStock(
        deviceId: String,
        delStock: StockBean,
        originalStocks: List<StockBean>,
        onSuccess: () -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String?) -> Unit)
    ) {
        L.i(
            TAG,
            "deleteStock(deviceId:${deviceId}, delStock:${delStock}, originalStocks:${originalStocks})"
        )
        runBlocking {
            // Works on a copy so the caller's list is unchanged; the copy only serves to compute
            // the post-delete digest.
            val stockList = ArrayList<StockBean>(originalStocks)
            // 删除已有的自选股
            val index = stockList.indexOfFirst { stock -> stock.symbol == delStock.symbol }
            // If the stock is missing locally, the call succeeds without contacting the device.
            if (index < 0) {
                // 本地没有该自选股，无需删除
                onSuccess.invoke()
                return@runBlocking
            }
            // The digest below is for the list without the deleted stock, which the device should
            // hold after deleting it.
            stockList.removeAt(index)
            // This digest of the remaining list, in its remaining order, is what the device is
            // expected to end up with.
            val md5 = getMd5(stockList)
            L.d(TAG, "deleteStock md5:${md5.toPrintStr()}")

            // Deletion sends only the length-prefixed symbol, not the full tagged record that
            // stocksToBytes produces.
            val data = stockSymbolToBytes(delStock)
            L.d(TAG, "deleteStock data:${data.toPrintStr()}")

            // Delete layout: opcode 17, data length, post-delete digest, length-prefixed symbol.
            val sendData =
                byteArrayOf(17) + data.size.toByteArray() + md5 + data
            L.d(TAG, "deleteStock sendData:${sendData.toPrintStr()}")
            val result = publishTransparentData(deviceId, sendData)
            if (result.success) {
                onSuccess.invoke()
            } else {
                onFailure.invoke(result.code, result.msg)
            }
        }
    }

    /**
     * Status 0 means deleted and 1 means the device did not find the stock; other statuses post
     * nothing.
     */
    private fun deleteStockCallback(deviceId: String, response: ByteArray) {
        L.d(TAG, "deleteStockCallback(deviceId:${deviceId})")
        if (response.size < 2) {
            sendMessage(
                17, mapOf(
                    "deviceId" to deviceId,
                    "success" to false,
                    "code" to StockConstant.ERROR_CODE_DEVICE_REPORT_DATE_EXCEPTION.first,
                    "msg" to StockConstant.ERROR_CODE_DEVICE_REPORT_DATE_EXCEPTION.second
                )
            )
            return
        }
        // The device's answer is reported under what 17, mirroring the delete request's opcode.
        when (response[1].toInt()) {
            0 -> {
                sendMessage(
                    17, mapOf(
                        "deviceId" to deviceId,
                        "success" to true
                    )
                )
            }
            1 -> {
                sendMessage(
                    17, mapOf(
                        "deviceId" to deviceId,
                        "success" to false,
                        "code" to StockConstant.ERROR_CODE_DELETE_STOCK_DATA_NOT_FOUND.first,
                        "msg" to StockConstant.ERROR_CODE_DELETE_STOCK_DATA_NOT_FOUND.second
                    )
                )
            }
        }
    }

    /**
     * 计算股票涨幅（百分比），四舍五入取整
     * 公式：涨幅=(现价-开盘价)/开盘价*100
     *
     * @param openingPrice 开盘价(openingPrice)
     * @param currentPrice 当前时间价格(currentPrice)
     */
    private fun getIncrease(openingPrice: Double, currentPrice: Double): Int {
        // An opening price of exactly 0 yields 0.
        if (openingPrice == 0.0) {
            // Dividing by a zero opening price would give infinity or NaN, so this early return
            // avoids that.
            return 0
        }
        // Example: opening 10.0 and current 10.5 give 0.5 / 10 * 100 = 5.0, which rounds to 5.
        // Negative moves give negative values.
        return ((currentPrice - openingPrice) / openingPrice * 100).roundToInt()
    }

    /**
     * 将StockBean.symbol转换为字节码，首字节为长度
     *
     * @param stock
     */
    private fun stockSymbolToBytes(stock: StockBean): ByteArray {
        // UTF-16BE uses two bytes per character for common characters, so "AB" becomes 4 bytes: 0,
        // 65, 0, 66.
        val stockBytes = stock.symbol.toByteArray(Charsets.UTF_16BE)
        // Prefixed with the byte count, giving [4, 0, 65, 0, 66] for "AB". toByte keeps only the
        // low 8 bits of longer lengths.
        return byteArrayOf(stockBytes.size.toByte()) + stockBytes
    }

    /**
     * 将StockBean.symbol转换为字节码
     *
     * @param stocks
     */
    private fun stockSymbolToBytes(stocks: List<StockBean>?): ByteArray {
        // A null or empty list yields zero bytes, so sortStock then sends a zero data length.
        if (stocks.isNullOrEmpty()) {
            return ByteArray(0)
        }
        // Each symbol is appended with its own length prefix, in list order, which is what
        // sortStock relies on to convey the order.
        var bytes = ByteArray(0)
        stocks.forEach { stockBean ->
            bytes += stockSymbolToBytes(stockBean)
        }
        return bytes
    }

    /**
     * 将StockBean转换为字节码
     *
     * @param stocks
     */
    fun stocksToBytes(stocks: List<StockBean>?): ByteArray {
        // Null or empty input gives zero bytes, as used for the empty-list sync packet.
        if (stocks.isNullOrEmpty()) {
            return ByteArray(0)
        }
        // Each stock becomes one record: a length byte, then tag-length-value fields where tag 1
        // is symbol, 2 name, 3 price and 4 increase.
        var bytes = ByteArray(0)
        // The leading 0 in each record reserves the length byte, which is filled in once all
        // fields are appended.
        stocks.forEach { stockBean ->
            var stockByteArray = byteArrayOf(0)
            // symbol为空的自选股不发送
            if (stockBean.symbol.isNotBlank()) {
                // Strings are encoded as UTF-16BE here, unlike the toByteArray used for the digest
                // in getMd5.
                val symbolBytes = stockBean.symbol.toByteArray(Charsets.UTF_16BE)
                // Tag 1 and a one-byte length precede the symbol. Lengths over 255 bytes lose
                // their high bits through toByte.
                stockByteArray += (byteArrayOf(
                    1,
                    symbolBytes.size.toByte()
                )
                        + symbolBytes)

                // The name field (tag 2) is optional and left out when blank, so the device must
                // not assume fixed field positions.
                if (stockBean.name.isNotBlank()) {
                    val nameBytes = stockBean.name.toByteArray(Charsets.UTF_16BE)
                    stockByteArray += (byteArrayOf(
                        2,
                        nameBytes.size.toByte()
                    )
                            + nameBytes)
                }
                // Price is sent as an integer in hundredths: 12.5 becomes 1250.
                val currentPriceBytes = ((stockBean.currentPrice * 100).roundToInt()).toByteArray()
                stockByteArray += byteArrayOf(
                    3,
                    currentPriceBytes.size.toByte()
                ) + currentPriceBytes

                // The increase field (tag 4) carries getIncrease's whole-number percentage, which
                // is 0 when the opening price is 0.
                val increaseBytes =
                    (getIncrease(stockBean.openingPrice, stockBean.currentPrice)).toByteArray()
                stockByteArray += byteArrayOf(
                    4,
                    increaseBytes.size.toByte()
                ) + increaseBytes

                // 第一个字节是stockByteArray的数据长度
                stockByteArray[0] = (stockByteArray.size - 1).toByte()

                // Only stocks with a non-blank symbol get here; others are dropped, so the output
                // can hold fewer records than the input list.
                bytes += stockByteArray
            }
        }
        return bytes
    }

    /**
     * 将字节码转换为StockBean
     *
     * @param stockByteArray
     */
    private fun stockBytesToStockBean(stockByteArray: ByteArray): StockBean {
        // Only the symbol is filled in; the other StockBean fields are left as the constructor
        // sets them.
        val stock = StockBean()
        // The whole slice is decoded as a UTF-16BE symbol, the reverse of the encoding in
        // stockSymbolToBytes without its length byte.
        val stockCode = String(stockByteArray, Charsets.UTF_16BE)
        L.d(TAG, "stockCode:${stockCode}")
        stock.setSymbol(stockCode)
        return stock
    }

    /**
     * 请求设备对APP端待同步自选股排序
     *
     * @param deviceId
     * @param stocks 待同步自选股（自定义排序后的）
     */
    fun sortStock(
        deviceId: String,
        stocks: List<StockBean>,
        onSuccess: () -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String?) -> Unit)
    ) {
        L.i(TAG, "sortStock(deviceId:${deviceId}, stocks:${stocks})")
        runBlocking {
            // Sorting sends only length-prefixed symbols in the caller's chosen order.
            val data = stockSymbolToBytes(stocks)
            L.d(TAG, "sortStock data:${data.toPrintStr()}")
            // The digest of the reordered list lets the device confirm it ended up with the same
            // order.
            val md5 = getMd5(stocks)
            L.d(TAG, "sortStock md5:${md5.toPrintStr()}")
            // Sort layout: opcode 2, data length, digest, symbol list.
            val sendData =
                byteArrayOf(2) + data.size.toByteArray() + md5 + data
            L.d(TAG, "sortStock sendData:${sendData.toPrintStr()}")
            val result = publishTransparentData(deviceId, sendData)
            if (result.success) {
                onSuccess.invoke()
            } else {
                onFailure.invoke(result.code, result.msg)
            }
        }
    }

    /**
     * Status 0 means reordered and 1 means the device could not find the data; other statuses post
     * nothing.
     */
    private fun sortStocksCallback(deviceId: String, response: ByteArray) {
        L.d(TAG, "sortStocksCallback(deviceId:${deviceId})")
        if (response.size < 2) {
            sendMessage(
                2, mapOf(
                    "deviceId" to deviceId,
                    "success" to false,
                    "code" to StockConstant.ERROR_CODE_DEVICE_REPORT_DATE_EXCEPTION.first,
                    "msg" to StockConstant.ERROR_CODE_DEVICE_REPORT_DATE_EXCEPTION.second
                )
            )
            return
        }
        // The device's answer is reported under what 2, mirroring the sort request's opcode.
        when (response[1].toInt()) {
            0 -> {
                sendMessage(
                    2, mapOf(
                        "deviceId" to deviceId,
                        "success" to true
                    )
                )
            }
            1 -> {
                sendMessage(
                    2, mapOf(
                        "deviceId" to deviceId,
                        "success" to false,
                        "code" to StockConstant.ERROR_CODE_SORT_STOCKS_DATA_NOT_FOUND.first,
                        "msg" to StockConstant.ERROR_CODE_SORT_STOCKS_DATA_NOT_FOUND.second
                    )
                )
            }
        }
    }

    /**
     * Decodes the device's answer to queryStockInfo: opcode at 0, package length at 1–4, package
     * size at 5–8, a 16-byte digest at 9–24.
     */
    private fun queryStockInfoCallback(deviceId: String, response: ByteArray) {
        L.d(TAG, "queryStockInfoCallback(deviceId:${deviceId})")
        // 25 bytes is the minimum for those fields; anything shorter is reported as a
        // device-report error. Extra trailing bytes are ignored.
        if (response.size < 25) {
            sendMessage(
                1, mapOf(
                    "deviceId" to deviceId,
                    "success" to false,
                    "code" to StockConstant.ERROR_CODE_DEVICE_REPORT_DATE_EXCEPTION.first,
                    "msg" to StockConstant.ERROR_CODE_DEVICE_REPORT_DATE_EXCEPTION.second
                )
            )
            return
        }
        // Decoded with the ByteArray toInt helper from a 4-byte slice.
        val pkgLen = response.copyOfRange(1, 5).toInt()
        val pkgSize = response.copyOfRange(5, 9).toInt()
        // These raw digest bytes are what a caller would pass as originalMd5 to syncAllStocks or
        // syncDiffStocks.
        val md5 = response.copyOfRange(9, 25)
        // Posted under what 1 with the decoded values added to the usual deviceId and success
        // keys.
        sendMessage(
            1, mapOf(
                "deviceId" to deviceId,
                "success" to true,
                "pkgLen" to pkgLen,
                "pkgSize" to pkgSize,
                "md5" to md5
            )
        )
    }

    /**
     * Parses a device-initiated update (opcode 3) into a list of symbol-only StockBeans and posts
     * it under what 3.
     */
    private fun deviceRequestUpdate(deviceId: String, response: ByteArray) {
        L.d(TAG, "deviceRequestUpdate(deviceId:${deviceId})")
        // Starts empty, so a payload with nothing after the opcode posts an empty stocks list.
        val stocks = ArrayList<StockBean>()
        // Parsing starts after the opcode byte at index 0.
        var index = 1
        // Each entry is a length byte and then that many symbol bytes. In copyOfRange(index++,
        // index) the first argument is the old index and the second the incremented one, so
        // exactly one byte is read as the length.
        while (index < response.size) {
            // 每条数据首字节为长度
            val length = response.copyOfRange(index++, index).toInt()
            // If an entry claims more bytes than remain, the whole update is dropped with a
            // warning and no message is posted.
            if (index + length > response.size) {
                L.w(
                    TAG,
                    "deviceRequestUpdate(deviceId:${deviceId}) response:${response}"
                )
                return
            }
            // Example: payload [3, 4, 0, 65, 0, 66] reads length 4 at index 1, then takes bytes
            // 2–5, which decode to "AB".
            val stockBytes = response.copyOfRange(index, index + length)
            stocks.add(stockBytesToStockBean(stockBytes))
            // Skips past the entry's bytes so the next iteration reads the following length byte.
            index += length
        }
        // Reports success true only when every entry parsed; the UI is expected to reply through
        // responseDeviceRefresh.
        sendMessage(
            3, mapOf(
                "deviceId" to deviceId,
                "success" to true,
                "stocks" to stocks
            )
        )
    }
}
