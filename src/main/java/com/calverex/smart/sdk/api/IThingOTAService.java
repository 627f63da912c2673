package com.calverex.smart.sdk.api;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;

import java.util.List;
import java.util.Map;

/** The firmware upgrade of one device through the cloud. */
public interface IThingOTAService {
    void getFirmwareUpgradeInfo(IGetOtaInfoCallback callback);

    /** The firmwares, with extra arguments (a directly connected device's versions and channels). */
    void getFirmwareUpgradeInfo(Map<String, String> extArgs, IGetOtaInfoCallback callback);

    /** The firmware the device runs, as it reports it. */
    void getDeviceLocalFirmwareInfo(IGetOtaInfoCallback callback);

    void startFirmwareUpgrade(List<UpgradeInfoBean> firmwareList);

    void getUpgradeProgress(IOtaProgressCallback callback);

    void cancelFirmwareUpgrade(int type, IResultCallback callback);

    /** Goes on with (or drops) an upgrade the device warned about. */
    void confirmWarningUpgradeTask(String devId, boolean isContinue);

    void getAutoUpgradeSwitchState(IThingDataCallback<Integer> callback);

    void changeAutoUpgradeSwitchState(int status, IResultCallback callback);

    void registerDevOTAListener(IDevOTAListener listener);

    void onDestroy();
}
