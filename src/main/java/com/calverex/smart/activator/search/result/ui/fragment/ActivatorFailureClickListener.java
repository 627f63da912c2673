/*
 * Sends clicks to the fragment, picking a handler by the int fixed at construction.
 */
package com.calverex.smart.activator.search.result.ui.fragment;

import android.view.View;

public final class ActivatorFailureClickListener implements View.OnClickListener {
  public final int clickType;

  public final ActivatorFailureFragment fragment;

  public ActivatorFailureClickListener(ActivatorFailureFragment activatorFailureFragment,
      int i) {
    this.clickType = i;
    this.fragment = activatorFailureFragment;
  }

  @Override
  public final void onClick(View view) {
    int i = this.clickType;
    ActivatorFailureFragment activatorFailureFragment = this.fragment;
    // Type 0 runs the close handler; no value is rejected, so any other value acts as the
    // try-again click.
    switch (i) {
      case 0:
        activatorFailureFragment.onCloseClick(view);
        return;
      default:
        activatorFailureFragment.onActiveAgainClick(view);
        return;
    }
  }
}
