/*
 * Headless framework fragment that turns its own destruction into listener callbacks: onDestroy
 * records the flag, then has the proxy notify and drop every registered listener. ConfigManager
 * adds one per fragment manager under a fixed tag and ties scoped callbacks to it through
 * getLifecycleManager. The other overrides only pass hidden, pause, resume, view-created and
 * visible-hint events to an analytics tracking helper, after the framework call.
 */
package com.calverex.smart.android.tangram.manager;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@SuppressLint({})
public class LifecycleFragment extends Fragment {

    private boolean isDestroy;
    private ActivityFragmentLifecycle mProxy = new ActivityFragmentLifecycle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before the listeners run, so isDestroy() already returns true inside
        // their onDestroy callbacks.
        isDestroy = true;
        mProxy.destroy();
    }

    public Lifecycle getLifecycleManager() {
        return mProxy;
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
