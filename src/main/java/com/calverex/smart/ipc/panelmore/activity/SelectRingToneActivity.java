/*
 * Shows a list screen for picking a ring tone on one camera device. Check events go to a presenter
 * that is created in onCreate and torn down in onDestroy. The static intent builder stores the
 * device id under the "extra_camera_uuid" key.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.SelectRingTonePresenter;

/**
 * 选择铃声页面
 */
public class SelectRingToneActivity extends BaseListActivity {
    private SelectRingTonePresenter presenter;

    @Override
    public void onChecked(String id, boolean isChecked) {
        // The presenter stays null until onCreate runs, so a check arriving earlier is dropped.
        if (presenter != null) {
            presenter.onChecked(id, isChecked);
        }
    }

    /**
     * Switch and click events are ignored on this screen, and only check events reach the
     * presenter.
     */
    @Override
    public void onSwitched(String id, boolean isOpen) {

    }

    @Override
    public void onClick(String id) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate returns. The activity passes itself twice, and the
        // presenter receives whatever mDevId holds at that moment.
        presenter = new SelectRingTonePresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped if the presenter was never built, so destroying early cannot throw here.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_ring_tune_select);
    }

    /**
     * Callers start the screen with this intent. A null devId is stored as a null extra.
     */
    public static Intent gotoSelectRingToneActivityIntent(String devId, Context ctx) {
        Intent intent = new Intent(ctx, SelectRingToneActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }
}
