package com.calverex.smart.camera.wifiswitch.presenter

import android.app.Activity
import com.calverex.smart.camera.wifiswitch.manager.WiFiSwitchManager
import java.util.TimerTask

class WifiLinkingTimerTask
/**
 * Constructor of WifiLinkingTimerTask to pass WifiLinkingPresenter
 */(private val presenter: WifiLinkingPresenter) : TimerTask() {
    /**
     * TimerTask method which runs when timer ends
     */
    override fun run() {
        // Setting cleared before posting means a reply handled later skips cancelling the timer.
        presenter.cleared = true
        (presenter.context as Activity).runOnUiThread {
            // The view is updated on the UI thread, and the cast requires presenter.context to be
            // an Activity.
            handleOverTime(
                presenter
            )
        }
    }

    companion object {
        /**
         * Handle timeout by sending the respective message to UI
         */
        fun handleOverTime(presenter: WifiLinkingPresenter) {
            presenter.mView.overTime()
            WiFiSwitchManager.unReceiverMqtt()
        }
    }
}
