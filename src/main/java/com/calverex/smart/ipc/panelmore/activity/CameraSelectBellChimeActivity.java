/*
 * List page for choosing the chime type. Each row check goes to SelectChimePresenter, while clicks
 * and switches are ignored. The presenter is created in onCreate from the base class's mDevId and
 * is paused, resumed and destroyed with the activity. The static factory builds the launch intent
 * with the camera id stored under extra_camera_uuid.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.SelectChimePresenter;

public class CameraSelectBellChimeActivity extends BaseListActivity {

    private SelectChimePresenter mPresenter;

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_chime_type);
    }

    @Override
    public void onClick(String devId) {
    }

    @Override
    public void onChecked(String devId, boolean isCheck) {
        // Forwards the row id and checked state unchanged; deciding what the selection means is
        // left to the presenter.
        mPresenter.onChecked(devId, isCheck);
    }

    @Override
    public void onSwitched(String devId, boolean isOn) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the presenter is built from the base class's mDevId as set
        // by then.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        // No null check, because initPresenter always runs during onCreate.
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

    private void initPresenter() {
        mPresenter = new SelectChimePresenter(this, this, mDevId);
    }

    public static Intent gotoSelectBellChimeActivity(String uuid, Context context) {

        Intent intent = new Intent(context, CameraSelectBellChimeActivity.class);
        // Same extra_camera_uuid key as the other launchers in this package.
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }
}
