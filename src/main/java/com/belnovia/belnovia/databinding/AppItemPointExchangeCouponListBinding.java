package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for one coupon of the points exchange list: title, price, points, stock progress and button.
 */
public final class AppItemPointExchangeCouponListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ProgressBar couponPb;

  @NonNull
  public final TextView couponPoint;

  @NonNull
  public final TextView couponPrice;

  @NonNull
  public final TextView couponPriceTips;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView couponTitleTips;

  public AppItemPointExchangeCouponListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btn,
      @NonNull ProgressBar couponPb,
      @NonNull TextView couponPoint,
      @NonNull TextView couponPrice,
      @NonNull TextView couponPriceTips,
      @NonNull TextView couponTitle,
      @NonNull TextView couponTitleTips) {
    this.rootView = rootView;
    this.btn = btn;
    this.couponPb = couponPb;
    this.couponPoint = couponPoint;
    this.couponPrice = couponPrice;
    this.couponPriceTips = couponPriceTips;
    this.couponTitle = couponTitle;
    this.couponTitleTips = couponTitleTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
