package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belnovia.belnovia.business.usercenter.paysetting.ui.PswInputView;

/**
 * Binding for the password entry screen, built around the PswInputView.
 */
public final class ActivityPassWordOperationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final PswInputView pswInputView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView actionTextView;

  /**
   * The three TextView arguments are assigned by position; reordering them compiles but swaps
   * title, subtitle and action text.
   */
  public ActivityPassWordOperationBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull PswInputView pswInputView, @NonNull TextView titleTextView,
      @NonNull TextView subtitleTextView, @NonNull TextView actionTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.pswInputView = pswInputView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.actionTextView = actionTextView;
  }

  /**
   * Returns the outer RelativeLayout used as the content view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
