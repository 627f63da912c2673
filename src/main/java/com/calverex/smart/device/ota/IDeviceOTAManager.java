package com.calverex.smart.device.ota;

import com.calverex.smart.android.blemesh.bean.BLEUpgradeBean;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.ota.bean.OTAProgressBean;
import com.calverex.smart.device.ota.bean.RssiSupportBean;
import com.calverex.smart.device.ota.bean.UpgradeDevListBean;

import java.util.ArrayList;

/** The firmware upgrade's cloud calls: a home's devices with a new firmware, a device's firmwares, signal and progress. */
public interface IDeviceOTAManager {
    void queryHasUpgradeInfoDeviceList(String gid, Business.ResultListener<UpgradeDevListBean> resultListener);

    void getBLEOTAUpgradeInfo(String deviceId, Business.ResultListener<ArrayList<BLEUpgradeBean>> resultListener);

    void queryDeviceRssi(String deviceId, Business.ResultListener<RssiSupportBean> resultListener);

    void queryOTAProgress(String deviceId, int type, Business.ResultListener<OTAProgressBean> resultListener);

    void onDestroy();
}
