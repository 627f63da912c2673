package com.calverex.smart.uibizcomponents.oneClickGo.api;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.calverex.smart.uibizcomponents.oneClickGo.bean.OneClickGoItemViewFeatureBean;

/**
 * The tap-to-run scene card: icon, name, a line under the name (the action count or a warning)
 * and an icon at the top right.
 */
public interface IOneClickGoItemView {
    @Nullable
    OneClickGoItemViewFeatureBean getFeature();

    /** Shows the icon at the address. */
    void setSdvIcon(@Nullable String url);

    @Nullable
    ImageView obtainSdvIcon();

    void setTitle(@Nullable String title);

    void setActionNum(@Nullable String text);

    void setActionNum(@StringRes int textRes);

    /** Shows the icon-font glyph of that name at the top right. */
    void setRightTopIcon(@Nullable String iconName);

    @Nullable
    TextView obtainRightTopIconTv();
}
