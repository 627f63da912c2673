/*
 * Enables account binding for a third-party CP skill: the CP's configuration and the user's
 * credential are packed into a JSON body and sent as a tsk_oauth/account_binding request. The
 * reply string is dropped, so the caller's argument-less TVSCallback only learns of success or an
 * error code.
 */
package com.tencent.ai.tvs.tskm.thirdpartyauth.internal;

import androidx.annotation.NonNull;

import com.tencent.ai.tvs.core.common.TVSCallback;
import com.tencent.ai.tvs.core.common.TVSCallback1;
import com.tencent.ai.tvs.tskm.TVSThirdPartyAuth;
import com.tencent.ai.tvs.tskm.thirdpartyauth.CpConfiguration;
import com.tencent.ai.tvs.tskm.thirdpartyauth.CpCredential;

import org.json.JSONException;
import org.json.JSONObject;

class AccountBindingAuth extends TVSThirdPartyAuth {
    public void requestAccountBinding(@NonNull CpConfiguration config, @NonNull CpCredential credential, final TVSCallback callback) {
        JSONObject requestJson = new JSONObject();
        JSONObject baseInfoJson = new JSONObject();
        try {
            // Body shape: operType, state and skillId at the top level, with account type, token
            // type, app ID, open ID and token nested under accountBaseInfo.
            requestJson.put("operType", "account_binding");
            requestJson.put("state", "Enable");
            requestJson.put("skillId", config.getSkillId());
            baseInfoJson.put("acctType", config.getAccountType());
            baseInfoJson.put("tokenType", config.getTokenType());
            baseInfoJson.put("appId", config.getAppId());
            baseInfoJson.put("acctId", credential.getOpenId());
            baseInfoJson.put("accessToken", credential.getOpenToken());
            requestJson.put("accountBaseInfo", baseInfoJson);
        } catch (JSONException e) {

        }
        // Goes through the legacy String-callback path, so the empty check on category and opcode
        // applies; both are constants here.
        sendUniAccessRequestLegacy("tsk_oauth", "account_binding", requestJson.toString(), new TVSCallback1<String>() {
            // Called from onSuccess; the response text is ignored.
            public void onBindingDone(String response) {
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode) {
                callback.onError(errorCode);
            }

            @Override
            public void onSuccess(String response) {
                onBindingDone(response);
            }
        });
    }

    /**
     * productId and dsn identify the device the binding request is sent for.
     */
    public AccountBindingAuth(String productId, String dsn) {
        super(productId, dsn);
    }
}
