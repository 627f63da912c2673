package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's device catalogue of pairing (beside SmartCloudStandIn, which
 * registers these calls): the level-one categories of the add-device page (with the first one's
 * device groups and the gateways), the device groups of a category, and a device type's pairing
 * detail (its link modes: 1 Wi-Fi EZ, 2 AP hotspot, 4 camera QR code, 8 cable; a mode's single lead, whose media
 * addresses name the cloud's own server as {cloud}), found by category code or by product id (the
 * category of the cloud's devices of that product).
 */
final class ActivatorCategoryCloud {

    /** The level-one categories. */
    private static final String LEVEL1 = "["
            + "{name:'Electrical',level1Code:'dj',type:1,cardType:0,cardBackground:true},"
            + "{name:'Lighting',level1Code:'zm',type:1,cardType:0,cardBackground:true},"
            + "{name:'Sensors',level1Code:'cgq',type:1,cardType:0,cardBackground:true}]";

    /** Each category's device groups and their device types (category code, link modes). */
    private static final String LEVEL2 = "{"
            + "dj:[{name:'Sockets',tagCode:'socket',level3Items:["
            + "{name:'Socket (Wi-Fi)',category:'cz',linkModes:[{linkMode:1},{linkMode:2}]},"
            + "{name:'Power strip (Wi-Fi)',category:'pc',linkModes:[{linkMode:1},{linkMode:2}]}]},"
            + "{name:'Switches',tagCode:'switch',level3Items:["
            + "{name:'Wall switch (Wi-Fi)',category:'kg',linkModes:[{linkMode:1},{linkMode:2}]}]},"
            + "{name:'Curtains',tagCode:'curtain',level3Items:["
            + "{name:'Curtain motor (Wi-Fi)',category:'cl',display:{radioViewDetail:'How?',wifiContent:''},linkModes:[{linkMode:1,singleLead:{"
            + "radioFlag:true,radioExplainFlag:true,addBtText:'The indicator blinks quickly',"
            + "radioExplainTitle:'Make the indicator blink',radioExplainDesc:'Hold the reset button for 5 seconds.',"
            + "radioExplainIconVideoUrl:'{cloud}/media/curtain-reset.mp4'}}]},"
            + "{name:'Curtain motor (Wi-Fi accessory)',category:'clwa',display:{waTip:'Add the motor with your home hub first.'},linkModes:[{linkMode:12}]}]}],"
            + "zm:[{name:'Bulbs',tagCode:'bulb',level3Items:["
            + "{name:'Light bulb (Wi-Fi)',category:'dj',linkModes:[{linkMode:1},{linkMode:2}]},"
            + "{name:'Light strip (Wi-Fi)',category:'dd',linkModes:[{linkMode:1},{linkMode:2}]}]}],"
            + "cgq:[{name:'Safety',tagCode:'safety',level3Items:["
            + "{name:'Smoke alarm (Wi-Fi)',category:'ywbj',linkModes:[{linkMode:1},{linkMode:2}]},"
            + "{name:'Door sensor (Wi-Fi)',category:'mcs',linkModes:[{linkMode:1},{linkMode:2}]}]},"
            + "{name:'Cameras',tagCode:'camera',level3Items:["
            + "{name:'Smart camera (QR code)',category:'sp',linkModes:[{linkMode:4}]}]}]}";

    /** The gateways the app offers when a sub-device needs one (cable: link mode 8). */
    private static final String GATEWAYS = "["
            + "{name:'Gateway (Wi-Fi)',category:'wg2',linkModes:[{linkMode:1}]},"
            + "{name:'Gateway (cable)',category:'wg2',linkModes:[{linkMode:8}]}]";

    private ActivatorCategoryCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        JSONObject level2 = JSON.parseObject(LEVEL2);
        cloud.on("thing.m.device.category.level1.list", data -> {
            JSONObject answer = new JSONObject();
            JSONArray level1 = JSON.parseArray(LEVEL1);
            answer.put("level1List", level1);
            answer.put("defaultLevel2List", level2.getJSONArray(level1.getJSONObject(0).getString("level1Code")));
            answer.put("defaultWglist", JSON.parseArray(GATEWAYS));
            return answer;
        });
        cloud.on("thing.m.device.category.level2.list", data -> {
            JSONArray groups = level2.getJSONArray(data.getString("levelOneCode"));
            if (groups == null) throw new SmartCloudStandIn.CloudError("CATEGORY_NOT_EXIST", "no category " + data.getString("levelOneCode"));
            return groups;
        });
        // bizType 1: by product id (the device type of the cloud's devices of that product, by their category),
        // 0: by category code.
        cloud.on("thing.m.device.category.level3.get", data -> {
            String bizValue = data.getString("bizValue");
            String pid = null;
            if (data.getIntValue("bizType") == 1) {
                pid = bizValue;
                bizValue = categoryOfProduct(cloud, pid);
            }
            for (String code : level2.keySet()) {
                JSONArray groups = level2.getJSONArray(code);
                for (int i = 0; i < groups.size(); i++) {
                    JSONArray items = groups.getJSONObject(i).getJSONArray("level3Items");
                    for (int j = 0; j < items.size(); j++) {
                        JSONObject item = items.getJSONObject(j);
                        if (bizValue != null && bizValue.equals(item.getString("category"))) {
                            JSONObject detail = JSON.parseObject(item.toJSONString().replace("{cloud}", cloud.getUrl()));
                            detail.put("enableLead", false);
                            detail.put("manualType", 0);
                            return detail;
                        }
                    }
                }
            }
            throw new SmartCloudStandIn.CloudError("PRODUCT_NOT_EXIST", "no device type " + (pid != null ? pid : bizValue));
        });
        cloud.on("thing.m.device.gateway.pair.config.list", data -> JSON.parseArray(GATEWAYS));
    }

    /** The category of a device the cloud holds of that product (its own, or its product's), or null. */
    private static String categoryOfProduct(SmartCloudStandIn cloud, String productId) {
        for (JSONObject home : cloud.homes()) {
            JSONArray devices = home.getJSONArray("deviceList");
            for (int i = 0; devices != null && i < devices.size(); i++) {
                JSONObject device = devices.getJSONObject(i);
                if (productId == null || !productId.equals(device.getString("productId"))) continue;
                JSONObject product = device.getJSONObject("productBean");
                return device.containsKey("category") || product == null ? device.getString("category") : product.getString("category");
            }
        }
        return null;
    }
}
