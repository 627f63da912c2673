/*
 * Closes the GivePointActivity it was built with when the view it is attached to is clicked.
 * reloadData attaches it to the title bar's back icon.
 */
package com.belnovia.belnovia.business.usercenter.point.givepoint.ui;

import android.app.Activity;
import android.view.View;

public final class FinishClickListener implements View.OnClickListener {

    public final GivePointActivity activity;

    public FinishClickListener(GivePointActivity givePointActivity) {
        this.activity = givePointActivity;
    }

    @Override
    public final void onClick(View v) {
        Activity target = this.activity;
        target.finish();
    }
}
