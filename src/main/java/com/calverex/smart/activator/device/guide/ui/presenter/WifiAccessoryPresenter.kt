/*
 * Waits for a device added to the current space whose meta "accessType" equals 1, then routes to
 * the search result screen with it. startConfig registers a home status listener and starts a 30 s
 * countdown that ticks each second. stopConfig, also run from onDestroy, unregisters the listener,
 * saves the remaining time and cancels the timer. The help view appears when a run times out. On a
 * restarted run it can appear earlier, once the time across both runs reaches 30 s.
 */
package com.calverex.smart.activator.device.guide.ui.presenter

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import com.calverex.smart.activator.device.guide.ui.contract.WifiAccessoryContract
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener
import com.calverex.smart.sdk.bean.DeviceBean

class WifiAccessoryPresenter(
    val context: Activity,
    val mView: WifiAccessoryContract.View
) : BasePresenter() {
    private val TAG = "WifiAccessoryPresenter"
    private val ACCESS_TYPE = "accessType"
    private val WIFI_ACCESS_TYPE = 1
    /**
     * Last remaining milliseconds reported by onTick; reset to 0 on finish.
     */
    private var millisTimer = 0L
    private val INTERVAL = 1000L
    private val TOTAL_TIME = (1000 * 30).toLong()
    /**
     * Remaining milliseconds captured when stopConfig last ran; 0 means no carried-over run.
     */
    private var surplusTime: Long = 0
    private val relationDeviceStatusChangeListener = object : IThingHomeStatusListener {
        override fun onDeviceAdded(devId: String?) {
            L.d(TAG, "onDeviceAdded:devId=$devId")
            addDevice(devId)
        }

        override fun onDeviceRemoved(devId: String?) {
            L.d(TAG, "onDeviceRemoved:devId=$devId")
        }

        override fun onGroupAdded(groupId: Long) {
            L.d(TAG, "onGroupAdded:groupId=$groupId")
        }

        override fun onGroupRemoved(groupId: Long) {
            L.d(TAG, "onGroupRemoved:groupId=$groupId")
        }

        override fun onMeshAdded(meshId: String?) {
            L.d(TAG, "onMeshAdded:meshId=$meshId")
        }
    }

    private fun addDevice(devId: String?) {
        val dev = SDKOperateManager.getDeviceBean(devId!!)
        val accessType: Any? = dev?.meta?.get(ACCESS_TYPE)
        // Equality against the Int 1, so only a boxed Int 1 matches; a null device or missing key
        // skips binding.
        if (accessType == WIFI_ACCESS_TYPE) {
            bindDevice(dev)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopConfig()
    }

    fun startConfig() {
        // Keyed by the current space id, which stopConfig looks up again to unregister.
        SDKOperateManager.registerRelationDeviceStatusChangeListener(SDKOperateManager.getSpaceId(), relationDeviceStatusChangeListener)
        // start always restarts the countdown from the full 30 s.
        countDownTimer.start()
    }

    fun stopConfig() {
        SDKOperateManager.unregisterRelationDeviceStatusChangeListener(SDKOperateManager.getSpaceId(), relationDeviceStatusChangeListener)
        // Saved before cancel so the next run's onTick can compute its help threshold.
        surplusTime = millisTimer
        countDownTimer.cancel()
    }

    private fun bindDevice(device: DeviceBean?) {
        RouterOperator.goToSearchResult(context, device!!)
    }


    private var countDownTimer: CountDownTimer = object : CountDownTimer(TOTAL_TIME, INTERVAL) {
        override fun onTick(millisUntilFinished: Long) {
            millisTimer = millisUntilFinished
            // Example: stopped with 18000 ms left, the next run shows help once
            // millisUntilFinished drops to 12000, after 18 s more.
            if (surplusTime > 0 && millisUntilFinished <= TOTAL_TIME - surplusTime) {
                mView.showHelpVisibility(View.VISIBLE)
            }
            L.d(TAG, "countDownTimer:millisUntilFinished=" + millisUntilFinished + ",surplusTime=" + surplusTime)
        }

        override fun onFinish() {
            L.d(TAG, "countDownTimer:finish")
            // Clearing both values makes the following run behave like a first run.
            millisTimer = 0
            surplusTime = 0
            mView.showHelpVisibility(View.VISIBLE)
        }
    }
}
