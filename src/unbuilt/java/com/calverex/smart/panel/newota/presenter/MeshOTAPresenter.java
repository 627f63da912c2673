/*
 * Drives firmware upgrades for a mesh device, choosing one of two paths by the type of the chosen
 * upgrade entry. Type 0 hands the upgrade to the model directly. Type 1 needs the device locally
 * online, downloads the package, checks its size and MD5, then passes the file to the model. Model
 * callbacks and download results become onStatusChanged codes (onProgress 2, onSuccess 3,
 * onFailure 4, waking 5) reported under the chosen entry's type. After each success confirm runs
 * again while any entry still has status 1, so entries are upgraded one after another. A Bluetooth
 * state receiver registered in the constructor restarts the mesh scan when Bluetooth comes on.
 */
package com.calverex.smart.panel.newota.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.ota.R;
import com.calverex.smart.android.blemesh.bean.BLEUpgradeBean;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MD5Util;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.panel.newota.model.MeshOtaModel;
import com.calverex.smart.panel.newota.model.OTABaseModel;
import com.calverex.smart.panel.newota.utils.BluetoothUtils;
import com.calverex.smart.panel.newota.view.IOtaUpdateView;
import com.calverex.smart.sdk.api.IExtOtaListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.OTAErrorMessageBean;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.stencil.component.download.Downloader;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class MeshOTAPresenter extends OTANormalPresenter {

    private static final String TAG = "MeshOTAPresenter";

    /**
     * 当前实际升级对象
     */
    public BLEUpgradeBean currentUpdradeBean;


    /**
     * mesh devId
     */
    private String mMeshId;

    /**
     * superDevID goes to the parent constructor and devId is kept as mMeshId. The receiver field
     * is already initialised when this body runs, since field initialisers run right after the
     * super call.
     */
    public MeshOTAPresenter(Context context, String superDevID, String devId, IOtaUpdateView iView) {
        super(context, superDevID, iView);
        mMeshId = devId;
        if (mContext != null) {
            IntentFilter intent = new IntentFilter()  ;
            intent.addAction("android.bluetooth.adapter.action.STATE_CHANGED") ;
            // On API 26 and above the overload taking an export flag is used, and older releases
            // take the two-argument form. Without a context nothing is registered, and onDestroy
            // then skips unregistering.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mContext.registerReceiver(mBleStatusReceiver, intent, Context.RECEIVER_EXPORTED) ;
            } else {
                mContext.registerReceiver(mBleStatusReceiver, intent) ;
            }
        }


    }

    @Override
    public OTABaseModel getModel(Context context, String devId, IOtaUpdateView iView) {
        // Each callback reports its status under currentUpdradeBean's type when an entry is
        // chosen, else under the otaType the model passed.
        return new MeshOtaModel(context, mHandler, devId, this, new IExtOtaListener() {

            @Override
            public void onSuccess(int otaType) {
                L.d(TAG, "onUpgrade onSuccess:" + otaType);
                // Success with otaType 1 only shows the reconnection text. Any other type rescans
                // the mesh and reports status 3. If another entry still has status 1, it then
                // starts the next upgrade through confirm.
                if (otaType == 1) {
                    iView.setProgressBarLeftText(true, mContext.getText(com.calverex.stencil.R.string.bluetooth_reconnection).toString());
                } else {
                    startMeshClient();
                    MeshOTAPresenter.this.onStatusChanged(3, (currentUpdradeBean != null ? currentUpdradeBean.getType() : otaType), mDevId, null);
                    if (checkContinueOta()) {
                        confirm();
                    }
                }
            }

            @Override
            public void onFailureWithText(int otaType, String devId, OTAErrorMessageBean otaErrorMessageBean) {

            }

            @Override
            public void onFailure(int otaType, String code, String error) {
                L.e(TAG, "onUpgrade otaType:" + otaType + "   onFailure:" + code + "  " + error);
                // A failure reports status 4 with the code and message, then restarts the mesh
                // scan.
                MeshOTAPresenter.this.onStatusChanged(4, (currentUpdradeBean != null ? currentUpdradeBean.getType() : otaType), mDevId, new Result(code, error));
                startMeshClient();
            }

            @Override
            public void onProgress(int otaType, int progress, int max) {
                L.d(TAG, "onUpgrade otaType:" + otaType + "   percent:" + progress);
                MeshOTAPresenter.this.onStatusChanged(2, (currentUpdradeBean != null ? currentUpdradeBean.getType() : otaType), mDevId, progress);
            }

            @Override
            public void onTimeout(int otaType) {
                // Only a type 0 upgrade reacts to the timeout; with another type or no chosen
                // entry it is ignored.
                if (currentUpdradeBean != null && currentUpdradeBean.getType() == 0) {
                    otaTimeOut();
                }
            }

            @Override
            public void onStatusChanged(int status, int otaType) {
                // Only model status 5 is forwarded; other values are dropped.
                if (status == 5) {
                    L.d(TAG, "onUpgrade otaType:" + otaType + " onWaking...");
                    MeshOTAPresenter.this.onStatusChanged(5, (currentUpdradeBean != null ? currentUpdradeBean.getType() : otaType), mDevId, null);
                }
            }
        });
    }


    @Override
    public boolean moduleCheckSupport() {
        return false;
    }

    @Override
    public void queryProgress(int progress) {

    }


    /**
     * Example: statuses 2, 1 give true; statuses 2, 3 give false; a null or empty list gives
     * false.
     */
    private boolean checkContinueOta() {
        if (upgradeInfoBeanList == null || upgradeInfoBeanList.size() == 0) {
            return false;
        }
        for (UpgradeInfoBean bean : upgradeInfoBeanList) {
            if(bean.getUpgradeStatus() == 1){
                return true;
            }
        }
        return false;
    }



    /**
     * 校验文件大小和MD5
     */
    private boolean fileCheck(String apkPath, BLEUpgradeBean upgradeInfoBean) {
        // Checks run cheapest first: existence, then exact byte length against getFileSize, and
        // only then the Base64 MD5 against getMd5. A read error during hashing leaves the result
        // false.
        boolean result = false;
        File file = new File(apkPath);
        if (!file.exists()) {
            return false;
        }
        if (file.length() != upgradeInfoBean.getFileSize()) {
            return false;
        }
        try {
            if (MD5Util.md5AsBase64(file).equals(upgradeInfoBean.getMd5())) {
                result = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Handles download results for type 1 upgrades: an error reports status 4 with the numeric
     * code as text. A finished file goes to the model only after fileCheck passes; otherwise
     * status 4 is reported with code -1.
     */
    public Downloader.OnDownloaderListener downloaderListener = new Downloader.OnDownloaderListener() {
        @Override
        public void onDownloadError(int errorCode, String errorMsg) {
            L.e(TAG, "onDownloadError: " + errorCode + "  " + errorMsg);
            onStatusChanged(4, (currentUpdradeBean != null ? currentUpdradeBean.getType() : -1), mDevId, new Result(String.valueOf(errorCode), errorMsg));
        }

        @Override
        public void onDownloadFinish(String filePath) {
            // currentUpdradeBean must already be set here, as confirm does before it starts a
            // download.
            if (fileCheck(filePath, currentUpdradeBean)) {
                L.i(TAG, "onDownloadFinish: " + filePath);
                ((MeshOtaModel)mModel).startOTA(currentUpdradeBean,filePath);
            } else {
                onStatusChanged(4, (currentUpdradeBean != null ? currentUpdradeBean.getType() : -1), mDevId, new Result(String.valueOf(-1), "download fail"));
            }
        }

        @Override
        public void onDownloadProgress(int i) {
            L.d(TAG, "onDownloadProgress: " + i);
        }
    };

    @Override
    public void confirm() {
        // The list must be non-empty and every entry must be a BLEUpgradeBean, or the cast throws.
        // The first entry is the default, and the loop does not stop early, so the last entry with
        // status 1 wins: statuses 1, 0, 1 choose the third entry.
        currentUpdradeBean = (BLEUpgradeBean) upgradeInfoBeanList.get(0);
        for (UpgradeInfoBean bean : upgradeInfoBeanList) {
            if(bean.getUpgradeStatus() == 1){
                currentUpdradeBean = (BLEUpgradeBean) bean;
            }
        }
        // Types other than 0 and 1 start nothing.
        if (currentUpdradeBean.getType() == 0) {
            mModel.startOTA();
        } else if (currentUpdradeBean.getType() == 1) {
            DeviceBean deviceBean = mModel.getDeviceBean(mDevId);
            if(deviceBean.getIsLocalOnline()) {
                // Status 100 is reported first, then status 2 with progress 0, so the view shows
                // progress before the download produces any result.
                onStatusChanged(100, (currentUpdradeBean != null ? currentUpdradeBean.getType() : -1), mDevId, null);
                iView.setProgressBarLeftText(true, mContext.getString(R.string.ota_upgrading_firmware));
                onStatusChanged(2, currentUpdradeBean.getType(), mDevId, 0);
                ((MeshOtaModel)mModel).downloadUpgradePackage(currentUpdradeBean, downloaderListener);
            } else {
                // When the device is not locally online, an enabled adapter triggers a mesh scan
                // plus a disconnect tip; otherwise only a tip to turn Bluetooth on is shown. Both
                // dialogs need mContext to be an Activity.
                if(BluetoothUtils.isBluetoothEnabled()) {
                    startMeshClient();
                    FamilyDialogUtils.simpleTipDialog((Activity) mContext, mContext.getString(R.string.bluemesh_device_disconnect_tip),null);
                } else {
                    FamilyDialogUtils.simpleTipDialog((Activity) mContext, mContext.getString(R.string.bluemesh_please_open_bluetooth),null);
                }
            }
        }
    }

    private void startMeshClient() {
        L.v(TAG,"startMeshClient.");
        // Asks the router's meshAction target to run meshScan; the presenter neither waits for nor
        // observes the result.
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "meshAction")
                .putString("action", "meshScan"));
    }

    public void initConnection(){
        DeviceBean deviceBean = mModel.getDeviceBean(mDevId);
        // Scans only when the device is not locally online and Bluetooth is on. The receiver calls
        // this when the adapter turns on.
        if(!deviceBean.getIsLocalOnline() && BluetoothUtils.isBluetoothEnabled()){
            startMeshClient();
        }
    }

    private BroadcastReceiver mBleStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction())) {
                // A missing extra reads as 0, which matches neither case, so such broadcasts are
                // only logged.
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
                L.d(TAG, "bluetooth state change:" + state);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        L.i(TAG,"ble is off") ;
                        break;
                    case BluetoothAdapter.STATE_ON:
                        L.i(TAG,"ble is on") ;
                        initConnection();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public void newVersionUpdate(List<UpgradeInfoBean> upgradeInfoBeanList) {
        super.newVersionUpdate(upgradeInfoBeanList);
        // After the parent's handling, shows the upgrading description of the first status-1
        // entry.
        for (UpgradeInfoBean bean : upgradeInfoBeanList) {
            if (bean.getUpgradeStatus() == 1) {
                iView.setDescription(bean.getUpgradingDesc());
                break;
            }
        }


    }

    @Override
    public void updatingUI(List<UpgradeInfoBean> upgradeInfoBeanList) {
        super.updatingUI(upgradeInfoBeanList);

        // Once confirm has chosen an entry, replaces the description set by the parent with that
        // entry's upgrading description.
        if (currentUpdradeBean != null) {
            iView.setDescription(currentUpdradeBean.getUpgradingDesc());
        }
    }

    @Override
    public String getSingleVerion() {
        // Returns an empty string, not null, when no entry is chosen or its status is not 1 or 2.
        if (currentUpdradeBean != null && (currentUpdradeBean.getUpgradeStatus() == 1
                || currentUpdradeBean.getUpgradeStatus() == 2)) {
            return currentUpdradeBean.getVersion();
        } else {
            return "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the receiver after unregistering makes repeat onDestroy calls skip it, since
        // unregistering a receiver twice throws IllegalArgumentException.
        if (mContext != null && mBleStatusReceiver != null) {
            mContext.unregisterReceiver(mBleStatusReceiver);
            mBleStatusReceiver = null;
        }
    }
}
