/*
 * Holds direct references to the views of the smart home screen so callers reach them without
 * repeated lookups. A caller builds it only through the public constructor, which copies each view
 * into a final field. There is no inflate or bind helper here, so finding the views is left to the
 * caller. getRoot then returns the outer LinearLayout, and every other view is reached through its
 * field.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.belnovia.widget.bottom.NoTouchViewPager;
import com.belnovia.belnovia.widget.bottom.pagerbottomtabstrip.PageNavigationView;

/** 智能家居首页 */
public final class ActivitySmartHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout topBarLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final IconFontTextView backIcon;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RecyclerView deviceList;
    @NonNull
    public final PageNavigationView bottomTabs;
    @NonNull
    public final NoTouchViewPager viewPager;
    @NonNull
    public final IconFontTextView menuIcon;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final RelativeLayout bottomLayout;

    /**
     * Each argument goes straight into the field of the same name. Several slots share a type:
     * three RelativeLayouts, two IconFontTextViews and two ImageViews. Swapped arguments of the
     * same type still compile but point those fields at the wrong views.
     */
    public ActivitySmartHomeBinding(@NonNull LinearLayout rootLayout,
                                     @NonNull RelativeLayout topBarLayout, @NonNull TextView titleText, @NonNull IconFontTextView backIcon,
                                     @NonNull ImageView bannerImage, @NonNull RelativeLayout contentLayout,
                                     @NonNull RecyclerView deviceList, @NonNull PageNavigationView bottomTabs,
                                     @NonNull NoTouchViewPager viewPager, @NonNull IconFontTextView menuIcon,
                                     @NonNull ImageView avatarImage, @NonNull RelativeLayout bottomLayout) {
        this.rootLayout = rootLayout;
        this.topBarLayout = topBarLayout;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.bannerImage = bannerImage;
        this.contentLayout = contentLayout;
        this.deviceList = deviceList;
        this.bottomTabs = bottomTabs;
        this.viewPager = viewPager;
        this.menuIcon = menuIcon;
        this.avatarImage = avatarImage;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Returns rootLayout as a plain View; callers needing LinearLayout methods should read the
     * field instead.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
