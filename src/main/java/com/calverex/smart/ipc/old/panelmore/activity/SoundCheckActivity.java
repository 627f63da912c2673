/*
 * Shows the sound detection settings as a list screen. Its checkbox, switch and click events are
 * passed unchanged, with their menu key, to a SoundCheckPresenter. The presenter is created in
 * onCreate from the inherited device id and is torn down in onDestroy before the base class. The
 * static method builds the Intent that opens this screen from a context and a uuid.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.a.l;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.ipc.old.panelmore.presenter.SoundCheckPresenter;

public class SoundCheckActivity extends BaseListActivity {
    private SoundCheckPresenter mPresenter;

    /**
     * Callers open this screen with the returned Intent. The uuid is handed to l.a together with
     * the key "extra_camera_uuid".
     */
    public static Intent getGotoSoundCheckActivityIntent(String uuid, Context context) {
        return l.a(context, SoundCheckActivity.class, "extra_camera_uuid", uuid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, reading the inherited mDevId at that point.
        mPresenter = new SoundCheckPresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_sound_detect_settings);
    }

    @Override
    public void onChecked(String menuKey, boolean isOpen) {
        mPresenter.onChecked(menuKey, isOpen);
    }

    @Override
    public void onClick(String menuKey) {
        mPresenter.onClick(menuKey);
    }

    @Override
    public void onSwitched(String menuKey, boolean isOpen) {
        mPresenter.onSwitched(menuKey, isOpen);
    }
}
