/*
 * Forwards taps to the fragment's static cancel or back handlers, passing the fragment in
 * explicitly because those handlers are static.
 */
package com.calverex.smart.activator.search.result.ui.fragment;

import android.view.View;

public final class BlueScanNotFindTipClickListener implements View.OnClickListener {
  public final int clickType;

  public final BlueScanNotFindTipFragment fragment;

  public BlueScanNotFindTipClickListener(BlueScanNotFindTipFragment blueScanNotFindTipFragment,
      int i) {
    this.clickType = i;
    this.fragment = blueScanNotFindTipFragment;
  }

  @Override
  public final void onClick(View view) {
    int i = this.clickType;
    BlueScanNotFindTipFragment blueScanNotFindTipFragment = this.fragment;
    switch (i) {
      case 0:
        // Type 0 cancels; every other type goes back.
        BlueScanNotFindTipFragment.onCancelClicked(blueScanNotFindTipFragment, view);
        return;
      default:
        BlueScanNotFindTipFragment.onBackClicked(blueScanNotFindTipFragment, view);
        return;
    }
  }
}
