/*
 * Keeps the my-equipment screen's ConstraintLayout root, two AppCompatImageViews and a divider
 * view. Each value arrives through the constructor and is stored in a final field. There is no
 * inflate or bind path, so callers resolve the views first.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** 我的设备 */
public final class ActivitySmartMyEquipmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView ivSecurityHousekeeperEconomic;
    @NonNull
    public final AppCompatImageView ivSecurityHousekeeperLuxury;
    /**
     * Typed as View, so no widget-specific calls are available through this field.
     */
    @NonNull
    public final View dividerView;

    /**
     * ivSecurityHousekeeperEconomic and ivSecurityHousekeeperLuxury are both AppCompatImageView, so swapping them compiles; dividerView
     * is typed as plain View and accepts any view.
     */
    public ActivitySmartMyEquipmentBinding(@NonNull ConstraintLayout rootLayout,
                                            @NonNull AppCompatImageView ivSecurityHousekeeperEconomic, @NonNull AppCompatImageView ivSecurityHousekeeperLuxury,
                                            @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.ivSecurityHousekeeperEconomic = ivSecurityHousekeeperEconomic;
        this.ivSecurityHousekeeperLuxury = ivSecurityHousekeeperLuxury;
        this.dividerView = dividerView;
    }

    /**
     * Returns the ConstraintLayout as a plain View; code needing constraint methods should use
     * rootLayout directly.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
