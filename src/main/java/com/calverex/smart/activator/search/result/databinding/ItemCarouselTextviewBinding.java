/*
 * Binds the carousel item layout, whose root is itself a single TextView, so the binding holds
 * only that view. Both inflate overloads inflate without attaching, add the root to the parent
 * afterwards only when asked, and then hand the root to bind, which casts it to TextView.
 */
package com.calverex.smart.activator.search.result.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.activator.search.result.R;

public final class ItemCarouselTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCarouselTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the explicit addView below, so a true value requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_carousel_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselTextviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    return new ItemCarouselTextviewBinding((TextView) rootView);
  }
}
