/*
 * Shows the motion detection sensitivity choices for one camera as a selectable list. It can be
 * opened through the route annotation or through the static intent builder. onCreate calls
 * initPresenter, which binds a CameraMotionSensitivityPresenter to this activity and the device
 * id. Lifecycle pause, resume and destroy are forwarded before the base-class handlers run. Only
 * check events reach the presenter; the switch and click callbacks are left empty.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraMotionSensitivityPresenter;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

@ThingPageRoute(path = "camera_motion_sensitivity")
public class CameraMotionSensitivityActivity extends BaseListActivity {
    private CameraMotionSensitivityPresenter mPresenter;

    public static Intent getCameraMotionSensitivityActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraMotionSensitivityActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the list screen exists before the presenter is attached.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Presenter hooks are skipped when no presenter was built; onResume follows the same order
        // and guard.
        if (mPresenter != null) mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mPresenter != null) mPresenter.onResume();
        super.onResume();
    }

    private void initPresenter() {
        mPresenter = new CameraMotionSensitivityPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_motion_sensitivity_settings);
    }

    @Override
    public void onSwitched(String id, boolean isChecked) {

    }

    @Override
    public void onClick(String id) {

    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        // The chosen row's id and checked state go to the presenter, which applies the
        // sensitivity.
        mPresenter.onChecked(id, isChecked);
    }

}
