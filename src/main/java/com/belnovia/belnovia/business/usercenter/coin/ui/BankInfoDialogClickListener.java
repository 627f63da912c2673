/*
 * Handles the two buttons of the bank-card confirmation dialog: close it, or build an add-bank
 * form from the dialog's fields and send it through coinViewModel.addBank. Failures are routed to
 * BankInfoDialogFailureObserver type 1, which hides the loading view shown here.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.view.View;

import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.belnovia.business.usercenter.coin.model.ReqAddBankBeanForm;

public final class BankInfoDialogClickListener implements View.OnClickListener {
    // 0 closes the dialog, any other value submits the bank card.
    public final int type;
    public final BankInfoDialogFragment fragment;

    public BankInfoDialogClickListener(BankInfoDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                fragment.dismiss();
                return;
            default:
                fragment.showLoading();
                ReqAddBankBeanForm reqAddBankBeanForm = new ReqAddBankBeanForm();
                reqAddBankBeanForm.setCnname(fragment.userName);
                reqAddBankBeanForm.setTincode(fragment.idCard);
                // startTime and endTime must be in the yyyy年MM月dd日 form. The parsed milliseconds
                // are divided by 1000, so the server gets whole seconds.
                reqAddBankBeanForm.setValidStart(TimeUtil.parseToMillis(fragment.startTime, "yyyy年MM月dd日") / 1000);
                reqAddBankBeanForm.setValidEnd(TimeUtil.parseToMillis(fragment.endTime, "yyyy年MM月dd日") / 1000);
                reqAddBankBeanForm.setMobile(fragment.phoneNo);
                reqAddBankBeanForm.setBankName(fragment.bankName);
                // Spaces used for display grouping are removed, so "1234 5678" becomes "12345678".
                reqAddBankBeanForm.setBankNumber(fragment.bankNo.replaceAll(" ", ""));
                reqAddBankBeanForm.setProvinceName(fragment.province);
                reqAddBankBeanForm.setCityName(fragment.city);
                reqAddBankBeanForm.setBankId(fragment.bankType);
                fragment.coinViewModel.addBank(reqAddBankBeanForm, new BankInfoDialogFailureObserver(fragment, 1));
                return;
        }
    }
}
