// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the second send timeout of messages,
//   kept as its JSON.
package com.qiyukf.nimlib.sdk;

import org.json.JSONObject;

public class SecondTimeoutConfig {
    private final JSONObject json;

    public SecondTimeoutConfig(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    public static SecondTimeoutConfig fromJson(JSONObject json) {
        return json == null ? null : new SecondTimeoutConfig(json);
    }
}
