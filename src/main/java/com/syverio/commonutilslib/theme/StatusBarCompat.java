/*
 * Helpers that set an Activity's status bar color, transparency and icon shade, and add a white
 * placeholder view sized to the status bar. setStatusBarColorAndIconMode first paints the bar
 * through setStatusBarColor, then picks one of three icon strategies: a reflective extra-flag
 * call, a reflective edit of a flags field in the window attributes, or the standard
 * LIGHT_STATUS_BAR system UI flag. setTransparentStatusBar and the standard strategy replace every
 * system UI flag on the decor view, while setLightMode only toggles the light bit, so the order of
 * calls decides which flags survive. The color and transparency calls use
 * Window.setStatusBarColor, which needs API 21.
 */
package com.syverio.commonutilslib.theme;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.syverio.commonutilslib.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 对沉浸状态栏方案进行封装
 */
public class StatusBarCompat {
    /**
     * Shared id that marks the inserted status bar view, so addStatusBarView finds and reuses it
     * instead of stacking a second one.
     */
    public static final int statusViewId = R.id.status_view;

    /**
     * 给decorView 添加一个view and 设置颜色
     */
    public static void addStatusBarView(Activity mActivity, ViewGroup decorView) {
        // A view found here came from an earlier call; it is made visible only when GONE, so an
        // INVISIBLE one stays invisible, and its color is reset to white.
        View statusBarView = decorView.findViewById(statusViewId);

        if (statusBarView != null) {
            if (statusBarView.getVisibility() == View.GONE) {
                statusBarView.setVisibility(View.VISIBLE);
            }
            statusBarView.setBackgroundColor(Color.WHITE);
        } else {
            statusBarView = new View(mActivity);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(mActivity));
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setBackgroundColor(Color.WHITE);
            statusBarView.setId(statusViewId);
            // Index 0 puts the new view before every existing child of decorView, with full width
            // and the system status bar height in pixels.
            decorView.addView(statusBarView, 0);
        }
    }
    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {

        int result = 0;
        // Looks up the framework's own dimen by name with no fallback: if the lookup yields 0, the
        // next call throws Resources.NotFoundException instead of returning the initial 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

	/**
     * 设置状态栏颜色
     *
     * @param color 状态栏颜色值
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        // The annotation only silences lint, so callers must check the API level themselves,
        // because Window.setStatusBarColor exists only from API 21.
        Window window = activity.getWindow();
        // 取消状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏颜色
        window.setStatusBarColor(color);
    }

    /**
     * 设置状态栏颜色 + 状态栏图标模式
     * <p> {@param darkMode} --> true为浅色图标 false为深色图标</>
     */
    public static void setStatusBarColorAndIconMode(Activity activity, @ColorInt int color, boolean darkMode) {
        setStatusBarColor(activity, color);

        // -1 means no strategy has been chosen yet; after the three checks below it always ends as
        // 1, 2 or 3.
        int type = -1;

        String romVersion = RomUtils.getRomVersion();
        if (!TextUtils.isEmpty(romVersion)) {
            try {
                // A version that does not parse as an int is caught and printed, which leaves type
                // at -1; for example "5" gives type 3.
                int statusBarTag = Integer.parseInt(romVersion);
                if (statusBarTag >= 5) {
                    type = 3;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (type == -1) {
            // Reads the same version source again; if it returns the same string, this branch only
            // decides values below 5, so "4" gives type 1 and "3" falls through to the Flyme
            // check.
            String miui = RomUtils.getRomVersion();
            if (!TextUtils.isEmpty(miui)) {
                try {
                    int statusbarTag = Integer.parseInt(miui);
                    if (statusbarTag >= 4) {
                        type = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (type == -1) {
            // 判断是否为 Flyme 4 及以上
            boolean isFlyme4Later = false;
            String display = Build.DISPLAY;
            if (!TextUtils.isEmpty(display) && display.contains("Flyme")) {
                for (String part : display.split(" ")) {
                    if (part.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                        isFlyme4Later = true;
                        break;
                    }
                }
            }
            if (isFlyme4Later) {
                type = 2;
            } else {
                type = 3;
            }
        }
        switch (type) {
            case 1:
                Class<?> clazz = activity.getWindow().getClass();
                try {
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    // The field is static, so the object passed to getInt is ignored.
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkIconFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    // setExtraFlags(value, mask) changes only the bits in mask: darkMode true
                    // clears the flag (light icons) and false sets it (dark icons). Any reflection
                    // failure is printed, and the icons stay as they were.
                    extraFlagField.invoke(activity.getWindow(), darkMode ? 0 : darkIconFlag, darkIconFlag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    // The flag bit is static and is read with a null receiver; the instance field
                    // meizuFlags is then edited on the window's attributes, where darkMode clears
                    // the bit and otherwise sets it.
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(lp);
                    if (darkMode) {
                        value &= ~bit;
                    } else {
                        value |= bit;
                    }
                    meizuFlags.setInt(lp, value);
                    // Writing the attributes back is what makes the window apply the edited flag.
                    activity.getWindow().setAttributes(lp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                View decorView = activity.getWindow().getDecorView();
                if (darkMode) {
                    // Both branches replace every system UI flag, so LAYOUT_FULLSCREEN set by
                    // setTransparentStatusBar is dropped, for example; darkMode leaves
                    // LIGHT_STATUS_BAR off, which gives light icons.
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置状态栏透明，使布局融入状态栏。
     * @param isDarkMode true则状态栏字体为浅色，false则状态栏字体为深色
     */
    public static void setTransparentStatusBar(Activity activity, boolean isDarkMode) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏颜色为透明
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the layout draw under the transparent bar, so the content itself
        // must leave room at the top. This call also replaces all other system UI flags, and only
        // the false branch adds the light-status flag for dark icons.
        if (isDarkMode) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 状态栏图标模式：light 为 true 时用深色图标（浅色背景），false 时用浅色图标；其余系统 UI 标志保持不变。
     */
    public static void setLightMode(Activity activity, boolean light) {
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags so only the light bit changes; for example STABLE |
        // FULLSCREEN with light true becomes STABLE | FULLSCREEN | LIGHT_STATUS_BAR.
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
