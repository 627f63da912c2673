/*
 * Builds an execute reply by joining the inherited success and statusCode bytes with the optional
 * originData.
 */
package com.calverex.smart.messagepush.scene.response

import com.calverex.smart.messagepush.scene.utils.BleActionUtil

class ExecuteResponse : BleActionResponse() {

    var originData: ByteArray? = null

    /**
     * The order is fixed as success, statusCode, then originData, and a null originData leaves
     * only the first two. The local copy lets the null check smart-cast the mutable property.
     */
    fun getParseResponse(): ByteArray {
        val byteRes: MutableList<ByteArray> = ArrayList()
        byteRes.add(success)
        byteRes.add(statusCode)
        val originData = originData
        if (originData != null) {
            byteRes.add(originData)
        }
        return BleActionUtil.mergeByteList(byteRes)
    }


}
