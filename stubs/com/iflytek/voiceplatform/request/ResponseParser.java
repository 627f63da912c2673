// Stand-in for iFlytek's SDK (not served): turns the voice platform's answer into its result.
package com.iflytek.voiceplatform.request;

import org.json.JSONObject;

public interface ResponseParser<T> {
    T parse(JSONObject response);
}
