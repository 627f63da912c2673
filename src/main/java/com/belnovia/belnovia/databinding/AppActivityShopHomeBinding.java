package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a shop's home: the page container and the bottom tabs (home, goods, chat, orders).
 */
public final class AppActivityShopHomeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final AppCompatImageView ivTabGoods;

    @NonNull
    public final AppCompatImageView ivTabIm;

    @NonNull
    public final AppCompatImageView ivTabOrder;

    @NonNull
    public final AppCompatImageView ivTabShopHome;

    @NonNull
    public final RelativeLayout rlTabGoodsContainer;

    @NonNull
    public final RelativeLayout rlTabImContainer;

    @NonNull
    public final RelativeLayout rlTabShopHome;

    @NonNull
    public final RelativeLayout rlTabUserContainer;

    @NonNull
    public final AppCompatTextView tvTabGoods;

    @NonNull
    public final AppCompatTextView tvTabIm;

    @NonNull
    public final AppCompatTextView tvTabShopHome;

    @NonNull
    public final AppCompatTextView tvTabUser;

    /**
     * Views in the order the screen's own lookup passes them; each is stored as given.
     */
    public AppActivityShopHomeBinding(@NonNull RelativeLayout rootView,
                                      @NonNull FrameLayout flContent,
                                      @NonNull AppCompatImageView ivTabGoods,
                                      @NonNull AppCompatImageView ivTabIm,
                                      @NonNull AppCompatImageView ivTabOrder,
                                      @NonNull AppCompatImageView ivTabShopHome,
                                      @NonNull RelativeLayout rlTabGoodsContainer,
                                      @NonNull RelativeLayout rlTabImContainer,
                                      @NonNull RelativeLayout rlTabShopHome,
                                      @NonNull RelativeLayout rlTabUserContainer,
                                      @NonNull AppCompatTextView tvTabGoods,
                                      @NonNull AppCompatTextView tvTabIm,
                                      @NonNull AppCompatTextView tvTabShopHome,
                                      @NonNull AppCompatTextView tvTabUser) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivTabGoods = ivTabGoods;
        this.ivTabIm = ivTabIm;
        this.ivTabOrder = ivTabOrder;
        this.ivTabShopHome = ivTabShopHome;
        this.rlTabGoodsContainer = rlTabGoodsContainer;
        this.rlTabImContainer = rlTabImContainer;
        this.rlTabShopHome = rlTabShopHome;
        this.rlTabUserContainer = rlTabUserContainer;
        this.tvTabGoods = tvTabGoods;
        this.tvTabIm = tvTabIm;
        this.tvTabShopHome = tvTabShopHome;
        this.tvTabUser = tvTabUser;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
