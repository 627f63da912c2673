package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Both child fields are final and set only in the constructor.
 */
public final class AppActivityHealthFingerCheckHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Only the list and its refresh layout are exposed. No other child of the root can be reached
   * through this binding.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  public AppActivityHealthFingerCheckHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.srl = srl;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
