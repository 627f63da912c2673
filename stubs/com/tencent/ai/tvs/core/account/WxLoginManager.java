// Stand-in for the TVS (Tencent smart speaker) SDK's WeChat login (not served): asks the WeChat app
// for an auth code through the WeChat open SDK and hands the code, or the error, to the callback.
package com.tencent.ai.tvs.core.account;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WxLoginManager {

    /** The state the login request carries, so its answer can be told apart from other apps'. */
    public static final String LOGIN_STATE = "tvs_wx_login";

    private static final WxLoginManager INSTANCE = new WxLoginManager();

    private IWXAPI api;
    private WxLoginCallback callback;

    private WxLoginManager() {
    }

    public static WxLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, WxLoginCallback callback) {
        this.callback = callback;
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    public boolean isInstalled() {
        return api != null && api.isWXAppInstalled();
    }

    /** Asks WeChat for an auth code; the answer comes back through handleResp. */
    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = LOGIN_STATE;
        if (api == null || !api.sendReq(req)) {
            WxLoginCallback current = callback;
            if (current != null) {
                current.onError(BaseResp.ErrCode.ERR_SENT_FAILED);
            }
        }
    }

    /** The WeChat session belongs to the WeChat app; the SDK keeps nothing to clear. */
    public void logout() {
    }

    /** WeChat never sends this login a request of its own. */
    public boolean handleReq(BaseReq req) {
        return false;
    }

    /** Handles the answer to login: the auth code on success, the WeChat error code otherwise. */
    public boolean handleResp(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp)) {
            return false;
        }
        WxLoginCallback current = callback;
        if (current == null) {
            return true;
        }
        SendAuth.Resp authResp = (SendAuth.Resp) resp;
        if (authResp.errCode == BaseResp.ErrCode.ERR_OK) {
            current.onCodeReceived(authResp.code);
        } else {
            current.onError(authResp.errCode);
        }
        return true;
    }

    public interface WxLoginCallback {
        void onCodeReceived(String code);

        void onError(int code);
    }
}
