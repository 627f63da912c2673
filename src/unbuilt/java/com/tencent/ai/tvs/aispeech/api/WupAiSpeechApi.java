/*
 * Implements AiSpeechApi over WupManager one-request/one-response calls to the "DobbyTVSOCMS"
 * service: reading a bot's speech options, reading a device's current speech, and setting it. Each
 * method fills a request struct and sends it under the names "request" and "response", with an
 * empty response object to decode into. Its anonymous WupOneOneCallback casts the decoded object,
 * checks retCode, and converts the result into TVSAISpeechItem and TVSTTSConfig values for the
 * caller. The two device methods identify the user with the account from AuthDelegate and fail
 * before sending when that account has no platform.
 */
package com.tencent.ai.tvs.aispeech.api;

import SmartService.AISpeechItem;
import SmartService.GetBotAISpeechOptionReq;
import SmartService.GetBotAISpeechOptionResp;
import SmartService.GetDeviceAISpeechReq;
import SmartService.GetDeviceAISpeechResp;
import SmartService.SetDeviceAISpeechReq;
import SmartService.SetDeviceAISpeechResp;
import SmartService.TTSConfigs;
import SmartService.TVSOCMSAcctBaseInfo;

import androidx.annotation.NonNull;

import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.base.util.TvsDeviceUtil;
import com.tencent.ai.tvs.base.wup.WupManager;
import com.tencent.ai.tvs.core.account.AuthDelegate;
import com.tencent.ai.tvs.core.account.TVSAccountInfo;
import com.tencent.ai.tvs.core.common.TVSAISpeechItem;
import com.tencent.ai.tvs.core.common.TVSCallback;
import com.tencent.ai.tvs.core.common.TVSCallback1;
import com.tencent.ai.tvs.core.common.TVSTTSConfig;
import com.tencent.ai.tvs.env.ELoginPlatform;

import java.util.ArrayList;

public class WupAiSpeechApi implements AiSpeechApi {

    /**
     * Supplies the current account; only the device methods read it, at call time, so they always
     * use the account current when called.
     */
    private final AuthDelegate authDelegate;
    private WupManager wupManager = new WupManager();

    public WupAiSpeechApi(AuthDelegate authDelegate) {
        this.authDelegate = authDelegate;
    }

    /**
     * Needs no signed-in account; the request carries only the app key that TvsDeviceUtil derives
     * from url.
     */
    @Override
    public void getBotAiSpeechOption(String url, @NonNull TVSCallback1<ArrayList<TVSAISpeechItem>> callback) {
        final String cmd = "DobbyTVSOCMS";
        final String func = "getBotAISpeechOption";

        GetBotAISpeechOptionReq request = new GetBotAISpeechOptionReq();
        request.strAppKey = TvsDeviceUtil.getAppKey(url);

        wupManager.sendOneOneRequest(cmd, func, "request", request, "response", new GetBotAISpeechOptionResp(), new WupManager.WupOneOneCallback() {
            public void handleResponse(GetBotAISpeechOptionResp response) {
                // A nonzero retCode means the service answered but refused; that code goes to the
                // caller unchanged, while transport failures arrive in onError below.
                if (response.retCode != 0) {
                    DMLog.e("WupAiSpeechApi", "getBotAiSpeechOption: response.retCode = [" + response.retCode + "], response.errMsg = ["
                            + response.errMsg + "]");
                    callback.onError(response.retCode);
                    return;
                }
                ArrayList<TVSAISpeechItem> data = new ArrayList<>();
                // Each server item becomes one TVSAISpeechItem in server order, with speed and
                // volume copied into a fresh TVSTTSConfig; an empty server list yields an empty
                // successful result.
                for (AISpeechItem m : response.aiSpeechLists) {
                    TVSAISpeechItem item = new TVSAISpeechItem();
                    item.speechID = m.strSpeechID;
                    item.speechName = m.strSpeechName;
                    item.isDefaultOption = m.strIsDefaultOption;
                    item.ttsConfig = new TVSTTSConfig();
                    item.ttsConfig.speed = m.iSpeed;
                    item.ttsConfig.volume = m.iVolume;
                    data.add(item);
                }
                DMLog.i("WupAiSpeechApi", "getBotAiSpeechOption: succeed");
                callback.onSuccess(data);
            }

            @Override
            public void onSuccess(Object o) {
                // Casts to the response type that was given to sendOneOneRequest above.
                handleResponse((GetBotAISpeechOptionResp) o);
            }

            @Override
            public void onError(int code, String hint) {
                // The hint is only logged; the caller receives just the numeric code.
                DMLog.e("WupAiSpeechApi", "getBotAiSpeechOption: code = [" + code + "], message = [" + hint + "]");
                callback.onError(code);
            }
        });
    }

