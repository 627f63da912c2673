/*
 * Shows the night vision mode choices for one camera as a selectable list. It can be opened
 * through the route annotation or through the static intent builder. onCreate builds a
 * CameraNightVisionModePresenter from this activity and the device id, and that presenter fills
 * and updates the list. Pause, resume and destroy are passed on before the base-class handlers
 * run. Only check events are forwarded; switch and click callbacks are ignored.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraNightVisionModePresenter;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

@ThingPageRoute(path = "camera_night_version_mode")
public class CameraNightVisionModeActivity extends BaseListActivity {
    private CameraNightVisionModePresenter mPresenter;

    public static Intent getGotoNightVisionModeActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraNightVisionModeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is assigned after super.onCreate, so the list screen is ready when the
        // presenter receives it.
        mPresenter = new CameraNightVisionModePresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Lifecycle hooks go to the presenter first and are skipped when it is null.
        if (mPresenter != null) mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mPresenter != null) mPresenter.onResume();
        super.onResume();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_nightvision_mode);
    }

    @Override
    public void onSwitched(String id, boolean isChecked) {

    }

    @Override
    public void onClick(String id) {

    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        // The selected row's id and state go to the presenter, which owns the mode change.
        mPresenter.onChecked(id, isChecked);
    }
}
