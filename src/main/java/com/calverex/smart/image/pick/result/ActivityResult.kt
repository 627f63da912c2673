/*
 * Gives callers one entry point for permission requests and activity launches, with results
 * delivered to a callback instead of the activity's own overrides. init picks a constructor by
 * context type. Each constructor finds or attaches a headless result fragment under a fixed tag,
 * through the support fragment manager for a FragmentActivity and the framework one otherwise. The
 * public methods forward to the fragment that matches the passed context, and that fragment
 * receives the system result and calls the registered callback.
 */
package com.calverex.smart.image.pick.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity

class ActivityResult {

    /**
     * Only the field set by the constructor that ran is non-null; the other stays null for the
     * life of the instance.
     */
    private var resultFragment: ActivityResultFragment? = null
    private var resultFragmentX: ActivityResultFragmentX? = null

    fun requestPermissions(
        context: Context,
        permissions: Array<out String>,
        requestCode: Int,
        listener: PermissionListener
    ) {
        // Routing follows the context passed here, not the constructor that ran, and a null
        // matching field makes the safe call skip the request.
        if (context is FragmentActivity) {
            resultFragmentX?.requestPermissions(permissions, requestCode, listener)
        } else {
            resultFragment?.requestPermissions(permissions, requestCode, listener)
        }
    }

    fun startActivity(context: Context, intent: Intent) {
        if (context is FragmentActivity) {
            resultFragmentX?.startActivity(intent)
        } else {
            resultFragment?.startActivity(intent)
        }
    }

    fun startActivityForResult(context: Context, intent: Intent, requestCode: Int, callback: Callback) {
        if (context is FragmentActivity) {
            resultFragmentX?.startActivityForResult(intent, requestCode, callback)
        } else {
            resultFragment?.startActivityForResult(intent, requestCode, callback)
        }
    }

    private constructor(activity: Activity) {
        resultFragment = getActivityResultFragment(activity)
    }

    private constructor(activity: FragmentActivity) {
        resultFragmentX = getActivityResultFragmentX(activity)
    }

    // Reuses the headless result fragment if already attached, otherwise adds one.
    private fun getActivityResultFragment(activity: Activity): ActivityResultFragment {
        var activityResultFragment = findActivityResultFragment(activity)
        if (activityResultFragment == null) {
            activityResultFragment = ActivityResultFragment()
            val fragmentManager = activity.fragmentManager
            // commitAllowingStateLoss lets the add proceed after the activity saved its state, and
            // executePendingTransactions applies it at once, so the fragment is attached before
            // requests are forwarded and later tag lookups find it.
            fragmentManager.beginTransaction().add(activityResultFragment, TAG).commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }
        return activityResultFragment
    }

    private fun getActivityResultFragmentX(activity: FragmentActivity): ActivityResultFragmentX {
        var activityResultFragment = findActivityResultFragmentX(activity)
        if (activityResultFragment == null) {
            activityResultFragment = ActivityResultFragmentX()
            val fragmentManager = activity.supportFragmentManager
            fragmentManager.beginTransaction().add(activityResultFragment, TAG).commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }
        return activityResultFragment
    }

    /**
     * The cast assumes TAG is used only for this fragment type; a different fragment under the
     * same tag would make it throw.
     */
    private fun findActivityResultFragment(activity: Activity): ActivityResultFragment? =
        activity.fragmentManager.findFragmentByTag(TAG) as ActivityResultFragment?

    private fun findActivityResultFragmentX(activity: FragmentActivity): ActivityResultFragmentX? =
        activity.supportFragmentManager.findFragmentByTag(TAG) as ActivityResultFragmentX?


    companion object {
        private const val TAG = "ActivityResult"

        // FragmentActivity must be tested before Activity because it is a subclass; the smart cast
        // in each branch selects the matching private constructor, and any other context, such as
        // an application context, throws.
        fun init(context: Context): ActivityResult {
            return when (context) {
                is FragmentActivity -> {
                    ActivityResult(context)
                }
                is Activity -> {
                    ActivityResult(context)
                }
                else -> {
                    throw RuntimeException("support fragment" + "Activity or activity")
                }
            }
        }

        interface Callback {
            fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        }

        interface PermissionListener {
            /**
             * The result fragments call this but discard the returned Boolean.
             */
            fun onRequestPermissionsResult(
                requestCode: Int,
                permissions: Array<out String>,
                grantResults: IntArray?
            ): Boolean
        }
    }
}
