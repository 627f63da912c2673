package com.calverex.basic.split;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.calverex.basic.ISafeSizeScreenOnChangeListener;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.api.MicroContext;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sizes and modes for large screens: pads shown in the pad (landscape) style, and foldables in split
 * mode, where a page gets one half of the window. The safe area is the size a page lays out in.
 */
public class LargeScreen {
    private static final String IS_PAD_MODE = "app_ui_style_pad";

    private static final List<ISafeSizeScreenOnChangeListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static ComponentCallbacks sCallbacks;
    private static int[] sLastSafeSize;

    /** The app is shown in the pad style (the user or the device set it). */
    public static boolean showAsPadLandScape(Context context) {
        return ThingSecurityPreferenceGlobalUtil.getBoolean(IS_PAD_MODE);
    }

    /** A pad, or an unfolded foldable. */
    public static boolean isPad() {
        return ThingSplitController.isFoldableLargeScreen() || ThingSecurityPreferenceGlobalUtil.getBoolean(IS_PAD_MODE);
    }

    public static boolean isSplitMode(Context context) {
        return ThingSplitController.isSupportSplit(context);
    }

    public static boolean isSplitOrPad(Context context) {
        return isSplitMode(context) || isPad();
    }

    /** Pad style in one whole window (not split). */
    public static boolean showAsNormalPad(Context context) {
        return showAsPadLandScape(context) && !isSplitMode(context);
    }

    /** {width, height} of the biggest window, in pixels. */
    public static int[] getMaxWindowSizeInt(Context context) {
        Rect bounds = ThingSplitController.getFullWindowSize(context).getBounds();
        return new int[]{bounds.width(), bounds.height()};
    }

    /** {width, height} a page lays out in: half the window in split mode, else the app's window. */
    public static int[] getSafeAreaSize(Context context) {
        if (isSplitMode(context)) {
            int[] max = getMaxWindowSizeInt(context);
            return new int[]{max[0] / 2, max[1]};
        }
        return windowSize(context);
    }

    /** The safe area of a page that is not split: the application's window. */
    public static int[] getSafeAreaSizeForNormalActivity() {
        return windowSize(MicroContext.getApplication());
    }

    /** The listener is told of each later change of the safe area (after a configuration change). */
    public static synchronized void registerSafeSizeOnChange(ISafeSizeScreenOnChangeListener listener) {
        if (listener == null || LISTENERS.contains(listener)) {
            return;
        }
        LISTENERS.add(listener);
        if (sCallbacks == null) {
            final Context application = MicroContext.getApplication();
            sLastSafeSize = getSafeAreaSize(application);
            sCallbacks = new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(@NonNull Configuration newConfig) {
                    int[] newSize = getSafeAreaSize(application);
                    int[] oldSize = sLastSafeSize;
                    if (Arrays.equals(oldSize, newSize)) {
                        return;
                    }
                    sLastSafeSize = newSize;
                    for (ISafeSizeScreenOnChangeListener each : LISTENERS) {
                        each.onSafeSizeScreenChange(oldSize, newSize);
                    }
                }

                @Override
                public void onLowMemory() {
                }
            };
            application.registerComponentCallbacks(sCallbacks);
        }
    }

    public static synchronized void unregisterSafeSizeOnChange(ISafeSizeScreenOnChangeListener listener) {
        LISTENERS.remove(listener);
        if (LISTENERS.isEmpty() && sCallbacks != null) {
            MicroContext.getApplication().unregisterComponentCallbacks(sCallbacks);
            sCallbacks = null;
        }
    }

    private static int[] windowSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
