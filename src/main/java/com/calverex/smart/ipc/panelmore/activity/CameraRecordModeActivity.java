/*
 * List page for choosing the SD card recording mode. Both row clicks and row checks go to
 * CameraRecordModePresenter.onOperate, tagged with an ICameraFunc.OPERATE_TYPE, while switches are
 * ignored. A check also shows the loading indicator first. The presenter is built in onCreate from
 * the base class's mDevId and follows the activity's pause, resume and destroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraRecordModePresenter;

public class CameraRecordModeActivity extends BaseListActivity {

    private CameraRecordModePresenter mPresenter;

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_sdcard_record_mode_settings);
    }

    @Override
    public void onClick(String devId) {
        // A click carries no on/off state, so the value is always false with CLICK.
        mPresenter.onOperate(devId, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    @Override
    public void onChecked(String devId, boolean isOn) {
        // Loading is shown before the CHECK operation is handed off; only checks show it, not
        // clicks.
        showLoading();
        mPresenter.onOperate(devId, ICameraFunc.OPERATE_TYPE.CHECK, isOn);
    }

    @Override
    public void onSwitched(String devId, boolean isOn) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public void onDestroy() {
        // Not null-checked, unlike pause and resume, because initPresenter always runs in
        // onCreate.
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
        mPresenter = new CameraRecordModePresenter(this, this, mDevId);
    }

    public static Intent gotoCameraRecordModeActivity(String uuid, Context context) {

        Intent intent = new Intent(context, CameraRecordModeActivity.class);
        // Uses the same extra_camera_uuid key as the other launchers in this package.
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }
}
