/*
 * Builds request parameters for several remote API calls about security messages: a group's device
 * list, the home list, message type codes, an AI inspection report URL config, and a message list
 * queried by a JSON body. Each request is handed to async helpers inherited from Business. Each
 * public method stands alone: it picks an API name and version, adds its arguments, and reports
 * back through the given ResultListener. List results go through asyncArrayList with an element
 * class, and single results go through asyncRequest.
 */
package com.calverex.smart.message.base.business;

import app.bluetooth.receiver.TextJoiner;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.home.bean.HomeResponseBean;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.bean.message.MessageListBean;

import app.text.LogUtils;

import java.util.ArrayList;

public class SecurityMessageBusiness extends Business {

    private static String API_ECM_CVAS_BASIC_URL_CONFIG_GET = "m.ecm.cvas.basic.url.config.get";
    public static final String THING_PROTECT_MSG_CODE_GET = "m.ipc.protect.msg.code.get";

    public static final String THING_M_MY_GROUP_DEVICE_LIST = "thing.m.my.group.device.list";

    private static final String THING_M_LOCATION_LIST = "thing.m.location.list";

    /**
     * 获取消息分组数据对应的设备列表
     */
    public void getDeviceList(long groupId, ResultListener<ArrayList<DeviceRespBean>> responseDataCallback) {
        // The group id goes into parameter creation rather than being posted as data; version 2.1
        // and the boolean argument are fixed for this call.
        ThingApiParams apiParams = LogUtils.createApiParamsWithGid(THING_M_MY_GROUP_DEVICE_LIST, "2.1", true, groupId);
        asyncArrayList(apiParams, DeviceRespBean.class, responseDataCallback);
    }

    /**
     * 获取家庭列表
     */
    public void getHomeList(ResultListener<ArrayList<HomeResponseBean>> responseDataCallback) {
        // Plain ApiParams with no post data and no explicit session flag, unlike
        // getVideoCheckUrlConfig below.
        ApiParams apiParams = new ApiParams(THING_M_LOCATION_LIST, "4.0");
        asyncArrayList(apiParams, HomeResponseBean.class, responseDataCallback);
    }

    /**
     * 获取类型列表
     */
    public void getMessageTypeList(ResultListener<ArrayList<JSONObject>> responseDataCallback) {
        ThingApiParams apiParams = LogUtils.createSessionApiParams(THING_PROTECT_MSG_CODE_GET, "1.0", true);
        // Each element of the response array is kept as a raw JSONObject rather than a typed bean,
        // so callers read its fields by key.
        asyncArrayList(apiParams, JSONObject.class, responseDataCallback);
    }

    /**
     * 获取ai质检报告的url配置
     *
     * @param reportId             报告id
     * @param activeTime           报告时间
     * @param isSupportMini        是否支持小程序
     * @param homeId               家庭id
     * @param deviceId             设备id
     * @param utmRtid              utm_rtid，为空时不上传
     * @param lang                 语言
     * @param responseDataCallback ai质检报告的url数据回调
     */
    public void getVideoCheckUrlConfig(String reportId, long activeTime, boolean isSupportMini, String homeId,
                                       String deviceId, String utmRtid, String lang, ResultListener<JSONObject> responseDataCallback) {
        // An ApiParams is assigned to a ThingApiParams variable, so ApiParams must be a subtype of
        // it; the session requirement is then set by hand.
        ThingApiParams params = new ApiParams(API_ECM_CVAS_BASIC_URL_CONFIG_GET, "1.0");
        params.setSessionRequire(true);
        final String AI_CHECK_REPORT_DETAIL_PATH = "pages/aiInspection/reportDetails/index";
        //小程序path路径
        params.putPostData("path", AI_CHECK_REPORT_DETAIL_PATH);
        params.putPostData("isSupportMini", isSupportMini);
        params.putPostData("homeId", homeId);
        params.putPostData("categoryCode", "");
        params.putPostData("deviceId", deviceId);
        // TextUtils.isEmpty is true for both null and "", so the utmRtid key is left out entirely
        // instead of being posted blank.
        if (!TextUtils.isEmpty(utmRtid)) {
            params.putPostData("utmRtid", utmRtid);
        }
        // Report details are sent as one JSON string under "param", not as separate post fields;
        // the device id goes both at top level as deviceId and here as devId.
        JSONObject paramObj = new JSONObject();
        paramObj.put("lang", lang);
        paramObj.put("bizOwner", "ipc");
        paramObj.put("reportId", reportId);
        paramObj.put("activeTime", activeTime);
        paramObj.put("devId", deviceId);
        params.putPostData("param", paramObj.toJSONString());
        asyncRequest(params, responseDataCallback);
    }

    /**
     * 请求对应的Json数据
     */
    public void requestMessageByJson(String requestJson, ResultListener<MessageListBean> responseDataCallback) {
        // The caller's raw JSON is passed to TextJoiner.createParams under the key "json", and the
        // whole response is parsed into one MessageListBean.
        ThingApiParams apiParams = TextJoiner.createParams("thing.m.msg.list.by.json", "2.0", "json", requestJson);
        asyncRequest(apiParams, MessageListBean.class, responseDataCallback);
    }
}
