/*
 * Records a push-registration analytics event carrying the push token, its provider, whether
 * notifications are enabled for the app, and the current time in milliseconds. trackRegister looks
 * up StatService on each call and skips reporting when it is absent. The notification check runs
 * before that lookup result is tested, so it runs even when nothing is reported.
 */
package com.calverex.smart.pushcenter.stat;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import app.util.DataUtils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.pushcenter.track.AbsTrackStatService;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.statapi.StatService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.HashMap;

@ThingService("com.calverex.smart.pushcenter.track.AbsTrackStatService")
public class TrackStatImpl extends AbsTrackStatService {


    private static final String THING_EVENT_PUSH_APP_AVAILABLE = "thing_5gd1f8qkbqmjx8pqj33ark46cd0f6x32";

    /**
     * Gives the app-wide notification state as NotificationManagerCompat reports it for the given
     * context.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }

    @Override
    public void trackRegister(String token, String provider) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        boolean isNotifyEnable = isNotificationEnabled(ThingBaseSdk.getApplication());
        if (statService != null) {
            HashMap<String, Object> inMap = DataUtils.hashMapOf(
                    "pushToken", token,
                    "pushProvider", provider
            );
            // isNotifyEnable goes into the Object map as a Boolean, while timestamp is sent as
            // decimal text rather than as a number.
            inMap.put("isNotifyEnable", isNotifyEnable);
            inMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
            statService.eventObjectMap(THING_EVENT_PUSH_APP_AVAILABLE, inMap);

        }
    }
}
