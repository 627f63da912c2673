/*
 * Receiver settings screen built on the base list activity, reachable by the ipc_receiver_config
 * route. Row clicks and switch toggles are handed to IndoorReceiverSetPresenter, which also hears
 * about pause, resume and destroy. Through this view the presenter can show or hide a
 * ReceiverConnectFragment drawn over the content area, and sendDingDongPair passes a pairing
 * request on to it.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.dialog.ReceiverConnectFragment;
import com.calverex.smart.ipc.panelmore.presenter.IndoorReceiverSetPresenter;
import com.calverex.smart.ipc.panelmore.view.ICameraReceiverSetView;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

@ThingPageRoute(path = "ipc_receiver_config")
public class CameraIndoorReceiverSetActivity extends BaseListActivity implements ICameraReceiverSetView {

    private IndoorReceiverSetPresenter mPresenter;

    private FragmentManager fragmentManager;

    public static Intent gotoIndoorReceiverSetActivityIntent(String uuid, Context context) {
        Intent intent = new Intent(context, CameraIndoorReceiverSetActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        fragmentManager = getSupportFragmentManager();
    }

    private void initPresenter() {
        // mDevId comes from the base activity; the presenter gets this activity as both context
        // and view.
        mPresenter = new IndoorReceiverSetPresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_receiver);
    }

    @Override
    public void onClick(String key) {
        mPresenter.onClick(key);
    }

    @Override
    public void onSwitched(String switchId, boolean isChecked) {
        mPresenter.onSwitch(switchId, isChecked);
    }

    /**
     * Checkbox events are ignored here; only clicks and switches reach the presenter.
     */
    @Override
    public void onChecked(String checkedId, boolean isChecked) {
    }

    /**
     * The fragment is found by tag, so repeated calls show the existing one instead of stacking
     * copies. executePendingTransactions applies the add at once, so a later tag lookup, such as
     * in hideConnectReceiverDialog, can find it. commitAllowingStateLoss does not throw if the
     * activity has already saved its state.
     */
    @Override
    public void showConnectReceiverDialog() {
        Fragment fragment = fragmentManager.findFragmentByTag("ReceiverConnectFragment");
        if (fragment == null) {
            ReceiverConnectFragment instance = ReceiverConnectFragment.getInstance(mDevId);
            fragmentManager.beginTransaction().add(android.R.id.content, instance, "ReceiverConnectFragment").commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        } else {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Hides the fragment rather than removing it, so the next showConnectReceiverDialog reuses the
     * same instance. Does nothing if it was never added.
     */
    public void hideConnectReceiverDialog() {
        Fragment fragment = fragmentManager.findFragmentByTag("ReceiverConnectFragment");
        if (fragment != null)
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public void sendDingDongPair() {
        if (mPresenter != null) {
            mPresenter.sendDingDongPair();
        }
    }

    /**
     * The presenter is told before the base class pause and resume run; the null checks guard
     * against a presenter that was never created.
     */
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
}
