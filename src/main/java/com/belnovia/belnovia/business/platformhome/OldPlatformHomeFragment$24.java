/*
 * Callback for a new-message query. On success, the message badge is shown if any of the
 * notification, alarm or family flags is set. Otherwise the badge is made INVISIBLE, so it keeps
 * its layout space. Errors leave the badge unchanged.
 */
package com.belnovia.belnovia.business.platformhome;

import android.view.View;

import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.sdk.api.IThingDataCallback;

class OldPlatformHomeFragment$24 implements IThingDataCallback<MessageHasNew> {
    public final OldPlatformHomeFragment fragment;

    @Override
    public final void onSuccess(MessageHasNew messageHasNew) {
        boolean messageHasNewMsg = messageHasNew.isNotification() || messageHasNew.isAlarm() || messageHasNew.isFamily();
        fragment.messageNumButton.setVisibility(messageHasNewMsg ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void onError(String code, String error) {
    }

    public OldPlatformHomeFragment$24(OldPlatformHomeFragment fragment) {
        this.fragment = fragment;
    }
}
