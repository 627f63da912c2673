/*
 * Pairs a ConstraintLayout root with a BridgeWebView. The constructor stores both as given, and
 * getRoot returns the ConstraintLayout, so that argument must be the outermost view.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syverio.jsbridge.BridgeWebView;

/** A view binding for a layout. */
public final class AppFragmentSmartSkillBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BridgeWebView webView;

  /**
   * No view lookup happens here. The caller supplies both views already found.
   */
  public AppFragmentSmartSkillBinding(@NonNull ConstraintLayout rootLayout,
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
