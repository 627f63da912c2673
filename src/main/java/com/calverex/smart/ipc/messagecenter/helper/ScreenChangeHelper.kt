/*
 * Keeps an activity's orientation and fullscreen state in step with the device. switchToLandscape
 * and switchToPortrait lock the requested orientation, and the OrientationListener callback
 * releases that lock on matching sensor reports when system auto-rotate is on.
 * onConfigurationChanged toggles fullscreen. onResume must run before any callback can arrive,
 * since it creates and enables the listener, and onPause disables it.
 */
package com.calverex.smart.ipc.messagecenter.helper

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.calverex.smart.api.MicroContext
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.OrientationListener
import java.lang.ref.WeakReference

class ScreenChangeHelper(context: Activity) {

    private var mIsPortrait = true
    /**
     * Held weakly so the helper does not keep the activity alive; once the activity is collected,
     * the ?. calls through this reference do nothing.
     */
    private var mContext: WeakReference<Activity> = WeakReference(context)
    private var mOrientationListener: OrientationListener? = null
    val mOnChangedListener: OrientationListener.OnChangedListener =
        OrientationListener.OnChangedListener { currentOrientation: Int ->
            val isSystemAutoRotateEnabled = isSystemAutoRotateEnabled()
            L.i(
                "CameraVideoActivity2",
                "isSystemAutoRotateEnabled=" + isSystemAutoRotateEnabled + " currentOrientation " + currentOrientation
            )
            if (!isSystemAutoRotateEnabled) {
                return@OnChangedListener
            }
            val activity = mContext.get()
            // 1 and 2 are the orientation values reported by OrientationListener
            val shouldChangeOrientation: Boolean = when(currentOrientation) {
                // Example: after switchToLandscape the requested orientation is LANDSCAPE, so a
                // report of 1 gives true and a report of 2 gives false; any other value never
                // changes the orientation.
                1 -> activity?.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                2 -> activity?.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else -> false
            }
            if (!shouldChangeOrientation) {
                return@OnChangedListener
            }
            // UNSPECIFIED hands the orientation choice back to the system, so the earlier lock no
            // longer applies.
            activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        }


    fun onConfigurationChanged(newConfig: Configuration) {
        // mIsPortrait starts true and changes only here, so isPortrait reflects the last
        // configuration seen rather than the requested orientation.
        mIsPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        if (mIsPortrait) {
            mContext.get()?.getWindow()?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            (mContext.get()?.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0).fitsSystemWindows = false
            mContext.get()?.getWindow()?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    fun onResume() {
        // The listener is created once and reused, so repeated resume and pause cycles only enable
        // and disable the same instance.
        if (mOrientationListener == null) {
            mOrientationListener = OrientationListener(mContext.get(), mOnChangedListener)
        }
        mOrientationListener?.enable()
    }

    private fun isSystemAutoRotateEnabled(): Boolean {
        // A missing setting reads as 0, which counts as auto-rotate off.
        return Settings.System.getInt(
            MicroContext.getApplication().getContentResolver(),
            Settings.System.ACCELEROMETER_ROTATION,
            0
        ) == 1
    }

    fun isPortrait(): Boolean {
        return mIsPortrait
    }

    fun onPause() {
        mOrientationListener?.disable()
    }

    fun switchToLandscape() {
        mContext.get()?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    fun switchToPortrait() {
        mContext.get()?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }
}
