/*
 * One click listener class whose behavior is picked by type; owner must be the object that type
 * expects, or the cast throws ClassCastException.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.View;

import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

public final class PayCompleteClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public PayCompleteClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 only closes the GuessCouponDialog; type 1 opens H5Path.guessBuyHomeUrl from the
        // dialog's context and then closes the dialog; any other type opens that page from the
        // owner's activity field.
        switch (this.type) {
            case 0:
                ((GuessCouponDialog) this.owner).dismiss();
                break;
            case 1:
                GuessCouponDialog dialog = (GuessCouponDialog) this.owner;
                WebActivityJumpProxy.a(dialog.getContext(), H5Path.guessBuyHomeUrl);
                dialog.dismiss();
                break;
            default:
                WebActivityJumpProxy.a(((PayCompleteActivity$10) this.owner).activity, H5Path.guessBuyHomeUrl);
        }
    }
}
