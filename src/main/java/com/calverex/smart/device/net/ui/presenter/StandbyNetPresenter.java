package com.calverex.smart.device.net.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.device.net.ui.R;
import com.calverex.smart.device.net.ui.adapter.StandbyNetAdapter;
import com.calverex.smart.device.net.ui.view.AddWifiDialog;
import com.calverex.smart.device.net.ui.view.IStandbyNetView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.wifibackup.api.IThingWifiBackupManager;
import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;
import com.calverex.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's standby Wi-Fi networks, edited on the page (added with the phone's network and its
 * password, removed by swiping) and saved to the device with Finish.
 */
public class StandbyNetPresenter extends BasePresenter {
    private final Context mContext;
    private final IStandbyNetView mView;
    private final IThingWifiBackupManager mManager;
    private final List<BackupWifiBean> mBackups = new ArrayList<>();

    public StandbyNetPresenter(Context context, IStandbyNetView view, Intent intent) {
        mContext = context;
        mView = view;
        mManager = ThingHomeSdk.newWifiBackupManager(intent.getStringExtra("devId"));
    }

    public void getStandbyNetData() {
        mManager.getBackupWifiList(new IThingDataCallback<List<BackupWifiBean>>() {
            @Override
            public void onSuccess(List<BackupWifiBean> result) {
                mBackups.clear();
                mBackups.addAll(result);
                mView.refreshRecyclerView(mBackups);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtil.showToast(mContext, errorMessage);
            }
        });
    }

    public void getCurrentNetData() {
        mManager.getCurrentWifiInfo(new IThingDataCallback<BackupWifiBean>() {
            @Override
            public void onSuccess(BackupWifiBean result) {
                mView.setCurrentNet(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.setCurrentNet(null);
            }
        });
    }

    /** Whether the device can be reached: an offline device's networks can't be changed. */
    public void getDeviceNetInfo() {
        mManager.getCurrentWifiInfo(new IThingDataCallback<BackupWifiBean>() {
            @Override
            public void onSuccess(BackupWifiBean result) {
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.showOfflineDialog();
            }
        });
    }

    public void addNet() {
        AddWifiDialog dialog = new AddWifiDialog(mContext, mContext.getString(R.string.thing_net_pool_add));
        dialog.setClickAddWifiDialogListener((ssid, password) -> {
            dialog.dismiss();
            for (BackupWifiBean backup : mBackups) {
                if (backup.getSsid() != null && backup.getSsid().equals(ssid)) {
                    backup.setPasswd(password);
                    mView.refreshRecyclerView(mBackups);
                    return;
                }
            }
            mBackups.add(new BackupWifiBean(ssid, password));
            mView.refreshRecyclerView(mBackups);
        });
        dialog.show();
    }

    /** position: the row in the list; only standby network rows are removed. */
    public void removeBackupWifi(int position) {
        int index = position - StandbyNetAdapter.FIRST_BACKUP_ROW;
        if (index >= 0 && index < mBackups.size()) {
            mBackups.remove(index);
            mView.refreshRecyclerView(mBackups);
        }
    }

    public void saveBackupList() {
        mManager.setBackupWifiList(mBackups, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil.showToast(mContext, error);
            }

            @Override
            public void onSuccess() {
                ((Activity) mContext).finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mManager.onDestroy();
    }
}
