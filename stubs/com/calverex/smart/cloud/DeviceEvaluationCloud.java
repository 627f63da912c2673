package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's device evaluation calls (beside SmartCloudStandIn, which
 * creates it): whether a device may be rated (its product, as the device records give it, has
 * "evaluation": true), and the labels a user may pick when rating a device. No label is listed until
 * a test adds one.
 */
public final class DeviceEvaluationCloud {

    private final JSONArray mLabels = new JSONArray();

    DeviceEvaluationCloud(SmartCloudStandIn cloud) {
        cloud.on("thing.m.app.dev.config.get", data -> {
            JSONObject device = cloud.findDevice(data.getString("devId"));
            if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + data.getString("devId"));
            JSONObject product = cloud.findProduct(device.getString("productId"));
            JSONObject config = new JSONObject();
            config.put("isSupportEvaluate", product != null && product.getBooleanValue("evaluation") ? 1 : 0);
            return config;
        });
        cloud.on("thing.m.device.evaluation.label.list", data -> {
            synchronized (mLabels) {
                return new JSONArray(new java.util.ArrayList<>(mLabels));
            }
        });
    }

    /** A label the cloud offers from now on. */
    public void addLabel(long id, String name) {
        JSONObject label = new JSONObject();
        label.put("id", id);
        label.put("name", name);
        synchronized (mLabels) {
            mLabels.add(label);
        }
    }
}
