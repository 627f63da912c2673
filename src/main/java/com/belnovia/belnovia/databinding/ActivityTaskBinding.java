package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the task centre: the tab row (cash, points, profit, sign-in, VIP) over the content frame; TaskActivity looks the views up itself.
 */
public final class ActivityTaskBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final AppCompatImageView cashIcon;

  @NonNull
  public final AppCompatImageView integralIcon;

  @NonNull
  public final AppCompatImageView profitIcon;

  @NonNull
  public final AppCompatImageView signIcon;

  @NonNull
  public final AppCompatImageView vipLogo;

  @NonNull
  public final RelativeLayout cashContainer;

  @NonNull
  public final RelativeLayout integralContainer;

  @NonNull
  public final RelativeLayout profitContainer;

  @NonNull
  public final RelativeLayout signContainer;

  @NonNull
  public final RelativeLayout vipContainer;

  @NonNull
  public final AppCompatTextView cashName;

  @NonNull
  public final AppCompatTextView integralName;

  @NonNull
  public final AppCompatTextView profitName;

  @NonNull
  public final AppCompatTextView signName;

  @NonNull
  public final AppCompatTextView vipName;

  public ActivityTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentLayout,
      @NonNull AppCompatImageView cashIcon,
      @NonNull AppCompatImageView integralIcon,
      @NonNull AppCompatImageView profitIcon,
      @NonNull AppCompatImageView signIcon,
      @NonNull AppCompatImageView vipLogo,
      @NonNull RelativeLayout cashContainer,
      @NonNull RelativeLayout integralContainer,
      @NonNull RelativeLayout profitContainer,
      @NonNull RelativeLayout signContainer,
      @NonNull RelativeLayout vipContainer,
      @NonNull AppCompatTextView cashName,
      @NonNull AppCompatTextView integralName,
      @NonNull AppCompatTextView profitName,
      @NonNull AppCompatTextView signName,
      @NonNull AppCompatTextView vipName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cashIcon = cashIcon;
    this.integralIcon = integralIcon;
    this.profitIcon = profitIcon;
    this.signIcon = signIcon;
    this.vipLogo = vipLogo;
    this.cashContainer = cashContainer;
    this.integralContainer = integralContainer;
    this.profitContainer = profitContainer;
    this.signContainer = signContainer;
    this.vipContainer = vipContainer;
    this.cashName = cashName;
    this.integralName = integralName;
    this.profitName = profitName;
    this.signName = signName;
    this.vipName = vipName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
