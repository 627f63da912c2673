// Stand-in for iFlytek's SDK (not served): turns one JSON object into a value.
package com.iflytek.ys.core.util.json;

import org.json.JSONObject;

public abstract class JsonParser {
    public abstract Object parse(JSONObject json);
}
