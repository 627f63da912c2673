/*
 * Holds the state of one channel session: the Android Context it came from, its channel type, an
 * app id, an optional Bundle, and window and extra environments. Both environments are created on
 * first get, so those getters return null only if a setter stored null. release drops only the
 * Context reference. After that, getContext and getActivity return null until setOrigin supplies a
 * new one.
 */
package com.calverex.android.universal.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class TUNIContext {
    private Context origin;
    private TUNIChannelType type;
    private Bundle mBundle;
    private String appId;
    private TUNIWindowEnv mWindowEnv;
    private TUNIExtraEnv extraEnv;

    public TUNIContext(Context context, TUNIChannelType type) {
        this.type = type;
        this.origin = context;
    }

    /**
     * Returns the origin only when it is an Activity. An application or service Context gives
     * null.
     */
    @Nullable
    public Activity getActivity() {
        if (origin == null) {
            return null;
        }
        if (origin instanceof Activity) {
            return (Activity) origin;
        }
        return null;
    }

    public TUNIExtraEnv getExtraEnv() {
        if (extraEnv == null) {
            extraEnv = new TUNIExtraEnv();
        }
        return extraEnv;
    }

    public TUNIWindowEnv getWindowEnv() {
        if (mWindowEnv == null) {
            mWindowEnv = new TUNIWindowEnv();
        }
        return mWindowEnv;
    }

    /**
     * Only the Context is cleared. The channel type, app id, bundle and both environments stay
     * set.
     */
    public void release() {
        if (origin != null) {
            origin = null;
        }
    }

    public String getAppId() {
        return appId;
    }

    public TUNIChannelType getChannel() {
        return type;
    }

    public Context getContext() {
        return origin;
    }

    public Bundle getExtraBundle() {
        return mBundle;
    }

    public void putExtraBundle(Bundle bundle) {
        this.mBundle = bundle;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setExtraEnv(TUNIExtraEnv extraEnv) {
        this.extraEnv = extraEnv;
    }

    public void setOrigin(Context context) {
        this.origin = context;
    }

    public void setWindowEnv(TUNIWindowEnv windowEnv) {
        this.mWindowEnv = windowEnv;
    }
}
