/*
 * Wraps one app-private SharedPreferences file, named after the package, behind typed get and put
 * calls, and stores lists, maps and objects as JSON text. The file handle sits in a static field
 * that each constructor call sets, so every instance shares whichever file the latest construction
 * opened. Each access locks on that handle. Every write uses apply, which updates memory at once
 * and saves to disk in the background. The list and map readers turn missing or unparsable values
 * into empty collections.
 */
package com.syverio.commonutilslib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SharedPreferencesHelper {

    public static SharedPreferences prefs;
    public static SharedPreferencesHelper instance;
    /**
     * Mode 0 is Context.MODE_PRIVATE. The assignment goes to the static field, so a direct
     * construction replaces the file that every existing instance uses.
     */
    public SharedPreferencesHelper(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), 0);

    }

    /**
     * The class-level lock means only the first call's context is used; once instance exists,
     * later contexts are ignored.
     */
    public synchronized static SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context);
        }

        return instance;
    }
    /**
     * Serializes the map as JSON object text under the fixed key sp_key_push_notice_map, replacing
     * any earlier value.
     */
    public final void savePushNoticeMap(HashMap map) {
        JSONObject obj = new JSONObject(map);
        synchronized (prefs) {
            prefs.edit().putString("sp_key_push_notice_map", obj.toString()).apply();
        }
    }

    public final ArrayList<String> getStringList(String key) {
        ArrayList<String> result = new ArrayList<>();
        // The "{}" default is an object, not an array, so a missing key makes the parse below fail
        // and yields an empty list, as does any stored non-array text.
        String string = getStringWithDefault(key, "{}");
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(string);
        } catch (Exception e) {
            return result;
        }
        for (int i = 0; i < jsonArray.length(); i++) {

            // optString turns each element into text, so a stored number 5 comes back as "5".
            result.add(jsonArray.optString(i));
        }

        return result;
    }

    public final HashMap<String, String> getStringMap(String key) {
        HashMap<String, String> map = new HashMap<>();
        // Here "{}" parses to an empty object, so a missing key gives an empty map; unparsable
        // text also gives one.
        String stringWithDefault = getStringWithDefault(key, "{}");
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(stringWithDefault);
        } catch (Exception e) {
            return map;
        }
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String s = keys.next();
            // Non-string values come back in text form, e.g. a nested object as its JSON.
            String optString = jsonObject.optString(s);
            map.put(s, optString);
        }

        return map;
    }


    public final void putStringList(String key, ArrayList<String> list) {
        // Stored as JSON array text so that getStringList can read it back.
        JSONArray jsonArray = new JSONArray(list);
        putString(key, jsonArray.toString());
    }

    public final Boolean getBoolean(String key, boolean defaultValue) {
        synchronized (prefs) {
            return prefs.getBoolean(key, defaultValue);
        }
    }

    public final int getInt(String key, int defaultValue) {
        synchronized (prefs) {
            return prefs.getInt(key, defaultValue);
        }
    }

    /**
     * A missing key reads as 0.
     */
    public final long getLong(String key) {
        synchronized (prefs) {
            return prefs.getLong(key, 0L);
        }
    }

    /**
     * A missing key reads as the empty string.
     */
    public final String getString(String key) {
        synchronized (prefs) {
            return prefs.getString(key, "");
        }
    }

    public final String getStringWithDefault(String key, String def) {
        synchronized (prefs) {
            return prefs.getString(key, def);
        }
    }

    public final void putBoolean(String key, boolean value) {
        synchronized (prefs) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public final void putLong(String key, long value) {
        synchronized (prefs) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public final void putString(String key, String value) {
        synchronized (prefs) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public final void putInt(String key, int value) {
        synchronized (prefs) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public final <T> void putObject(String key, T value) {
        // Serialization runs outside the lock; only the write itself is guarded.
        String jsonStr = JsonUtil.toJson(value);
        synchronized (prefs) {
            prefs.edit().putString(key, jsonStr).apply();
        }
    }

    public final <T> T getObject(String key, Class<T> valueType) {
        // A missing key hands the empty string from getString to the parser.
        String jsonStr = getString(key);
        return JsonUtil.parseObject(jsonStr, valueType);
    }
}
