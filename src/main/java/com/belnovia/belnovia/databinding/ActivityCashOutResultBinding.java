package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;

/**
 * Binding for the cash out result screen; every child view is a required, final reference.
 */
public final class ActivityCashOutResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final SuperButton superButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView labelTextView;

  @NonNull
  public final AppCompatTextView valueTextView;

  @NonNull
  public final AppCompatTextView detailTextView;

  @NonNull
  public final AppCompatTextView actionTextView;

  /**
   * The arguments map to fields by position, and two of them share type with each other or with
   * other text views. Swapping two AppCompatTextView or ConstraintLayout arguments still compiles
   * but binds the wrong view.
   */
  public ActivityCashOutResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SuperButton superButton, @NonNull AppCompatTextView titleTextView,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull View divider, @NonNull AppCompatTextView labelTextView,
      @NonNull AppCompatTextView valueTextView, @NonNull AppCompatTextView detailTextView,
      @NonNull AppCompatTextView actionTextView) {
    this.rootView = rootView;
    this.superButton = superButton;
    this.titleTextView = titleTextView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.labelTextView = labelTextView;
    this.valueTextView = valueTextView;
    this.detailTextView = detailTextView;
    this.actionTextView = actionTextView;
  }

  /**
   * Returns the outer LinearLayoutCompat, the view to hand to setContentView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
