package com.calverex.smart.rnplugin.trctspeakermanager.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tencent.ai.tvs.tskm.thirdpartyauth.CpAuthAgent;
import com.tencent.ai.tvs.tskm.thirdpartyauth.CpConfiguration;
import com.tencent.ai.tvs.tskm.thirdpartyauth.CpCredential;
import com.tencent.ai.tvs.tskm.thirdpartyauth.ThirdPartyCp;
import com.tencent.qqmusic.third.api.QQMusicAuthorize;

/** Signs the user in to QQ Music through the QQ Music app, for the speaker's QQ Music account binding. */
public class QQMusicAuthAgent extends CpAuthAgent {
    private static final String QQ_MUSIC_PACKAGE = "com.tencent.qqmusic";
    private static final String QQ_MUSIC_SKILL_ID = "caabf231-e655-11e7-8130-68cc6ea8c1f8";

    private final Context context;
    private final String appId;
    private final String appPrivateKey;
    private final String callbackUrl;

    public QQMusicAuthAgent(Context context, String appId, String appPrivateKey, String callbackUrl) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appPrivateKey = appPrivateKey;
        this.callbackUrl = callbackUrl;
    }

    @Override
    public boolean checkCpAppInstallation() {
        try {
            context.getPackageManager().getPackageInfo(QQ_MUSIC_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void jumpToAppDownload() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ThingSpeakerManagerApi.QQ_MUSIC_DOWNLOAD_URL));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void requestCpAuthCredential(final ThirdPartyAuthCallback callback) {
        QQMusicAuthorize.authorize(context, appId, appPrivateKey, callbackUrl.replace("$QQ_MUSIC_APP_ID", appId),
                new QQMusicAuthorize.Callback() {
                    @Override
                    public void onAuthorized(String openId, String openToken) {
                        callback.onSuccess(new CpCredential(ThirdPartyCp.QQ_MUSIC, appId, openId, openToken));
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        callback.onFailure(code, message);
                    }
                });
    }

    @Override
    public CpConfiguration getConfiguration() {
        return new CpConfiguration(ThirdPartyCp.QQ_MUSIC, appId, QQ_MUSIC_SKILL_ID, 0, 0);
    }
}
