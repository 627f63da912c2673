/*
 * List page for choosing the alarm audio used for station detection. Each row check goes to
 * CameraSelectStationDetectionAlarmPresenter, while clicks and switches are ignored. The presenter
 * is created right after super.onCreate from the base class's mDevId and is paused, resumed and
 * destroyed with the activity. The static factory returns the launch intent with the camera id
 * under extra_camera_uuid.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraSelectStationDetectionAlarmPresenter;

public class CameraSelectStationDetectionAlarmActivity extends BaseListActivity {

    private CameraSelectStationDetectionAlarmPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed twice, as context and as the list the presenter works with.
        mPresenter = new CameraSelectStationDetectionAlarmPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_selection_alarm_audio);
    }

    @Override
    public void onClick(String devId) {
    }

    @Override
    public void onChecked(String devId, boolean isCheck) {
        // The row id and checked state go to the presenter unchanged; no loading indicator is
        // shown here.
        mPresenter.onChecked(devId, isCheck);
    }

    @Override
    public void onSwitched(String devId, boolean isOn) {
    }

    @Override
    public void onDestroy() {
        // Released before the base teardown, with no null check because onCreate always assigns
        // it.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        super.onResume();
    }

    public static Intent getCameraSelectStationDetectionAlarmIntent(String uuid, Context context) {
        Intent intent = new Intent(context, CameraSelectStationDetectionAlarmActivity.class);
        // Uses the same extra_camera_uuid key as every other launcher in this package.
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }
}
