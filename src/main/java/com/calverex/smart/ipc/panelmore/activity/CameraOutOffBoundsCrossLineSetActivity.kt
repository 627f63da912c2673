package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.baidu.a.l
import com.calverex.smart.camera.base.activity.BaseListActivity
import com.calverex.smart.ipc.camera.ui.R

/**
 * Shows the cross-line frame settings page as a list screen and hands its behaviour to a
 * CameraCrossLineSetPresenter built in onCreate. Pause, resume and destroy, and the list's switch
 * and click events, reach the presenter only after it has been assigned. Checkbox events are
 * dropped. The page also reports a fixed page name. The companion returns an Intent for this
 * screen from l.a, passing the context, this class, the key "extra_camera_uuid" and the device id.
 */
class CameraOutOffBoundsCrossLineSetActivity : BaseListActivity() {
    private var mPresenter: CameraCrossLineSetPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument order differs from the sibling out-of-bounds activity: here the device id
        // sits between the two activity references.
        mPresenter = CameraCrossLineSetPresenter(this, mDevId, this)
    }

    override fun onPause() {
        super.onPause()
        // Null guard: before onCreate assigns mPresenter, lifecycle and list events are simply
        // skipped.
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

    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter != null) {
            mPresenter!!.onDestroy()
        }
    }

    override fun onSwitched(id: String?, isOpen: Boolean) {
        if (mPresenter != null) {
            mPresenter!!.onSwitched(id, isOpen)
        }
    }

    /**
     * Checkbox changes are ignored on this page.
     */
    override fun onChecked(id: String?, isOpen: Boolean) {}
    override fun onClick(id: String?) {
        if (mPresenter != null) {
            mPresenter!!.onClick(id)
        }
    }

    override fun getActivityTitle(): String {
        return getString(R.string.ipc_smart_crossline_frame_settings)
    }

    override fun getPageName(): String {
        // The page name is the literal class name, so a class rename does not change it.
        return "CameraOutOffBoundsCrossLineSetActivity"
    }

    companion object {
        private const val TAG = "CameraOutOffBoundsCrossLineSetActivity"

        @JvmStatic
        fun getCameraCrossLineSetActivityIntent(devId: String?, context: Context?): Intent {
            return l.a(
                context, CameraOutOffBoundsCrossLineSetActivity::class.java,
                "extra_camera_uuid", devId
            )
        }
    }
}
