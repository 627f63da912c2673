/*
 * Dispatches taps to the fragment using the clickType fixed at construction.
 */
package com.calverex.smart.activator.search.result.ui.fragment;

import android.view.View;

public final class SearchFailureClickListener implements View.OnClickListener {
  public final int clickType;

  public final SearchFailureFragment fragment;

  public SearchFailureClickListener(SearchFailureFragment searchFailureFragment,
      int i) {
    this.clickType = i;
    this.fragment = searchFailureFragment;
  }

  @Override
  public final void onClick(View view) {
    int i = this.clickType;
    SearchFailureFragment searchFailureFragment = this.fragment;
    // 0 returns home, 1 goes to the general view-click dispatcher, and any other value closes the
    // page.
    switch (i) {
      case 0:
        searchFailureFragment.onBackHomeClick(view);
        return;
      case 1:
        searchFailureFragment.onViewClickDispatch(view);
        return;
      default:
        searchFailureFragment.onCloseClick(view);
        return;
    }
  }
}
