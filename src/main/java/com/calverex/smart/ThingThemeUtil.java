/*
 * Static helpers for custom views, reading a resource ID or the thingThemeID string from XML
 * attributes and converting between dp, sp and pixels with the display metrics. Each attribute
 * reader returns its default when attrs is null and recycles the TypedArray after reading its one
 * value. Conversions round by adding 0.5 before the int cast truncates.
 */
package com.calverex.smart;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import com.calverex.smart.baseuicomponents.R;

@Keep
public class ThingThemeUtil {

    public static int getResourceId(Context context, AttributeSet attrs, int attrId) {
        int resourceId = 0;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{attrId});
            // Returns 0 when the attribute is unset or is not a resource reference.
            resourceId = ta.getResourceId(0, 0);
            ta.recycle();
        }
        return resourceId;
    }

    public static String getThingThemeID(Context context, AttributeSet attrs) {
        String familyID = "";
        if (attrs != null) {
            int[] attr = new int[]{R.attr.thingThemeID};
            TypedArray ta = context.obtainStyledAttributes(attrs, attr);
            // getString gives null when the attribute is unset, so the result is then null; the
            // empty default comes back only when attrs is null.
            familyID = ta.getString(0);
            ta.recycle();
        }
        return familyID;
    }

    public static int dp2px(Context context, float dp) {
        int value = 0;
        if (dp == 0) {
            return value;
        }
        float scale = context.getResources().getDisplayMetrics().density;

        // Example: 10 dp at density 2.75 gives 27.5, plus 0.5 is 28.0, so 28 px.
        value = (int) (dp * scale + 0.5f);

        return value;
    }

    public static int px2dp(Context context, float px) {
        int value = 0;
        if (px == 0) {
            return value;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        value = (int) (px / scale + 0.5f);
        return value;
    }

    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font-size setting, so sp results follow that setting,
        // which dp results do not.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5);
    }

}
