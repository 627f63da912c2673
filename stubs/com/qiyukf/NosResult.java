// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the answer of the object storage (NOS)
//   to an upload, as JSON.
package com.qiyukf;

import org.json.JSONObject;

public class NosResult {
    private final JSONObject json;

    public NosResult(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }
}
