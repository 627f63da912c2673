/*
 * Forwards the fragment's lifecycle callbacks to an optional container held in a public field and
 * logs each one. It also reports pause, resume, view creation, hidden changes and visibility hints
 * to the Sensors Data autotrack helper. Each override calls super before doing anything else. The
 * container is read when each callback fires, so it must be assigned before onCreate to receive
 * that call, and a container set later misses the earlier events. Subclasses overriding the
 * @CallSuper methods must call super to keep both forwarding and tracking.
 */
package com.calverex.smart.dpcore.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.dpcore.container.base.ThingDPCContainer
import com.calverex.utilscore.logger.ThingLogUtil

open class BaseFragment : Fragment() {
    /**
     * While this is null, callbacks are only logged and tracked; this class never clears it, so it
     * stays referenced after onDestroy.
     */
    var mTYDPCContainer: ThingDPCContainer? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaches the container, whatever the request code.
        mTYDPCContainer?.onActivityResult(requestCode, resultCode, data)
        ThingLogUtil.e("ThingDPCFragment", "onActivityResult=" + requestCode + " " + resultCode);
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only onCreate hands the fragment itself to the container; the other hooks pass no
        // arguments.
        mTYDPCContainer?.onCreate(this)
        ThingLogUtil.e("ThingDPCFragment", "onCreate");
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        mTYDPCContainer?.onDestroy()
        ThingLogUtil.e("ThingDPCFragment", "onDestroy");
    }

    @CallSuper
    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        mTYDPCContainer?.onPause()
        ThingLogUtil.e("ThingDPCFragment", "onPause");
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @CallSuper
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        mTYDPCContainer?.onResume()
        ThingLogUtil.e("ThingDPCFragment", "onResume");
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        mTYDPCContainer?.onStart()
        ThingLogUtil.e("ThingDPCFragment", "onStart");
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        mTYDPCContainer?.onStop()
        ThingLogUtil.e("ThingDPCFragment", "onStop");
    }

    @CallSuper
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTYDPCContainer?.onViewCreated()
        ThingLogUtil.e("ThingDPCFragment", "onViewCreated");
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Hidden changes and visibility hints are tracked but not passed to the container.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
