/*
 * Reacts to LiveData emissions for the task activity, with the constructor type choosing the
 * reaction. Types 0 and 1 switch to tabs 2 and 1 and ignore the emitted value. Any other type
 * reads the value as a VipGiftBean and uses it to show or hide the VIP logo.
 */
package com.belnovia.belnovia.business.usercenter.task;

import android.view.View;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.usercenter.mine.model.VipGiftBean;
import com.belnovia.belnovia.databinding.ActivityTaskBinding;

public final class TaskActivityObserver implements Observer {

    // selects which event this shared observer handles
    public final int type;
    public final TaskActivity activity;

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                activity.selectTab(2);
                return;
            case 1:
                activity.selectTab(1);
                return;
            default:
                VipGiftBean vipGiftBean = (VipGiftBean) obj;
                // The logo is shown when isVip equals 1; any other value hides it with GONE, which
                // also removes it from the layout.
                if (vipGiftBean.getIsVip() == 1) {
                    ((ActivityTaskBinding) activity.binding).vipLogo.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ((ActivityTaskBinding) activity.binding).vipLogo.setVisibility(View.GONE);
                    return;
                }
        }
    }

    public TaskActivityObserver(TaskActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
