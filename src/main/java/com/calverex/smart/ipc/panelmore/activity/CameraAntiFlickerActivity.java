/*
 * Shows the anti-flicker options on a BaseListActivity screen and hands check events to
 * CameraAntiFlickerPresenter, which onCreate builds from this activity, passed twice, and the
 * device id. Pause and resume reach the presenter only if it exists, and onDestroy releases it
 * before the base class tears down. Plain clicks and switch toggles are ignored here.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraAntiFlickerPresenter;

public class CameraAntiFlickerActivity extends BaseListActivity {
    private CameraAntiFlickerPresenter mPresenter;

    /**
     * Builds the launch intent with the camera id under extra_camera_uuid, and the caller starts
     * it.
     */
    public static Intent getGotoAntiFlickerActivityIntent(String uuid, Context context) {
        Intent intent = new Intent(context, CameraAntiFlickerActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraAntiFlickerPresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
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
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_anti_flicker);
    }

    @Override
    public void onClick(String id) {

    }

    @Override
    public void onChecked(String id, boolean checked) {
        // Checking a row is the only list event that reaches the presenter, keyed by the row id.
        mPresenter.onChecked(id, checked);
    }

    @Override
    public void onSwitched(String id, boolean on) {

    }
}
