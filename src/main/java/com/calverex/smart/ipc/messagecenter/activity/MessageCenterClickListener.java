/*
 * Handles the two buttons of the message tag selection for IPCCameraMessageCenterActivity. Action
 * 0 restores the selected tags and any other action confirms them, passing the list given at
 * construction.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import android.view.View;

import java.util.List;

public final class MessageCenterClickListener implements View.OnClickListener {
    public final int action;
    public final IPCCameraMessageCenterActivity activity;
    /**
     * Holds the list reference it was given, not a copy, so the handlers get the same list object
     * the caller passed in.
     */
    public final List list;

    public MessageCenterClickListener(IPCCameraMessageCenterActivity iPCCameraMessageCenterActivity, List list, int i) {
        this.action = i;
        this.activity = iPCCameraMessageCenterActivity;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.restoreSelectedTags(this.list, view);
                return;
            default:
                this.activity.confirmSelectedTags(this.list, view);
                return;
        }
    }
}
