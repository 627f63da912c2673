package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.IconFontTextView;

/**
 * Views of the search result filter bar: the shop sort options (overall, sales, new, price), the community sort options and the filter button.
 */
public final class AppFragmentSearchResultFilterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout communityContainer;

    @NonNull
    public final TextView communityHot;

    @NonNull
    public final TextView communityNew;

    @NonNull
    public final TextView communitySynthesize;

    @NonNull
    public final ImageView ivAppGoodsListSalesPriceArr;

    @NonNull
    public final LinearLayout shopContainer;

    @NonNull
    public final TextView shopNewProduct;

    @NonNull
    public final RelativeLayout shopSalesPrice;

    @NonNull
    public final TextView shopSynthesize;

    @NonNull
    public final TextView shopVolume;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RelativeLayout tvAppGoodsListSalesFiltrate;

    @NonNull
    public final IconFontTextView tvAppGoodsListSalesFiltrateIcon;

    @NonNull
    public final TextView tvAppGoodsListSalesFiltrateText;

    @NonNull
    public final TextView tvAppGoodsListSalesPrice;

    /**
     * Views in the order the screen's own lookup passes them; each is stored as given.
     */
    public AppFragmentSearchResultFilterBinding(@NonNull FrameLayout rootView,
                                                @NonNull LinearLayout communityContainer,
                                                @NonNull TextView communityHot,
                                                @NonNull TextView communityNew,
                                                @NonNull TextView communitySynthesize,
                                                @NonNull ImageView ivAppGoodsListSalesPriceArr,
                                                @NonNull LinearLayout shopContainer,
                                                @NonNull TextView shopNewProduct,
                                                @NonNull RelativeLayout shopSalesPrice,
                                                @NonNull TextView shopSynthesize,
                                                @NonNull TextView shopVolume,
                                                @NonNull FrameLayout rootLayout,
                                                @NonNull RelativeLayout tvAppGoodsListSalesFiltrate,
                                                @NonNull IconFontTextView tvAppGoodsListSalesFiltrateIcon,
                                                @NonNull TextView tvAppGoodsListSalesFiltrateText,
                                                @NonNull TextView tvAppGoodsListSalesPrice) {
        this.rootView = rootView;
        this.communityContainer = communityContainer;
        this.communityHot = communityHot;
        this.communityNew = communityNew;
        this.communitySynthesize = communitySynthesize;
        this.ivAppGoodsListSalesPriceArr = ivAppGoodsListSalesPriceArr;
        this.shopContainer = shopContainer;
        this.shopNewProduct = shopNewProduct;
        this.shopSalesPrice = shopSalesPrice;
        this.shopSynthesize = shopSynthesize;
        this.shopVolume = shopVolume;
        this.rootLayout = rootLayout;
        this.tvAppGoodsListSalesFiltrate = tvAppGoodsListSalesFiltrate;
        this.tvAppGoodsListSalesFiltrateIcon = tvAppGoodsListSalesFiltrateIcon;
        this.tvAppGoodsListSalesFiltrateText = tvAppGoodsListSalesFiltrateText;
        this.tvAppGoodsListSalesPrice = tvAppGoodsListSalesPrice;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
