package com.calverex.smart.uicomponents.thirdparty.bean;

import android.content.Context;
import android.util.TypedValue;

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;

/**
 * How the third-party services section is laid out: its side padding in dp (16 unless the UI
 * component service says otherwise).
 */
public class ThirdPartyFeatureBean extends FeatureBaseBean {
    public float padding = 16f;

    /** The side padding in pixels. */
    public float getPadding(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, context.getResources().getDisplayMetrics());
    }
}
