/*
 * Record settings screen that reuses the storage card activity but installs a record-setting
 * presenter, which is asked straight away whether an SD card exists. It is reached through the
 * "camera_record_switch" route or the static intent builder.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.thingmodule_annotation.ThingPageRoute

import kotlin.jvm.JvmStatic

@ThingPageRoute(
    path = "camera_record_switch"
)
class CameraRecordSettingActivity : CameraStorageCardActivity() {
    override fun initPresenter() {
        // The presenter is assigned before the SD card query, because that query runs through it.
        mStoragePresenter = CameraRecordSettingPresenter(this, this, mDevId)
        mStoragePresenter.requestIsExistSDcard()
    }

    override fun getActivityTitle(): String {
        return getString(R.string.ipc_record_setting)
    }

    companion object {
        @JvmStatic
        fun getCameraRecordSettingActivityIntent(
            devId: String?,
            activity: Context?
        ): Intent {
            val extras = Bundle()
            val intent = Intent(activity, CameraRecordSettingActivity::class.java)
            // The device id travels in a Bundle under "extra_camera_uuid", merged into the
            // intent's extras.
            extras.putString("extra_camera_uuid", devId)
            intent.putExtras(extras)
            return intent
        }
    }
}
