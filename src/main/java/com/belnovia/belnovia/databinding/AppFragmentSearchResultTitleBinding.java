/*
 * Holds final references to the views of a title bar layout: a RelativeLayout root, a
 * ConstraintLayout, a TextView and two IconFontTextViews. The constructor stores them as given,
 * and getRoot returns the RelativeLayout.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.IconFontTextView;

/** A view binding for a layout. */
public final class AppFragmentSearchResultTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final IconFontTextView backIconText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final IconFontTextView actionIconText;

  /**
   * Arguments bind by position. backIconText and actionIconText share a type, so passing them in
   * the wrong order compiles yet leaves each field holding the other icon view.
   */
  public AppFragmentSearchResultTitleBinding(@NonNull RelativeLayout rootLayout,
                                              @NonNull IconFontTextView backIconText, @NonNull TextView titleText,
                                              @NonNull ConstraintLayout toolbarLayout,
                                              @NonNull IconFontTextView actionIconText) {
    this.rootLayout = rootLayout;
    this.backIconText = backIconText;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
    this.actionIconText = actionIconText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
