// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): an IM account and its token, kept as
//   JSON between processes.
package com.qiyukf.nimlib.sdk.auth;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfo {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("account", account).put("token", token);
    }

    public static LoginInfo fromJson(JSONObject json) {
        return json == null ? null : new LoginInfo(json.optString("account", null), json.optString("token", null));
    }
}
