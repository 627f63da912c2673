/*
 * A fragment that AbsDialog adds without a container view, bound to one IDialog. It dismisses that
 * dialog when the host pauses or when the fragment is destroyed, so the dialog does not outlive
 * its screen. The other overrides only call the superclass and report the lifecycle event to
 * FragmentTrackHelper.
 */
package com.calverex.smart.ipc.panel.api.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DialogLifecycleFragment extends Fragment {

    private String TAG = "DialogLifecycleFragment";

    private IDialog dialog;

    /**
     * The framework uses this constructor when it recreates the fragment. That leaves dialog null,
     * so both dismiss hooks then do nothing.
     */
    public DialogLifecycleFragment() {
    }

    public DialogLifecycleFragment(@androidx.annotation.NonNull IDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(dialog != null){
            dialog.dismiss();
        }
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
        // Every pause dismisses the dialog, and nothing in this fragment shows it again on resume.
        if(dialog != null){
            dialog.dismiss();
        }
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
