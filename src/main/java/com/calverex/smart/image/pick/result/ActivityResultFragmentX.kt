/*
 * Support-library counterpart of the framework result fragment, used by ActivityResult when the
 * host is a FragmentActivity. It keeps callback and permission-listener maps keyed by request code
 * and removes each entry before invoking it, so a registration serves one result. It also retains
 * its instance across configuration changes. Both request methods store the callback first and
 * make the system call only while the fragment is added, and the lifecycle overrides forward to
 * the analytics fragment tracker.
 */
package com.calverex.smart.image.pick.result

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.android.common.utils.L

class ActivityResultFragmentX : Fragment() {

    /**
     * A later registration under the same code overwrites the earlier one.
     */
    private val mCallbacks: HashMap<Int, ActivityResult.Companion.Callback> = HashMap()
    private val mPermissionCallbacks: HashMap<Int, ActivityResult.Companion.PermissionListener> = HashMap()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val callback = mCallbacks[requestCode]
        // Removal precedes the call so the callback can re-register the same code; unmatched codes
        // do nothing.
        mCallbacks.remove(requestCode)
        callback?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val listener = mPermissionCallbacks[requestCode]
        mPermissionCallbacks.remove(requestCode)
        listener?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun requestPermissions(permissions: Array<out String>, requestCode: Int, listener: ActivityResult.Companion.PermissionListener) {
        mPermissionCallbacks[requestCode] = listener
        // If not added, the listener is stored but no request is made and nothing is logged.
        if (isAdded) {
            requestPermissions(permissions, requestCode)
        }
    }

    fun startActivityForResult(intent: Intent, requestCode: Int, callback: ActivityResult.Companion.Callback) {
        mCallbacks[requestCode] = callback
        // If not added, the callback is kept but the activity is not started, and only an error is
        // logged.
        if (isAdded) {
            startActivityForResult(intent, requestCode)
        } else {
            L.e("ActivityResultFragment", "isAdd false")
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
}
