/*
 * Builds one JSONObject of event properties through chained add calls, where a key or value that
 * put rejects is printed and skipped, then track2 sends them under an event name to the shared
 * Sensors Analytics instance.
 */
package com.belnovia.belnovia.business.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * description: 埋点数据统一调用
 */
public class SensorsHelper {

    public JSONObject properties = new JSONObject();

    public final SensorsHelper add(String key, Object value) {
        try {
            properties.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public final void track2(String eventName) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

}
