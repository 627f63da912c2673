package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's list of the third-party services the app links to (beside
 * SmartCloudStandIn, which creates it): each service as the cloud describes it ({nameKey, remark,
 * iconV2, group, attributeKey, url, widgetUrl, isNeedDeal, iconShow, type}); a request of type 0
 * lists them all, another type those of that type. None is listed until a test adds it.
 */
public final class ThirdPartyServicesCloud {

    private final JSONArray mServices = new JSONArray();

    ThirdPartyServicesCloud(SmartCloudStandIn cloud) {
        cloud.on("thing.m.app.third.party.info", data -> {
            int type = data.getIntValue("type");
            JSONArray services = new JSONArray();
            synchronized (mServices) {
                for (int i = 0; i < mServices.size(); i++) {
                    JSONObject service = mServices.getJSONObject(i);
                    if (type == 0 || type == service.getIntValue("type")) services.add(service);
                }
            }
            return services;
        });
    }

    /** A service the cloud lists from now on, given as JSON. */
    public void add(String service) {
        synchronized (mServices) {
            mServices.add(JSON.parseObject(service));
        }
    }
}
