package com.calverex.smart.uibizcomponents.personalinfocard.bean;

import android.content.Context;
import android.util.TypedValue;

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;

/**
 * How the personal centre's cards are configured: the icon font their icons are drawn in, the
 * space above a section and the card's side padding in dp, its background colour and corner radius
 * (dp).
 */
public class ThingPersonalCardFeatureBean extends FeatureBaseBean {
    public String iconfontStyle = "default_iconfont";
    public float sectionSpace = 12f;
    public float padding = 16f;
    public int backgroundColor = 0xFFFFFFFF;
    public float cornerRadius = 10f;

    public String getIconfontStyle() {
        return iconfontStyle;
    }

    /** The space above a section, in pixels. */
    public float getSectionSpace(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionSpace, context.getResources().getDisplayMetrics());
    }

    /** The card's side padding, in pixels. */
    public float getPadding(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, context.getResources().getDisplayMetrics());
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }
}
