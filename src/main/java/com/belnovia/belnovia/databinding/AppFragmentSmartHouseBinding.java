/*
 * Binds a layout made of a ConstraintLayout root and a BridgeWebView. Either inflate overload
 * builds the tree from R.layout.app_fragment_smart_house and passes the root to bind. bind finds
 * the web view by ID, then returns a binding or throws.
 */
package com.belnovia.belnovia.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.belnovia.belnovia.R;
import androidx.viewbinding.ViewBindings;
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

  @NonNull
  public static AppFragmentSmartHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentSmartHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Attaching happens below through addView, and only when
    // asked. A null parent with attachToParent set fails at that call.
    View root = inflater.inflate(R.layout.app_fragment_smart_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFragmentSmartHouseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out of this block to the shared throw, where id still holds the ID
    // that was not found.
    missingId: {
      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the outermost view is a ConstraintLayout. Any other root type throws
      // ClassCastException.
      return new AppFragmentSmartHouseBinding((ConstraintLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
