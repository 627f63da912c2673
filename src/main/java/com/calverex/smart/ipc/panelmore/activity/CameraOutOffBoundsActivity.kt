/*
 * Shows the cross-line detection settings page as a list screen and hands all of its behaviour to
 * a CameraOutOffBoundsPresenter built in onCreate. Pause, resume and destroy, and the list's
 * switch and click events, are passed on only once that presenter exists. Checkbox events are
 * ignored. The companion gives callers an Intent for this screen, made by l.a from the context,
 * this class, the key "extra_camera_uuid" and the device id.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.baidu.a.l
import com.calverex.smart.camera.base.activity.BaseListActivity
import com.calverex.smart.ipc.camera.ui.R

class CameraOutOffBoundsActivity : BaseListActivity() {
    private var mPresenter: CameraOutOffBoundsPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created after super.onCreate so the base class has already run its setup. The activity
        // is passed in both the first and second argument positions, with the inherited mDevId
        // last.
        mPresenter = CameraOutOffBoundsPresenter(this, this, mDevId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // mPresenter is only assigned in onCreate, so each forwarding call checks for null and
        // does nothing before then.
        if (mPresenter != null) {
            mPresenter!!.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mPresenter != null) {
            mPresenter!!.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mPresenter != null) {
            mPresenter!!.onResume()
        }
    }

    override fun onSwitched(id: String?, isOpen: Boolean) {
        if (mPresenter != null) {
            mPresenter!!.onSwitched(id, isOpen)
        }
    }

    /**
     * Checkbox changes have no effect on this page.
     */
    override fun onChecked(id: String?, isOpen: Boolean) {}
    override fun onClick(id: String?) {
        if (mPresenter != null) {
            mPresenter!!.onClick(id)
        }
    }

    override fun getActivityTitle(): String {
        return getString(R.string.ipc_cross_line_detection)
    }

    companion object {
        @JvmStatic
        fun getCameraOutOffBoundsActivityIntent(devId: String?, activity: Context?): Intent {
            return l.a(activity, CameraOutOffBoundsActivity::class.java, "extra_camera_uuid", devId)
        }
    }
}
