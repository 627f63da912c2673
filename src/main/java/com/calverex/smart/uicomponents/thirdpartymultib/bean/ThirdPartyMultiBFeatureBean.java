package com.calverex.smart.uicomponents.thirdpartymultib.bean;

import android.content.Context;
import android.util.TypedValue;

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;

/**
 * How a service in a row of third-party services is sized, in dp: the space between two services
 * and the least width of one, on a phone and on a pad in landscape.
 */
public class ThirdPartyMultiBFeatureBean extends FeatureBaseBean {
    public float itemSpace = 8f;
    public float minWidth = 72f;
    public float padMinWidth = 96f;

    public float getItemSpace(Context context) {
        return px(context, itemSpace);
    }

    public float getMinWidth(Context context) {
        return px(context, minWidth);
    }

    public float getPadMinWidth(Context context) {
        return px(context, padMinWidth);
    }

    private static float px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
