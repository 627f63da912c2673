/*
 * Keeps the views of a password entry layout: a root RelativeLayout returned by getRoot, a divider
 * View, a PswInputView for the password, and three TextViews for tips, an error and a warning. The
 * constructor only assigns the views it is given.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belnovia.belnovia.business.usercenter.paysetting.ui.PswInputView;

public final class ActivityPassWordOperationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final PswInputView pivInputPassword;

  @NonNull
  public final TextView tvPaySettingBottomErrorTips;

  @NonNull
  public final TextView tvPaySettingBottomWarnText;

  @NonNull
  public final TextView tvTitleTips;

  /**
   * The three TextView parameters share a type, so reordering them still compiles but swaps which
   * text each field points at.
   */
  public ActivityPassWordOperationBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull PswInputView pivInputPassword, @NonNull TextView tvPaySettingBottomErrorTips,
      @NonNull TextView tvPaySettingBottomWarnText, @NonNull TextView tvTitleTips) {
    this.rootView = rootView;
    this.line = line;
    this.pivInputPassword = pivInputPassword;
    this.tvPaySettingBottomErrorTips = tvPaySettingBottomErrorTips;
    this.tvPaySettingBottomWarnText = tvPaySettingBottomWarnText;
    this.tvTitleTips = tvTitleTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
