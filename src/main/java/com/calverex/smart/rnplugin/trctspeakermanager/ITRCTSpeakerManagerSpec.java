package com.calverex.smart.rnplugin.trctspeakermanager;

import com.facebook.react.bridge.Callback;

/** What the speaker manager module answers to a panel's JS: QQ and QQ Music sign-in, the speaker's QQ token. */
public interface ITRCTSpeakerManagerSpec {
    void doQQLogin(String appKey, Callback success, Callback error);

    void doQQMusicLogin(String appKey, Callback success, Callback error);

    void getAuthToken(Callback success, Callback error);

    void isQQSupported(Callback callback);
}
