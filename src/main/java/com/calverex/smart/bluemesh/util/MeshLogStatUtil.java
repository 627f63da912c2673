package com.calverex.smart.bluemesh.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.statapi.StatService;

import java.util.Map;

/**
 * Mesh log stats. Those recorded while no user was signed in are held in the preferences file
 * FILE, one record per key: {"eventId": ..., "params": {...}}.
 */
public final class MeshLogStatUtil {
    private static final String FILE = "mesh_log_stat_temporary";

    private MeshLogStatUtil() {
    }

    /** Sends the held records to the stat service and drops them; they stay held while no stat service is registered. */
    public static void pushTemporary() {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (statService == null) {
            return;
        }
        SharedPreferences sp = MicroContext.getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            JSONObject record = JSON.parseObject(String.valueOf(entry.getValue()));
            JSONObject params = record.getJSONObject("params");
            statService.eventObjectMap(record.getString("eventId"), params == null ? new JSONObject() : params);
        }
        sp.edit().clear().apply();
    }
}
