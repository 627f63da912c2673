package com.calverex.smart.device.common;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.common.bean.ConfigBean;

/** The device pages' common settings from the cloud (guide links, camera thresholds, panel config). */
public interface IDeviceCommonManager {
    void getConfig(Business.ResultListener<ConfigBean> listener);

    void onDestroy();
}
