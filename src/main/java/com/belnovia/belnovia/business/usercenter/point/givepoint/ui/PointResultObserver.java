/*
 * Reacts to LiveData values for GiveOrientationPointActivity, with the branch chosen by the kind
 * fixed at construction.
 */
package com.belnovia.belnovia.business.usercenter.point.givepoint.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;

/**
 * Kind 0 hides loading and shows the points the user can give. Any other kind shows the success
 * toast and closes GiveOrientationPointActivity.
 */
public final class PointResultObserver implements Observer {
    public final int kind;
    public final GiveOrientationPointActivity activity;

    public PointResultObserver(GiveOrientationPointActivity activity,int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                // Kind 0 must receive a MyPointBean, because the value is cast without a check.
                // Its getTotalCredit is written as plain text into tv_send_available_max_point.
                this.activity.hideCommonLoading();
                ((TextView) this.activity.findViewById(R.id.tv_send_available_max_point)).setText(String.valueOf(((MyPointBean) o).getTotalCredit()));
                return;
            default:
                this.activity.showToast(this.activity.getResources().getString(R.string.point_send_point_success_tips));
                // Every nonzero kind closes the screen right after the toast, whatever value
                // arrived.
                this.activity.finish();
        }
    }
}
