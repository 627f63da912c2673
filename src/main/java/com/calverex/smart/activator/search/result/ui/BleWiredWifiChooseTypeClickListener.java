/*
 * Dispatches clicks from the wired-or-wireless choice screen to the activity, using the clickType
 * fixed when the listener was made.
 */
package com.calverex.smart.activator.search.result.ui;

import android.view.View;

public final class BleWiredWifiChooseTypeClickListener implements View.OnClickListener {
  public final int clickType;

  public final BleWiredWifiChooseTypeActivity activity;

  public BleWiredWifiChooseTypeClickListener(BleWiredWifiChooseTypeActivity bleWiredWifiChooseTypeActivity,
      int i) {
    this.clickType = i;
    this.activity = bleWiredWifiChooseTypeActivity;
  }

  @Override
  public final void onClick(View view) {
    int i = this.clickType;
    BleWiredWifiChooseTypeActivity bleWiredWifiChooseTypeActivity = this.activity;
    // 0 selects wired and 1 selects wireless; every other value falls through to close, so an
    // unexpected type closes the screen.
    switch (i) {
      case 0:
        bleWiredWifiChooseTypeActivity.onWiredClicked(view);
        return;
      case 1:
        bleWiredWifiChooseTypeActivity.onWirelessClicked(view);
        return;
      default:
        bleWiredWifiChooseTypeActivity.onCloseClicked(view);
        return;
    }
  }
}
