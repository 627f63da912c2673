package com.calverex.smart.device.common;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.common.bean.ConfigBean;

/** The device pages' common settings from the cloud (guide links, camera thresholds, panel config). */
public interface IDeviceCommonManager {
    void getConfig(Business.ResultListener<ConfigBean> listener);

    /** The config of products (ids as a JSON array) in a home: each product's config metas. */
    void getProductConfig(String productIds, long gid, Business.ResultListener<java.util.ArrayList<com.calverex.smart.home.sdk.bean.ProductRefBean>> listener);
    /** The app's service links (help pages and the like) as the cloud keeps them. */
    void getServiceAgreement(Business.ResultListener<JSONObject> listener);

    /** The addresses of a value-added service's domain (bizCode). */
    void getValueAddedUrl(String bizCode, Business.ResultListener<java.util.ArrayList<com.calverex.smart.device.common.bean.ValueAddedUrlBean>> listener);

    void onDestroy();
}
