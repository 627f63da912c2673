/*
 * Bridges two web page calls to the third-party auth layer. onJsFunc reads callback, id and
 * data.cp from the parameters and resolves the CP and its auth agent. It then either reports
 * whether the CP app is installed or starts the auth flow. That flow runs the device and
 * installation checks, then a credential request whose result travels through
 * AuthCredentialCallback and AuthResultCallback2. Here code 0 means success, 1 an unregistered CP
 * or bad device and 2 a missing app; those callbacks send the later errors.
 */
package com.tencent.ai.tvs.tskm.thirdpartyauth.internal;

import com.tencent.ai.tvs.base.util.Validator;
import com.tencent.ai.tvs.core.common.TVSDevice;
import com.tencent.ai.tvs.tskm.TVSThirdPartyAuth;
import com.tencent.ai.tvs.tskm.thirdpartyauth.CpAuthAgent;
import com.tencent.ai.tvs.tskm.thirdpartyauth.ThirdPartyCp;
import com.tencent.ai.tvs.web.tms.JsHandle;
import com.tencent.ai.tvs.web.tms.WebControllerAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyAuthJsHandle implements JsHandle {
    /**
     * Static access to buildMessage for the callback classes in this package.
     */
    public static JSONObject messageObject(ThirdPartyAuthJsHandle handle, String message) {
        return handle.buildMessage(message);
    }

    /**
     * Only one name string maps to an enum constant; any other, including null when data.cp is
     * absent, gives null.
     */
    private ThirdPartyCp resolveCp(String cpName) {
        if ("qq_music".equals(cpName)) {
            return ThirdPartyCp.QQ_MUSIC;
        }
        return null;
    }

    @Override
    public boolean onJsFunc(String funcName, JSONObject params, WebControllerAgent webControllerAgent) {
        String callback = params.optString("callback");
        String id = params.optString("id");
        String cpName = null;
        // A missing or non-object data, or a missing cp, leaves cpName null instead of failing the
        // call.
        try {
            JSONObject data = params.getJSONObject("data");
            String name = data.getString("cp");
            cpName = name;
        } catch (JSONException e) {
        }
        ThirdPartyCp cp = resolveCp(cpName);
        // The CP lookup runs before the function name is checked, so it also runs for names this
        // handle then declines.
        CpAuthAgent cpAuthAgent = TVSThirdPartyAuth.getCpAuthAgent(cp);
        if ("checkCpAppInstallation".equals(funcName)) {
            if (cpAuthAgent == null) {
                webControllerAgent.sendCallback(callback, 1, buildMessage("CP未注册").toString(), id);
                return true;
            }
            boolean checkCpAppInstallation = cpAuthAgent.checkCpAppInstallation();
            JSONObject result = new JSONObject();
            try {
                result.put("installed", checkCpAppInstallation);
            } catch (JSONException e) {
            }
            webControllerAgent.sendCallback(callback, 0, result.toString(), id);
            return true;
        } else if (!"thirdPartyCpAuth".equals(funcName)) {
            // Any other function name returns false without sending a callback.
            return false;
        } else {
            if (cpAuthAgent == null) {
                webControllerAgent.sendCallback(callback, 1, buildMessage("CP未注册").toString(), id);
                return true;
            }
            TVSDevice device = webControllerAgent.getDevice();
            if (!Validator.isDevice(device)) {
                webControllerAgent.sendCallback(callback, 1, buildMessage("设备信息为空或不合法").toString(), id);
                return true;
            } else if (!cpAuthAgent.checkCpAppInstallation()) {
                // Code 2 is sent with an empty display message, before the jump to the download
                // page.
                webControllerAgent.sendCallback(callback, 2, buildMessage("").toString(), id);
                cpAuthAgent.jumpToAppDownload();
                return true;
            } else {
                // Returns true at once; the credential callback sends the page's answer later.
                cpAuthAgent.requestCpAuthCredential(new AuthCredentialCallback(this, webControllerAgent, callback, id, device));
                return true;
            }
        }
    }

    /**
     * Builds {"displayMessage": message}.
     */
    private JSONObject buildMessage(String message) {
        JSONObject object = new JSONObject();
        try {
            object.put("displayMessage", message);
        } catch (JSONException e) {
        }
        return object;
    }
}
