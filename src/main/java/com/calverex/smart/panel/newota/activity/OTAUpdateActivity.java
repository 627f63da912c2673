package com.calverex.smart.panel.newota.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.ota.ui.kit.util.DeviceUtils;
import com.calverex.smart.panel.newota.presenter.NBDeviceOTAPresenter;
import com.calverex.smart.panel.newota.presenter.OTANormalPresenter;
import com.calverex.smart.sdk.bean.DeviceBean;

/** A device's firmware upgrade page: its firmwares through the cloud, the upgrade and its progress. */
public class OTAUpdateActivity extends BaseOtaUpdateActivity {

    /** The request code the device settings page's firmware row reads the result under. */
    public static final int REQUEST_CODE = 1002;

    private OTANormalPresenter mPresenter;

    public static void gotoOTAActivity(Context context, String devId, boolean isOutSource) {
        Intent intent = new Intent(context, OTAUpdateActivity.class);
        intent.putExtra("devId", devId);
        intent.putExtra("isOutSource", isOutSource);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** The device keeps working (and upgrading) through the cloud while the page is left. */
    @Override
    public boolean isControl() {
        return true;
    }

    @Override
    public boolean isForceUpdate() {
        return getIntent().getBooleanExtra("isForce", false);
    }

    @Override
    public void initPresenter() {
        DeviceBean device = DeviceUtils.getDeviceBean(devId);
        // An NB-IoT device (product capability 8) takes its firmware when it next wakes.
        mPresenter = device != null && device.getProductBean() != null && device.getProductBean().getCapability() == 8
                ? new NBDeviceOTAPresenter(this, devId, this) : new OTANormalPresenter(this, devId, this);
        mPresenter.checkOTAInfo();
    }

    @Override
    public void startOTA() {
        mPresenter.startOta();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
