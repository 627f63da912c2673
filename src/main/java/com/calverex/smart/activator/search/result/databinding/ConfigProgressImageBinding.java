/*
 * Gives typed access to the three stacked image views of the config progress image layout. inflate
 * inflates that layout into the caller's parent and then binds against the parent, so getRoot
 * returns the parent itself rather than a separate inflated root. bind can also be used on any
 * view that already contains the three IDs.
 */
package com.calverex.smart.activator.search.result.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.activator.search.result.R;

import java.util.Objects;

public final class ConfigProgressImageBinding implements ViewBinding {
  /**
   * The view that bind searches; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivGround;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageView ivTop;

  private ConfigProgressImageBinding(@NonNull View rootView, @NonNull ImageView ivGround,
      @NonNull ImageView ivMiddle, @NonNull ImageView ivTop) {
    this.rootView = rootView;
    this.ivGround = ivGround;
    this.ivMiddle = ivMiddle;
    this.ivTop = ivTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigProgressImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding exactly the
    // missing ID; for example, if ivGround is found but ivMiddle is not, the exception names the
    // ivMiddle resource.
    missingId: {
      id = R.id.ivGround;
      ImageView ivGround = ViewBindings.findChildViewById(rootView, id);
      if (ivGround == null) {
        break missingId;
      }

      id = R.id.ivMiddle;
      ImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      return new ConfigProgressImageBinding(rootView, ivGround, ivMiddle, ivTop);
    }
    // Reached only after a break; the resource name turns the numeric ID into a readable entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ConfigProgressImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.config_progress_image, parent);
    return ConfigProgressImageBinding.bind(parent);
  }
}
