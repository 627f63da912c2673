package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;

/**
 * Binding for the income cash out screen, with both buttons, the list and the amount text.
 */
public final class ActivityIncomeCashOutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SuperButton cashOutButton;

  @NonNull
  public final SuperButton cancelButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView amountTextView;

  @NonNull
  public final View divider;

  /**
   * Both buttons share the SuperButton type, so swapping cashOutButton and cancelButton here still
   * compiles but swaps their roles.
   */
  public ActivityIncomeCashOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperButton cashOutButton, @NonNull SuperButton cancelButton,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView amountTextView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.cashOutButton = cashOutButton;
    this.cancelButton = cancelButton;
    this.recyclerView = recyclerView;
    this.amountTextView = amountTextView;
    this.divider = divider;
  }

  /**
   * Returns the outer ConstraintLayout, the view to hand to setContentView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
