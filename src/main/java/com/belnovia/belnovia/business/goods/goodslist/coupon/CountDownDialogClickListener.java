/*
 * Click handler for the buttons of GoodsListCouponCountDownDialog, holding the dialog and a button
 * type.
 */
package com.belnovia.belnovia.business.goods.goodslist.coupon;

import android.view.View;

public final class CountDownDialogClickListener implements View.OnClickListener {

        public final int type;

        public final GoodsListCouponCountDownDialog dialog;

        public CountDownDialogClickListener(GoodsListCouponCountDownDialog dialog, int type) {
            this.type = type;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            // The count-down type and every other type both close the dialog, and the dialog's
            // dismiss override then notifies its listener.
            switch (type) {
                case GoodsListCouponCountDownDialog.TYPE_COUNT_DOWN:
                    dialog.dismiss();
                    break;
                default:
                    dialog.dismiss();
                    break;

            }
        }
}
