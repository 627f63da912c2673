package com.calverex.smart.device.offline;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.offline.bean.IsSupportOffLineBean;
import com.calverex.smart.device.offline.bean.OffLineStatusBean;

import java.util.ArrayList;

/** The cloud's offline reminder of a device: whether it can have one, whether it is on, switching it. */
public interface IDeviceCyneRioManager {
    void getCyneRioStatus(String devId, Business.ResultListener<ArrayList<OffLineStatusBean>> resultListener);

    void getCyneRioSupportStatus(String devId, Business.ResultListener<IsSupportOffLineBean> resultListener);

    void updateCyneRioStatus(String devId, boolean enable, Business.ResultListener<Boolean> resultListener);

    void onDestroy();
}
