/*
 * Holds the root LinearLayout, returned by getRoot, and three RelativeLayout rows named creatPwd,
 * forgetPwd and updataPwd from one layout; nothing is looked up here.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityPaySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout creatPwd;

  @NonNull
  public final RelativeLayout forgetPwd;

  @NonNull
  public final RelativeLayout updataPwd;

  /**
   * All three row parameters are RelativeLayout, so their order alone decides which row each field
   * refers to.
   */
  public ActivityPaySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout creatPwd, @NonNull RelativeLayout forgetPwd,
      @NonNull RelativeLayout updataPwd) {
    this.rootView = rootView;
    this.creatPwd = creatPwd;
    this.forgetPwd = forgetPwd;
    this.updataPwd = updataPwd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
