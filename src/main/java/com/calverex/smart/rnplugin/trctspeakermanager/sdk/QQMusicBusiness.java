package com.calverex.smart.rnplugin.trctspeakermanager.sdk;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.rnplugin.trctspeakermanager.sdk.bean.AuthToken;

/** The cloud calls of the speaker's QQ Music sign-in. */
public class QQMusicBusiness extends Business {
    private static final String API_QQ_TOKEN = "thing.m.speaker.qq.token.get";

    /** The QQ account the cloud keeps for the user's speaker. */
    public void getQQToken(ResultListener<AuthToken> listener) {
        ThingApiParams params = new ThingApiParams(API_QQ_TOKEN, "1.0");
        asyncRequest(params, AuthToken.class, listener);
    }
}
