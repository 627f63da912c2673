package com.belnovia.belnovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovia.belnovia.R;

/**
 * The coupon bar under the search result list: how far the cart is from the coupon, the total and the go-to-cart button.
 */
public final class AppFragmentSearchResultShopListCouponBottomModelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAppGoodsListPivilegeTips;

  @NonNull
  public final TextView tvAppGoodsListPivilegeToCart;

  @NonNull
  public final TextView tvAppGoodsListPivilegeTotal;

  /**
   * Stores the views as given; bind looks them up in the inflated row.
   */
  public AppFragmentSearchResultShopListCouponBottomModelBinding(@NonNull LinearLayout rootView,
                                                                 @NonNull TextView tvAppGoodsListPivilegeTips,
                                                                 @NonNull TextView tvAppGoodsListPivilegeToCart,
                                                                 @NonNull TextView tvAppGoodsListPivilegeTotal) {
    this.rootView = rootView;
    this.tvAppGoodsListPivilegeTips = tvAppGoodsListPivilegeTips;
    this.tvAppGoodsListPivilegeToCart = tvAppGoodsListPivilegeToCart;
    this.tvAppGoodsListPivilegeTotal = tvAppGoodsListPivilegeTotal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFragmentSearchResultShopListCouponBottomModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentSearchResultShopListCouponBottomModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_fragment_search_result_shop_list_coupon_bottom_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding the tips, total and to-cart texts; the first one missing is named in a NullPointerException.
   */
  @NonNull
  public static AppFragmentSearchResultShopListCouponBottomModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_app_goods_list_pivilege_tips;
      TextView tvAppGoodsListPivilegeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAppGoodsListPivilegeTips == null) {
        break missingId;
      }

      id = R.id.tv_app_goods_list_pivilege_to_cart;
      TextView tvAppGoodsListPivilegeToCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAppGoodsListPivilegeToCart == null) {
        break missingId;
      }

      id = R.id.tv_app_goods_list_pivilege_total;
      TextView tvAppGoodsListPivilegeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAppGoodsListPivilegeTotal == null) {
        break missingId;
      }

      return new AppFragmentSearchResultShopListCouponBottomModelBinding((LinearLayout) rootView, tvAppGoodsListPivilegeTips, tvAppGoodsListPivilegeToCart, tvAppGoodsListPivilegeTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
