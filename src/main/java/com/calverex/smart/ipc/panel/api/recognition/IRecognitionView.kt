package com.calverex.smart.ipc.panel.api.recognition

import android.content.Context
import com.alibaba.fastjson.JSONObject

/**
 * The screen a recognition presenter reports to: loading, toasts, an expired service, and the
 * start and end of a recognition (code 1 success, 2 cancelled, anything else an error code).
 */
interface IRecognitionView {
    val recognitionContext: Context?

    fun showLoading()

    fun showLoading(strId: Int)

    fun hideLoading()

    fun onServiceExpire()

    fun finishActivity()

    fun showToast(strId: Int)

    fun showToast(strInfo: String?)

    fun onRecognitionStart()

    fun onRecognitionEnd(code: Int, params: JSONObject?)
}
