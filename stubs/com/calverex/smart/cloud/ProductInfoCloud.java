package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.sdk.NearbyDevices;

/**
 * Stands in for the smart-home cloud's product catalogue as pairing asks it (beside SmartCloudStandIn,
 * which registers the call): a product's name and icon, asked by product id, uuid or mac of a device
 * heard nearby. The products are those of the stand-in devices (NearbyDevices).
 */
final class ProductInfoCloud {

    private ProductInfoCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        cloud.on("thing.m.device.product.info.get", data -> {
            NearbyDevices.Device device = NearbyDevices.byProductOrId(
                    empty(data.getString("productId")), empty(data.getString("uuid")), empty(data.getString("mac")));
            if (device == null) throw new SmartCloudStandIn.CloudError("PRODUCT_NOT_EXIST", "no such product");
            JSONObject answer = new JSONObject();
            answer.put("name", device.productName);
            answer.put("icon", "");
            answer.put("whetherHasAuth", true);
            answer.put("support5G", false);
            return answer;
        });
    }

    private static String empty(String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}
