/*
 * Binds the five views of a header layout rooted at a RelativeLayout: a CountdownView, an info
 * LinearLayout, a second RelativeLayout and a title TextView. The constructor keeps each view in a
 * final field, and getRoot returns the outer RelativeLayout.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.countdown.CountdownView;

public final class AppFragmentSearchResultGoodListCouponHeaderModeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The CountdownView type comes from a separate common widgets package, so this binding only
     * compiles with that library present.
     */
    @NonNull
    public final CountdownView countdownView;

    @NonNull
    public final LinearLayout infoLayout;

    /**
     * This is a different RelativeLayout from rootLayout; getRoot returns rootLayout, not this
     * one.
     */
    @NonNull
    public final RelativeLayout couponLayout;

    @NonNull
    public final TextView titleText;

    /**
     * The RelativeLayout parameters come first and fourth, and both share a type, so the compiler
     * cannot catch them being passed in the wrong order.
     */
    public AppFragmentSearchResultGoodListCouponHeaderModeBinding(@NonNull RelativeLayout rootLayout,
                                                                  @NonNull CountdownView countdownView,
                                                                  @NonNull LinearLayout infoLayout,
                                                                  @NonNull RelativeLayout couponLayout,
                                                                  @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.countdownView = countdownView;
        this.infoLayout = infoLayout;
        this.couponLayout = couponLayout;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
