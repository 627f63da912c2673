/*
 * Confirm-dialog callback holding a delegate and a spell-group detail bean; confirming opens the
 * goods detail screen for that bean through PayResultSpellGroupDelegate.navigateToGoodsDetail.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.belnovia.belnovia.business.spellgroup.detail.model.MySpellGroupDetailBean;

class PayResultSpellGroupDelegate$1 extends ConfirmDialogListener {
    public final PayResultSpellGroupDelegate delegate;
    public final MySpellGroupDetailBean dataBean;

    public PayResultSpellGroupDelegate$1(PayResultSpellGroupDelegate delegate, MySpellGroupDetailBean dataBean) {
        this.delegate = delegate;
        this.dataBean = dataBean;
    }

    @Override
    public void onConfirmClick() {
        PayResultSpellGroupDelegate.navigateToGoodsDetail(delegate, dataBean);
    }

    /**
     * Cancelling takes no action and navigates nowhere.
     */
    @Override
    public void onCancelClick() {

    }
}
