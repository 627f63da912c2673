package com.calverex.smart.uibizcomponents.sceneAutoCard.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.AutoCardSceneIcon;
import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.SceneAutoCardViewFeatureBean;

import java.util.List;

/**
 * The automation card: name, a line under it, the row of condition and action icons, the on/off
 * switch and the arrow to its detail, and an "invalid" mark.
 */
public interface ISceneAutoCardView {
    @Nullable
    SceneAutoCardViewFeatureBean getFeature();

    void setTitle(@Nullable String title);

    void setSubTitle(@Nullable String subTitle);

    @Nullable
    TextView obtainTvSubTitle();

    @Nullable
    TextView obtainTvArrowIcon();

    @Nullable
    TextView obtainTvSwitchIcon();

    @Nullable
    ViewGroup obtainVgDevContainer();

    /** Shows the icons in order; an arrow entry separates the conditions from the actions. */
    void setDeviceIcons(@Nullable List<AutoCardSceneIcon> icons);

    void setSwitchState(boolean enabled);

    boolean getSwitchState();

    void showInvalidIcon(boolean show);

    void setRightTopArrowClickListener(@Nullable View.OnClickListener listener);

    void setSwitchIconClickListener(@Nullable View.OnClickListener listener);
}
