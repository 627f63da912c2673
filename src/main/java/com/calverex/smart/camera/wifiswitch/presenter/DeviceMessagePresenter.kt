/*
 * Requests the device's WiFi info through the model and waits up to 60 seconds for a reply.
 * getWifiValue starts a one-shot timer and then asks the model, using the current transaction ID.
 * A handler message 100 that carries a WifiValueBean updates the view, stops MQTT listening,
 * cancels the timer and makes a new transaction ID for the next request. If the timer fires first,
 * DeviceMessageTimerTask sets cleared and shows an error dialog. The cleared flag is shared with
 * that task so that clearTimer does nothing once the timeout has run.
 */
package com.calverex.smart.camera.wifiswitch.presenter

import android.content.Context
import android.os.Message
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean
import com.calverex.smart.camera.wifiswitch.model.DeviceMessageModel
import com.calverex.smart.camera.wifiswitch.utils.WifiSwitchUtils
import com.calverex.smart.camera.wifiswitch.view.IDeviceMessageView
import java.util.Date
import java.util.Timer

class DeviceMessagePresenter(context: Context, devId: String, mView: IDeviceMessageView) :
    BasePresenter(context) {
    internal val mView: IDeviceMessageView = mView
    val devId: String
    private var tId: String
    private val mModel: DeviceMessageModel
    private var timer = Timer()
    val context: Context
    var cleared = false
    private fun startTimer() {
        cleared = false
        // A new Timer is made on each start because a cancelled java.util.Timer cannot schedule
        // again.
        timer = Timer()
        timer.schedule(DeviceMessageTimerTask(this), WAIT_TIME)
    }

    fun clearTimer() {
        if (!cleared) {
            timer.cancel()
            cleared = true
        }
    }

    fun getWifiValue() {
        startTimer()
        mModel.getWifiValue(tId)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            100 -> {
                // A reply whose payload is not a WifiValueBean leaves the timer running and the
                // view unchanged.
                val o = (msg.obj as Result<*>).obj
                if (o is WifiValueBean) {
                    mView.updateText(o)
                    mModel.unReceiverMqtt()
                    clearTimer()
                    tId = WifiSwitchUtils.generateTId(devId, Date().getTime())
                }
            }
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        clearTimer()
        mModel.onDestroy()
        super.onDestroy()
    }

    companion object {
        /**
         * 60 * 1000 ms, so the timeout is one minute.
         */
        const val WAIT_TIME = 60 * 1000.toLong()
    }

    /**
     * Constructor of DeviceMessagePresenter to assign context
     */
    init {
        this.context = context
        this.devId = devId
        // The ID is the hex MD5 of devId followed by the current time in milliseconds.
        tId = WifiSwitchUtils.generateTId(devId, Date().getTime())
        mModel = DeviceMessageModel(context, mHandler, devId)
    }
}
