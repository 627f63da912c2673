/*
 * Base presenter for firmware upgrade screens: it keeps the context and device id given at
 * construction in public fields for subclasses, and it leaves the IFirmwareUpgrade methods to
 * them.
 */
package com.calverex.smart.panel.firmware.presenter;

import android.content.Context;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.panel.ota.api.IFirmwareUpgrade;

public abstract class FirmwareUpgradeBasePresenter extends BasePresenter implements IFirmwareUpgrade {


    public String mDevId;
    public Context mContext;


    public FirmwareUpgradeBasePresenter(Context context, String devId) {
        mContext = context;
        mDevId = devId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
