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
    public final AppCompatImageView backImage;
    @NonNull
    public final AppCompatImageView addImage;
    @NonNull
    public final View dividerView;

    /**
     * backImage and addImage are both AppCompatImageView, so swapping them compiles; dividerView
     * is typed as plain View and accepts any view.
     */
    public ActivitySmartMyEquipmentBinding(@NonNull ConstraintLayout rootLayout,
                                            @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView addImage,
                                            @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.addImage = addImage;
        this.dividerView = dividerView;
    }

    /**
     * Root is the ConstraintLayout passed first.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
