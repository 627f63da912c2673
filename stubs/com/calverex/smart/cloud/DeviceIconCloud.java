package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the smart-home cloud's device icon calls of the device edit page (beside
 * SmartCloudStandIn, which creates it): the picture sets a product offers as device icons (none
 * until a test gives them), and a device's basic info, which says whether the device still shows
 * its product's picture (it does until an icon of its own is set with thing.m.device.update).
 */
public final class DeviceIconCloud {

    private final Map<String, List<String>> mIcons = new ConcurrentHashMap<>();

    DeviceIconCloud(SmartCloudStandIn cloud) {
        cloud.on("m.life.product.config.image.list", data -> {
            JSONArray sets = new JSONArray();
            List<String> urls = mIcons.get(String.valueOf(data.getString("productId")));
            if (urls != null) sets.add(new JSONObject().fluentPut("urlList", urls));
            return sets;
        });
        cloud.on("thing.m.device.info.get", data -> {
            JSONObject device = cloud.findDevice(data.getString("devId"));
            if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + data.getString("devId"));
            return new JSONObject().fluentPut("devId", device.getString("devId"))
                    .fluentPut("isDefaultIcon", device.getString("icon") == null);
        });
    }

    /** The product's icons (their addresses), offered as one picture set from now on. */
    public void put(String productId, String... urls) {
        mIcons.put(productId, Arrays.asList(urls));
    }
}
