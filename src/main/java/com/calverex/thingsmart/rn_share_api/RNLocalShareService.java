package com.calverex.thingsmart.rn_share_api;

import android.app.Activity;

import com.calverex.smart.api.service.MicroService;

/** Sharing through the phone's own apps: Email, Message, or the system chooser (More). */
public abstract class RNLocalShareService extends MicroService {

    /** Whether an app on the phone takes this kind of share. */
    public abstract boolean hasInstalled(Activity activity, String platform);

    public abstract void share(Activity activity, String platform, ShareData data, ShareCallback callback);
}
