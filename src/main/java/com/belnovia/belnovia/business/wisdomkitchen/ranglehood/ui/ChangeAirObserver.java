/*
 * Handles view-model results for CookieChangeAirActivity. Both branches hide the loading
 * indicator, show a toast and set RESULT_OK. They differ only in the airChangeIsOpen value they
 * store: type 0 marks it open and every other type marks it closed.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;

public final class ChangeAirObserver implements Observer {
  public final int type;
  public final CookieChangeAirActivity activity;

  @Override
  public final void onChanged(Object obj) {
    switch(type) {
      case 0:
      {
        CookieChangeAirActivity activity = this.activity;
        BaseBean baseBean = (BaseBean) obj;
        activity.hideCommonLoading();
        activity.showToast("操作成功");
        // RESULT_OK lets the caller know the state changed; both branches set it.
        activity.setResult(Activity.RESULT_OK);
        activity.airChangeIsOpen = true;
        return;
      }
      // Storing false here makes a later tap on the switch button in ChangeAirClickListener (type
      // 3) take the toast-only path instead of sending a request.
      default:
      {
        CookieChangeAirActivity activity = this.activity;
        BaseBean baseBean = (BaseBean) obj;
        activity.hideCommonLoading();
        activity.showToast("操作成功");
        activity.setResult(Activity.RESULT_OK);
        activity.airChangeIsOpen = false;
        return;
      }
    }
  }

  public ChangeAirObserver(CookieChangeAirActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }
}
