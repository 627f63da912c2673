package com.calverex.smart.loader;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.thingpackconfig.PackConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The UI business components' style config: a JSON object in the app's pack config
 * ("ui_component_config") mapping a component name to its style. Loaded once at start by the
 * native UI component pipeline; a missing or broken config leaves every component on its
 * defaults.
 */
public final class UiConfigLoader {

    private static final String KEY_CONFIG = "ui_component_config";
    private static volatile JSONObject config = new JSONObject();

    private UiConfigLoader() {
    }

    public static void init(Context context) {
        String json = PackConfig.getString(KEY_CONFIG, "");
        if (TextUtils.isEmpty(json)) {
            config = new JSONObject();
            return;
        }
        try {
            config = new JSONObject(json);
        } catch (JSONException e) {
            config = new JSONObject();
        }
    }

    /** The style config of one component, or null when the app gives none. */
    public static JSONObject getComponentConfig(String componentName) {
        return config.optJSONObject(componentName);
    }
}
