/*
 * Binds a layout whose root is a LinearLayout holding a RecyclerView named list and two TextViews,
 * tips and title. bind looks up the three children by id in that order and throws a
 * NullPointerException naming the first absent one. When all are found, it builds the binding from
 * the root and the three children.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovia.belnovia.R;

public final class AppLayoutPointExchangeCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field
   * instead of looking up a child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  public AppLayoutPointExchangeCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView list, @NonNull TextView tips,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.list = list;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLayoutPointExchangeCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id lookup happens here, so contentLayout can never be reported missing; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Lookups run in the order list, tips, title; id holds the one just tried, so the error
      // after a break names exactly that child.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AppLayoutPointExchangeCouponBinding((LinearLayout) rootView, contentLayout, list,
          tips, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
