package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the dialog that exchanges points for a coupon and shows the received coupon.
 */
public final class DialogPointExchangeCouponListReceiveBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final RelativeLayout exchangeContainer;

  @NonNull
  public final LinearLayout exchangeTitleContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout receiveCouponContainer;

  @NonNull
  public final TextView receiveCouponName;

  @NonNull
  public final TextView receiveCouponPrice;

  @NonNull
  public final TextView receiveCouponTips;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainerPre;

  @NonNull
  public final TextView titleTips;

  @NonNull
  public final View viewLine;

  public DialogPointExchangeCouponListReceiveBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView confirm,
      @NonNull RelativeLayout exchangeContainer,
      @NonNull LinearLayout exchangeTitleContainer,
      @NonNull ImageView ivClose,
      @NonNull TextView point,
      @NonNull TextView price,
      @NonNull RelativeLayout receiveCouponContainer,
      @NonNull TextView receiveCouponName,
      @NonNull TextView receiveCouponPrice,
      @NonNull TextView receiveCouponTips,
      @NonNull TextView title,
      @NonNull LinearLayout titleContainerPre,
      @NonNull TextView titleTips,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.exchangeContainer = exchangeContainer;
    this.exchangeTitleContainer = exchangeTitleContainer;
    this.ivClose = ivClose;
    this.point = point;
    this.price = price;
    this.receiveCouponContainer = receiveCouponContainer;
    this.receiveCouponName = receiveCouponName;
    this.receiveCouponPrice = receiveCouponPrice;
    this.receiveCouponTips = receiveCouponTips;
    this.title = title;
    this.titleContainerPre = titleContainerPre;
    this.titleTips = titleTips;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
