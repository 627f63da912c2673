package com.syverio.sharelib.sns.weixin;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens WeChat mini programs (order payment bridge, partner pages) through the WeChat SDK, with
 * the app id the WeChat entry screen registers.
 */
public class WechatShareUtils {

    public static final String APP_ID = "YOUR_WX_APP_ID";

    public final IWXAPI wxApi;

    public WechatShareUtils(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, APP_ID, false);
        wxApi.registerApp(APP_ID);
    }

    /**
     * Opens the released version of a mini program at a page.
     *
     * @param userName the mini program's original id (gh_...)
     * @param path     the page, with its query
     * @return whether WeChat took the request
     */
    public boolean openMiniProgram(String userName, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        return wxApi.sendReq(req);
    }
}
