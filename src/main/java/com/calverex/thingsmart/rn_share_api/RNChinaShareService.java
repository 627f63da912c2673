package com.calverex.thingsmart.rn_share_api;

import android.app.Activity;

import com.calverex.smart.api.service.MicroService;

/** Sharing through the Chinese platforms (WeChat). */
public abstract class RNChinaShareService extends MicroService {

    /** Whether the platform's app is on the phone. */
    public abstract boolean hasInstalled(String platform);

    public abstract void share(Activity activity, String platform, ShareData data, ShareCallback callback);
}
