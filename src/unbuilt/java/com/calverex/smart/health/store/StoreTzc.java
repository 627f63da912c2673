/*
 * Turns a body-scale reading into the JSON payload that ScaleReportParse.report sends, with the
 * weight scaled by the device's configured decimal places. resolve forwards only readings that
 * carry both weight and body_r, and the report callback only logs its result.
 */
package com.calverex.smart.health.store;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.health.api.HealthDataService;
import com.calverex.smart.health.parse.scale.ScaleReportParse;
import com.calverex.smart.health.utils.Utils;

import java.util.Map;

public class StoreTzc {
    public static void onScaleDpUpdate(@NonNull String devId, @NonNull Map<String, Object> dps, long timeStamp){
        // This is the number of decimal places in the raw weight. It stays 2 unless the device's
        // weight property defines scale.
        int scale = 2;
        JSONObject dpJsonObject = Utils.getDpProperty(devId, "weight");
        if (dpJsonObject != null && dpJsonObject.containsKey("scale")) {
            scale = dpJsonObject.getIntValue("scale");
        }
        // A timestamp of 0 is replaced with the current time.
        if (timeStamp == 0) {
            timeStamp = System.currentTimeMillis();
        }
        // The raw integer weight is divided by 10 to the power of scale, so 6550 with scale 2
        // gives 65.5. Values are read back through their JSON text, so a non-numeric dp throws
        // NumberFormatException, which is not caught here.
        float weight = Float.parseFloat(String.valueOf(Integer.parseInt(JSON.toJSONString(dps.get("weight"))) / Math.pow(10, scale)));
        int resistance = Integer.parseInt(JSON.toJSONString(dps.get("body_r")));
        int heartRate = 0;
        if (dps.containsKey("heart_rate") && dps.get("heart_rate") != null) {
            heartRate = Integer.parseInt(JSON.toJSONString(dps.get("heart_rate")));
        }

        JSONObject dpsJson = new JSONObject();
//        dp point
        JSONObject dpValuesJson = new JSONObject();
        dpValuesJson.put("weight", weight);
        dpValuesJson.put("body_r", resistance);
        // Heart rate is optional and is sent only when it is positive.
        if (heartRate > 0){
            dpValuesJson.put("heart_rate", heartRate);
        }
        dpsJson.put("dpValues", dpValuesJson);
        dpsJson.put("dpsTime", timeStamp);

        JSONArray dataJson = new JSONArray();
        dataJson.add(dpsJson);

        JSONObject jsonObject = new JSONObject();
        // dataJson is stored as a JSON string holding a one-element array, not as a nested array.
        jsonObject.put("dataJson", JSON.toJSONString(dataJson));
        jsonObject.put("devId", devId);
        jsonObject.put("scale", scale);

        String responseStr = JSON.toJSONString(jsonObject);
        L.d("health_data_center", "onScaleDpUpdate responseStr size:" + responseStr.length());
        ScaleReportParse.report(responseStr, new HealthDataService.HealthCallback() {
            @Override
            public void onFailure(String message, int code) {
                L.d("health_data_center", "onScaleDpUpdate: " + message);
            }

            @Override
            public void onSuccess(String result) {
                L.d("health_data_center", "onScaleDpUpdate: " + result);
            }
        });

    }

    public static void resolve(String devId, Map<String, Object> dps, long timeStamp) {
        if (dps.get("weight")==null || dps.get("body_r")==null) {
            return;
        }
        onScaleDpUpdate(devId,dps,timeStamp);
    }
}
