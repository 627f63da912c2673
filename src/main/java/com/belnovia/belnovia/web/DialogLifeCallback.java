package com.belnovia.belnovia.web;

import com.belnovia.belnovia.business.usercenter.taskcenter.ui.TaskCenterBrowseRewardDialogFragment;

/**
 * A dialog's button callback with the object it concerns; as the reward dialog's left button
 * listener it is called with no object.
 */
public abstract class DialogLifeCallback implements TaskCenterBrowseRewardDialogFragment.OnLeftLister {

    public abstract void callback(Object obj);

    @Override
    public void onLeftClick() {
        callback(null);
    }
}
