// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): private server addresses given to the
//   IM SDK, kept as their JSON.
package com.qiyukf.nimlib.sdk;

import org.json.JSONObject;

public class ServerAddresses {
    private final JSONObject json;

    public ServerAddresses(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    public static ServerAddresses fromJson(JSONObject json) {
        return json == null ? null : new ServerAddresses(json);
    }
}
