/*
 * Camera work mode selection list backed by CameraWorkModePresenter. The presenter is created for
 * the current device in onCreate and receives checkbox changes, which is how a mode is picked. It
 * also hears pause and resume before the base class, and is released before the base teardown.
 * Clicks and switches do nothing here.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraWorkModePresenter;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

/**
 * Camera work mode activity
 *
 */
@ThingPageRoute(path = "camera_work_mode")
public class CameraWorkModeActivity extends BaseListActivity {

    /**
     * Assigned in onCreate. The pause and resume overrides test it for null before use.
     */
    private CameraWorkModePresenter mPresenter;

    public static Intent gotoCameraWorkModeActivityIntent(String devId, Context context) {
        return com.baidu.a.l.a(context, CameraWorkModeActivity.class, "extra_camera_uuid", devId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraWorkModePresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        // The presenter is released first, then the base activity.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Forwarded only once the presenter exists, and always ahead of the base onPause.
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume reaches the presenter before the base onResume.
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        super.onResume();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_camera_mode);
    }

    @Override
    public void onClick(String s) {
    }

    @Override
    public void onChecked(String s, boolean b) {
        // Checkbox rows carry the mode choice and are forwarded with their new state.
        mPresenter.onChecked(s, b);
    }

    @Override
    public void onSwitched(String s, boolean b) {
    }


}
