package com.calverex.smart.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowInsetsControllerCompat;

import com.calverex.smart.theme.ThingTheme;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Small helpers of the smart-home screens: system bars, repeat masks, number and date text. */
public class CommonUtil {

    /** Status bar in the colour, dark icons on a light colour, content below the bar. */
    public static void initSystemBarColor(Activity activity, int color) {
        initSystemBarColor(activity, color, true, ThingTheme.isLightColor(color));
    }

    /**
     * Colours the status bar. fitSystemWindow keeps the content below the bar; lightStatusBar
     * asks for dark status bar icons (for a light colour).
     */
    public static void initSystemBarColor(Activity activity, int color, boolean fitSystemWindow,
                                          boolean lightStatusBar) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(lightStatusBar);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content == null ? null : content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fitSystemWindow);
        }
    }

    /** Lets the content draw under a transparent status bar (on) or keeps it below (off). */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        Window window = activity.getWindow();
        if (on) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * The days of a repeat mask ("1000001": one character per weekday, Sunday first, '1' for a
     * repeat day) as short day names in the user's language, e.g. "Sun Sat".
     */
    public static String getRepeatString(Context context, String mask) {
        String[] days = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        StringBuilder text = new StringBuilder();
        for (int i = 0; mask != null && i < mask.length() && i < 7; i++) {
            if (mask.charAt(i) == '1') {
                if (text.length() > 0) {
                    text.append(' ');
                }
                // getShortWeekdays is indexed by Calendar.SUNDAY (1) .. Calendar.SATURDAY (7).
                text.append(days[i + 1]);
            }
        }
        return text.toString();
    }

    /** Two-digit form of an hour or minute: 7 gives "07". */
    public static String formatTimer(int value) {
        return String.format(Locale.ENGLISH, "%02d", value);
    }

    public static String formatString(String format, Object... args) {
        return String.format(format, args);
    }

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** True when the phone shows times on a 12-hour clock (AM/PM). */
    public static boolean isTimeMode12Hour(Context context) {
        return !android.text.format.DateFormat.is24HourFormat(context);
    }

    public static boolean isChineseLang() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
