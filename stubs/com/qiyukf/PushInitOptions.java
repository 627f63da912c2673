// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the SDK options the push process is
//   started with, kept as JSON between processes ("KEY_" and the option's name in capitals, a "_" before each
//   capital: improveSDKProcessPriority is KEY_IMPROVE_S_D_K_PROCESS_PRIORITY).
package com.qiyukf;

import com.qiyukf.nimlib.sdk.SDKOptions;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class PushInitOptions extends SDKOptions {
    public static PushInitOptions from(SDKOptions options) {
        if (options == null) {
            return null;
        }
        PushInitOptions push = new PushInitOptions();
        try {
            for (Field field : SDKOptions.class.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.set(push, field.get(options));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return push;
    }

    public static String keyOf(String name) {
        StringBuilder key = new StringBuilder("KEY_");
        for (char c : name.toCharArray()) {
            if (Character.isUpperCase(c)) {
                key.append('_');
            }
            key.append(Character.toUpperCase(c));
        }
        return key.toString();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(this);
                if (value != null && !(value instanceof String || value instanceof Number || value instanceof Boolean)) {
                    Method toJson = value.getClass().getMethod("toJson");
                    value = toJson.invoke(value);
                }
                json.putOpt(keyOf(field.getName()), value);
            } catch (ReflectiveOperationException e) {
                throw new JSONException("option " + field.getName() + ": " + e);
            }
        }
        return json;
    }
}
