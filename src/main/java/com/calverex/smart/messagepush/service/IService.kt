package com.calverex.smart.messagepush.service

import android.content.Context
import com.calverex.smart.messagepush.listener.ResultListener

/**
 * One source of things to push to a device (notifications, SMS, calls): started and stopped with
 * the push feature, reporting to its listener.
 */
interface IService {
    fun startService(context: Context)

    fun stopService(context: Context)

    fun setResultListener(resultListener: ResultListener?)
}
