/*
 * Doorbell visitor message settings list backed by DoorbellMessageSettingPresenter. Clicks, switch
 * toggles and slider changes go to the presenter. Sliders use the presenter's onSeekChanged after
 * the base handler runs. Each resume refreshes the list, and unlike most screens here the base
 * class is destroyed before the presenter.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.DoorbellMessageSettingPresenter;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

/**
 * 访客消息设置(门铃类)
 * Doorbell vmsg setting
 *
 */
@ThingPageRoute(path = "ipc_doorbell_voice_feature_config")
public class DoorbellMessageActivity extends BaseListActivity {

    /**
     * Created in onCreate. Most callbacks test it for null before use.
     */
    private DoorbellMessageSettingPresenter presenter;

    /**
     * Returns an Intent for this screen, with the device id under the key extra_camera_uuid.
     */
    public static Intent gotoDoorbellMessageSettingActivityIntent(String devId, Context context) {
        return com.baidu.a.l.a(context, DoorbellMessageActivity.class,
                "extra_camera_uuid", devId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.doorbell_vmsg_conf);
    }

    @Override
    public void onClick(String item) {
        // Clicks are dropped when the presenter has not been created.
        if (presenter != null) {
            presenter.onClick(item);
        }
    }

    @Override
    public void onChecked(String item, boolean isChecked) {

    }

    @Override
    public void onSwitched(String item, boolean isChecked) {
        presenter.onSwitched(item, isChecked);
    }

    @Override
    public void onProgressChanged(String item, int process) {
        // The base handler sees the change first, and then the presenter gets it through
        // onSeekChanged.
        super.onProgressChanged(item, process);
        if (presenter != null) {
            presenter.onSeekChanged(item, process);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DoorbellMessageSettingPresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the presenter is released, the reverse of the other
        // screens in this package.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        // After the base resume, updateList rebuilds the rows so they match the presenter's
        // current values.
        super.onResume();
        if (presenter != null) {
            presenter.updateList();
        }
    }
}
