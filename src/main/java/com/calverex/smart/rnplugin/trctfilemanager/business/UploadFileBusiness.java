/*
 * Builds the two server requests around a file upload: one asks where to send a file, the other
 * reports that the upload finished. Both use API version "1.0" and send their fields as post data.
 * They hand the raw response string to the caller's listener, which parses it.
 */
package com.calverex.smart.rnplugin.trctfilemanager.business;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.rnplugin.trctfilemanager.bean.UploadFileBean;

public class UploadFileBusiness extends Business {

    public static final String API_GET_OSS_URL = "thing.m.storage.general.upload.get";
    public static final String API_SAVE_FILE = "thing.m.storage.general.upload.finish";

    /**
     * The device id, file name, content type and biz type are read from the bean as they are at
     * call time.
     */
    public void getOssUrl(UploadFileBean fileBean, Business.ResultListener<String> listener) {
        ApiParams params = new ApiParams(API_GET_OSS_URL, "1.0");
        params.putPostData("devId", fileBean.getDevId());
        params.putPostData("fileName", fileBean.getFileName());
        params.putPostData("contentType", fileBean.getContentType());
        params.putPostData("bizType", fileBean.getBizType());
        this.asyncRequest(params, String.class, listener);
    }

    /**
     * The id, bucket and cloudKey passed here come from the response of getOssUrl.
     */
    public void saveOssUrl(String devId, int id, String bucket, String cloudKey, Business.ResultListener<String> listener) {
        ApiParams apiParams = new ApiParams(API_SAVE_FILE, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("bucket", bucket);
        apiParams.putPostData("cloudKey", cloudKey);
        apiParams.putPostData("id", id);
        this.asyncRequest(apiParams, String.class, listener);
    }
}
