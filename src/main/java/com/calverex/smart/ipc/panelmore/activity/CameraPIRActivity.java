/*
 * Shows a list page titled with the PIR switch string and passes each checked row to a
 * CameraPIRPresenter built for the current device. Clicks and switch toggles are ignored. The
 * presenter is paused, resumed and destroyed along with the activity. Callers get the launch
 * intent from the static factory, which puts the camera id into the intent.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraPIRPresenter;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

@ThingPageRoute(path = "camera_pir")
public class CameraPIRActivity extends BaseListActivity {

    private CameraPIRPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built only after super.onCreate returns, using mDevId from the base class; the activity
        // is passed twice, as context and as the list the presenter works with.
        mPresenter = new CameraPIRPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_pir_switch);
    }

    @Override
    public void onClick(String devId) {
    }

    @Override
    public void onChecked(String devId, boolean isCheck) {
        // Checks are the only list event handled here, and the row id and new state go to the
        // presenter unchanged.
        mPresenter.onChecked(devId, isCheck);
    }

    @Override
    public void onSwitched(String devId, boolean isOn) {
    }

    @Override
    public void onDestroy() {
        // No null check here, unlike onPause and onResume, because onCreate always assigns
        // mPresenter before teardown can run.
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

    public static Intent getGotoPIRActivityIntent(String uuid, Context context) {

        Intent intent = new Intent(context, CameraPIRActivity.class);
        // The uuid is stored under the literal key extra_camera_uuid, the same key every launcher
        // in this package uses.
        intent.putExtra("extra_camera_uuid", uuid);
        return  intent;
    }
}
