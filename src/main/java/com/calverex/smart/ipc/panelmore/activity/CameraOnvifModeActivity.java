/*
 * Shows the ONVIF IP type options for one camera as a selectable list. onCreate builds a
 * CameraOnvifModePresenter with this activity as context and view and with the device id. Destroy
 * is forwarded only when a presenter exists. Only check events reach the presenter; switch and
 * click callbacks are ignored.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraOnvifModePresenter;

public class CameraOnvifModeActivity extends BaseListActivity {
    private CameraOnvifModePresenter mPresenter;

    public static Intent getGotoOnvifModeActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraOnvifModeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraOnvifModePresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        // Skips cleanup when onCreate never assigned the presenter.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.onvif_ip_type_config);
    }

    @Override
    public void onSwitched(String id, boolean isChecked) {

    }

    @Override
    public void onClick(String id) {

    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        // The chosen IP type row's id and state go to the presenter unchanged.
        mPresenter.onChecked(id, isChecked);
    }
}
