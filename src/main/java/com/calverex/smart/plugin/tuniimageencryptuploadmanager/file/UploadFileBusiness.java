/*
 * Builds the three server calls used around an image upload: a configuration fetch, a key fetch
 * and a signing request for one file. Each method fills a ThingApiParams with an API name and
 * version "1.0", adds post fields, and passes it with the expected bean class to the inherited
 * asyncRequest. Results therefore arrive only through the given ResultListener and never as a
 * return value.
 */
package com.calverex.smart.plugin.tuniimageencryptuploadmanager.file;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.Config;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.Key;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.StorageSign;

public class UploadFileBusiness extends Business {
    private static final String API_GET_CONFIG = "m.tc.config.get";
    private static final String API_GET_KEY = "m.tc.key.get";
    private static final String API_GET_URL_SIGN = "m.tc.upload.url.sign";

    /**
     * @param devId 设备id
     */
    public void getConfig(String devId, ResultListener<Config> configResultListener) {
        // 1.API请求参数
        ThingApiParams config = new ThingApiParams(API_GET_CONFIG, "1.0");
        config.putPostData("devId", devId);
        config.putPostData("", devId + System.currentTimeMillis());
        // The configuration request always sends action 1, whereas getUrlSign takes its action
        // from the caller.
        config.putPostData("action", 1);
        // 2.异步请求
        this.asyncRequest(config, Config.class, configResultListener);
    }

    public void getKey(String devId, ResultListener<Key> keyResultListener) {
        // 1.API请求参数
        ThingApiParams key = new ThingApiParams(API_GET_KEY, "1.0");
        key.putPostData("devId", devId);
        // 2.异步请求
        this.asyncRequest(key, Key.class, keyResultListener);
    }

    /**
     * 获取存储签名
     *
     * @param devId       设备id
     * @param fileName    上传的文件名称
     */
    public void getUrlSign(String devId, int action, String configRes, String fileName, ResultListener<StorageSign> fileSignRes) {
        // 1.API请求参数
        ThingApiParams uploadFileParams = new ThingApiParams(API_GET_URL_SIGN, "1.0");
        // Only the signing request sets the session requirement. The configuration and key
        // requests leave that setting untouched.
        uploadFileParams.setSessionRequire(true);
        uploadFileParams.putPostData("devId", devId);
        uploadFileParams.putPostData("action", action);
        // configRes is forwarded unchanged under the credentials field, so the caller must pass it
        // already as a string.
        uploadFileParams.putPostData("credentials", configRes);
        uploadFileParams.putPostData("fileName", fileName);
        // The content type is fixed to generic binary, whatever the extension in fileName.
        uploadFileParams.putPostData("contentType", "application/octet-stream");
        // 2.异步请求
        this.asyncRequest(uploadFileParams, StorageSign.class, fileSignRes);
    }
}
