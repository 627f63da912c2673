/*
 * Fragment base class that forwards visibility and lifecycle changes to the Sensors Data
 * FragmentTrackHelper, each time after the Fragment superclass has handled the change. Subclasses
 * get page tracking without extra code.
 */
package com.calverex.smart.api.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * A subclass that overrides any of these methods must call super, or that event is never reported
 * to the tracker.
 */
public abstract class BaseFrameworkFragment extends Fragment {

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        // The tracker runs after super, so it sees the fragment's updated hidden state.
        FragmentTrackHelper.trackOnHiddenChanged(this, z);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the older visibility-hint path, such as ViewPager adapters, which do not go
        // through onHiddenChanged.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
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
        // Passes the created view along so the tracker can attach to it.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
