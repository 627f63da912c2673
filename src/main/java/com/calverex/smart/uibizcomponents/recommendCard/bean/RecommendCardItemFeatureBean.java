package com.calverex.smart.uibizcomponents.recommendCard.bean;

import android.content.Context;
import android.util.TypedValue;

/**
 * How the recommended-scene card is configured: the narrowest the card may be on a phone and on
 * a pad (dp).
 */
public class RecommendCardItemFeatureBean {
    public int minWidth = 300;
    public int padMinWidth = 343;

    /** The narrowest card on a phone, in pixels. */
    public int getMinWidth(Context context) {
        return dp2px(context, minWidth);
    }

    /** The narrowest card on a pad, in pixels. */
    public int getPadMinWidth(Context context) {
        return dp2px(context, padMinWidth);
    }

    private static int dp2px(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
