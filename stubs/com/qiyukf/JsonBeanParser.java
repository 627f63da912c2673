// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): fills the @JsonKey fields of
// a bean (and of its superclasses) from a JSON object. Keys the object lacks leave the field as
// it was; numbers and booleans are converted to the field's type, anything else is kept as text.
package com.qiyukf;

import org.json.JSONObject;

import java.lang.reflect.Field;

public final class JsonBeanParser {
    private JsonBeanParser() {
    }

    public static void fill(Object bean, JSONObject json) {
        if (bean == null || json == null) {
            return;
        }
        for (Class<?> type = bean.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                JsonKey key = field.getAnnotation(JsonKey.class);
                if (key == null || !json.has(key.value())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    set(bean, field, json, key.value());
                } catch (IllegalAccessException ignored) {
                    // A final field cannot take the value; it keeps its own.
                }
            }
        }
    }

    /** The @JsonKey fields of bean as a JSON object (the inverse of fill; lists become arrays). */
    public static JSONObject toJson(Object bean) {
        JSONObject json = new JSONObject();
        for (Class<?> type = bean.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                JsonKey key = field.getAnnotation(JsonKey.class);
                if (key == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(bean);
                    json.putOpt(key.value(), value instanceof java.util.Collection
                            ? new org.json.JSONArray((java.util.Collection<?>) value) : value);
                } catch (IllegalAccessException | org.json.JSONException ignored) {
                    // A field that can't be read or written as JSON is left out.
                }
            }
        }
        return json;
    }

    private static void set(Object bean, Field field, JSONObject json, String key) throws IllegalAccessException {
        Class<?> t = field.getType();
        if (t == int.class || t == Integer.class) {
            field.set(bean, json.optInt(key));
        } else if (t == long.class || t == Long.class) {
            field.set(bean, json.optLong(key));
        } else if (t == boolean.class || t == Boolean.class) {
            field.set(bean, json.optBoolean(key));
        } else if (t == double.class || t == Double.class) {
            field.set(bean, json.optDouble(key));
        } else if (t == float.class || t == Float.class) {
            field.set(bean, (float) json.optDouble(key));
        } else if (t == String.class) {
            Object value = json.opt(key);
            field.set(bean, value == null || value == JSONObject.NULL ? null : String.valueOf(value));
        } else if (t.isInstance(json.opt(key))) {
            field.set(bean, json.opt(key));
        }
    }
}
