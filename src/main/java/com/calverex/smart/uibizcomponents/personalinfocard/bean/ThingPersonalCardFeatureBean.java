package com.calverex.smart.uibizcomponents.personalinfocard.bean;

import android.content.Context;
import android.util.TypedValue;

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;

/**
 * How the personal centre's cards are configured: the icon font their icons are drawn in, and the
 * space above a section in dp.
 */
public class ThingPersonalCardFeatureBean extends FeatureBaseBean {
    public String iconfontStyle = "default_iconfont";
    public float sectionSpace = 12f;

    public String getIconfontStyle() {
        return iconfontStyle;
    }

    /** The space above a section, in pixels. */
    public float getSectionSpace(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionSpace, context.getResources().getDisplayMetrics());
    }
}
