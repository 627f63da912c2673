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

/**
 * Binding for the security code step, with the code input, phone text, next and resend buttons.
 */
public final class ActivityPassWordSecurityCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText codeEditText;

  @NonNull
  public final AppCompatTextView phoneTextView;

  @NonNull
  public final IconFontTextView iconTextView;

  @NonNull
  public final SuperButton nextButton;

  @NonNull
  public final SuperButton resendButton;

  @NonNull
  public final TextView tipTextView;

  /**
   * nextButton and resendButton share the SuperButton type, so their argument order is the only
   * thing keeping them apart.
   */
  public ActivityPassWordSecurityCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText codeEditText, @NonNull AppCompatTextView phoneTextView,
      @NonNull IconFontTextView iconTextView, @NonNull SuperButton nextButton,
      @NonNull SuperButton resendButton, @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.codeEditText = codeEditText;
    this.phoneTextView = phoneTextView;
    this.iconTextView = iconTextView;
    this.nextButton = nextButton;
    this.resendButton = resendButton;
    this.tipTextView = tipTextView;
  }

  /**
   * Returns the outer LinearLayout used as the content view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
