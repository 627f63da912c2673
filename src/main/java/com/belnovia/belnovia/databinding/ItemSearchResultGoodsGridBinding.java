package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovia.belnovia.R;

/**
 * One goods cell of the search result grid: picture, sold-out mark, new mark, name, subtitle, prices, tags and the add-to-cart button.
 */
public final class ItemSearchResultGoodsGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBannerGoodsDetailNewProduct;

  @NonNull
  public final TextView markingPrice;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tvAppGoodsListPivilegeAddChart;

  /**
   * Stores the views as given; bind looks them up in the inflated row.
   */
  public ItemSearchResultGoodsGridBinding(@NonNull LinearLayout rootView,
                                          @NonNull ImageView emptyIv,
                                          @NonNull ImageView icon,
                                          @NonNull ImageView ivBannerGoodsDetailNewProduct,
                                          @NonNull TextView markingPrice,
                                          @NonNull TextView name,
                                          @NonNull TextView price,
                                          @NonNull LinearLayout root,
                                          @NonNull RecyclerView tagList,
                                          @NonNull TextView tips,
                                          @NonNull TextView tvAppGoodsListPivilegeAddChart) {
    this.rootView = rootView;
    this.emptyIv = emptyIv;
    this.icon = icon;
    this.ivBannerGoodsDetailNewProduct = ivBannerGoodsDetailNewProduct;
    this.markingPrice = markingPrice;
    this.name = name;
    this.price = price;
    this.root = root;
    this.tagList = tagList;
    this.tips = tips;
    this.tvAppGoodsListPivilegeAddChart = tvAppGoodsListPivilegeAddChart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The cell root is the view with id root. A missing child is named in a NullPointerException.
   */
  @NonNull
  public static ItemSearchResultGoodsGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_iv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_banner_goods_detail_new_product;
      ImageView ivBannerGoodsDetailNewProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerGoodsDetailNewProduct == null) {
        break missingId;
      }

      id = R.id.marking_price;
      TextView markingPrice = ViewBindings.findChildViewById(rootView, id);
      if (markingPrice == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_app_goods_list_pivilege_add_chart;
      TextView tvAppGoodsListPivilegeAddChart = ViewBindings.findChildViewById(rootView, id);
      if (tvAppGoodsListPivilegeAddChart == null) {
        break missingId;
      }

      return new ItemSearchResultGoodsGridBinding((LinearLayout) rootView, emptyIv, icon, ivBannerGoodsDetailNewProduct, markingPrice, name, price, root, tagList, tips, tvAppGoodsListPivilegeAddChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
