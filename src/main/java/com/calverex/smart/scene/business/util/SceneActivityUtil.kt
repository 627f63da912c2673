/*
 * Starts and finishes activities and then applies a transition chosen by one of the ANIMATE_
 * codes, which are passed unchanged to ActivityUtils.overridePendingTransition. Every method makes
 * the same three moves in order: start the target, optionally finish the caller, then override the
 * transition. The override is applied last so that it covers the finish as well as the launch.
 */
package com.calverex.smart.scene.business.util

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.calverex.stencil.utils.ActivityUtils

/**
 * <pre>
 *     desc   : Activity 相关util
 * </pre>
 */
object SceneActivityUtil {

    const val ANIMATE_NONE = -1
    const val ANIMATE_FORWARD = 0
    const val ANIMATE_BACK = 1
    const val ANIMATE_EASE_IN_OUT = 2
    const val ANIMATE_SLIDE_TOP_FROM_BOTTOM = 3
    const val ANIMATE_SLIDE_BOTTOM_FROM_TOP = 4
    const val ANIMATE_SCALE_IN = 5
    const val ANIMATE_SCALE_OUT = 6

    fun startActivity(
        activity: Activity?,
        intent: Intent?,
        animation: Int,
        destroyCurrent: Boolean
    ) {
        // A null activity makes the call a no-op, including skipping the finish and the animation.
        activity ?: return
        activity.startActivity(intent)
        if (destroyCurrent) {
            activity.finish()
        }
        ActivityUtils.overridePendingTransition(activity, animation)
    }

    fun startActivityForResult(
        activity: Activity?,
        intent: Intent?,
        requestCode: Int,
        animation: Int,
        destroyCurrent: Boolean
    ) {
        activity ?: return
        activity.startActivityForResult(intent, requestCode)
        if (destroyCurrent) {
            activity.finish()
        }
        ActivityUtils.overridePendingTransition(activity, animation)
    }

    fun startActivityForResult(
        activity: Activity?,
        intent: Intent?,
        activityResultLauncher: ActivityResultLauncher<Intent>?,
        animation: Int,
        destroyCurrent: Boolean
    ) {
        activity ?: return
        // With a null launcher nothing is launched, yet the caller is still finished when
        // destroyCurrent is true and the animation still runs.
        activityResultLauncher?.launch(intent)
        if (destroyCurrent) {
            activity.finish()
        }
        ActivityUtils.overridePendingTransition(activity, animation)
    }

    fun startActivityForResult(
        fragment: Fragment?,
        intent: Intent?,
        requestCode: Int,
        animation: Int
    ) {
        // A null fragment is a no-op, but a null intent throws NullPointerException on the next
        // line.
        fragment ?: return
        fragment.startActivityForResult(intent!!, requestCode)
        // The transition is applied to the fragment's host activity, read at call time.
        ActivityUtils.overridePendingTransition(fragment.activity, animation)
    }

    /**
     * Finishes with the ANIMATE_BACK transition; the overload below takes any other code.
     */
    fun back(activity: Activity) {
        activity.finish()
        ActivityUtils.overridePendingTransition(activity, ANIMATE_BACK)
    }

    fun back(activity: Activity, animation: Int) {
        activity.finish()
        ActivityUtils.overridePendingTransition(activity, animation)
    }
}
