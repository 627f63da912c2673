package com.calverex.thingsmart.rn_share_api;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.share.api.ShareInternationalCallback;
import com.calverex.share.api.SharePanelCallback;
import com.calverex.smart.api.service.MicroService;

/** Sharing to international platforms (TikTok...) and the panel that picks one. */
public abstract class RNInternationalShareService extends MicroService {

    public abstract void share(AppCompatActivity activity, InternationalShareInfo info, ShareInternationalCallback callback);

    /** Shows the platforms that take this content type; the pick comes back through the callback. */
    public abstract void showSharePanel(Activity activity, String contentType, SharePanelCallback callback);
}
