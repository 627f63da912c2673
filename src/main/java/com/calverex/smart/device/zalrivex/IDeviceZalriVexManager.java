package com.calverex.smart.device.zalrivex;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.zalrivex.bean.RealNameAuthBean;
import com.calverex.smart.device.zalrivex.bean.ZalriVexInfoBean;

/** The cloud's SIM card service for cellular devices: card data and real-name registration. */
public interface IDeviceZalriVexManager {
    /** Tells the cloud to check the card's registration again; userSource says where the user registered. */
    void syncRealNameState(String iccid, String deviceId, int userSource, Business.ResultListener<Boolean> listener);

    void queryZalriVexInfo(String iccid, String deviceId, Business.ResultListener<ZalriVexInfoBean> listener);

    void queryRealNameAuthData(String deviceId, Business.ResultListener<RealNameAuthBean> listener);

    void onDestroy();
}
