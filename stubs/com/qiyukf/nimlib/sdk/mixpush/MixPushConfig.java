// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the phone makers' push keys given to
//   the IM SDK, kept as their JSON.
package com.qiyukf.nimlib.sdk.mixpush;

import org.json.JSONObject;

public class MixPushConfig {
    private final JSONObject json;

    public MixPushConfig(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    public static MixPushConfig fromJson(JSONObject json) {
        return json == null ? null : new MixPushConfig(json);
    }
}
