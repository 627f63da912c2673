package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stands in for the smart-home cloud's statistics event service (beside SmartCloudStandIn, which
 * registers the call): the events the app's stat SDK reports (crash reports among them) are kept as
 * they came, each {eventId, eventType, category, params}.
 */
public final class StatEventCloud {

    private static final Map<SmartCloudStandIn, JSONArray> EVENTS = Collections.synchronizedMap(new WeakHashMap<>());

    private StatEventCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        JSONArray events = new JSONArray();
        EVENTS.put(cloud, events);
        cloud.on("thing.m.app.stat.event.report", data -> {
            JSONObject event = new JSONObject();
            event.put("eventId", data.getString("eventId"));
            event.put("eventType", data.getString("eventType"));
            event.put("category", data.getString("category"));
            event.put("params", data.getJSONObject("params"));
            synchronized (events) {
                events.add(event);
            }
            return true;
        });
    }

    /** The events reported to that cloud so far. */
    public static JSONArray eventsOf(SmartCloudStandIn cloud) {
        JSONArray events = EVENTS.get(cloud);
        return events == null ? new JSONArray() : events;
    }
}
