/*
 * Groups client-side server calls: push registration, server time, profile updates, virtual-device
 * creation, QR-code parsing and storage upload signing. Each method builds ApiParams or
 * ThingApiParams with an API name and version, sets post fields, and calls the inherited
 * asyncRequest. Most take a caller listener that receives the typed result. registerDevice takes
 * none and only logs the outcome, so callers cannot observe whether registration succeeded.
 */
package com.calverex.stencil.business;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.user.bean.StorageSign;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.stencil.bean.DevVirtualAdd;
import com.calverex.stencil.bean.scan.ScanBean;

public class ClientBusiness extends Business {
    public static final String API_DEV_VIRTUAL_ADD = "s.m.dev.virtual.add";
    public static final String API_REGISTER_DEVICE = "b.m.device.register";
    public static final String API_GETTIME = "atop.public.gettime";
    private static final String API_USER_UPDATE = "thing.m.user.update";
    private static final String API_SCAN_PARSE ="thing.m.qrcode.parse";
    private static final String API_STORAGE_UPLOAD_SIGN = "thing.m.storage.upload.sign";

    public void registerDevice(String pushToken, int isEnglish, String token, String provider) {

        // Uses the plain ApiParams type. pushVersion is fixed to "1.0", the model comes from
        // Build.MODEL, and the token argument is sent under the key "dmToken".
        ApiParams apiParams = new ApiParams(API_REGISTER_DEVICE, "3.0");
        apiParams.putPostData("pushToken", pushToken);
        apiParams.putPostData("pushVersion", "1.0");
        apiParams.putPostData("isEnglish", isEnglish);
        apiParams.putPostData("model",Build.MODEL);
        apiParams.putPostData("dmToken",token);
        apiParams.putPostData("pushProvider",provider);
        apiParams.setSessionRequire(true);
        // This anonymous listener is the only receiver of the result; its failure branch logs
        // getErrorMsg from the response, and its success branch logs the API name.
        asyncRequest(apiParams, new ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject result, String apiName) {
                L.d("huohuo", new StringBuilder().append("register to server fail:").append(bizResponse.getErrorMsg()).toString());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject result, String apiName) {
                L.d("huohuo", new StringBuilder().append("register to server success:").append(apiName).toString());
            }
        });
    }

    /**
     * No session is required, so this call can run before login. The key "time" is passed together
     * with Long.class to the asyncRequest overload.
     */
    public void getTime(ResultListener<Long> listener) {
        ApiParams apiParams = new ApiParams(API_GETTIME, "1.0");
        apiParams.setSessionRequire(false);
        asyncRequest(apiParams, Long.class, "time", listener);
    }

    /**
     * The headIcon argument travels as "headImg".
     */
    public void userUpdate(String nickname, String headIcon, ResultListener<String> listener) {
        ThingApiParams params = new ThingApiParams(API_USER_UPDATE, "2.0");
        params.setSessionRequire(true);
        params.putPostData("nickname", nickname);
        params.putPostData("headImg", headIcon);
        asyncRequest(params, String.class, listener);
    }

    /**
     * Same request as the overload without gid, with one addition: setGid attaches the group id.
     * The deviceName argument is sent as "token".
     */
    public void addVirtualDev(long gid, String productId, String deviceName, ResultListener<DevVirtualAdd> listener) {
        ThingApiParams apiParams = new ThingApiParams(API_DEV_VIRTUAL_ADD, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("productId", productId);
        apiParams.putPostData("token", deviceName);
        apiParams.setGid(gid);
        asyncRequest(apiParams, DevVirtualAdd.class, listener);
    }

    public void addVirtualDev(String productId, String deviceName, ResultListener<DevVirtualAdd> listener) {
        ThingApiParams apiParams = new ThingApiParams(API_DEV_VIRTUAL_ADD, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("productId", productId);
        apiParams.putPostData("token", deviceName);
        asyncRequest(apiParams, DevVirtualAdd.class, listener);
    }

    /**
     * Unlike the other methods, it never calls setSessionRequire, so ApiParams' own default
     * decides. The scanned text goes out as "code".
     */
    public void parseScanResult(String url, ResultListener<ScanBean> listener) {
        ApiParams apiParams = new ApiParams(API_SCAN_PARSE, "1.0");
        apiParams.putPostData("code", url);
        asyncRequest(apiParams, ScanBean.class, listener);
    }

    /**
     * All four strings are forwarded unchanged, and the signed reply is parsed into StorageSign.
     */
    public void getStorageUploadSign(String uploadFileName, String type, String method, String biz,
                                       ResultListener<StorageSign> listener) {
        ThingApiParams apiParams = new ThingApiParams(API_STORAGE_UPLOAD_SIGN, "2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("uploadFileName", uploadFileName);
        apiParams.putPostData("type", type);
        apiParams.putPostData("method", method);
        apiParams.putPostData("biz", biz);
        asyncRequest(apiParams, StorageSign.class, listener);
    }


}
