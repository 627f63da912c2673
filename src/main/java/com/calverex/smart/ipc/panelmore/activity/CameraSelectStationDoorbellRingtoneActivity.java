/*
 * Screen for picking the station doorbell ringtone from a list, with the work handed to
 * CameraSelectStationDoorbellRingtonePresenter. The activity builds the presenter in onCreate from
 * the base class's mDevId and relays pause, resume and destroy to it. Of the list events, only
 * check events are forwarded; switch and click events are ignored.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraSelectStationDoorbellRingtonePresenter;

/**
 * 选择门铃铃声
 */
public class CameraSelectStationDoorbellRingtoneActivity extends BaseListActivity {
    private CameraSelectStationDoorbellRingtonePresenter mPresenter;

    /**
     * Builds the launch intent, carrying the camera uuid under the extra key "extra_camera_uuid".
     */
    public static Intent getCameraSelectStationDoorbellRingtoneIntent(String cameraUuid, Context context){
        Intent intent = new Intent(context, CameraSelectStationDoorbellRingtoneActivity.class);
        intent.putExtra("extra_camera_uuid", cameraUuid);
        return intent;
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_doorbell_set);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate, so the presenter receives whatever mDevId the base class
        // holds by then.
        mPresenter = new CameraSelectStationDoorbellRingtonePresenter(this,this,mDevId);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base teardown; this call has no null guard, so it
        // relies on onCreate having built the presenter.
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

    }

    @Override
    public void onChecked(String key, boolean isChecked) {
        mPresenter.onChecked(key,isChecked);
    }

    @Override
    public void onClick(String key) {

    }
}
