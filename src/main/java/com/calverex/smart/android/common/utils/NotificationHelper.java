package com.calverex.smart.android.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/** Builds the app's notifications (making their channel when needed) and finds string resources by name. */
public class NotificationHelper {

    /** The id of the app's string resource with this name, or 0. */
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static class Builder {
        private final Context context;
        private String channelId = "default";
        private String channelName = "default_channel";
        private int smallIconRes;
        private int largeIconRes;
        private boolean autoCancel = true;
        private CharSequence title;
        private CharSequence text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder setSmallIconRes(int smallIconRes) {
            this.smallIconRes = smallIconRes;
            return this;
        }

        public Builder setLargeIconRes(int largeIconRes) {
            this.largeIconRes = largeIconRes;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Notification build() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null && manager.getNotificationChannel(channelId) == null) {
                    manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
                }
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setAutoCancel(autoCancel)
                    .setContentTitle(title)
                    .setContentText(text);
            if (smallIconRes != 0) {
                builder.setSmallIcon(smallIconRes);
            }
            if (largeIconRes != 0) {
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconRes));
            }
            return builder.build();
        }
    }
}
