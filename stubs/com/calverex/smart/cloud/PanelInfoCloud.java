package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's product panel services as the panel caller asks them (beside
 * SmartCloudStandIn, which registers the calls): a product with its schema, its panel info, the panel UI
 * of a scene (the product's "scenes", by scene number) and the thing model of a ThingLink product
 * ("thingModel"). The products are those of the cloud's device records (SmartCloudStandIn.findProduct).
 */
final class PanelInfoCloud {

    private PanelInfoCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        cloud.on("thing.m.device.ref.info.list", data -> {
            JSONArray products = new JSONArray();
            JSONArray ids = data.getJSONArray("productIds");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                JSONObject product = cloud.findProduct(ids.getString(i));
                if (product != null) products.add(product);
            }
            return products;
        });
        cloud.on("thing.m.product.panel.get", data -> {
            JSONObject product = product(cloud, data.getString("productId"));
            JSONObject info = new JSONObject();
            info.put("id", product.getString("productId"));
            info.put("i18nTime", product.getLongValue("i18nTime"));
            info.put("uiInfo", product.getJSONObject("uiInfo"));
            return info;
        });
        cloud.on("thing.p.ui.info.get", data -> {
            JSONObject scenes = product(cloud, data.getString("pid")).getJSONObject("scenes");
            JSONObject uiInfo = scenes == null ? null : scenes.getJSONObject(data.getString("scene"));
            if (uiInfo == null) {
                throw new SmartCloudStandIn.CloudError("PANEL_NOT_EXIST", "no panel for scene " + data.getString("scene"));
            }
            return uiInfo;
        });
        cloud.on("thing.m.thing.model.get", data -> {
            JSONObject model = product(cloud, data.getString("pid")).getJSONObject("thingModel");
            if (model == null) {
                throw new SmartCloudStandIn.CloudError("THING_MODEL_NOT_EXIST", "the product has no thing model");
            }
            return model;
        });
    }

    private static JSONObject product(SmartCloudStandIn cloud, String productId) {
        JSONObject product = cloud.findProduct(productId);
        if (product == null) throw new SmartCloudStandIn.CloudError("PRODUCT_NOT_EXIST", "no product " + productId);
        return product;
    }
}
