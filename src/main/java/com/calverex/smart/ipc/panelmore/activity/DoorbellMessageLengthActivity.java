/*
 * Visitor message duration picker for a doorbell, backed by DoorbellMessageLengthPresenter. The
 * presenter is created for the current device in onCreate and receives only checkbox changes,
 * which carry the chosen length. It is released after the base teardown. Unlike the other screens
 * here, it carries no page route annotation.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.DoorbellMessageLengthPresenter;

/**
 * Doorbell visitor message duration setting
 */
public class DoorbellMessageLengthActivity extends BaseListActivity {

    /**
     * Created in onCreate. Both users of it check it for null.
     */
    private DoorbellMessageLengthPresenter presenter;

    /**
     * Returns an Intent for this screen, passing the device id with the key extra_camera_uuid.
     */
    public static Intent gotoDoorbellMessageActivityIntent(String devId, Context context) {
        return com.baidu.a.l.a(context, DoorbellMessageLengthActivity.class,
                "extra_camera_uuid", devId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.doorbell_visitor_vmsg_duration);
    }

    @Override
    public void onClick(String item) {

    }

    @Override
    public void onChecked(String item, boolean isChecked) {
        // The duration is picked through checkbox rows, and changes are forwarded only when the
        // presenter exists.
        if (presenter != null) {
            presenter.onChecked(item, isChecked);
        }
    }

    @Override
    public void onSwitched(String item, boolean isChecked) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DoorbellMessageLengthPresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        // The base onDestroy runs first, then the presenter is released.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
