/*
 * Basic feature list screen on BaseListActivity that forwards row clicks and switch toggles to
 * CameraFunctionPresenter, ignores checked rows, and asks the presenter to rebuild the list each
 * time the screen resumes.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.a.l;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.ipc.old.panelmore.presenter.CameraFunctionPresenter;

public class CameraFunctionActivity extends BaseListActivity {

    private CameraFunctionPresenter mPresenter;

    public static Intent getGotoFunctionActivityIntent(String devId, Context context) {
        return l.a(context, CameraFunctionActivity.class, "extra_camera_uuid", devId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_basic_feature_list);
    }

    @Override
    public void onChecked(String key, boolean checked) {
    }

    @Override
    public void onClick(String key) {
        this.mPresenter.onClick(key);
    }

    @Override
    public void onSwitched(String key, boolean on) {
        this.mPresenter.onSwitched(key, on);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created after super.onCreate so mDevId is already resolved.
        this.mPresenter = new CameraFunctionPresenter(this, this, this.mDevId);
    }

    @Override
    public void onDestroy() {
        this.mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreate, so the presenter exists; the first refresh and every later
        // return to the screen both go through here.
        this.mPresenter.updateSettingList();
    }
}
