/*
 * Handles a successful holiday air-change response. Kind 0 and every other kind hide the loading
 * indicator, show a success toast and set RESULT_OK for the page that opened this one. They differ
 * only in the flag stored afterwards: kind 0 sets airChangeIsOpen to true and other kinds set it
 * to false, which decides whether the page's switch tap sends a request.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;

/**
 * 假日换气请求结果的观察者
 */
public final class HolidayChangeAirObserver implements Observer {

    public final HolidayChangeAirActivity activity;
    public final int kind;

    public HolidayChangeAirObserver(HolidayChangeAirActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                HolidayChangeAirActivity act0 = (HolidayChangeAirActivity) activity;
                BaseBean bean0 = (BaseBean) o;
                act0.hideCommonLoading();
                act0.showToast("操作成功");
                act0.setResult(Activity.RESULT_OK);
                act0.airChangeIsOpen = true;
                break;
            default:
                HolidayChangeAirActivity act1 = (HolidayChangeAirActivity) activity;
                BaseBean bean1 = (BaseBean) o;
                act1.hideCommonLoading();
                act1.showToast("操作成功");
                act1.setResult(Activity.RESULT_OK);
                act1.airChangeIsOpen = false;
                break;
        }
    }
}
