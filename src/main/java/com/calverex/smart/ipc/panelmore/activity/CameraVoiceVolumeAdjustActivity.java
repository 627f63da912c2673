/*
 * Device sound settings list backed by CameraVoiceVolumeAdjustPresenter. Row clicks, switch
 * toggles and slider changes go to the presenter, and checkbox changes are ignored. On every
 * resume the presenter also rebuilds the settings list, so values changed elsewhere show up when
 * the screen comes back to the front.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraVoiceVolumeAdjustPresenter;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

/**
 * @Title: CameraVoiceVolumeAdjustActivity
 * @Package com.calverex.smart.ipc.panelmore.activity
 * @Description: CameraVoiceVolumeAdjustActivity
 */
@ThingPageRoute(path = "camera_volume_adjust")
public class CameraVoiceVolumeAdjustActivity extends BaseListActivity {

    /**
     * Created in onCreate and used by every lifecycle and event callback below.
     */
    private CameraVoiceVolumeAdjustPresenter mPresenter;

    public static Intent getGotoVoiceVolumeAdjustActivityIntent(String devId, Context context) {
        return com.baidu.a.l.a(context, CameraVoiceVolumeAdjustActivity.class, "extra_camera_uuid", devId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after the base onCreate, from this activity and the inherited mDevId.
        mPresenter = new CameraVoiceVolumeAdjustPresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The presenter pauses before the base class does.
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Here the base onResume runs first. The presenter then resumes, and only afterwards is
        // the settings list refreshed.
        super.onResume();
        mPresenter.onResume();
        mPresenter.updateSettingList();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_device_sound);
    }

    @Override
    public void onClick(String item) {
        mPresenter.onClick(item);
    }

    @Override
    public void onChecked(String item, boolean isChecked) {
    }

    @Override
    public void onSwitched(String item, boolean isChecked) {
        mPresenter.onSwitched(item, isChecked);
    }

    /**
     * Slider movements pass through unchanged, with the row key and the new position.
     */
    @Override
    public void onProgressChanged(String item, int process) {
        mPresenter.onProgressChanged(item, process);
    }
}
