/*
 * Keeps the views of an income cash-out layout: a root ConstraintLayout returned by getRoot, two
 * SuperButtons, a RecyclerView, a total-price AppCompatTextView and a divider View. The
 * constructor stores each view it receives without looking any up, so the caller must supply them
 * in parameter order.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;

public final class ActivityIncomeCashOutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SuperButton btnCashOut;

  @NonNull
  public final SuperButton btnCashOutCan;

  /**
   * Only the view is held; this class attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView incomeCashOutRecycler;

  @NonNull
  public final AppCompatTextView incomeCashOutTotalPrice;

  /**
   * Plain View type, so the field accepts any view kind.
   */
  @NonNull
  public final View line;

  /**
   * Both buttons share the SuperButton type, so swapping btnCashOut and btnCashOutCan here still
   * compiles but swaps their roles.
   */
  public ActivityIncomeCashOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperButton btnCashOut, @NonNull SuperButton btnCashOutCan,
      @NonNull RecyclerView incomeCashOutRecycler, @NonNull AppCompatTextView incomeCashOutTotalPrice,
      @NonNull View line) {
    this.rootView = rootView;
    this.btnCashOut = btnCashOut;
    this.btnCashOutCan = btnCashOutCan;
    this.incomeCashOutRecycler = incomeCashOutRecycler;
    this.incomeCashOutTotalPrice = incomeCashOutTotalPrice;
    this.line = line;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
