// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): sends the visitor's info to the
//   customer-service server.
package com.qiyukf;

import com.qiyukf.nimlib.sdk.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public final class UserInfoUpdater {
    private UserInfoUpdater() {
    }

    @SuppressWarnings("unchecked")
    public static void update(String accountId, String token, String userId, String data, String authToken,
                              RequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", accountId);
        params.put("token", token);
        params.put("foreignid", userId);
        params.put("userinfo", data);
        params.put("authToken", authToken);
        HttpClientUtils.postAsync("/webapi/user/update", params, callback);
    }
}
