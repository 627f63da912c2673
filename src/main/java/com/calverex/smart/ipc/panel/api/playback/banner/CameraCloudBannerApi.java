/*
 * Asks the server for cloud storage banner settings for one device: getCloudBannerInfo builds
 * version 1.0 parameters for the named API, posts the device id, marks the call as needing a
 * session, and passes CameraCloudBannerBean as the reply type to the inherited asyncRequest along
 * with the listener.
 */
package com.calverex.smart.ipc.panel.api.playback.banner;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;

public class CameraCloudBannerApi extends Business {
    private static final String API_CLOUD_STORAGE_BANNER_URL_GET = "smartlife.m.protect.device.cloud.entrance.config";

    public void getCloudBannerInfo(String devId, Business.ResultListener<CameraCloudBannerBean> resultListener) {
        ApiParams apiParams = new ApiParams(API_CLOUD_STORAGE_BANNER_URL_GET, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, CameraCloudBannerBean.class, resultListener);
    }
}
