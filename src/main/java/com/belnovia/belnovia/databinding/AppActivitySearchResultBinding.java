/*
 * Holds references to a LinearLayout root, four FrameLayouts and a ViewPager, all passed in
 * through the constructor and kept in final fields. Nothing here inflates or finds the views, so
 * whoever builds the object must already have them. getRoot exposes the LinearLayout, letting
 * callers attach the whole tree through the ViewBinding interface.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class AppActivitySearchResultBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout frameLayoutFirst;
    @NonNull
    public final FrameLayout frameLayoutSecond;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final FrameLayout frameLayoutThird;
    @NonNull
    public final FrameLayout frameLayoutFourth;

    public AppActivitySearchResultBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout frameLayoutFirst,
                                          @NonNull FrameLayout frameLayoutSecond, @NonNull ViewPager viewPager,
                                          @NonNull FrameLayout frameLayoutThird, @NonNull FrameLayout frameLayoutFourth) {
        this.rootLayout = rootLayout;
        this.frameLayoutFirst = frameLayoutFirst;
        this.frameLayoutSecond = frameLayoutSecond;
        this.viewPager = viewPager;
        this.frameLayoutThird = frameLayoutThird;
        this.frameLayoutFourth = frameLayoutFourth;
    }

    /**
     * Returns the rootLayout given to the constructor, so getRoot and the rootLayout field always
     * refer to the same object.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
