package com.calverex.smart.panel.ota.api;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean;
import com.calverex.smart.panel.ota.listener.IOtaStatusListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.List;
import java.util.Map;

/** The firmware upgrade of one device: its firmwares, starting and following the upgrade. */
public interface IOtaLogicPlugin {
    void cancelUpgrade();

    void cancelWaking(int type, IResultCallback callback);

    void continueUpgrade(boolean isContinue);

    void getAutoUpgradeStatus(IThingDataCallback<Boolean> callback);

    void getFirmwareList(IThingDataCallback<List<UpgradeInfoBean>> callback);

    void getFirmwareList(Map<String, String> extArgs, IThingDataCallback<List<UpgradeInfoBean>> callback);

    /** The firmware the device itself reports over the local network. */
    void getLocalDevFirmwareInfo(IThingDataCallback<List<UpgradeInfoBean>> callback);

    void getOtaProgress(IThingDataCallback<ThingDevUpgradeStatusBean> callback);

    void onDestroy();

    void setOtaStatusListener(IOtaStatusListener listener);

    void startUpgrade(List<UpgradeInfoBean> firmwareList);

    void switchAutoUpgradeStatus(boolean value, IResultCallback callback);
}
