/*
 * Sends WiFi credentials to the device through the model and waits up to two minutes for the
 * result. startLinking passes the ssid, password and transaction ID to the model and then starts a
 * one-shot timer. WifiSwitchUtils.parseLoadConnectWifi reads the handler's message 103 replies:
 * code 1 means success and code 2 means failure, and each cancels the timer before it tells the
 * view. If the timer fires first, WifiLinkingTimerTask marks cleared and calls overTime on the
 * view. The transaction ID is made once, at construction, and every linking attempt reuses it.
 */
package com.calverex.smart.camera.wifiswitch.presenter

import android.content.Context
import android.os.Message
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.wifiswitch.model.WifiLinkingModel
import com.calverex.smart.camera.wifiswitch.utils.WifiSwitchUtils
import com.calverex.smart.camera.wifiswitch.view.IWifiLinkingView
import java.util.Date
import java.util.Timer

class WifiLinkingPresenter(context: Context, mView: IWifiLinkingView, devId: String) :
    BasePresenter(context) {

    internal val mView: IWifiLinkingView = mView
    private val mModel: WifiLinkingModel

    /**
     * The timer is replaced on every start, since a timer cancelled by clearTimer cannot
     * schedule again.
     */
    private var timer = Timer()

    internal val context: Context

    var cleared: Boolean = false

    private val devId: String
    private var tId: String
    /**
     * Function to start timer which schedules the linking timeout task
     */
    private fun startTimer() {
        // Cancelling the previous timer means that calling startLinking again leaves only one
        // timeout pending.
        timer.cancel()
        timer = Timer()
        cleared = false
        timer.schedule(WifiLinkingTimerTask(this), WAIT_TIME)
    }

    fun clearTimer() {
        // The timer task sets cleared itself when it runs, so this skips the cancel after a
        // timeout has already been reported.
        if (!cleared) {
            timer.cancel()
            cleared = true
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            103 -> {
                val res = (msg.obj as Result<*>)
                L.d(TAG, "Device received reply message")
                // Any other code leaves the timer running. This includes -1, which comes back for
                // a reply of another type or from another device.
                when (WifiSwitchUtils.parseLoadConnectWifi(res.obj as JSONObject, devId)) {
                    1 -> {
                        clearTimer()
                        mView.linkSuccess()
                    }
                    2 -> {
                        clearTimer()
                        mView.linkFail()
                    }
                }
            }
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        // The timer is cancelled before the model is destroyed, so no later timeout is raised for
        // this presenter.
        clearTimer()
        mModel.onDestroy()
        super.onDestroy()
    }

    /**
     * Function which starts the linking process and the timer
     */
    fun startLinking(ssid: String, passwd: String) {
        mModel.startLinking(ssid, passwd, tId)
        startTimer()
    }

    companion object {
        const val TAG = "WifiLinkingPresenter"

        /**
         * 120 * 1000 ms, so the timeout is two minutes.
         */
        const val WAIT_TIME = 120 * 1000.toLong()
    }

    /**
     * Constructor of WifiLinkingPresenter to assign context
     */
    init {
        this.context = context
        this.devId = devId
        tId = WifiSwitchUtils.generateTId(devId, Date().getTime())
        mModel = WifiLinkingModel(context, mHandler, this.devId)
    }
}
