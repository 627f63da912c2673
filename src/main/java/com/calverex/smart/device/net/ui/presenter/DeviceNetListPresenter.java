package com.calverex.smart.device.net.ui.presenter;

import android.content.Context;
import android.content.Intent;

import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.device.net.ui.R;
import com.calverex.smart.device.net.ui.view.AddWifiDialog;
import com.calverex.smart.device.net.ui.view.IDeviceNetListView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.wifibackup.api.IThingWifiBackupManager;
import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.ToastUtil;

import java.util.List;

/**
 * The device network list: the Wi-Fi the device is on, the phone's Wi-Fi and the device's standby
 * networks. The device is moved to a standby network once confirmed, or to the phone's network or
 * another one given with its password.
 */
public class DeviceNetListPresenter extends BasePresenter {
    private final Context mContext;
    private final IDeviceNetListView mView;
    private final IThingWifiBackupManager mManager;

    public DeviceNetListPresenter(Context context, IDeviceNetListView view, Intent intent) {
        mContext = context;
        mView = view;
        mManager = ThingHomeSdk.newWifiBackupManager(intent.getStringExtra("devId"));
    }

    public void initData() {
        mView.setPhoneWifiView(Wifi.INSTANCE.getCurrentSsid());
        mManager.getBackupWifiList(new IThingDataCallback<List<BackupWifiBean>>() {
            @Override
            public void onSuccess(List<BackupWifiBean> result) {
                mView.setBackupWifiView(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.setBackupWifiView(null);
            }
        });
    }

    /** The device's network; a device whose network can't be read is offline. */
    public void getDeviceNetInfo() {
        mManager.getCurrentWifiInfo(new IThingDataCallback<BackupWifiBean>() {
            @Override
            public void onSuccess(BackupWifiBean result) {
                mView.setDeviceWifiView(result.getSsid(), result.getSignal());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.setDeviceWifiView(null, 0);
                mView.showOfflineDialog();
            }
        });
    }

    /** Another network, its name and password typed. */
    public void clickOther() {
        showAddWifi();
    }

    /** The phone's network: the dialog starts from it; its password is typed. */
    public void clickPhoneCurrentNet() {
        showAddWifi();
    }

    private void showAddWifi() {
        AddWifiDialog dialog = new AddWifiDialog(mContext, mContext.getString(R.string.thing_net_pool_connect));
        dialog.setClickAddWifiDialogListener((ssid, password) -> {
            dialog.dismiss();
            switchTo(new BackupWifiBean(ssid, password));
        });
        dialog.show();
    }

    public void switchToBackupWifi(final BackupWifiBean wifiBean) {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, String.format(mContext.getString(R.string.thing_net_pool_switch_tip), wifiBean.getSsid()), "",
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        switchTo(wifiBean);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    private void switchTo(BackupWifiBean wifi) {
        mManager.switchToWifi(wifi, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil.showToast(mContext, error);
            }

            @Override
            public void onSuccess() {
                getDeviceNetInfo();
                initData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mManager.onDestroy();
    }
}
