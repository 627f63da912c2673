/*
 * Sound sensitivity list screen whose selections are handled by CameraSoundSensitivityPresenter,
 * built from mDevId through initPresenter in onCreate. Pause, resume and destroy are forwarded to
 * the presenter, and only list check events reach it; switch and click events are ignored.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraSoundSensitivityPresenter;

public class CameraSoundSensitivityActivity extends BaseListActivity {

    private CameraSoundSensitivityPresenter mPresenter;

    /**
     * Launch intent; the camera uuid is stored as "extra_camera_uuid".
     */
    public static Intent getCameraSoundSensitivityActivityIntent(String uuid, Context context) {
        Intent intent = new Intent(context, CameraSoundSensitivityActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the presenter gets the mDevId the base class holds at that
        // point.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        // Unguarded, unlike pause and resume, so this assumes initPresenter has already run.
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
        mPresenter = new CameraSoundSensitivityPresenter(this, this, mDevId);
    }

    @Override
    public void onSwitched(String key, boolean isChecked) {

    }

    @Override
    public void onChecked(String key, boolean isChecked) {
        // A sensitivity choice arrives as a check event with its row key and state.
        mPresenter.onChecked(key, isChecked);
    }

    @Override
    public void onClick(String key) {

    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_motion_sensitivity_settings_tips);
    }
}
