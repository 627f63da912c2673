// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): which device details the IM SDK may
//   read, kept as its JSON.
package com.qiyukf.nimlib.sdk.msg.model;

import org.json.JSONObject;

public class CaptureDeviceInfoConfig {
    private final JSONObject json;

    public CaptureDeviceInfoConfig(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    public static CaptureDeviceInfoConfig fromJson(JSONObject json) {
        return json == null ? null : new CaptureDeviceInfoConfig(json);
    }
}
