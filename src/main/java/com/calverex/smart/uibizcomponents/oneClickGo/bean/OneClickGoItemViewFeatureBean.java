package com.calverex.smart.uibizcomponents.oneClickGo.bean;

import android.content.Context;
import android.util.TypedValue;

/**
 * How the tap-to-run card is configured: its icon font, whether its icon takes the scene colour
 * (iconColorStyle 1) or is white on a scene-coloured card, and the narrowest the card may be on a
 * phone and on a pad (dp).
 */
public class OneClickGoItemViewFeatureBean {
    public String iconfontStyle = "default_iconfont";
    public int iconColorStyle = 0;
    public int minWidth = 160;
    public int padMinWidth = 220;

    public String getIconfontStyle() {
        return iconfontStyle;
    }

    public int getIconColorStyle() {
        return iconColorStyle;
    }

    /** The narrowest card on a phone, in pixels. */
    public int getMinWidth(Context context) {
        return dp2px(context, minWidth);
    }

    /** The narrowest card on a pad, in pixels. */
    public int getPadMinWidth(Context context) {
        return dp2px(context, padMinWidth);
    }

    static int dp2px(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
