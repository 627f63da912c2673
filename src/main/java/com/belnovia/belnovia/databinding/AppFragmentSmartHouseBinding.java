package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syverio.jsbridge.BridgeWebView;

/** A view binding for a layout. */
public final class AppFragmentSmartHouseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BridgeWebView webView;

  /**
   * Arguments bind by position. getRoot returns the ConstraintLayout, so the BridgeWebView is
   * reachable only through its own field.
   */
  public AppFragmentSmartHouseBinding(@NonNull ConstraintLayout rootLayout,
                                       @NonNull BridgeWebView webView) {
    this.rootLayout = rootLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
