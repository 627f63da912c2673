package com.calverex.smart.google.comment.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Asks the user to rate the app: opens the app's page in the phone's app store (market://) when
 * a store is there to open it. The bundle says where the request came from ("type").
 */
public class ThingGoogleCommentManager {

    private static final ThingGoogleCommentManager INSTANCE = new ThingGoogleCommentManager();

    public static ThingGoogleCommentManager getInstance() {
        return INSTANCE;
    }

    public void launchGoogleCommentGuide(Context context, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