    @Override
    public void getDeviceAiSpeech(String strProductID, String deviceDsn, @NonNull TVSCallback1<TVSAISpeechItem> callback) {
        final String cmd = "DobbyTVSOCMS";
        final String func = "getDeviceAISpeech";

        TVSAccountInfo accountInfo = authDelegate.getAccountInfo();
        // Without a login platform no account type can be set, so the call fails with -233004
        // synchronously and no request is sent.
        if (accountInfo.getPlatform() == null) {
            callback.onError(-233004);
            return;
        }

        GetDeviceAISpeechReq request = new GetDeviceAISpeechReq();
        request.strProductID = strProductID;
        request.strDSN = deviceDsn;
        TVSOCMSAcctBaseInfo userAcctInfo = new TVSOCMSAcctBaseInfo();
        // The public platform is converted to the service's own enum, and the app id and open id
        // identify the user to the service.
        userAcctInfo.eAcctType = ELoginPlatform.toInternalEnum(accountInfo.getPlatform());
        userAcctInfo.strAcctAppId = accountInfo.getAppId();
        userAcctInfo.strAcctId = accountInfo.getOpenID();
        request.userAcctInfo = userAcctInfo;

        new WupManager().sendOneOneRequest(cmd, func, "request", request, "response", new GetDeviceAISpeechResp(), new WupManager.WupOneOneCallback() {
            public void handleResponse(GetDeviceAISpeechResp response) {
                if (response.retCode != 0) {
                    DMLog.e("WupAiSpeechApi", "getDeviceAiSpeech: response.retCode = [" + response.retCode + "], response.errMsg = ["
                            + response.errMsg + "]");
                    callback.onError(response.retCode);
                    return;
                }
                TVSAISpeechItem item = new TVSAISpeechItem();
                // On success the single aiSpeechItem is converted the same way as each list item
                // in getBotAiSpeechOption.
                item.speechID = response.aiSpeechItem.strSpeechID;
                item.speechName = response.aiSpeechItem.strSpeechName;
                item.isDefaultOption = response.aiSpeechItem.strIsDefaultOption;
                item.ttsConfig = new TVSTTSConfig();
                item.ttsConfig.speed = response.aiSpeechItem.iSpeed;
                item.ttsConfig.volume = response.aiSpeechItem.iVolume;

                DMLog.i("WupAiSpeechApi", "getDeviceAiSpeech: succeed");
                callback.onSuccess(item);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((GetDeviceAISpeechResp) o);
            }

            @Override
            public void onError(int code, String hint) {
                DMLog.e("WupAiSpeechApi", "getDeviceAiSpeech: code = [" + code + "], message = [" + hint + "]");
                callback.onError(code);
            }
        });
    }

    /**
     * Sends the same account block as getDeviceAiSpeech plus the chosen speech ID and optional TTS
     * settings; success returns no data.
     */
    @Override
    public void setDeviceAiSpeech(String strProductID, String deviceDsn, String speech_id, TVSTTSConfig config, @NonNull TVSCallback callback) {
        final String cmd = "DobbyTVSOCMS";
        final String func = "setDeviceAISpeech";

        TVSAccountInfo accountInfo = authDelegate.getAccountInfo();
        if (accountInfo.getPlatform() == null) {
            callback.onError(-233004);
            return;
        }

        SetDeviceAISpeechReq request = new SetDeviceAISpeechReq();
        request.strProductID = strProductID;
        request.strDSN = deviceDsn;
        TVSOCMSAcctBaseInfo userAcctInfo = new TVSOCMSAcctBaseInfo();
        userAcctInfo.eAcctType = ELoginPlatform.toInternalEnum(accountInfo.getPlatform());
        userAcctInfo.strAcctAppId = accountInfo.getAppId();
        userAcctInfo.strAcctId = accountInfo.getOpenID();
        request.userAcctInfo = userAcctInfo;
        request.strSpeechID = speech_id;
        // When config is null, ttsConfigs keeps the request struct's default and only the speech
        // ID is chosen by the caller.
        if (config != null) {
            request.ttsConfigs = new TTSConfigs(config.speed, config.volume);
        }

        wupManager.sendOneOneRequest(cmd, func, "request", request, "response", new SetDeviceAISpeechResp(), new WupManager.WupOneOneCallback() {
            public void handleResponse(SetDeviceAISpeechResp response) {
                if (response.retCode != 0) {
                    DMLog.e("WupAiSpeechApi", "setDeviceAiSpeech: response.retCode = [" + response.retCode + "], response.errMsg = ["
                            + response.errMsg + "]");
                    callback.onError(response.retCode);
                    return;
                }
                DMLog.i("WupAiSpeechApi", "setDeviceAiSpeech: succeed");
                // Success carries no data; a caller that needs the stored values must read them
                // back with getDeviceAiSpeech.
                callback.onSuccess();
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((SetDeviceAISpeechResp) o);
            }

            @Override
            public void onError(int code, String hint) {
                DMLog.e("WupAiSpeechApi", "setDeviceAiSpeech: code = [" + code + "], message = [" + hint + "]");
                callback.onError(code);
            }
        });
    }
}
