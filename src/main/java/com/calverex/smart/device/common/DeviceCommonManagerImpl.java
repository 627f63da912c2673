package com.calverex.smart.device.common;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.device.common.bean.ConfigBean;

/** Reads the device pages' common settings through the cloud. */
public class DeviceCommonManagerImpl extends Business implements IDeviceCommonManager {
    static final String API_COMMON_CONFIG = "thing.m.device.common.config.get";
    static final String API_SERVICE_AGREEMENT = "thing.m.app.service.agreement.get";

    @Override
    public void getConfig(ResultListener<ConfigBean> listener) {
        ThingApiParams params = new ThingApiParams(API_COMMON_CONFIG, "1.0");
        params.setSessionRequire(true);
        asyncRequest(params, ConfigBean.class, listener);
    }

    @Override
    public void getProductConfig(String productIds, long gid, ResultListener<java.util.ArrayList<com.calverex.smart.home.sdk.bean.ProductRefBean>> listener) {
        ThingApiParams params = new ThingApiParams("thing.m.product.ref.config.get", "1.0");
        params.setSessionRequire(true);
        params.putPostData("productIds", productIds);
        params.setGid(gid);
        asyncArrayList(params, com.calverex.smart.home.sdk.bean.ProductRefBean.class, listener);
    }

    @Override
    public void getServiceAgreement(ResultListener<JSONObject> listener) {
        ThingApiParams params = new ThingApiParams(API_SERVICE_AGREEMENT, "1.0");
        params.setSessionRequire(true);
        asyncRequest(params, listener);
    }
}
