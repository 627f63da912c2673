package com.syverio.sharelib.sns.weixin;

import android.app.Activity;
import android.graphics.Bitmap;

import com.syverio.sharelib.sns.callback.SnsShareListener;
import com.syverio.sharelib.sns.config.SnsMedia;
import com.syverio.sharelib.sns.config.SnsPlatform;
import com.syverio.sharelib.sns.handler.BaseSnsHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to a WeChat chat (WEIXIN) or to Moments (WEIXIN_CIRCLE) through the WeChat SDK. WeChat's
 * answer comes back to WXEntryActivity, which hands it to ShareResultManager; here only a request
 * WeChat did not take is reported to the listener, as a failure (4099).
 */
public class WeixinHandler extends BaseSnsHandler {

    /** The original id (gh_...) of the app's mini program that mini program shares open. */
    public static final String MINI_PROGRAM_USER_NAME = "YOUR_WX_MINI_PROGRAM_ID";

    /** WeChat takes thumbnails of at most this many pixels a side. */
    public static final int THUMB_SIZE = 150;

    public final IWXAPI wxApi;

    public WeixinHandler(Activity activity, SnsPlatform platform) {
        super(activity, platform);
        wxApi = WXAPIFactory.createWXAPI(activity, WechatShareUtils.APP_ID, false);
        wxApi.registerApp(WechatShareUtils.APP_ID);
    }

    @Override
    public void share(SnsMedia media, SnsShareListener listener) {
        listener.onStart();
        if (!wxApi.isWXAppInstalled()) {
            listener.onResult(4099, "WeChat is not installed");
            return;
        }
        WXMediaMessage message = new WXMediaMessage();
        message.title = media.title;
        message.description = media.summary;
        switch (media.mediaType) {
            case TYPE_IMAGE:
                message.mediaObject = new WXImageObject(media.imageBitmap);
                break;
            case TYPE_VEDIO:
                WXVideoObject video = new WXVideoObject();
                video.videoUrl = media.targetUrl;
                message.mediaObject = video;
                break;
            case TYPE_MINI_PROGRAM:
                // The page of the mini program comes in imageUrl; the web page is for old WeChat.
                WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                miniProgram.webpageUrl = media.targetUrl;
                miniProgram.userName = MINI_PROGRAM_USER_NAME;
                miniProgram.path = media.imageUrl;
                miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                message.mediaObject = miniProgram;
                break;
            default:
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = media.targetUrl;
                message.mediaObject = webpage;
                break;
        }
        if (media.thumbData != null) {
            message.thumbData = media.thumbData;
        } else {
            Bitmap thumb = media.thumbBitmap != null ? media.thumbBitmap : media.imageBitmap;
            if (thumb != null) {
                message.setThumbImage(scaleDown(thumb));
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = platform.name() + System.currentTimeMillis();
        req.message = message;
        req.scene = platform == SnsPlatform.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!wxApi.sendReq(req)) {
            listener.onResult(4099, "WeChat did not take the share");
        }
    }

    private static Bitmap scaleDown(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w <= THUMB_SIZE && h <= THUMB_SIZE) {
            return bitmap;
        }
        float ratio = Math.max(1.0f * w / THUMB_SIZE, 1.0f * h / THUMB_SIZE);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w / ratio)), Math.max(1, (int) (h / ratio)), true);
    }
}
