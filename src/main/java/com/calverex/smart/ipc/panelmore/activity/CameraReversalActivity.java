/*
 * List page for the picture-flip setting that passes each row check to CameraReversalPresenter for
 * the current device. Clicks and switches are ignored. The presenter is built after super.onCreate
 * from the base class's mDevId and is paused, resumed and destroyed with the activity. Two static
 * factories build the launch intent; only the second adds an isAppPlayer flag.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraReversalPresenter;

public class CameraReversalActivity extends BaseListActivity {

    private CameraReversalPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraReversalPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_basic_picture_flip);
    }

    @Override
    public void onClick(String devId) {
    }

    @Override
    public void onChecked(String devId, boolean isCheck) {
        // The row id and checked state reach the presenter unchanged, with no loading shown here.
        mPresenter.onChecked(devId, isCheck);
    }

    @Override
    public void onSwitched(String devId, boolean isOn) {
    }

    @Override
    public void onDestroy() {
        // Released before the base teardown, with no null check because onCreate always assigns
        // it.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        super.onResume();
    }

    public static Intent getGotoCameraReversalActivityIntent(String uuid, Context context) {
        Intent intent = new Intent(context, CameraReversalActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return  intent;
    }

    /**
     * Adds isAppPlayer next to the camera id. Intents from the other factory lack this extra, so
     * getBooleanExtra there returns whatever default the reader passes.
     */
    public static Intent getGotoCameraReversalActivityIntent(String uuid, Context context, boolean isAppPlayer) {
        Intent intent = new Intent(context, CameraReversalActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        intent.putExtra("isAppPlayer", isAppPlayer);
        return  intent;
    }
}
