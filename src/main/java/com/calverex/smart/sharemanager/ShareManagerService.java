package com.calverex.smart.sharemanager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import com.calverex.commonFileProvider.ThingUniFileProvider;
import com.calverex.smart.sharemanager.api.AbsShareManager;
import com.calverex.smart.sharemanager.constant.ShareType;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares text through the app chosen: WeChat (its open SDK, under the app's WeChat app id, string
 * resource wx_app_id), an SMS, a mail, the clipboard, or the system's share sheet for any other app.
 */
public class ShareManagerService extends AbsShareManager {

    private IWXAPI mWxApi;

    @Override
    public String getWxAppId() {
        int id = mBase.getResources().getIdentifier("wx_app_id", "string", mBase.getPackageName());
        return id == 0 ? "" : mBase.getString(id);
    }

    @Override
    public boolean isWxInstalled() {
        return wxApi() != null && mWxApi.isWXAppInstalled();
    }

    @Override
    public String getEmailPackage() {
        ResolveInfo info = mBase.getPackageManager().resolveActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), 0);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }

    @Override
    public boolean checkEmailApkExist(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            mBase.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void initWxShare(String wxAppId) {
        mWxApi = WXAPIFactory.createWXAPI(mBase, wxAppId, false);
        mWxApi.registerApp(wxAppId);
    }

    @Override
    public void launchSharePlatform(Activity activity, ShareType type, String shareContent) {
        switch (type) {
            case TYPE_WX: {
                if (wxApi() == null) {
                    return;
                }
                WXTextObject text = new WXTextObject();
                text.text = shareContent;
                WXMediaMessage message = new WXMediaMessage(text);
                message.description = shareContent;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "text" + System.currentTimeMillis();
                req.message = message;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                mWxApi.sendReq(req);
                break;
            }
            case TYPE_SMS: {
                Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                sms.putExtra("sms_body", shareContent);
                activity.startActivity(sms);
                break;
            }
            case TYPE_EMAIL: {
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                mail.putExtra(Intent.EXTRA_TEXT, shareContent);
                activity.startActivity(mail);
                break;
            }
            case TYPE_COPY: {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("share", shareContent));
                break;
            }
            default: {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, shareContent);
                activity.startActivity(Intent.createChooser(send, null));
            }
        }
    }

    @Override
    public void doShareByImage(Activity activity, String imageUri) {
        Uri uri = Uri.parse(imageUri);
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            uri = ThingUniFileProvider.getUriForFileWithDefaultAuthor(activity, new File(uri.getPath()));
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, null));
    }

    private IWXAPI wxApi() {
        if (mWxApi == null && !TextUtils.isEmpty(getWxAppId())) {
            initWxShare(getWxAppId());
        }
        return mWxApi;
    }
}
