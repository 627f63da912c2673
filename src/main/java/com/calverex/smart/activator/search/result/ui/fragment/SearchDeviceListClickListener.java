/*
 * Turns taps into calls on the fragment, picking the handler from the clickType fixed when the
 * listener was built.
 */
package com.calverex.smart.activator.search.result.ui.fragment;

import android.view.View;

public final class SearchDeviceListClickListener implements View.OnClickListener {
  public final int clickType;

  public final SearchDeviceListFragment fragment;

  public SearchDeviceListClickListener(SearchDeviceListFragment searchDeviceListFragment,
      int i) {
    this.clickType = i;
    this.fragment = searchDeviceListFragment;
  }

  @Override
  public final void onClick(View view) {
    int i = this.clickType;
    SearchDeviceListFragment searchDeviceListFragment = this.fragment;
    // 0 closes the page, and any other value counts as done.
    switch (i) {
      case 0:
        searchDeviceListFragment.onCloseClick(view);
        return;
      default:
        searchDeviceListFragment.onDoneClick(view);
        return;
    }
  }
}
