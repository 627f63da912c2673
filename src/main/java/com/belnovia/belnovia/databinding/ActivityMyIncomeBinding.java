package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for the income screen; the list sits alongside a SmartRefreshLayout for pull to refresh.
 */
public final class ActivityMyIncomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final SuperButton withdrawButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView incomeTextView;

  @NonNull
  public final AppCompatTextView balanceTextView;

  /**
   * incomeTextView and balanceTextView share a type, so their order here decides which field gets
   * which view.
   */
  public ActivityMyIncomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SuperButton withdrawButton, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView incomeTextView,
      @NonNull AppCompatTextView balanceTextView) {
    this.rootView = rootView;
    this.withdrawButton = withdrawButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.incomeTextView = incomeTextView;
    this.balanceTextView = balanceTextView;
  }

  /**
   * Returns the outer LinearLayoutCompat used as the content view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
