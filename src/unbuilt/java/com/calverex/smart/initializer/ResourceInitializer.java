/*
 * Pushes app-supplied resources into shared configs: initResource stores the theme and push icon
 * and builds the persistent service notification, and initTabConfig fills the four tab titles and
 * their colors.
 */
package com.calverex.smart.initializer;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.NotificationHelper;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.constant.ServiceNotification;
import com.calverex.smart.tab.ThingTabConfig;
import com.calverex.stencil.app.ThingResConfig;

import java.util.HashMap;
import java.util.Map;

public class ResourceInitializer {

    public static void initResource(Context context, int themeId, int iconId, int largeIcon, int appNameId, int tip) {
        // Only the theme and push icon ids go into ThingResConfig; largeIcon, appNameId and tip
        // are used for the notification alone.
        Map<String, Integer> map = new HashMap<>(2);
        map.put(ThingResConfig.THEME_ID, themeId);
        map.put(ThingResConfig.PUSH_ICON_RES_ID, iconId);
        ThingResConfig.init(map);

        String channelName = context.getString(R.string.push_channel_default);
        // The builder uses ThingSdk.getApplication() and the title uses
        // ThingSmartSdk.getApplication(), while the strings come from the passed context; an empty
        // channel name falls back to "default_channel", and the notification never auto-cancels.
        Notification notification = new NotificationHelper.Builder(ThingSdk.getApplication())
                .setChannelId("service").setChannelName(TextUtils.isEmpty(channelName) ? "default_channel" : channelName).setSmallIconRes(iconId)
                .setLargeIconRes(largeIcon).setAutoCancel(false).setTitle(ThingUtil.getApplicationName(ThingSmartSdk.getApplication())
                        + " " + context.getString(appNameId)).setText(context.getString(tip)).build();
        ServiceNotification.getInstance().setNotification(notification);
    }

    public static void initTabConfig(Context context, int home, int scene, int mall, int profile, int tabUnSelectedColor, int tabNormalColor) {
        Map<String, Integer> map = new HashMap<>(4);
        map.put("home", home);
        map.put("scene", scene);
        map.put("mall", mall);
        map.put("profile", profile);
        ThingTabConfig.getInstance().initTitle(map);

        // The unselected title color always comes from the theme color m5, not from the arguments;
        // tabUnSelectedColor is passed to both the title and the drawable color setups.
        int titleUnSelectedColor = ContextCompat.getColor(context, R.color.thing_theme_color_m5);
        ThingTabConfig.getInstance().initTitleColor(tabUnSelectedColor, titleUnSelectedColor);
        ThingTabConfig.getInstance().initDrawableColor(tabUnSelectedColor, tabNormalColor);
    }

}
