package com.calverex.smart.camera.wifiswitch.presenter

import android.app.Activity
import com.calverex.smart.camera.wifiswitch.manager.WiFiSwitchManager
import java.util.TimerTask

class DeviceMessageTimerTask
/**
 * Constructor of DeviceMessageTimerTask to pass DeviceMessagePresenter
 */(
    private val presenter: DeviceMessagePresenter
) : TimerTask() {
    /**
     * TimerTask method which runs when timer ends
     */
    override fun run() {
        // This runs on the timer thread. Setting cleared first makes a later clearTimer skip the
        // cancel.
        presenter.cleared = true
        (presenter.context as Activity).runOnUiThread {
            handleTimeout(
                presenter
            )
        }
    }

    companion object {
        /**
         * Handle timeout by sending the respective message to UI
         */
        fun handleTimeout(presenter: DeviceMessagePresenter) {
            presenter.mView.showErrorDialog()
            WiFiSwitchManager.unReceiverMqtt()
        }
    }
}
