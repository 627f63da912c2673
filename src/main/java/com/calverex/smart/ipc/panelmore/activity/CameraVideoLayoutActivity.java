/*
 * Video layout selection list backed by CameraVideoLayoutPresenter. The presenter is created for
 * the current device in onCreate and receives every checkbox change. It is released in onDestroy.
 * Clicks and switches have no effect here, and pause and resume are not forwarded.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraVideoLayoutPresenter;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

/**
 * @Title: CameraVideoLayoutActivity
 * @Package com.calverex.smart.ipc.panelmore.activity
 * @Description: CameraVideoLayoutActivity
 */
@ThingPageRoute(path = "camera_video_layout")
public class CameraVideoLayoutActivity extends BaseListActivity {

    private CameraVideoLayoutPresenter mPresenter;

    public static Intent gotoCameraVideoLayoutActivity(String devId, Context context) {
        return com.baidu.a.l.a(context, CameraVideoLayoutActivity.class, "extra_camera_uuid", devId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after the base onCreate, with this activity as the first two arguments and the
        // inherited mDevId.
        mPresenter = new CameraVideoLayoutPresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base teardown, and only if onCreate managed to
        // create it.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_video_layout);
    }

    @Override
    public void onClick(String s) {

    }

    @Override
    public void onChecked(String s, boolean b) {
        // Layout options are chosen through checkbox rows, so this is the only event that reaches
        // the presenter.
        mPresenter.onChecked(s, b);
    }

    @Override
    public void onSwitched(String s, boolean b) {

    }

}
