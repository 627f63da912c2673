/*
 * Holds config values from the app's string resources in one static map. loadDuckConfig reads
 * three named resources, passes them to DuckTool.catchDuck, and parses the text it returns as a
 * JSON object into duckMaps. It then posts the start of a pipeline to the main thread. digSource
 * runs that load on an IO thread. The typed getters read duckMaps first and fall back to
 * PackConfig's static values (default null) when a key is missing or of the wrong type. Calls made
 * before a load succeeds therefore get only the PackConfig values.
 */
package com.calverex.smart.android.thirdparty.duck;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.start.PipeLineManager;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.thingpackconfig.PackConfig;

import java.util.HashMap;
import java.util.Map;

public class ThirdPartyTool {

    private static final String TAG = "ThirdPartyTool";
    /**
     * Empty until a load succeeds; loadDuckConfig then replaces the whole map rather than adding
     * to it.
     */
    private static Map<String, Object> duckMaps = new HashMap<>(4);

    /**
     * Returns a Boolean object, so the result can be null. A key stored as the string "true" is
     * not a Boolean and falls through to PackConfig.
     */
    public static Boolean getBool(String key) {
        Object value = null;
        if (duckMaps.containsKey(key)) {
            value = duckMaps.get(key);
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
        }
        // Logged whenever the map does not give a value of the wanted type, whether the key is
        // missing or the type differs.
        L.d(TAG, " !! duck txt is null ");
        return PackConfig.staticValueBooleanObj(key, null);
    }

    public static Integer getInt(String key) {
        Object value = null;
        if (duckMaps.containsKey(key)) {
            value = duckMaps.get(key);
            // Only an Integer instance matches; a number stored as any other type, such as a Long,
            // falls back to PackConfig.
            if (value instanceof Integer) {
                return (Integer) value;
            }
        }
        L.d(TAG, " !! duck txt is null ");
        return PackConfig.staticValueIntegerObj(key, null);
    }

    public static String getString(String key) {
        Object value = null;
        if (duckMaps.containsKey(key)) {
            value = duckMaps.get(key);
            if (value instanceof String) {
                return (String) value;
            }
        }
        L.d(TAG, " !! duck txt is null ");
        return PackConfig.staticValueString(key, null);
    }

    public static void startPipeline() {
        // The pipeline type is given as a fully qualified class name string.
        PipeLineManager.startApplicationScenarioPipeLine("com.calverex.smart.android.thirdparty.duck.ThirdPartyResPipeLineType");
    }

    public static void loadDuckConfig(Context context) {
        // getIdentifier returns 0 when the app defines no string resource with that name. All
        // three resources must exist, or the method returns without changing duckMaps.
        int key_key_res_id = context.getResources().getIdentifier("thingDuckEye", "string", context.getPackageName());
        int key_content_res_id = context.getResources().getIdentifier("thingDuckFood", "string", context.getPackageName());
        int key_expiration_res_id = context.getResources().getIdentifier("thingDuckSize", "string", context.getPackageName());
        if (key_key_res_id == 0 || key_content_res_id == 0 || key_expiration_res_id == 0) {
            L.d(TAG, "!!! thing duck info missing,please check config ");
            return;
        }
        String packageKey = context.getResources().getString(key_key_res_id);
        String packageStr = context.getResources().getString(key_content_res_id);
        long expiration = Long.parseLong(context.getResources().getString(key_content_res_id));
        String resNewtxt = new DuckTool().catchDuck(context, packageKey, packageStr, expiration);
        // A null or empty result leaves duckMaps as it was and does not start the pipeline.
        if (TextUtils.isEmpty(resNewtxt)) {
            return;
        }
        duckMaps = JSON.parseObject(resNewtxt, new TypeReference<Map<String, Object>>() {
        });
        // The pipeline is posted only after duckMaps has been assigned, and it runs on the main
        // thread even when loading ran on a background thread.
        new Handler(Looper.getMainLooper()).post(ThirdPartyTool::startPipeline);
    }

    public static void digSource(Context context) {
        // Kind 0 makes InitTask call loadDuckConfig, so the resource reading and parsing run on
        // the IO scheduler instead of the caller's thread.
        ThreadEnv.io().execute(new InitTask(context,0));
    }
}
