/*
 * Sound detection settings list driven by CameraSoundCheckPresenter, which is built in onCreate
 * from mDevId. Unlike the other list screens here, it forwards all three list events (switch
 * toggles, checks and clicks) to the presenter, along with pause, resume and destroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraSoundCheckPresenter;

/**
 * 检测声音界面
 */

public class CameraSoundCheckActivity extends BaseListActivity {

    private CameraSoundCheckPresenter mPresenter;

    /**
     * Launch intent with the uuid under "extra_camera_uuid".
     */
    public static Intent getGotoSoundCheckActivityIntent(String uuid, Context context) {
        Intent intent = new Intent(context, CameraSoundCheckActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraSoundCheckPresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        // Released before the base teardown; with no null guard, this relies on onCreate having
        // built the presenter.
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

    @Override
    public void onSwitched(String key, boolean isChecked) {
        // Toggles are passed on by key with their new state.
        mPresenter.onSwitched(key, isChecked);
    }

    @Override
    public void onChecked(String key, boolean isChecked) {
        mPresenter.onChecked(key, isChecked);
    }

    @Override
    public void onClick(String key) {
        // Row clicks carry only the key, with no state.
        mPresenter.onClick(key);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_sound_detected_switch_settings);
    }
}
