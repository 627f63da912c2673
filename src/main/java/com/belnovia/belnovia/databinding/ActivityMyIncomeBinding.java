/*
 * Holds the views of an income detail layout: a root LinearLayoutCompat that getRoot returns, a
 * cash-out SuperButton, a RecyclerView, a SmartRefreshLayout, and two AppCompatTextViews for
 * usable and frozen cash. The constructor only stores the views handed to it, so no lookup happens
 * here.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyIncomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final SuperButton btnIncomeCashOut;

  @NonNull
  public final RecyclerView incomeDetailRecycler;

  /**
   * Held as a bare reference; this class registers no refresh or load-more listeners on it.
   */
  @NonNull
  public final SmartRefreshLayout incomeDetailRefresh;

  @NonNull
  public final AppCompatTextView tvUsableCash;

  @NonNull
  public final AppCompatTextView tvFreezeCash;

  /**
   * tvUsableCash and tvFreezeCash share a type, so their order here decides which field gets
   * which view.
   */
  public ActivityMyIncomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SuperButton btnIncomeCashOut, @NonNull RecyclerView incomeDetailRecycler,
      @NonNull SmartRefreshLayout incomeDetailRefresh, @NonNull AppCompatTextView tvUsableCash,
      @NonNull AppCompatTextView tvFreezeCash) {
    this.rootView = rootView;
    this.btnIncomeCashOut = btnIncomeCashOut;
    this.incomeDetailRecycler = incomeDetailRecycler;
    this.incomeDetailRefresh = incomeDetailRefresh;
    this.tvUsableCash = tvUsableCash;
    this.tvFreezeCash = tvFreezeCash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
