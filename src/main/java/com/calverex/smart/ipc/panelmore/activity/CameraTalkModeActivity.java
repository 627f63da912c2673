/*
 * Talk mode selection list backed by CameraTalkModePresenter. onCreate builds the presenter for
 * the current device. Only checkbox changes are forwarded to it, while clicks and switches are
 * ignored. The presenter is released in onDestroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraTalkModePresenter;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

/**
 * @Title: CameraTalkModeActivity
 * @Package com.calverex.smart.ipc.panelmore.activity
 * @Description: CameraTalkModeActivity
 */
@ThingPageRoute(path = "camera_talk_mode")
public class CameraTalkModeActivity extends BaseListActivity {

    /**
     * Assigned in onCreate. onDestroy checks it for null before releasing it.
     */
    private CameraTalkModePresenter mPresenter;

    public static Intent getGotoTalkModeActivityIntent(String devId, Context context) {
        return com.baidu.a.l.a(context, CameraTalkModeActivity.class, "extra_camera_uuid", devId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pause and resume are not overridden, so the presenter only hears about creation,
        // checkbox changes and destruction.
        mPresenter = new CameraTalkModePresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_basic_talkmode);
    }

    /**
     * Rows on this screen act through checkboxes, so plain clicks do nothing.
     */
    @Override
    public void onClick(String item) {
    }

    @Override
    public void onChecked(String item, boolean isChecked) {
        // Each checkbox change is passed on with its item key and new state.
        mPresenter.onChecked(item, isChecked);
    }

    @Override
    public void onSwitched(String item, boolean isChecked) {
    }
}
