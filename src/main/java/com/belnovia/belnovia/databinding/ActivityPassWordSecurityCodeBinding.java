/*
 * Keeps the views of a forget-password input layout: a root LinearLayout returned by getRoot, an
 * AppCompatEditText for input, an IconFontTextView clear control, two SuperButtons, and two text
 * views for a warning and a title. Each field is set once in the constructor from the views the
 * caller passes, with no lookup here.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;

public final class ActivityPassWordSecurityCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the field is held; this class sets no input type, length limit or text watcher on it.
   */
  @NonNull
  public final AppCompatEditText evForgetPwdInput;

  @NonNull
  public final AppCompatTextView tvAppForgetPwdWarn;

  @NonNull
  public final IconFontTextView tvForgetPwdClear;

  @NonNull
  public final SuperButton tvForgetPwdGet;

  @NonNull
  public final SuperButton tvForgetPwdNext;

  @NonNull
  public final TextView tvForgetPwdTitleWarn;

  /**
   * tvForgetPwdGet and tvForgetPwdNext share the SuperButton type, so their argument order is the only
   * thing keeping them apart.
   */
  public ActivityPassWordSecurityCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText evForgetPwdInput, @NonNull AppCompatTextView tvAppForgetPwdWarn,
      @NonNull IconFontTextView tvForgetPwdClear, @NonNull SuperButton tvForgetPwdGet,
      @NonNull SuperButton tvForgetPwdNext, @NonNull TextView tvForgetPwdTitleWarn) {
    this.rootView = rootView;
    this.evForgetPwdInput = evForgetPwdInput;
    this.tvAppForgetPwdWarn = tvAppForgetPwdWarn;
    this.tvForgetPwdClear = tvForgetPwdClear;
    this.tvForgetPwdGet = tvForgetPwdGet;
    this.tvForgetPwdNext = tvForgetPwdNext;
    this.tvForgetPwdTitleWarn = tvForgetPwdTitleWarn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
