package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's sensor history (beside SmartCloudStandIn, which registers
 * it): a sensor device's record keeps the values its data points reported
 * (senseData: {modelCode: [{timeStamp (ms), value}]}, e.g. temp_current, humidity_value), and
 * thing.m.sense.data.query answers those of one model code between startTime and endTime
 * (inclusive), in time order (sortType 1; 2 newest first), querySize at a time from the row key
 * the last page gave (startRowKey), with the total in the range.
 */
final class SensorHistoryCloud {

    private SensorHistoryCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        cloud.on("thing.m.sense.data.query", data -> {
            String devId = data.getString("devId");
            JSONObject device = cloud.findDevice(devId);
            if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + devId);
            String modelCode = data.getString("modelCode");
            long startTime = data.getLongValue("startTime");
            long endTime = data.getLongValue("endTime");
            JSONObject senseData = device.getJSONObject("senseData");
            JSONArray records = senseData == null ? null : senseData.getJSONArray(modelCode);
            JSONArray inRange = new JSONArray();
            if (records != null) {
                for (int i = 0; i < records.size(); i++) {
                    JSONObject record = records.getJSONObject(i);
                    long timestamp = record.getLongValue("timeStamp");
                    if (timestamp >= startTime && timestamp <= endTime) inRange.add(record);
                }
            }
            boolean newestFirst = data.getIntValue("sortType") == 2;
            inRange.sort((a, b) -> {
                int order = Long.compare(((JSONObject) a).getLongValue("timeStamp"), ((JSONObject) b).getLongValue("timeStamp"));
                return newestFirst ? -order : order;
            });
            String rowKey = data.getString("startRowKey");
            int from = rowKey == null || rowKey.isEmpty() ? 0 : Integer.parseInt(rowKey);
            int size = Math.max(1, data.getIntValue("querySize"));
            Integer dpId = dpIdOf(device, modelCode);
            JSONArray page = new JSONArray();
            for (int i = from; i < inRange.size() && i < from + size; i++) {
                JSONObject record = inRange.getJSONObject(i);
                JSONObject item = new JSONObject();
                item.put("timeStamp", record.getLongValue("timeStamp"));
                item.put("value", record.getString("value"));
                if (dpId != null) item.put("dpId", dpId);
                page.add(item);
            }
            int next = from + page.size();
            JSONObject answer = new JSONObject();
            answer.put("dataList", page);
            answer.put("modelCode", modelCode);
            answer.put("total", inRange.size());
            answer.put("hasNext", next < inRange.size());
            answer.put("lastRowKey", String.valueOf(next));
            return answer;
        });
    }

    /** The id of the device's data point with that code, from its product's schema. */
    private static Integer dpIdOf(JSONObject device, String code) {
        JSONObject product = device.getJSONObject("productBean");
        String schema = product == null ? null : product.getString("schema");
        if (schema == null) return null;
        JSONArray points = JSON.parseArray(schema);
        for (int i = 0; i < points.size(); i++) {
            JSONObject point = points.getJSONObject(i);
            if (code.equals(point.getString("code"))) return point.getInteger("id");
        }
        return null;
    }
}
