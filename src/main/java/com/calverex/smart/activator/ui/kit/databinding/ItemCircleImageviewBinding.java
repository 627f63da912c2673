/*
 * Wraps the item_circle_imageview layout, whose root is a single SimpleDraweeView, so getRoot and
 * ivItemCircle return the same view. inflate builds the layout and optionally adds it to a parent,
 * and bind null-checks the root and casts it.
 */
package com.calverex.smart.activator.ui.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.activator.ui.kit.R;

public final class ItemCircleImageviewBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView ivItemCircle;

  private ItemCircleImageviewBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView ivItemCircle) {
    this.rootView = rootView;
    this.ivItemCircle = ivItemCircle;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent is used only for layout params; when attachToParent is true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_circle_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleImageviewBinding bind(@NonNull View rootView) {
    // Rejects a null root at run time, which the NonNull annotation does not enforce.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the image view, so a root of any other class throws ClassCastException
    // here.
    SimpleDraweeView ivItemCircle = (SimpleDraweeView) rootView;

    return new ItemCircleImageviewBinding((SimpleDraweeView) rootView, ivItemCircle);
  }
}
