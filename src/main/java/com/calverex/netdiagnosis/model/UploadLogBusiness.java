/*
 * Sends device requests through the inherited asyncRequest: one fetches a device's info as a
 * DevInfoBean, the other saves an uploaded log's storage path for that device and gets back a
 * Boolean. Each builds its ThingApiParams from an API name, a version and the devId.
 */
package com.calverex.netdiagnosis.model;

import androidx.annotation.Keep;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.panel.usecase.panelmore.bean.DevInfoBean;

import kotlin.collections.a_2;

@Keep
public class UploadLogBusiness extends Business {

  public void queryDevInfo(String devId, ResultListener<DevInfoBean> listener) {
    ThingApiParams apiParams = a_2.g("thing.m.device.get", "4.1", true, "devId", devId);
    asyncRequest(apiParams, DevInfoBean.class, listener);
  }

  public void saveUploadLogUrl(
      String devId, String logUrl, int type, ResultListener<Boolean> listener) {
    // A non-null path without a leading slash gets one, so "logs/a.txt" is sent as "/logs/a.txt";
    // null is passed through unchanged.
    if (logUrl != null && !logUrl.startsWith("/")) {
      logUrl = "/" + logUrl;
    }
    ThingApiParams apiParams =
        a_2.g("m.thing.device.storage.url.save", "1.0", true, "devId", devId);
    apiParams.putPostData("logUrl", logUrl);
    apiParams.putPostData("logSuf", 1);
    apiParams.putPostData("source", type);
    apiParams.putPostData("bucket", "airtake-private-data");
    asyncRequest(apiParams, Boolean.class, listener);
  }
}
