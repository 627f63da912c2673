/*
 * Binds an image view and a text view that the config_smart_button layout inflates directly into a
 * parent supplied by the caller. inflate requires that parent, always attaches into it, and then
 * calls bind on the parent itself, so the parent becomes the binding's root. bind looks up iv and
 * then tv and throws a NullPointerException naming the first missing id.
 */
package com.calverex.smart.activator.ui.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.activator.ui.kit.R;

public final class ConfigSmartButtonBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view was passed to bind, which after inflate
   * is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  private ConfigSmartButtonBinding(@NonNull View rootView, @NonNull ImageView iv,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigSmartButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, because inflation attaches into parent and bind runs against
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent; the returned view is not
    // kept because the lookups run against parent.
    inflater.inflate(R.layout.config_smart_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ConfigSmartButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it naming the missing view for the error
    // below.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // rootView is stored without a cast, so bind accepts any view that contains both children.
      return new ConfigSmartButtonBinding(rootView, iv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
