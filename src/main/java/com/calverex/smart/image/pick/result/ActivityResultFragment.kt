/*
 * Headless framework fragment that issues permission requests and startActivityForResult calls for
 * ActivityResult and routes each system result to the callback registered under its request code.
 * Registrations live in two maps keyed by request code, and each result looks up, removes and then
 * invokes its entry, so a registration serves one result. retainInstance keeps the same instance,
 * and so the maps, across configuration changes. The remaining lifecycle overrides only report to
 * the analytics fragment tracker.
 */
package com.calverex.smart.image.pick.result

import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.android.common.utils.L

class ActivityResultFragment : Fragment() {

    /**
     * A second request with the same code before the first result arrives replaces the earlier
     * callback.
     */
    private val mCallbacks: HashMap<Int, ActivityResult.Companion.Callback> = HashMap()
    private val mPermissionCallbacks: HashMap<Int, ActivityResult.Companion.PermissionListener> = HashMap()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val callback = mCallbacks[requestCode]
        // Removing before invoking lets the callback register a new request under the same code
        // without it being erased afterward; an unregistered code is ignored.
        mCallbacks.remove(requestCode)
        callback?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val listener = mPermissionCallbacks[requestCode]
        mPermissionCallbacks.remove(requestCode)
        listener?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun requestPermissions(permissions: Array<out String>, requestCode: Int, listener: ActivityResult.Companion.PermissionListener) {
        mPermissionCallbacks[requestCode] = listener
        // Resolves to the platform's two-argument overload, whose outcome arrives in
        // onRequestPermissionsResult above.
        requestPermissions(permissions, requestCode)
    }

    fun startActivityForResult(intent: Intent, requestCode: Int, callback: ActivityResult.Companion.Callback) {
        mCallbacks[requestCode] = callback
        // When not attached, the callback stays in the map but no activity is started, so it fires
        // only if a result with that code arrives later.
        if (isAdded) {
            startActivityForResult(intent, requestCode)
        } else {
            L.e(TAG, "isAdd false")
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        private const val TAG = "ActivityResultFragment"
    }
}
