package com.calverex.smart.device.list.api.util

import android.view.View
import com.calverex.smart.api.MicroContext
import com.calverex.smart.device.list.api.R

/**
 * Holds at most one recorder each for the device list, family switch and DIY home flows, and
 * forwards UI-done and request events to the first one still running. Each start method replaces
 * its slot with a new recorder, which begins timing. recordUi ends the running recorder.
 * recordeEnded then clears whichever slot holds it, so it is not picked again.
 */
object FrameRecorder {

    private var familySwitchRecorder: FamilySwitchRecorder? = null

    private var deviceListRecorder: DeviceListRecorder? = null

    private var diyHomeRecorder: OpenDiyHomeRecorder? = null

    private fun getWorkingRecorder(): Recorder? {
        // The order sets priority: an unfinished device list recorder wins over family switch,
        // which wins over DIY home. The result is null when none is running.
        return when {
            deviceListRecorder?.processEnded() == false -> deviceListRecorder
            familySwitchRecorder?.processEnded() == false -> familySwitchRecorder
            diyHomeRecorder?.processEnded() == false -> diyHomeRecorder
            else -> null
        }
    }

    /**
     * 记录ui渲染完成
     */
    fun recordUi(bottomNaviFlag: View?) {
        getWorkingRecorder()?.apply {
            endProcess()
            recordeEnded(this)
        }
    }

    internal fun recordeEnded(recorder: Recorder) {
        if (deviceListRecorder == recorder) deviceListRecorder = null
        if (familySwitchRecorder == recorder) familySwitchRecorder = null
        if (diyHomeRecorder == recorder) diyHomeRecorder = null
    }

    /**
     * 开启记录家庭切换
     */
    fun startRecordFamilySwitch() {
        // The resource flag picks the key: DIYHome_changeSpace when the flag is true, otherwise
        // the default family-switch.
        familySwitchRecorder = if (MicroContext.application.resources.getBoolean(R.bool.open_diyHome)) {
            FamilySwitchRecorder("DIYHome_changeSpace")
        } else {
            FamilySwitchRecorder()
        }
    }

    fun recordRequest(start: Boolean, name: String, cache: Boolean) {
        getWorkingRecorder()?.apply {
            recordRequest(start, name, cache)
        }
    }

    fun startRecordDeviceList() {
        deviceListRecorder = DeviceListRecorder()
    }

    fun startRecordDiyHome() {
        diyHomeRecorder = OpenDiyHomeRecorder()
    }
}
