/*
 * Shows the motion alarm interval options for one camera as a selectable list. onCreate calls
 * initPresenter, which builds the presenter with this activity as context and view and with the
 * device id. Pause and resume go to the presenter before the base-class handlers run, and destroy
 * is passed on as well. Only check events reach the presenter; the switch and click callbacks are
 * left empty.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraMotionAlarmInterValPresenter;

public class CameraMotionAlarmInterValActivity extends BaseListActivity {
    private CameraMotionAlarmInterValPresenter mPresenter;

    public static Intent getCameraMotionAlarmInterValActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraMotionAlarmInterValActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base list screen is set up before the presenter
        // receives it.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The presenter hook runs before the base-class pause and is skipped when no presenter
        // exists; onResume follows the same pattern.
        if (mPresenter != null) mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mPresenter != null) mPresenter.onResume();
        super.onResume();
    }

    private void initPresenter() {
        mPresenter = new CameraMotionAlarmInterValPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_alarm_interval);
    }

    @Override
    public void onSwitched(String id, boolean isChecked) {

    }

    @Override
    public void onClick(String id) {

    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        // Each checked row's id and state go to the presenter unchanged.
        mPresenter.onChecked(id, isChecked);
    }
}
