/*
 * Settings list screen for a camera station's detection options, driven by
 * CameraStationDetectionPresenter. onCreate builds the presenter for the current device. Row
 * clicks, switch toggles and slider changes are then handed to it. Pause, resume and destroy also
 * reach it, each before the matching base call. Checkbox events are ignored on this screen.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraStationDetectionPresenter;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

/**
 * @Title: CameraStationDetectionActivity
 * @Package com.calverex.smart.ipc.panelmore.activity
 * @Description: CameraStationDetectionActivity
 */
@ThingPageRoute(path = "ipc_station_detection_alarm")
public class CameraStationDetectionActivity extends BaseListActivity {

    /**
     * Built in onCreate. The activity passes itself as both of the first two constructor
     * arguments, together with mDevId from the base class.
     */
    private CameraStationDetectionPresenter mPresenter;

    /**
     * Returns an Intent for opening this screen for one device. The device id is handed on with
     * the key extra_camera_uuid, the same key every screen in this package uses.
     */
    public static Intent getCameraStationDetectionIntent(String devId, Context context) {
        return com.baidu.a.l.a(context, CameraStationDetectionActivity.class, "extra_camera_uuid", devId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is built only after the base onCreate returns, so it gets whatever mDevId
        // the base class holds at that point.
        super.onCreate(savedInstanceState);
        mPresenter = new CameraStationDetectionPresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base teardown runs.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_detection_pir);
    }

    @Override
    public void onClick(String item) {
        mPresenter.onClick(item);
    }

    /**
     * Checkbox rows trigger nothing here. Only clicks, switches and slider changes reach the
     * presenter.
     */
    @Override
    public void onChecked(String s, boolean isChecked) {
    }

    @Override
    public void onSwitched(String item, boolean isChecked) {
        mPresenter.onSwitched(item, isChecked);
    }

    @Override
    public void onProgressChanged(String item, int process) {
        mPresenter.onProgressChanged(item, process);
    }

    @Override
    public void onPause() {
        // The null check skips forwarding when onCreate never assigned the presenter. The
        // presenter hears of the pause before the base class does.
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
}
