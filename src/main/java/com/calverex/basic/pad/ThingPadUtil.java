/*
 * Decides whether the app should treat the device as a tablet, and supplies screen measurements
 * for sizing dialogs and popups on large screens. Device classification runs through
 * getDeviceType, which checks the build's pack config, then phone and tablet model lists fetched
 * from the Tangram service, and finally the platform screen-layout class combined with a
 * physical-size threshold. isPadDevice turns that code into a boolean, and a stored debug flag can
 * force it to true. isPad instead uses the split controller's foldable check and a stored UI-style
 * flag, so the two can disagree. Popup and dialog widths come from the full window bounds, scaled
 * by fixed ratios of 375/1024 and 80/768.
 */
package com.calverex.basic.pad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.window.layout.WindowMetrics;

import com.facebook.imagepipeline.producers.b_2;
import com.calverex.basic.split.LargeScreen;
import com.calverex.basic.split.ThingSplitController;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.basic.wrapper.R;
import com.calverex.smart.thingpackconfig.PackConfig;
import com.calverex.smart.thingtangramapi.TangramApiService;
import com.calverex.utilscore.core.ThingUtilsCore;
import com.calverex.utilscore.logger.ThingLogUtil;

public class ThingPadUtil {
    /**
     * Preference keys read through ThingSecurityPreferenceGlobalUtil: IS_PAD_MODE drives
     * isPadLandScapeMode and so isPad, and DEVICE_AS_PAD forces isPadDevice to true.
     */
    public static final String IS_PAD_MODE = "app_ui_style_pad";
    /**
     * isPadDevice reads this same key as a literal string, so renaming the constant would not
     * reach that check.
     */
    public static final String IS_FOLDABLE_DEVICE = "is_foldable_device";
    public static final String DEVICE_AS_PAD = "debug_device_as_pad";
    /**
     * Result codes of getDeviceType, each naming the step that decided; only PAD_NORMAL and
     * PAD_IN_WHITE_LIST count as a tablet in isPadDevice.
     */
    public static final int UNKNOWN_REASON = 0;
    public static final int NG_CONFIG_NOT_SUPPORT_PAD = 1;
    public static final int PHONE_IN_WHITE_LIST = 2;
    public static final int PAD_IN_WHITE_LIST = 3;
    public static final int PAD_NORMAL = 4;
    public static final int PHONE_NORMAL = 5;

