package com.calverex.smart.panel.ota.api;

import com.calverex.smart.device.ota.bean.UpgradeDevListBean;
import com.calverex.smart.sdk.api.IThingDataCallback;

/** The upgrade centre's use case for firmware upgrades across the home. */
public interface IOtaUseCase {
    /** The upgrade logic of one device. */
    IOtaLogicPlugin obtainOtaLogicPlugin(String devId);

    /** What is kept on the phone about directly connected devices' firmware. */
    ILocalConnectionOtaCache getLocalDevFirmwareCache();

    /** The devices of the home (relation) that have a new firmware. */
    void getDevListWithNewVersion(String homeId, IThingDataCallback<UpgradeDevListBean> callback);

    /** Whether any device of the home has a new firmware (NOT_READY while that is not known yet). */
    void checkDevsNewVersionInHome(String homeId, IThingDataCallback<com.calverex.smart.panel.ota.enums.HomeUpgradeStatus> callback);

    void onDestroy();
}
