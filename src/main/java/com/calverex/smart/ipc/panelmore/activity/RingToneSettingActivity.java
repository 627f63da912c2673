/*
 * Ringtone settings page built on BaseListActivity. It creates RingToneSettingPresenter for the
 * device and asks it to refresh the list each time the page resumes. Item clicks and slider
 * changes, keyed by data point id, go to the presenter. Switch and checkbox events are ignored
 * here.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.RingToneSettingPresenter;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

/**
 * 铃声设置页面
 */
@ThingPageRoute(path = "camera_ringtone_set")
public class RingToneSettingActivity extends BaseListActivity {
    private RingToneSettingPresenter presenter;

    public static Intent gotoRingToneSettingActivityIntent(String devId, Context activity) {
        return new Intent(activity, RingToneSettingActivity.class).putExtra("extra_camera_uuid", devId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gets the inherited mDevId as it stands after super.onCreate.
        presenter = new RingToneSettingPresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Runs on every resume, including the first one right after onCreate, so the list is
            // reloaded whenever the page comes back to the front.
            presenter.updateList();
        }
    }

    @Override
    public void onClick(String dpId) {
        if (presenter != null) {
            presenter.onClick(dpId);
        }
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_setting_ringtone_set);
    }

    @Override
    public void onChecked(String dpId, boolean isChecked) {}

    @Override
    public void onProgressChanged(String dpId, int progress) {
        // Unlike the other handlers in this class, this one runs the base implementation before
        // passing the value to the presenter.
        super.onProgressChanged(dpId, progress);
        if (presenter != null) {
            presenter.resetDpValue(dpId, progress);
        }
    }

    @Override
    public void onSwitched(String dpId, boolean isChecked) {}

}
