/*
 * Hosts the motion detection feature list for one camera. It can be opened through the route
 * annotation or through the static intent builder. Unlike the single-choice screens beside it,
 * this screen forwards all three list callbacks to the MotionMonitorPresenter created in onCreate:
 * switch, click and check. Toggles, row taps and selections are therefore all resolved there.
 * Pause, resume and destroy are passed on too, with the presenter hooks running before the
 * base-class handlers.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.MotionMonitorPresenter;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

@ThingPageRoute(path = "camera_motion_monitor")
public class CameraMotionMonitorActivity extends BaseListActivity {
    private MotionMonitorPresenter mPresenter;

    public static Intent getGotoMovementCheckActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraMotionMonitorActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MotionMonitorPresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mPresenter != null) mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mPresenter != null) mPresenter.onResume();
        super.onResume();
    }

    @Override
    public void onSwitched(String id, boolean isChecked) {
        // Forwards the row id and the new switch state; the presenter decides what the toggle
        // changes.
        mPresenter.onSwitched(id, isChecked);
    }

    @Override
    public void onClick(String id) {
        // Row taps carry only the item id, with no state.
        mPresenter.onClick(id);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        // Check events are forwarded like switches, keeping the id and the new state together.
        mPresenter.onChecked(id, isChecked);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_alarm_detected_feature_list);
    }
}
