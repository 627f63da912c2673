/*
 * Lists the microphone sensitivity choices for one camera on the shared list-screen base class.
 * The presenter is built in onCreate with this activity as both context and view, plus the device
 * id. Only the checked callback is forwarded to it, while switch and click events are ignored.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraMicSensitivitySettingPresenter;

public class CameraMicSensitivitySettingActivity extends BaseListActivity {
    private CameraMicSensitivitySettingPresenter mPresenter;

    public static Intent getJumpIntent(Context context, String devId) {
        Intent intent = new Intent(context, CameraMicSensitivitySettingActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraMicSensitivitySettingPresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        // The guard skips presenter cleanup when onCreate never reached the line that assigns it.
        if (mPresenter != null) mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_device_mic_sensitivity);
    }

    @Override
    public void onSwitched(String id, boolean isChecked) {

    }

    @Override
    public void onClick(String id) {

    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        // Row selection is passed through unchanged, with its item id and checked state, and the
        // presenter decides what it means.
        mPresenter.onChecked(id, isChecked);
    }
}
