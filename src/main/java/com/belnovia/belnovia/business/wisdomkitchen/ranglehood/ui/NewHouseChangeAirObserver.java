package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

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
                NewHouseChangeAirActivity newHouseChangeAirActivity = this.activity;
                int i = NewHouseChangeAirActivity.DEFAULT_INDEX;
                newHouseChangeAirActivity.hideCommonLoading();
                newHouseChangeAirActivity.showToast("操作成功");
                // -1 is Activity.RESULT_OK, so the calling screen is told something changed when
                // this one finishes.
                newHouseChangeAirActivity.setResult(-1);
                newHouseChangeAirActivity.airChangeIsOpen = true;
                return;
            default:
                NewHouseChangeAirActivity newHouseChangeAirActivity2 = this.activity;
                int i2 = NewHouseChangeAirActivity.DEFAULT_INDEX;
                newHouseChangeAirActivity2.hideCommonLoading();
                newHouseChangeAirActivity2.showToast("操作成功");
                newHouseChangeAirActivity2.setResult(-1);
                newHouseChangeAirActivity2.airChangeIsOpen = false;
                return;
        }
    }

    public NewHouseChangeAirObserver(NewHouseChangeAirActivity newHouseChangeAirActivity, int i) {
        this.action = i;
        this.activity = newHouseChangeAirActivity;
    }
}
