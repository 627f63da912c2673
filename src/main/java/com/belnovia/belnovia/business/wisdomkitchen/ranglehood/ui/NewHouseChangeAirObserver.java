package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;

/**
 * Success observer of {@link NewHouseChangeAirActivity}; action 0 marks air change as open, others as closed.
 */
public final class NewHouseChangeAirObserver implements Observer {
    public final int action;
    public final NewHouseChangeAirActivity activity;

    @Override
    public final void onChanged(Object obj) {
        BaseBean baseBean = (BaseBean) obj;
        // Action 0 follows a successful submit and marks air change open; every other action
        // follows a successful close and marks it closed. Both hide the loading indicator first.
        switch (this.action) {
            case 0:
                activity.hideCommonLoading();
                activity.showToast("操作成功");
                // RESULT_OK tells the calling screen that something changed when
                // this one finishes.
                activity.setResult(Activity.RESULT_OK);
                activity.airChangeIsOpen = true;
                return;
            default:
                activity.hideCommonLoading();
                activity.showToast("操作成功");
                activity.setResult(Activity.RESULT_OK);
                activity.airChangeIsOpen = false;
                return;
        }
    }

    public NewHouseChangeAirObserver(NewHouseChangeAirActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
