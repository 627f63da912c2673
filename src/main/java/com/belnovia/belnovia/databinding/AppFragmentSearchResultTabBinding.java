package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the search result tabs (shops, community): each tab's name and its underline.
 */
public final class AppFragmentSearchResultTabBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout community;

    @NonNull
    public final ImageView communityIndex;

    @NonNull
    public final TextView communityName;

    @NonNull
    public final RelativeLayout shop;

    @NonNull
    public final ImageView shopIndex;

    @NonNull
    public final TextView shopName;

    /**
     * Views in the order the screen's own lookup passes them; each is stored as given.
     */
    public AppFragmentSearchResultTabBinding(@NonNull RelativeLayout rootView,
                                             @NonNull RelativeLayout community,
                                             @NonNull ImageView communityIndex,
                                             @NonNull TextView communityName,
                                             @NonNull RelativeLayout shop,
                                             @NonNull ImageView shopIndex,
                                             @NonNull TextView shopName) {
        this.rootView = rootView;
        this.community = community;
        this.communityIndex = communityIndex;
        this.communityName = communityName;
        this.shop = shop;
        this.shopIndex = shopIndex;
        this.shopName = shopName;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
