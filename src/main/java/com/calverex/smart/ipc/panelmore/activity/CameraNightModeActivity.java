/*
 * Shows the infrared night vision options for one camera as a selectable list. It can be opened
 * through the route annotation or through the static intent builder. A CameraNightModePresenter is
 * created directly in onCreate with this activity as context and view and with the device id.
 * Pause, resume and destroy are forwarded to it. Only check events reach the presenter, so each
 * row acts as one choice and the switch and click callbacks stay empty.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraNightModePresenter;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

@ThingPageRoute(path = "camera_ir_night_vision")
public class CameraNightModeActivity extends BaseListActivity {
    private CameraNightModePresenter mPresenter;

    public static Intent getGotoNightModeActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraNightModeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate so the base list screen is ready first.
        mPresenter = new CameraNightModePresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The presenter pauses before the base class does, and the step is skipped when no
        // presenter exists.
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
        return getString(R.string.ipc_basic_night_vision);
    }

    @Override
    public void onSwitched(String id, boolean isChecked) {

    }

    @Override
    public void onClick(String id) {

    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        // Each row check is handed to the presenter with its id and state.
        mPresenter.onChecked(id, isChecked);
    }
}
