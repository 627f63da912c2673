/*
 * Recording-settings page that shows device settings through BaseListActivity. Slider and switch
 * changes, keyed by data point id, go to PlayBackSettingPresenter, which is built with the device
 * id in onCreate and released in onDestroy. Checkbox and click events are ignored.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.PlayBackSettingPresenter;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

/**
 * 回放设置页面
 */
@ThingPageRoute(path = "ipc_recording_forward_rewind_config")
public class PlayBackSettingActivity extends BaseListActivity {
    private String TAG = "PlayBackSettingActivity";
    private PlayBackSettingPresenter presenter;

    public static Intent gotoPlayBackSettingActivityIntent(String devId, Context activity) {
        // Uses the same extra key as the other pages in this package.
        return new Intent(activity, PlayBackSettingActivity.class).putExtra("extra_camera_uuid", devId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mDevId is inherited from BaseListActivity. The presenter gets whatever value it holds
        // after super.onCreate.
        presenter = new PlayBackSettingPresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
         if (presenter != null) {
             presenter.onDestroy();
         }
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.recording_settings);
    }

    @Override
    public void onProgressChanged(String dpId, int progress) {
         if (presenter != null) {
             // Slider values and switch states go through overloads of resetDpValue under the same
             // data point id.
             presenter.resetDpValue(dpId, progress);
         }
    }

    @Override
    public void onSwitched(String dpId, boolean isChecked) {
         if (presenter != null) {
             presenter.resetDpValue(dpId, isChecked);
         }
     }

    @Override
    public void onChecked(String dpId, boolean isChecked) {}

    @Override
    public void onClick(String dpId) {}
}
