/*
 * Holds the views of a product-detail fragment layout: a root LinearLayout and five FrameLayout
 * slots named top, banner, property, addition and bottom. The constructor stores each view it is
 * given once, in a final field, so the references cannot change afterwards. getRoot returns the
 * LinearLayout, which is the view a caller attaches as the fragment's content.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppFragmentGoodsDetailProductBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final FrameLayout bannerFrame;

    @NonNull
    public final FrameLayout propertyFrame;

    @NonNull
    public final FrameLayout additionFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    public AppFragmentGoodsDetailProductBinding(@NonNull LinearLayout rootLayout,
                                                @NonNull FrameLayout topFrame,
                                                @NonNull FrameLayout bannerFrame,
                                                @NonNull FrameLayout propertyFrame,
                                                @NonNull FrameLayout additionFrame,
                                                @NonNull FrameLayout bottomFrame) {
        this.rootLayout = rootLayout;
        this.topFrame = topFrame;
        this.bannerFrame = bannerFrame;
        this.propertyFrame = propertyFrame;
        this.additionFrame = additionFrame;
        this.bottomFrame = bottomFrame;
    }

    /**
     * Returns the same rootLayout instance on every call, because the field is final.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
