/*
 * Routes clicks on the room-selection screen to one of two activity handlers, chosen by the
 * clickType given at construction.
 */
package com.calverex.smart.activator.search.result.room;

import android.view.View;

public final class SubDeviceSelectRoomClickListener implements View.OnClickListener {
  public final int clickType;

  public final SubDeviceSelectRoomActivity activity;

  public SubDeviceSelectRoomClickListener(SubDeviceSelectRoomActivity subDeviceSelectRoomActivity,
      int i) {
    this.clickType = i;
    this.activity = subDeviceSelectRoomActivity;
  }

  @Override
  public final void onClick(View view) {
    int i = this.clickType;
    SubDeviceSelectRoomActivity subDeviceSelectRoomActivity = this.activity;
    // Type 0 closes through the toolbar handler; any other value, not just 1, is treated as the
    // done click.
    switch (i) {
      case 0:
        subDeviceSelectRoomActivity.onToolbarCloseClick(view);
        return;
      default:
        subDeviceSelectRoomActivity.onDoneClick(view);
        return;
    }
  }
}
