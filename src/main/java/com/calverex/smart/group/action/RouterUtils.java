package com.calverex.smart.group.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.api.MicroContext;

/** Pages the group screens open outside themselves. */
public class RouterUtils {
    /** Where the cloud's group guide link is kept (the group page fetches it). */
    public static final String GROUP_GUIDE_URL = "group_guide_url";

    /**
     * Opens the introduction to groups (the cloud's group guide link) in the browser. Nothing
     * happens while no link is known or no app can show it.
     */
    public static void gotoGroupIntroductionPage() {
        String url = ThingSecurityPreferenceGlobalUtil.getString(GROUP_GUIDE_URL);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = MicroContext.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