    /**
     * With real set to true this uses getRealMetrics, which gives the full physical display size;
     * with false it uses getMetrics, which can leave out system decoration areas.
     */
    public static DisplayMetrics getDisplayMetrics(Context context, boolean real) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        if (real) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        return metrics;
    }

    /**
     * Returns {width, height} in pixels from the activity's default display, using the non-real
     * metrics.
     */
    public static double[] getDisplayScreenSize(Activity activity) {
        double[] result = new double[2];
        Display d = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        result[0] = metrics.widthPixels;
        result[1] = metrics.heightPixels;
        // The fallback to the application's real metrics runs only when both dimensions read zero,
        // and then each is clamped to at least 1; a single zero dimension is returned unchanged.
        if (result[0] == 0 && result[1] == 0) {
            metrics = ThingPadUtil.getDisplayMetrics(ThingUtilsCore.getApplication(), true);


            result[0] = metrics.widthPixels > 0 ? metrics.widthPixels : 1;
            result[1] = metrics.heightPixels > 0 ? metrics.heightPixels : 1;
        }
        L.d("LargeScreen", "getScreenSize :" + result[0] + "," + result[1]);
        return result;
    }

    /**
     * The dialog width is the smaller of the popup width spec and the first element of the safe
     * area size, so a 750 px popup width inside a 700 px safe area yields 700.
     */
    public static int getMaxWidthForDialogOnPad(Context context) {
        DisplayMetrics metrics = ThingPadUtil.getDisplayMetrics(context, false);
        int[] result = getPadPopupSizeSpec(context, metrics);
        int[] result2 = getSafeAreaSize(context, metrics);

        return Math.min(result[0], result2[0]);
    }

    public static int[] getPadPopupSizeSpec(Context context) {
        DisplayMetrics metrics = ThingPadUtil.getDisplayMetrics(context, false);
        return getPadPopupSizeSpec(context, metrics);
    }

    private static int[] getSafeAreaSize(Context context, DisplayMetrics metrics) {
        return LargeScreen.getSafeAreaSize(context);
    }

    /**
     * Each real pixel dimension is divided by its density (xdpi, ydpi) to get inches; the width
     * figure is squared here, and the height figure, 2.0 and that square go to b_2.e.
     * isLargeScreen compares the result against 7.
     */
    public static double getScreenSize() {
        DisplayMetrics displayMetrics = ThingPadUtil.getDisplayMetrics(ThingUtilsCore.getApplication(), true);
        double x = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
        return b_2.e(displayMetrics.heightPixels / displayMetrics.ydpi, 2.0, x);
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, and then the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Same as getDisplayScreenSize, but it reads real metrics from the activity's display, with
     * the same both-zero fallback and the same clamp to 1.
     */
    public static double[] getWindowScreenSize(Activity activity) {
        double[] result = new double[2];
        Display d = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getRealMetrics(metrics);
        result[0] = metrics.widthPixels;
        result[1] = metrics.heightPixels;
        if (result[0] == 0 && result[1] == 0) {
            metrics = ThingPadUtil.getDisplayMetrics(ThingUtilsCore.getApplication(), true);


            result[0] = metrics.widthPixels > 0 ? metrics.widthPixels : 1;
            result[1] = metrics.heightPixels > 0 ? metrics.heightPixels : 1;
        }
        L.d("LargeScreen", "getScreenSize :" + result[0] + "," + result[1]);
        return result;
    }

    /**
     * True for an unfolded foldable large screen, otherwise whatever the stored IS_PAD_MODE flag
     * says; it never consults getDeviceType.
     */
    public static boolean isPad() {
        if (ThingSplitController.isFoldableLargeScreen()) {
            return true;
        }
        return isPadLandScapeMode();
    }

    /**
     * Build-level switch: the pack config key is_pad_support, with the packaged
     * R.bool.is_pad_support resource passed as the default value.
     */
    private static boolean isPadByNgConfig() {
        return PackConfig.getBoolean(
                "is_pad_support",
                ThingUtilsCore.getApplication().getResources().getBoolean(R.bool.is_pad_support));
    }

    public static boolean isPadDevice() {

        // The debug flag short-circuits everything, including the foldable exclusion below.
        if (ThingSecurityPreferenceGlobalUtil.getBoolean(ThingPadUtil.DEVICE_AS_PAD)) {
            return true;
        }

        int type = getDeviceType();
        // A device flagged as foldable is never reported as a tablet here; UNKNOWN_REASON,
        // returned when the Tangram service is missing, also yields false.
        return (!ThingSecurityPreferenceGlobalUtil.getBoolean("is_foldable_device")
                && (type == PAD_NORMAL || type == PAD_IN_WHITE_LIST));
    }

    private static boolean match(String modelName, String str) {
        if (TextUtils.isEmpty(modelName)) {
            return false;
        }
        // The model list is comma separated with no trimming. "ABC-1,XYZ-2" matches the model
        // "xyz-2" case-insensitively, but "ABC-1, XYZ-2" does not, because the second token keeps
        // its leading space.
        String[] strAry = str.split(",");
        if (strAry != null && strAry.length > 0) {
            for (String tmp : strAry) {
                if (modelName.equalsIgnoreCase(tmp)) {
                    return true;
                }
            }
        }
        return false;

    }

    private static int[] getPadPopupSizeSpec(Context context, DisplayMetrics metrics) {

        // Both size figures come from the full window bounds, not from the metrics argument.
        WindowMetrics windowMetrics = ThingSplitController.getFullWindowSize(context);
        int minWidth = windowMetrics.getBounds().width();
        int minHeight = windowMetrics.getBounds().height();

        // Integer math truncates; a 2048 px wide window gives 375 * 2048 / 1024 = 750.
        int bottomSheetSamplePopupWidth = 375 * minWidth / 1024;

        if (ThingSplitController.isFoldableLargeScreen()) {
            // 大屏展开态的时候，popup的宽度是大屏全窗口宽度的一半
            bottomSheetSamplePopupWidth = windowMetrics.getBounds().width() / 2;
        }

        int bottomSheetSamplePopupHeight = minHeight;
        // The vertical margin scales with height. For 1536 px, margin = 80 * 1536 / 768 = 160, and
        // the returned spec is {width, 1536 - 320 = 1216, 160}.
        int marginStatusBar = 80 * bottomSheetSamplePopupHeight / 768;
        int[] popupSpec = {bottomSheetSamplePopupWidth,
                bottomSheetSamplePopupHeight - (2 * marginStatusBar), marginStatusBar};
        return popupSpec;
    }

    // 适配大屏逻辑
    public static int[] getSafeAreaSize(Context context) {
        return LargeScreen.getSafeAreaSize(context);
    }

    /**
     * Readable name of getDeviceType's code for logging; any value outside the six constants maps
     * to ERROR.
     */
    public static String getDeviceTypeAsString() {
        int type = getDeviceType();
        switch (type) {
            case UNKNOWN_REASON:
                return "UNKNOWN_REASON";
            case NG_CONFIG_NOT_SUPPORT_PAD:
                return "NG_CONFIG_NOT_SUPPORT_PAD";
            case PHONE_IN_WHITE_LIST:
                return "PHONE_IN_WHITE_LIST";
            case PAD_IN_WHITE_LIST:
                return "PAD_IN_WHITE_LIST";
            case PAD_NORMAL:
                return "PAD_NORMAL";
            case PHONE_NORMAL:
                return "PHONE_NORMAL";
            default:
                return "ERROR";
        }
    }

    private static boolean isLargeScreen() {
        // Threshold test on getScreenSize's result, used only by the final step of getDeviceType.
        return getScreenSize() >= 7;
    }

    private static boolean isPadByGoogle() {
        // Masks out the size bits of screenLayout; the comparison passes for
        // SCREENLAYOUT_SIZE_LARGE and SCREENLAYOUT_SIZE_XLARGE.
        return (ThingUtilsCore.getApplication().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPadLandScapeMode() {
        return ThingSecurityPreferenceGlobalUtil.getBoolean(ThingPadUtil.IS_PAD_MODE);
    }

    /**
     * The checks run in a fixed order and the first match wins. The config switch outranks both
     * lists, and a model listed in both lists is classified as a phone.
     */
    public static int getDeviceType() {
        // step.1: check ng config, whether this build supports pad
        boolean notSupport = !isPadByNgConfig();
        if (notSupport) {
            //此编译版本不支持 pad 逻辑
            ThingLogUtil.v("ThingPadUtil", "config not support pad");
            return NG_CONFIG_NOT_SUPPORT_PAD;
        }

        TangramApiService service = (TangramApiService) MicroServiceManager.getInstance().findServiceByInterface(TangramApiService.class.getName());
        if (service == null) {
            // Without the Tangram service, neither model list nor the screen-size test is reached.
            return UNKNOWN_REASON;
        }
        String name = android.os.Build.MODEL;
        // step.2: phone white list by model name configured in tangram
        String phoneWhiteList = service.path("HomeBase:padwhitelist").valueString("PhoneWhiteList", "");
        ThingLogUtil.v("ThingPadUtil", "phoneWhiteList => " + phoneWhiteList);
        if (!TextUtils.isEmpty(phoneWhiteList) && match(name, phoneWhiteList)) {
            ThingLogUtil.v("ThingPadUtil", "exists in phone white list");
            return PHONE_IN_WHITE_LIST;
        }
        // step.3: pad white list by model name configured in tangram
        String padWhiteList = service.path("HomeBase:padwhitelist").valueString("PadWhiteList", "");
        ThingLogUtil.v("ThingPadUtil", "padWhiteList => " + padWhiteList);
        if (!TextUtils.isEmpty(padWhiteList) && match(name, padWhiteList)) {
            ThingLogUtil.v("ThingPadUtil", "exists in pad white list");
            return PAD_IN_WHITE_LIST;
        }
        // step.4: judge pad by google recommend way
        boolean isPad = isPadByGoogle() && isLargeScreen();
        if (isPad) {
            return PAD_NORMAL;
        }
        return PHONE_NORMAL;
    }

}
