package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.databinding.CommonTitleBarNormalBinding;
import com.belnovia.belnovia.widget.ViewPagerIndicator;
import com.belnovia.belnovia.widget.banner.Banner;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View binding for the task centre's points tab (fragment_task_integral): balance card, banner,
 * marketing blocks, exchange coupons and the points goods list; TaskIntegralFragment looks the views
 * up itself.
 */
public final class FragmentTaskIntegralBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View appBarBottomShade;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView appPointGoodsListRecyclerView;

  @NonNull
  public final Banner bannerAppPointExchange;

  @NonNull
  public final CardView cardViewBannerPointExchange;

  @NonNull
  public final ViewPagerIndicator indicatorAppPointExchange;

  @NonNull
  public final ImageView ivAppGoodsListSalesPriceArr;

  @NonNull
  public final LinearLayout llEmptyBlock;

  @NonNull
  public final CommonTitleBarNormalBinding normalTitleBar;

  @NonNull
  public final AppLayoutPointExchangeCouponBinding pointExchangeCoupon;

  @NonNull
  public final SmartRefreshLayout pointExchangeListRefreshLayout;

  @NonNull
  public final RelativeLayout rlGetPointEntry;

  @NonNull
  public final RecyclerView rvAppHomeMarket;

  @NonNull
  public final RecyclerView rvAppPointGoodsListTag;

  @NonNull
  public final TextView tvAvailablePoint;

  @NonNull
  public final TextView tvInvalidPoint;

  @NonNull
  public final TextView tvPointSortTab;

  @NonNull
  public final TextView tvRecommendTab;

  public FragmentTaskIntegralBinding(@NonNull RelativeLayout rootView,
      @NonNull View appBarBottomShade,
      @NonNull AppBarLayout appBarLayout,
      @NonNull RecyclerView appPointGoodsListRecyclerView,
      @NonNull Banner bannerAppPointExchange,
      @NonNull CardView cardViewBannerPointExchange,
      @NonNull ViewPagerIndicator indicatorAppPointExchange,
      @NonNull ImageView ivAppGoodsListSalesPriceArr,
      @NonNull LinearLayout llEmptyBlock,
      @NonNull CommonTitleBarNormalBinding normalTitleBar,
      @NonNull AppLayoutPointExchangeCouponBinding pointExchangeCoupon,
      @NonNull SmartRefreshLayout pointExchangeListRefreshLayout,
      @NonNull RelativeLayout rlGetPointEntry,
      @NonNull RecyclerView rvAppHomeMarket,
      @NonNull RecyclerView rvAppPointGoodsListTag,
      @NonNull TextView tvAvailablePoint,
      @NonNull TextView tvInvalidPoint,
      @NonNull TextView tvPointSortTab,
      @NonNull TextView tvRecommendTab) {
    this.rootView = rootView;
    this.appBarBottomShade = appBarBottomShade;
    this.appBarLayout = appBarLayout;
    this.appPointGoodsListRecyclerView = appPointGoodsListRecyclerView;
    this.bannerAppPointExchange = bannerAppPointExchange;
    this.cardViewBannerPointExchange = cardViewBannerPointExchange;
    this.indicatorAppPointExchange = indicatorAppPointExchange;
    this.ivAppGoodsListSalesPriceArr = ivAppGoodsListSalesPriceArr;
    this.llEmptyBlock = llEmptyBlock;
    this.normalTitleBar = normalTitleBar;
    this.pointExchangeCoupon = pointExchangeCoupon;
    this.pointExchangeListRefreshLayout = pointExchangeListRefreshLayout;
    this.rlGetPointEntry = rlGetPointEntry;
    this.rvAppHomeMarket = rvAppHomeMarket;
    this.rvAppPointGoodsListTag = rvAppPointGoodsListTag;
    this.tvAvailablePoint = tvAvailablePoint;
    this.tvInvalidPoint = tvInvalidPoint;
    this.tvPointSortTab = tvPointSortTab;
    this.tvRecommendTab = tvRecommendTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
