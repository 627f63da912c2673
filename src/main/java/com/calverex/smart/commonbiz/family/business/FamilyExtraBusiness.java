package com.calverex.smart.commonbiz.family.business;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;

import java.util.Map;

/** Asks the cloud for the extra information of the user's families, keyed by home id. */
public class FamilyExtraBusiness extends Business {
    static final String API_LOCATION_EXTEND = "thing.m.location.extend.list";

    public void fetchLocationExtend(final ResultListener<Map<String, FamilyExtraInfoBean>> listener) {
        ThingApiParams params = new ThingApiParams(API_LOCATION_EXTEND, "1.0");
        params.setSessionRequire(true);
        asyncRequest(params, new ResultListener<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, com.alibaba.fastjson.JSONObject bizResult, String apiName) {
                listener.onFailure(bizResponse, null, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, com.alibaba.fastjson.JSONObject result, String apiName) {
                Map<String, FamilyExtraInfoBean> map = result == null ? null
                        : JSON.parseObject(result.toJSONString(), new TypeReference<Map<String, FamilyExtraInfoBean>>() {
                });
                listener.onSuccess(bizResponse, map, apiName);
            }
        });
    }
}
