/*
 * Keeps a process-wide list of product ids returned by the checkPid request and tells whether a
 * device's product is outside it. getWhiteList merges the returned ids into whiteList and
 * remembers the requested pids in oldPidList. A later request for the same or fewer pids is then
 * answered from memory. checkDeviceLocal tests against whatever has been merged so far, and clear
 * resets both lists.
 */
package com.calverex.smart.health.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.health.atop.HealthBusiness;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class LocalPidManager {
    private final ArrayList<String> whiteList = new ArrayList<>();
    private final ArrayList<String> oldPidList = new ArrayList<>();

    private LocalPidManager() {

    }

    public static LocalPidManager getInstance() {
        return LocalPidManagerHolder.sInstance;
    }

    public void clear() {
        whiteList.clear();
        oldPidList.clear();
    }

    /**
     * Returns false for an empty devId or an unknown device; otherwise true only when the device's
     * productId is not in whiteList. Before any successful getWhiteList, every known device gives
     * true.
     */
    public boolean checkDeviceLocal(String devId) {
        if (TextUtils.isEmpty(devId)) {
            return false;
        }
        DeviceBean deviceBean = Utils.getDataInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            return false;
        }

        return !whiteList.contains(deviceBean.productId);
    }

    public void getWhiteList(final List<String> pidList, final WhiteListCallBack callBack) {
        // An empty pidList is always contained, so it gets the current whiteList without a
        // request.
        if (oldPidList.containsAll(pidList)) {
            L.w("health_data_center", "oldPidList containsAll pidList");
            if (callBack != null) {
                callBack.onSuccess(whiteList);
            }
            return;
        }

        StringBuilder productIds = new StringBuilder();
        for (String pid : pidList) {
            if (productIds.length() != 0) {
                productIds.append(",");
            }
            productIds.append(pid);
        }

        new HealthBusiness().checkPid(productIds.toString(), new Business.ResultListener<ArrayList<String>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<String> bizResult, String apiName) {
                L.e("health_data_center", "LocalPidManager onFailure:" + bizResponse.getErrorMsg());
                if (callBack != null) {
                    // A failure reports success with an empty list and leaves both lists
                    // unchanged, so the same pids are requested again next time.
                    callBack.onSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<String> bizResult, String apiName) {
                // Ids are merged without duplicates and are removed only by clear; the callback
                // receives whiteList itself.
                for (String pid : bizResult) {
                    if (!whiteList.contains(pid)) {
                        whiteList.add(pid);
                    }
                }
                if (callBack != null) {
                    callBack.onSuccess(whiteList);
                }
                L.i("health_data_center", "whiteList:" + JSON.toJSONString(whiteList));

                oldPidList.clear();
                oldPidList.addAll(pidList);
            }
        });
    }

    public interface WhiteListCallBack {

        void onSuccess(List<String> pidList);
    }

    public static class LocalPidManagerHolder{
        private static final LocalPidManager sInstance = new LocalPidManager();

        private LocalPidManagerHolder(){

        }
    }
}
