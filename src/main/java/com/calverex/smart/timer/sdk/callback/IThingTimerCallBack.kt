package com.calverex.smart.timer.sdk.callback

import androidx.annotation.Keep
import com.calverex.smart.android.device.bean.AlarmTimerBean

@Keep
interface IThingTimerCallBack {

    /**
     *
     * Success callback
     *
     * 成功回调
     * @param list a list of devices Timer chain
     * @param list 蓝牙设备定时链表
     */
    fun successful(list: List<AlarmTimerBean>?)

    /**
     * Error callback
     *
     * 错误回调
     *
     * @param errorCode error type
     *
     * 错误类型
     *
     * @param errorMsg error description
     *
     * 错误描述
     */
    fun fail(errorCode: Int, errorMsg: String)

    @Keep
    companion object {
        /**
         * Cloud exception
         *
         * 云端异常
         */
        const val ERROR_CLOUD = 2

        /**
         * Device response code exception
         *
         * 设备响应码异常
         */
        const val ERROR_DEVICE = 3

        /**
         * unconnected
         *
         * 未连接
         */
        const val ERROR_UN_CONNECT = 1

        /**
         * timeout
         *
         * 超时
         */
        const val ERROR_TIME_OUT = 4

        // This is a String, unlike the Int error codes, so it is never a valid errorCode for fail.
        const val DEVICE_ERROR = "0"

        // The Int error codes here run from 1 to 5 and are all distinct.
        const val ERROR_AGR = 5
    }
}
