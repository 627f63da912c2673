/*
 * Screen settings page built on BaseListActivity. Slider and switch changes, keyed by data point
 * id, go to ScreenSettingPresenter, which is created with the device id in onCreate and released
 * in onDestroy. Clicks and checkbox events do nothing.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.ScreenSettingPresenter;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

/**
 * 屏幕设置页面
 */
@ThingPageRoute(path = "camera_screen_set")
public class ScreenSettingActivity extends BaseListActivity {
    private String TAG = "ScreenSettingActivity";
    private ScreenSettingPresenter presenter;

    public static Intent gotoScreenSettingActivityIntent(String devId, Context activity) {
        return new Intent(activity, ScreenSettingActivity.class).putExtra("extra_camera_uuid", devId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gets the inherited mDevId as it stands after super.onCreate.
        presenter = new ScreenSettingPresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
         if (presenter != null) {
             presenter.onDestroy();
         }
    }

    @Override
    public void onClick(String dpId) {}

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_setting_screen_set);
    }

    @Override
    public void onChecked(String dpId, boolean isChecked) {}

    @Override
    public void onProgressChanged(String dpId, int progress) {
         if (presenter != null) {
             // The null check covers callbacks that come before the presenter exists.
             presenter.resetDpValue(dpId, progress);
         }
    }

    @Override
    public void onSwitched(String dpId, boolean isChecked) {
         if (presenter != null) {
             presenter.resetDpValue(dpId, isChecked);
         }
     }
}
