// Stand-in for iFlytek's SDK (not served): reads a JSON array of objects under a key into a list, one value
//   per object.
package com.iflytek.ys.core.util.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class JsonUtils {
    private JsonUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> parseList(JSONObject json, String key, JsonParser parser) {
        List<T> list = new ArrayList<>();
        JSONArray array = json == null ? null : json.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add((T) parser.parse(item));
            }
        }
        return list;
    }

    public static <T> List<T> optList(JSONObject json, String key, JsonParser parser) {
        return parseList(json, key, parser);
    }
}
