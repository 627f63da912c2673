/*
 * Handles the agree and reject buttons of an invitation dialog. Both answers go through
 * handleInvitation. When the bean's invite list holds exactly one entry, the activity then asks
 * for the invitation list again so the next state is loaded.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import com.belnovia.belnovia.business.wisdomkitchen.home.model.InvitationInfoListBean;

class SmartDeviceHomeActivity$10 implements SmartKitchenInvitationDialogFragment.AddClickListener {
    public final SmartDeviceHomeActivity activity;
    public final InvitationInfoListBean invitationInfo;

    SmartDeviceHomeActivity$10(final SmartDeviceHomeActivity smartDeviceHomeActivity, final InvitationInfoListBean invitationInfoListBean) {
        this.activity = smartDeviceHomeActivity;
        this.invitationInfo = invitationInfoListBean;
    }

    @Override
    public void onAgree(final String s, final int n) {
        SmartDeviceHomeActivity.handleInvitation(this.activity, s, n);
        // With a single invitation, answering it leaves nothing to show, so the list is fetched
        // again. With more entries, no re-query happens here.
        if (this.invitationInfo.getInviteList().size() == 1) {
            this.activity.queryInvitations();
        }
    }

    @Override
    public void onReject(final String s, final int n) {
        SmartDeviceHomeActivity.handleInvitation(this.activity, s, n);
        if (this.invitationInfo.getInviteList().size() == 1) {
            this.activity.queryInvitations();
        }
    }
}
