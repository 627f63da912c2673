/*
 * Holds a "header" object of metadata and a "data" object of content, tied to the TangramPath it
 * was loaded for. createByData builds both sections from the path, an id, a modification time and
 * a JSON data string. The accessors read and write inside those sections and do nothing when a
 * section is absent.
 */
package com.calverex.smart.android.tangram.model;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class ThingJson extends JSONObject {

    /**
     * Volatile, so a change made on one thread is seen by readers on others; it starts true.
     */
    public volatile boolean valid = true;

    private TangramPath loadPath;

    public ThingJson(String json, TangramPath loadPath) throws JSONException {
        super(json);
        this.loadPath = loadPath;
    }

    public ThingJson(TangramPath loadPath) {
        this.loadPath = loadPath;
    }

    public static ThingJson createByData(TangramPath loadPath, String id, String data, long gmtModified) throws JSONException {
        ThingJson json = new ThingJson(loadPath);
        // The header must exist before the putInHeader calls, which otherwise do nothing; a null
        // version from the path removes that key instead of storing it, as JSONObject.put does
        // with null.
        json.put("header", new JSONObject());
        json.putInHeader("appVersion", loadPath.getAppVersion());
        json.putInHeader("version", loadPath.getVersion());
        json.putInHeader("id", id);
        json.putInHeader("module", loadPath.getPath().getPath());
        json.putInHeader("type", "android");
        json.putInHeader("gmtModified", gmtModified + "");
        // data must be the text of a JSON object; anything else throws JSONException.
        json.put("data", new JSONObject(data));
        return json;
    }

    /**
     * Get the content in the data
     */
    public String getInData(@NonNull String key) {
        JSONObject data = optJSONObject("data");
        // A missing key yields null, and a non-string value comes back in its string form.
        return data != null ? data.optString(key, null) : null;
    }

    /**
     * Get the content in the head
     */
    public String getInHeader(@NonNull String key) {
        JSONObject header = optJSONObject("header");
        return header != null ? header.optString(key, null) : null;
    }

    /**
     * Set attributes within Data
     *
     * @throws JSONException
     */
    public String putInData(String key, String value) throws JSONException {
        JSONObject data = optJSONObject("data");
        String result = null;
        if (data != null) {
            // The previous value is read with optString and no fallback, so an absent key reports
            // "" while a missing data section reports null.
            result = data.optString(key);
            data.put(key, value);
        }
        return result;
    }

    /**
     * Set the attributes within the Header
     *
     * @throws JSONException
     */
    public void putInHeader(String key, String value)throws JSONException {
        JSONObject header = optJSONObject("header");
        if (header != null) {
            header.put(key, value);
        }
    }

    public TangramPath getLoadPath() {
        return loadPath;
    }
}
