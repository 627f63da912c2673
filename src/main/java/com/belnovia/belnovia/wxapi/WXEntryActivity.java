/*
 * Receives the results the WeChat SDK delivers back to the app, forwards them, then closes.
 * onCreate creates the IWXAPI and hands it the launch intent, and onNewIntent does the same for
 * intents arriving while the activity exists; the SDK then calls onResp. Login results go out on a
 * LiveEventBus channel and share results go to the callback held by ShareResultManager. The
 * activity finishes after every response.
 */
package com.belnovia.belnovia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syverio.sharelib.ShareResultManager;
import com.syverio.sharelib.callback.ShareCallBackListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument turns off signature checking for the app id given as the second.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        try {
            Intent intent = getIntent();
            // Exceptions from handling the intent are only printed.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent before it is passed to the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }



    @Override
    public final void onResp(BaseResp resp) {
        //resp.getType() == 1 授权
        if (resp.getType() == 1) {
            // Denied and cancelled both post an empty string, so subscribers must read an empty
            // value as "no code". Success posts the authorization code from SendAuth.Resp, and
            // other error codes post nothing.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    LiveEventBus.get("event_bus_weinxin_authorization").post("");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    LiveEventBus.get("event_bus_weinxin_authorization").post("");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    String code = ((SendAuth.Resp) resp).code;
                    LiveEventBus.get("event_bus_weinxin_authorization").post(code);
                    break;
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            //分享微信到
            ShareCallBackListener callBackListener = ShareResultManager.getInstance().callBackListener;
            // Maps share outcomes to 0 for success, -2 for cancel and -4 for denied. Any other
            // code reaches no callback.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //分享成功
                    if (callBackListener != null) {
                        callBackListener.onCallback(0);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //分享取消
                    if (callBackListener != null) {
                        callBackListener.onCallback(-2);
                    }
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //分享被拒绝
                    if (callBackListener != null) {
                        callBackListener.onCallback(-4);
                    }
                    break;
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {   // 小程序跳转
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
        }
        // Runs for every response type, including types that match no branch.
        finish();
    }


    @Override
    public final void onReq(BaseReq v) {
    }
}
