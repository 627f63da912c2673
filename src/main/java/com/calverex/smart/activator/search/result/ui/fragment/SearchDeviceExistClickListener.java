/*
 * Forwards taps to the fragment, choosing between its close and check handlers by the clickType
 * set at construction.
 */
package com.calverex.smart.activator.search.result.ui.fragment;

import android.view.View;

public final class SearchDeviceExistClickListener implements View.OnClickListener {
  public final int clickType;

  public final SearchDeviceExistFragment fragment;

  public SearchDeviceExistClickListener(SearchDeviceExistFragment searchDeviceExistFragment,
      int i) {
    this.clickType = i;
    this.fragment = searchDeviceExistFragment;
  }

  @Override
  public final void onClick(View view) {
    int i = this.clickType;
    SearchDeviceExistFragment searchDeviceExistFragment = this.fragment;
    // Only 0 closes; every other value means check.
    switch (i) {
      case 0:
        searchDeviceExistFragment.onCloseClick(view);
        return;
      default:
        searchDeviceExistFragment.onCheckClick(view);
        return;
    }
  }
}
