/*
 * Reports the account binding result to the web page for the AuthCredentialCallback it holds,
 * using that callback's agent, callback name and ID.
 */
package com.tencent.ai.tvs.tskm.thirdpartyauth.internal;

import com.tencent.ai.tvs.core.common.TVSCallback;

class AuthResultCallback2 implements TVSCallback {
    public final AuthCredentialCallback outer;

    @Override
    public void onError(int i) {
        StringBuilder sb = new StringBuilder();
        sb.append("错误：");
        sb.append(i);
        // Every binding error is sent as code 6; the numeric error appears only inside the
        // displayMessage text, after a fixed prefix.
        outer.agent.sendCallback(outer.callbackName, 6, ThirdPartyAuthJsHandle.messageObject(outer.handle, sb.toString()).toString(), outer.callbackId);
    }

    public AuthResultCallback2(AuthCredentialCallback credentialCallback) {
        outer = credentialCallback;
    }

    @Override
    public void onSuccess() {
        AuthCredentialCallback cb = this.outer;
        // Success sends code 0 with an empty JSON object.
        cb.agent.sendCallback(cb.callbackName, 0, "{}", cb.callbackId);
    }
}
