package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the smart-home cloud's product guides shown once a device is paired (beside
 * SmartCloudStandIn, which creates it): by product id, the product's more info as the cloud describes it
 * ({assistGuide: {guideFlag, guideType, guideEntranceText, guideTitle, guideH5Url, guideList: [{guideStepTitle,
 * guideStepDesc, guideStepIconVideoUrl}]}, moreConfigGuide, guidePreStep, guideNextStep, guideConfirm}). A
 * product without guides gets an empty answer; none has guides until a test gives them.
 */
public final class PairingGuideCloud {

    private final Map<String, JSONObject> mGuides = new ConcurrentHashMap<>();

    PairingGuideCloud(SmartCloudStandIn cloud) {
        cloud.on("thing.m.device.pair.success.more.info", data -> {
            JSONObject guides = data.getString("productId") == null ? null : mGuides.get(data.getString("productId"));
            return guides == null ? new JSONObject() : guides;
        });
    }

    /** The product's guides from now on, given as JSON. */
    public void put(String productId, String guides) {
        mGuides.put(productId, JSON.parseObject(guides));
    }
}
