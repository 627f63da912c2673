package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's scene catalogue (beside SmartCloudStandIn, which registers
 * these calls): the weather kinds a scene can watch (the cloud's environment conditions, with their
 * operators, ranges and choices), the cities whose weather it knows (found by id, listed, or nearest
 * to a coordinate), the paid notice services (none bought), the colours and icons of scene cards,
 * and the scenes it recommends to a home (the home record's recommendScenes); the devices whose state a
 * condition can watch (a device record's conditions: {entitySubId (dp id), entityName, property,
 * valueRangeJson, operators}) and their condition kinds; the home's door locks (lock: true), whose
 * members coming home a condition can watch.
 */
final class SceneCatalogCloud {

    /** The environment conditions the cloud watches: temperature and wind as values, humidity and weather as choices. */
    private static final String WEATHER = "["
            + "{entityType:3,entitySubId:'temp',entityName:'Temperature',operators:'[\"<\",\"==\",\">\"]',"
            + "property:{property:{type:'value',min:-40,max:50,step:1,unit:'°C'}}},"
            + "{entityType:3,entitySubId:'humidity',entityName:'Humidity',operators:'[\"==\"]',"
            + "property:{property:{type:'enum'}},valueRangeJson:[['dry','Dry'],['comfort','Comfortable'],['wet','Wet']]},"
            + "{entityType:3,entitySubId:'condition',entityName:'Weather',operators:'[\"==\"]',"
            + "property:{property:{type:'enum'}},valueRangeJson:[['sunny','Sunny'],['cloudy','Cloudy'],['rainy','Rainy'],['snowy','Snowy'],['hazy','Hazy']]},"
            + "{entityType:3,entitySubId:'windSpeed',entityName:'Wind speed',operators:'[\"<\",\"==\",\">\"]',"
            + "property:{property:{type:'value',min:0,max:62,step:1,unit:'m/s'}}}]";

    /** The cities whose weather the cloud knows, with their coordinates. */
    private static final String CITIES = "["
            + "{cityId:'1001',city:'Hangzhou',province:'Zhejiang',area:'China',pinyin:'hangzhou',lat:30.27,lon:120.15},"
            + "{cityId:'1002',city:'Shanghai',province:'Shanghai',area:'China',pinyin:'shanghai',lat:31.23,lon:121.47},"
            + "{cityId:'1003',city:'Beijing',province:'Beijing',area:'China',pinyin:'beijing',lat:39.90,lon:116.40},"
            + "{cityId:'1004',city:'Shenzhen',province:'Guangdong',area:'China',pinyin:'shenzhen',lat:22.54,lon:114.06}]";

    /** The card colours (RGB, no '#') and icon files a scene can be given. */
    private static final String STYLES = "{coverColors:['FF6A3D','3D8BFF','35C27A','F5B400'],"
            + "coverIconList:['label.png','moon.png','sun.png','home.png']}";

    private SceneCatalogCloud() {
    }

    /** The ids of the home's door locks (device records with lock: true). */
    private static JSONArray locks(SmartCloudStandIn cloud, long homeId) {
        JSONObject home = cloud.findHome(homeId);
        JSONArray devices = home == null ? null : home.getJSONArray("deviceList");
        JSONArray lockIds = new JSONArray();
        for (int i = 0; devices != null && i < devices.size(); i++) {
            if (devices.getJSONObject(i).getBooleanValue("lock")) lockIds.add(devices.getJSONObject(i).getString("devId"));
        }
        return lockIds;
    }

    static void register(SmartCloudStandIn cloud) {
        JSONArray cities = JSON.parseArray(CITIES);
        cloud.on("thing.m.linkage.condition.list", data -> {
            JSONObject answer = new JSONObject();
            answer.put("envConds", JSON.parseArray(WEATHER));
            // A home with a door lock (a device record marked lock) can watch its members coming home.
            JSONArray devConds = new JSONArray();
            if (!locks(cloud, data.getLongValue("gid")).isEmpty()) {
                devConds.add(JSON.parseObject("{entityType:11,entitySubId:'lock',entityName:'Member arrives home'}"));
            }
            answer.put("devConds", devConds);
            answer.put("securityConds", new JSONArray());
            return answer;
        });
        cloud.on("thing.m.linkage.condition.extend.list", data -> new JSONArray());
        cloud.on("thing.m.linkage.city.list", data -> cities);
        cloud.on("thing.m.linkage.city.get", data -> {
            for (int i = 0; i < cities.size(); i++) {
                if (cities.getJSONObject(i).getString("cityId").equals(data.getString("cityId"))) return cities.getJSONObject(i);
            }
            throw new SmartCloudStandIn.CloudError("CITY_NOT_EXIST", "no city " + data.getString("cityId"));
        });
        // The city nearest to the coordinate.
        cloud.on("thing.m.linkage.city.locate", data -> {
            double lat = data.getDoubleValue("lat");
            double lon = data.getDoubleValue("lon");
            JSONObject nearest = null;
            double best = Double.MAX_VALUE;
            for (int i = 0; i < cities.size(); i++) {
                JSONObject city = cities.getJSONObject(i);
                double d = Math.pow(city.getDoubleValue("lat") - lat, 2) + Math.pow(city.getDoubleValue("lon") - lon, 2);
                if (d < best) {
                    best = d;
                    nearest = city;
                }
            }
            return nearest;
        });
        cloud.on("thing.m.linkage.location.report", data -> true);
        // The paid notice services (SMS, phone call) a scene can use: none is bought here.
        cloud.on("thing.m.linkage.service.list", data -> new JSONArray());
        // The colours and icons a scene's card can take.
        cloud.on("thing.m.linkage.scene.style", data -> JSON.parseObject(STYLES));
        // A scene the cloud recommends to the home, by its recommend id.
        cloud.on("thing.m.linkage.recommend.detail", data -> {
            JSONObject home = cloud.findHome(data.getLongValue("gid"));
            JSONArray recommends = home == null ? null : home.getJSONArray("recommendScenes");
            for (int i = 0; recommends != null && i < recommends.size(); i++) {
                if (recommends.getJSONObject(i).getString("recommendId").equals(data.getString("recommendId"))) return recommends.getJSONObject(i);
            }
            throw new SmartCloudStandIn.CloudError("RECOMMEND_NOT_EXIST", "no recommended scene " + data.getString("recommendId"));
        });
        cloud.on("thing.m.linkage.lock.device.list", data -> locks(cloud, data.getLongValue("gid")));
        // The home's devices whose record lists condition kinds, and a device's condition kinds.
        cloud.on("thing.m.linkage.condition.device.list", data -> {
            JSONObject home = cloud.findHome(data.getLongValue("gid"));
            JSONArray devices = home == null ? null : home.getJSONArray("deviceList");
            JSONArray deviceIds = new JSONArray();
            for (int i = 0; devices != null && i < devices.size(); i++) {
                if (devices.getJSONObject(i).getJSONArray("conditions") != null) deviceIds.add(devices.getJSONObject(i).getString("devId"));
            }
            return deviceIds;
        });
        cloud.on("thing.m.linkage.condition.device.dp.list", data -> {
            JSONObject device = cloud.findDevice(data.getString("devId"));
            JSONArray conditions = device == null ? null : device.getJSONArray("conditions");
            JSONArray answer = new JSONArray();
            for (int i = 0; conditions != null && i < conditions.size(); i++) {
                JSONObject condition = (JSONObject) conditions.getJSONObject(i).clone();
                condition.put("entityType", 1);
                condition.put("entityId", data.getString("devId"));
                answer.add(condition);
            }
            return answer;
        });
    }
}
