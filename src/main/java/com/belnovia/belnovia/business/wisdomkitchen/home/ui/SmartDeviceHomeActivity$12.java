/*
 * Receives the result of a uid login made for the activity. A failure shows a toast that joins the
 * returned code and error message.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.widget.Toast;

import com.calverex.smart.android.user.api.IUidLoginCallback;
import com.calverex.smart.android.user.bean.User;

class SmartDeviceHomeActivity$12 implements IUidLoginCallback {
    public final SmartDeviceHomeActivity activity;

    public SmartDeviceHomeActivity$12(SmartDeviceHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final String s, final String s2) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, "code: " + s + "error:" + s2, 0).show();
    }

    @Override
    public void onSuccess(final User user, final long n) {
        user.getUid();
        throw null;
    }
}
