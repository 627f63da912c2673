/*
 * Receives the store list result and replaces the adapter's rows with the received list.
 * StoresListActivity registers it on storesResult.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import androidx.lifecycle.Observer;

import java.util.List;

class StoresListActivity$1 implements Observer {
  private final StoresListActivity activity;

  @Override
  public final void onChanged(Object response) {
    activity.adapter.setNewData((List) response);
  }

  public StoresListActivity$1(StoresListActivity activity) {
    this.activity = activity;
  }
}
