/*
 * Computes the device list column count for large and foldable screens; the first overload builds
 * a preference key from orientation and device type and passes the window width to the second,
 * which calculates and stores the count.
 */
package com.calverex.smart.device.list.api.util;

import android.content.Context;

import com.calverex.basic.pad.ThingPadUtil;
import com.calverex.basic.split.LargeScreen;
import com.calverex.smart.ThingThemeUtil;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;

public class GridUtil {
    // 计算大屏折叠屏spanCount
    public static int getSpanCount(Context context, boolean isLandscape, float dividerWidth, float parentLeft) {

        String deviceType = ThingPadUtil.getDeviceTypeAsString();

        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append("homepage_device_list_span_count3_");

        if (isLandscape) {
            keyBuilder.append("land_");
        } else {
            keyBuilder.append("por_");
        }

        keyBuilder.append(deviceType);

        int i = LargeScreen.getMaxWindowSizeInt(context)[0];
        return getSpanCount(context, isLandscape, keyBuilder.toString(), i, dividerWidth, parentLeft);
    }

    // 计算大屏折叠屏spanCount
    public static int getSpanCount(Context context, boolean isLandscape, String key, int maxWindowWidth, float dividerWidth, float parentLeft) {
        int baseSpanCount = 2;
        int spanCount = baseSpanCount;
        if (isLandscape) {
            // n cards of 228dp fit with n-1 dividers, hence one divider added back; e.g. width
            // 2000, parentLeft 24, divider 16 and card 456px give 1968/472, floored to 4.
            spanCount = (int) Math.floor((maxWindowWidth - 2 * parentLeft + dividerWidth) / (ThingThemeUtil.dp2px(context, 228.0F) + dividerWidth));
        }
        // portrait always stays at 2, and landscape windows too narrow for two cards are raised to
        // 2.
        if (spanCount < baseSpanCount) {
            spanCount = baseSpanCount;
        }
        if (key != null) {
            ThingSecurityPreferenceGlobalUtil.set(key, spanCount);
        }

        return spanCount;
    }
}
