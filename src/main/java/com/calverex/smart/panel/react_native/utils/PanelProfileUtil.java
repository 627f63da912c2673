/*
 * Static helpers that give a React Native panel facts about its device and app. They convert
 * units, read the status bar height and copies of the display metrics, report pad, split-screen,
 * debug and dark-mode state, and look up an optional camera package. They also build the string
 * maps used for event tracking. initDisplayMetrics writes the panel's sizes into React Native's
 * shared display metrics holder, so it changes the dimensions JS sees.
 */
package com.calverex.smart.panel.react_native.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactPackage;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.calverex.basic.pad.ThingPadUtil;
import com.calverex.basic.split.LargeScreen;
import com.calverex.basic.split.ThingSplitController;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.rctpackage.caller.api.CameraRCTPackageCallerService;
import com.calverex.smart.panel.base.utils.PanelActivityParameterUtil;
import com.calverex.smart.panel.base.utils.PanelUtils;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.theme.util.NightModeUtil;
import com.calverex.stencil.app.GlobalConfig;

import java.util.HashMap;

public class PanelProfileUtil {
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, which gives 28.
        return (int) ((dpValue * scale) + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimen by name; an id of 0 means it was not
        // found, and then the result is 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int result = resources.getDimensionPixelSize(resourceId);
            return result;
        }
        return 0;
    }

    public static boolean isPad() {
        return ThingPadUtil.isPad();
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        try {
            DisplayMetrics tmpDisplayMetrics = context.getResources().getDisplayMetrics();
            // The resource metrics are copied first, so overwriting fields with the window
            // manager's values leaves the shared Resources object unchanged.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            displayMetrics.setTo(tmpDisplayMetrics);
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            // getMetrics reports the area apps can use, leaving out some system decoration;
            // getRealDisplayMetrics below uses getRealMetrics, which reports the full physical
            // size.
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics;
        } catch (Exception e) {
            // Any failure here, such as a missing window service, gives null, so callers must
            // check for it.
            return null;
        }
    }

    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        try {
            DisplayMetrics tmpDisplayMetrics = context.getResources().getDisplayMetrics();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            displayMetrics.setTo(tmpDisplayMetrics);
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            return displayMetrics;
        } catch (Exception e) {
            return null;
        }
    }

    public static DisplayMetrics getViewDisplayMetrics(Context context) {
        try {
            // Returns the object the Resources itself holds, not a copy like the two methods
            // above, so it should be treated as read-only.
            return context.getResources().getDisplayMetrics();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isGlobalDebug() {
        return GlobalConfig.DEBUG;
    }

    public static HashMap<String, String> eventTrackerMap(@NonNull Bundle bundle) {
        return eventTrackerMap(bundle, null, null, null, null);
    }

    public static HashMap<String, String> eventTrackerMap(@NonNull Bundle bundle, @NonNull String message) {
        return eventTrackerMap(bundle, null, null, null, message);
    }

    public static HashMap<String, String> eventTrackerMap(@NonNull Bundle bundle, @Nullable Boolean isFullBundle, @Nullable String bundleId, @Nullable String bundleVersion) {
        return eventTrackerMap(bundle, isFullBundle, bundleId, bundleVersion, null);
    }

    public static HashMap<String, String> eventTrackerMap(@NonNull Bundle bundle, @Nullable Boolean isFullBundle, @Nullable String bundleId, @Nullable String bundleVersion, @Nullable String message) {
        HashMap<String, String> map = new HashMap<>();
        // session_id is always added; each optional key below is added only when its value is
        // non-empty or non-null.
        map.put("session_id", PanelActivityParameterUtil.getRequiredId(bundle));
        if (!TextUtils.isEmpty(bundleId)) {
            map.put("rn_bundle_id", bundleId);
            // The id and the version are each written under two keys, an rn_ name and a ui name,
            // with the same value.
            map.put("uiId", bundleId);
        }
        if (!TextUtils.isEmpty(bundleVersion)) {
            map.put("rn_version", bundleVersion);
            map.put("uiVersion", bundleVersion);
        }
        if (!TextUtils.isEmpty(message)) {
            map.put("rn_message", message);
        }
        if (isFullBundle != null) {
            // Stored as the text "true" or "false".
            map.put("rn_is_full_bundle", String.valueOf(isFullBundle));
        }
        // Bundle.getString gives null when extra_panel_pid is absent, and HashMap stores that null
        // under rnPID.
        map.put("rnPID", bundle.getString("extra_panel_pid"));
        return map;
    }

    public static ReactPackage getCameraPackage() {
        CameraRCTPackageCallerService service = (CameraRCTPackageCallerService) MicroServiceManager.getInstance().findServiceByInterface(CameraRCTPackageCallerService.class.getName());
        if (service != null) {
            return service.createCameraRCTPackage();
        }
        // Null when no camera service is registered, so callers must cope with having no camera
        // package.
        return null;
    }

    public static boolean isSplitScreen(Context context) {
        return ThingSplitController.isSupportSplit(context);
    }

    public static int[] getSafeAreaSize(Context context) {
        return LargeScreen.getSafeAreaSize(context);
    }

    public static boolean isAppCurrentDark() {
        int currentMode = ThingTheme.INSTANCE.getAppUiMode();
        // Mode 1 gives true, mode 3 follows whether the system night mode is on, and every other
        // mode gives false.
        if (currentMode != 1) {
            if (currentMode != 3) {
                return false;
            }
            return NightModeUtil.INSTANCE.isSystemNightYesMode();
        }
        return true;
    }

    public static String getNetworkType(Activity activity, String systemDarkMode) {
        String networkTypeValue = PanelUtils.getNetworkType();
        return networkTypeValue;
    }

    /**
     * React Native's display metrics (sent to JS as the panel's dimensions) with the panel's own
     * sizes in place: the extra's screen_ and window_ width and height, where it holds them.
     */
    public static void initDisplayMetrics(Context context, Bundle extra) {
        // Makes sure the holder has metrics to copy before any of them are overridden.
        DisplayMetricsHolder.initDisplayMetricsIfNotInitialized(context);
        // Only window_width is checked; if window_height is absent, getInt returns 0 for the
        // height.
        if (extra.containsKey("window_width")) {
            DisplayMetrics window = new DisplayMetrics();
            // The copy keeps density and the other fields, and only the two pixel sizes are
            // replaced before the copy is installed in the holder.
            window.setTo(DisplayMetricsHolder.getWindowDisplayMetrics());
            window.widthPixels = extra.getInt("window_width");
            window.heightPixels = extra.getInt("window_height");
            DisplayMetricsHolder.setWindowDisplayMetrics(window);
        }
        if (extra.containsKey("screen_width")) {
            DisplayMetrics screen = new DisplayMetrics();
            screen.setTo(DisplayMetricsHolder.getScreenDisplayMetrics());
            // As with the window, only screen_width is checked, and a missing screen_height reads
            // as 0.
            screen.widthPixels = extra.getInt("screen_width");
            screen.heightPixels = extra.getInt("screen_height");
            DisplayMetricsHolder.setScreenDisplayMetrics(screen);
        }
    }
}
