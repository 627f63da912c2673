package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.view.View;

import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.belnovia.business.usercenter.coin.model.ReqAddBankBeanForm;

public final class BankInfoDialogClickListener implements View.OnClickListener {
    // 0 closes the dialog, any other value submits the bank card.
    public final int type;
    public final BankInfoDialogFragment fragment;

    public BankInfoDialogClickListener(BankInfoDialogFragment bankInfoDialogFragment, int i) {
        this.type = i;
        this.fragment = bankInfoDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BankInfoDialogFragment bankInfoDialogFragment = this.fragment;
                int i = BankInfoDialogFragment.DEFAULT_TYPE_ID;
                bankInfoDialogFragment.dismiss();
                return;
            default:
                BankInfoDialogFragment bankInfoDialogFragment2 = this.fragment;
                int i2 = BankInfoDialogFragment.DEFAULT_TYPE_ID;
                bankInfoDialogFragment2.showLoading();
                ReqAddBankBeanForm reqAddBankBeanForm = new ReqAddBankBeanForm();
                reqAddBankBeanForm.setCnname(bankInfoDialogFragment2.userName);
                reqAddBankBeanForm.setTincode(bankInfoDialogFragment2.idCard);
                // Seconds since epoch: 1500 ms becomes 1. The pattern must match the text built in
                // BankInfoCallbacks.onTimeConfirmed.
                reqAddBankBeanForm.setValidStart(TimeUtil.parseToMillis(bankInfoDialogFragment2.startTime, "yyyy年MM月dd日") / 1000);
                reqAddBankBeanForm.setValidEnd(TimeUtil.parseToMillis(bankInfoDialogFragment2.endTime, "yyyy年MM月dd日") / 1000);
                reqAddBankBeanForm.setMobile(bankInfoDialogFragment2.phoneNo);
                reqAddBankBeanForm.setBankName(bankInfoDialogFragment2.bankName);
                // Spaces are removed, so "1234 5678" is sent as "12345678".
                reqAddBankBeanForm.setBankNumber(bankInfoDialogFragment2.bankNo.replaceAll(" ", ""));
                reqAddBankBeanForm.setProvinceName(bankInfoDialogFragment2.province);
                reqAddBankBeanForm.setCityName(bankInfoDialogFragment2.city);
                reqAddBankBeanForm.setBankId(bankInfoDialogFragment2.bankType);
                // A failure goes to BankInfoDialogFailureObserver type 1: hide loading, toast and
                // dismiss.
                bankInfoDialogFragment2.coinViewModel.addBank(reqAddBankBeanForm, new BankInfoDialogFailureObserver(bankInfoDialogFragment2, 1));
                return;
        }
    }
}
