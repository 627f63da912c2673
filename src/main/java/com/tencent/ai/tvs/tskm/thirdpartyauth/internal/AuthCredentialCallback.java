/*
 * Receives the outcome of a CP credential request started from the JS bridge and reports back to
 * the web page through the stored callback name and ID. On success it looks up the CP
 * configuration and starts account binding, whose result AuthResultCallback2 sends on. When the
 * configuration is missing or the CP reports failure, it answers the page directly.
 */
package com.tencent.ai.tvs.tskm.thirdpartyauth.internal;

import com.tencent.ai.tvs.core.common.TVSDevice;
import com.tencent.ai.tvs.tskm.TVSThirdPartyAuth;
import com.tencent.ai.tvs.tskm.thirdpartyauth.CpAuthAgent;
import com.tencent.ai.tvs.tskm.thirdpartyauth.CpConfiguration;
import com.tencent.ai.tvs.tskm.thirdpartyauth.CpCredential;
import com.tencent.ai.tvs.web.tms.WebControllerAgent;

class AuthCredentialCallback implements CpAuthAgent.ThirdPartyAuthCallback {
    public final ThirdPartyAuthJsHandle handle;
    public final WebControllerAgent agent;
    public final String callbackName;
    public final String callbackId;
    public final TVSDevice device;

    @Override
    public void onSuccess(CpCredential credential) {
        // The lookup is keyed by both the CP and the app ID from the credential; no match sends
        // code 1 and stops before any binding request.
        CpConfiguration configurationByCp = TVSThirdPartyAuth.getConfigurationByCp(credential.getCp(), credential.getAppId());
        if (configurationByCp == null) {
            agent.sendCallback(this.callbackName, 1, ThirdPartyAuthJsHandle.messageObject(handle, "CP未配置").toString(), this.callbackId);
            return;
        }
        // The product ID and DSN come from the page's device, which the JS handle has already
        // validated.
        new AccountBindingAuth(this.device.productID, this.device.dsn).requestAccountBinding(configurationByCp, credential, new AuthResultCallback2(this));
    }

    AuthCredentialCallback(ThirdPartyAuthJsHandle handle, WebControllerAgent agent, String callbackName, String callbackId, TVSDevice device) {
        this.handle = handle;
        this.agent = agent;
        this.callbackName = callbackName;
        this.callbackId = callbackId;
        this.device = device;
    }

    @Override
    public void onFailure(int code, String message) {
        // The CP's own code and message go to the page unchanged, with the message wrapped as
        // displayMessage.
        this.agent.sendCallback(this.callbackName, code, ThirdPartyAuthJsHandle.messageObject(this.handle, message).toString(), this.callbackId);
    }
}
