/*
 * Looks up and removes sharing records through remote calls. Both lookups use the API named in
 * API_SHARE_DEV_FROM and differ only in resType: "device" with a string ID, or "device_group" with
 * a numeric group ID. Removal uses a separate API and asyncRequestBoolean. Each call logs its ID
 * before sending, and the class keeps no state between calls.
 */
package com.calverex.smart.panel.usecase.panelmore.business;

import app.bluetooth.receiver.TextJoiner;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.detail.bean.ShareInfoBean;

public class PanelShareBusiness extends Business {
    public static final String TAG = "PanelShareBusiness";
    /**
     * Shared by both lookup methods below; only the resType post field tells device and group
     * requests apart.
     */
    public static final String API_SHARE_DEV_FROM = "thing.m.sharing.sharer.resowner.find";

    /**
     * Parameters are built with the ApiParams constructor at version "1.0", and resId and resType
     * are added as plain post data.
     */
    public void getShareDevFromInfo(String devId, ResultListener<ShareInfoBean> resultListener) {
        L.d(TAG, "--devId--" + devId);
        ApiParams apiParams = new ApiParams(API_SHARE_DEV_FROM, "1.0");
        apiParams.putPostData("resId", devId);
        apiParams.putPostData("resType", "device");
        asyncRequest(apiParams, ShareInfoBean.class, resultListener);
    }
    /**
     * Same API as getShareDevFromInfo; TextJoiner.putIdParams writes the numeric group ID as resId
     * and sets resType to "device_group".
     */
    public void getShareGroupFromInfo(long groupId, ResultListener<ShareInfoBean> resultListener) {
        L.d(TAG, "--devId--" + groupId);
        ApiParams apiParams = new ApiParams(API_SHARE_DEV_FROM, "1.0");
        TextJoiner.putIdParams(groupId,apiParams,"resId","resType","device_group");
        asyncRequest(apiParams, ShareInfoBean.class, resultListener);
    }


    /**
     * The response goes through asyncRequestBoolean, so no result class is passed and the listener
     * receives a Boolean.
     */
    public void removeShareGroup(long groupId,  ResultListener<Boolean> dataResultListener) {
        L.d("Business", "--groupId--" + groupId);
        ApiParams apiParams = new ApiParams("thing.m.sharing.sharer.remove.res", "1.0");
        TextJoiner.putIdParams(groupId,apiParams,"resId","resType","device_group");
        asyncRequestBoolean(apiParams, dataResultListener);
    }
}
