package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;

/**
 * Success observer of {@link OneKeyChangeAirActivity}; action 0 marks air change as open, others as closed.
 */
public final class OneKeyChangeAirObserver implements Observer {
    public final int action;
    public final OneKeyChangeAirActivity activity;

    @Override
    public final void onChanged(Object obj) {
        BaseBean baseBean = (BaseBean) obj;
        // Action 0 follows a successful submit and marks air change open; every other action
        // follows a successful close and marks it closed. Both hide the loading indicator first.
        switch (this.action) {
            case 0:
                OneKeyChangeAirActivity oneKeyChangeAirActivity = this.activity;
                int i = OneKeyChangeAirActivity.DEFAULT_INDEX;
                oneKeyChangeAirActivity.hideCommonLoading();
                oneKeyChangeAirActivity.showToast("操作成功");
                // -1 is Activity.RESULT_OK, so the calling screen is told something changed when
                // this one finishes.
                oneKeyChangeAirActivity.setResult(-1);
                oneKeyChangeAirActivity.airChangeIsOpen = true;
                return;
            default:
                OneKeyChangeAirActivity oneKeyChangeAirActivity2 = this.activity;
                int i2 = OneKeyChangeAirActivity.DEFAULT_INDEX;
                oneKeyChangeAirActivity2.hideCommonLoading();
                oneKeyChangeAirActivity2.showToast("操作成功");
                oneKeyChangeAirActivity2.setResult(-1);
                oneKeyChangeAirActivity2.airChangeIsOpen = false;
                return;
        }
    }

    public OneKeyChangeAirObserver(OneKeyChangeAirActivity oneKeyChangeAirActivity, int i) {
        this.action = i;
        this.activity = oneKeyChangeAirActivity;
    }
}
