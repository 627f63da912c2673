/*
 * Posts one push notification from a CommonMeta, using 100 as both the notification id and the
 * PendingIntent request code. Tapping it opens the meta's intent when there is one, and otherwise
 * a router intent aimed at the message center. Sound handling takes default, nosound, or else the
 * value used directly as a URI. PushAutoTrackHelper receives the same arguments around
 * PendingIntent creation and posting.
 */
package com.calverex.smart.pushcenter.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.pushcenter.R;
import com.calverex.smart.pushcenter.meta.CommonMeta;
import com.calverex.smart.pushcenter.utils.PendingIntentFlagsUtil;
import com.calverex.stencil.component.media.PlayMediaEnum;

public class PCenterNotification {

    private static final String TAG = "Push-PCenterNotification";
    /**
     * Because every notification posted here shares this id, a later one replaces an earlier one
     * instead of stacking.
     */
    private final static int requestCode = 100;


    public void showNotification(Context context, CommonMeta commonMeta) {
        L.i(TAG, "showNotification");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(commonMeta.getContent())
                .setContentTitle(commonMeta.getTitle())
                .setAutoCancel(true)
                .setOnlyAlertOnce(false);
        if (commonMeta.getPlayMedia().isShake()) {
            builder.setVibrate(new long[]{300, 1000, 300, 1000});
        }
        if (commonMeta.getIntent() != null) {
            L.i(TAG, "commonMeta.getIntent() != null");
            Intent intent = commonMeta.getIntent();
            int flags = PendingIntentFlagsUtil.getFlags();
            PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, flags);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, flags);
            builder.setContentIntent(pendingIntent);
        } else {
            L.e(TAG, "commonMeta.getIntent() == null");

            // Fallback tap target: an intent with the router action, restricted to this app's
            // package, whose url extra is the router scheme followed by ://messageCenter.
            Intent intent = new Intent("com.calverex.smart.action.router");
            intent.setPackage(MicroContext.getApplication().getPackageName());
            intent.putExtra("url", UrlRouter.getScheme() + "://messageCenter");

            int flags = PendingIntentFlagsUtil.getFlags();
            PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, flags);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, flags);
            builder.setContentIntent(pendingIntent);
        }

        String sound = commonMeta.getPlayMedia().getSound();
        L.i(TAG, "sound: " + sound);
        // Unlike NotificationHelper, any value other than default or nosound is used directly as a
        // sound URI, not read as a media-type number.
        if (sound.equals("default")) {
            builder.setSound(Uri.parse(PlayMediaEnum.COMMON.medialFile));
        } else if (sound.equals("nosound")) {
        } else {
            builder.setSound(Uri.parse(sound));
        }

        Notification notification = builder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under requestCode replaces any earlier notification from this class; the
        // tracking call then reports that same id.
        notificationManager.notify(requestCode, notification);
        PushAutoTrackHelper.onNotify(notificationManager, requestCode, notification);
    }
}
