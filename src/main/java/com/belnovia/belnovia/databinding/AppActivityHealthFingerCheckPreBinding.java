/*
 * Pairs a RelativeLayout root with a back button ImageView, both supplied through the constructor;
 * getRoot returns the root.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppActivityHealthFingerCheckPreBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * Stores both references unchecked; there is no inflate or bind here to call it.
   */
  public AppActivityHealthFingerCheckPreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
