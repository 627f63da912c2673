/*
 * Builds and posts system notifications from a CommonMeta. getNotificationCampt assembles a
 * builder with text, vibration, tap intent, sound, channel and images, and notify builds it and
 * posts it under the caller's id. For numeric sounds, the sound value also picks the channel, by
 * matching ThingPushChnnels.medialFileTypes against the parallel channelIds array. The
 * NotificationManager is fetched on first use and cached.
 */
package com.calverex.smart.pushcenter.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.push.api.ThingPushChnnels;
import com.calverex.smart.pushcenter.R;
import com.calverex.smart.pushcenter.meta.CommonMeta;
import com.calverex.smart.pushcenter.utils.PendingIntentFlagsUtil;
import com.calverex.stencil.component.media.PlayMediaEnum;

import java.security.SecureRandom;

public class NotificationHelper extends ContextWrapper {

    /**
     * Indexed in parallel with ThingPushChnnels.medialFileTypes; entry 0 is the fallback channel.
     */
    public static final String[] channels = ThingPushChnnels.channelIds;
    private static final String TAG = "Push-NotificationHelper";
    private Context context;

    public NotificationHelper(Context base) {
        super(base);
        this.context = base;
    }

    private NotificationManager manager;

    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * Returns the channel at the index of the first media type equal to mediaType, or channels[0]
     * when none matches. For example, if medialFileTypes were {1, 5, 9}, a mediaType of 5 selects
     * channels[1].
     */
    public String getChannelIdByMediaType(int mediaType) {
        String defaultChannelId = channels[0];
        for (int i = 0; i < channels.length; i++) {
            if (mediaType == ThingPushChnnels.medialFileTypes[i]) {
                defaultChannelId = channels[i];
                break;
            } else if (i == channels.length - 1) {
                defaultChannelId = channels[0];
            }

        }
        return defaultChannelId;
    }

    public NotificationCompat.Builder getNotificationCampt(CommonMeta meta) {
        L.i(TAG, "getNotificationCampt");
        // Each call draws a fresh request code from 0 to 9999, so separate notifications seldom
        // produce PendingIntents the system would treat as the same one.
        int requestCode = new SecureRandom().nextInt(10000);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setSmallIcon(getSmallIcon()).setContentText(meta.getContent()).setContentTitle(meta.getTitle())
                .setAutoCancel(true).setOnlyAlertOnce(false);
        if (meta.getPlayMedia() != null) {
            if (meta.getPlayMedia().isShake()) {
                builder.setVibrate(new long[]{300, 1000, 300, 1000});
                L.i(TAG, "Shake");
            }
        }
        if (meta.getIntent() != null) {
            L.i(TAG, "commonMeta.getIntent() != null");
            Context context = this.context;
            Intent intent = meta.getIntent();
            int flags = PendingIntentFlagsUtil.getFlags();
            PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, flags);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, flags);
            builder.setContentIntent(pendingIntent);
        } else {
            L.e(TAG, "commonMeta.getIntent() == null");
        }


        // A missing PlayMedia gives a null sound. It falls through to the numeric branch, fails to
        // parse, and ends with the default sound on channels[0].
        String sound = meta.getPlayMedia() != null ? meta.getPlayMedia().getSound() : null;
        L.i(TAG, "sound: " + sound);
        // default maps to the COMMON media file, and nosound leaves the builder with no sound set.
        // Any other value must be an integer media type.
        if ("default".equals(sound)) {
            builder.setSound(Uri.parse(PlayMediaEnum.COMMON.medialFile));
        } else if ("nosound".equals(sound)) {

        } else {
            try {
                L.i(TAG, "parse sound");
                // For a sound such as 13, the enum entry for 13 supplies the file and the matching
                // channel is chosen. A non-numeric value, or an exception from PlayMediaEnum.to,
                // lands in the catch with the system default sound on channels[0].
                int soundInt = Integer.parseInt(sound);
                PlayMediaEnum playMediaEnum = PlayMediaEnum.to(soundInt);
                builder.setSound(Uri.parse(playMediaEnum.medialFile));
                builder.setChannelId(getChannelIdByMediaType(soundInt));
            } catch (Exception e) {
                L.e(TAG, "sound parse fail");
                builder.setDefaults(Notification.DEFAULT_SOUND);
                builder.setChannelId(channels[0]);
            }
        }


        if (meta.getLargeIcon() != null) {
            builder.setLargeIcon(meta.getLargeIcon());
        }
        //大图显示
        if (meta.getBigPicture() != null) {
            // Passing null to bigLargeIcon hides the large icon while the big picture is expanded.
            builder.setStyle(new NotificationCompat.BigPictureStyle().
                    bigPicture(meta.getBigPicture()).
                    bigLargeIcon((Bitmap) null));
        }

        return builder;
    }

    public void notify(int id, CommonMeta commonMeta) {
        // Any exception while building or posting is logged and swallowed, so a bad CommonMeta
        // drops this notification without the caller seeing an error.
        try {
            Notification notification = getNotificationCampt(commonMeta).build();
            NotificationManager manager = getManager();
            manager.notify(id, notification);
            PushAutoTrackHelper.onNotify(manager, id, notification);
        } catch (Exception e) {
            L.e(TAG, "notify ERROR!");
        }

    }

    private int getSmallIcon() {
        return R.drawable.ic_launcher_48;
    }
}
