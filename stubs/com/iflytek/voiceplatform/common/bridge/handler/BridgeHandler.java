// Stand-in for iFlytek's SDK (not served): handles the actions a page sends to one name of the JS bridge.
package com.iflytek.voiceplatform.common.bridge.handler;

import android.content.Context;

import com.iflytek.voiceplatform.common.bridge.BridgeConfig;

public abstract class BridgeHandler {
    public abstract void init(Context context, BridgeConfig config);

    public abstract BridgeResult dispatch(String action, String json);

    public abstract void destroy();
}
