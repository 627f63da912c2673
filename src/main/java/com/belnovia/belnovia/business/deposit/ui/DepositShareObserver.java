/*
 * LiveData observer that stores each emitted value into a field of DepositPreSaleActivity. Its
 * type chooses which field, so one class serves both the pre-sale goods stream and the common
 * share stream.
 */
package com.belnovia.belnovia.business.deposit.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.presale.model.SharePreSaleGoodsBean;
import com.belnovia.belnovia.common.share.model.CommonShareBean;

public final class DepositShareObserver implements Observer {
    /**
     * 0 stores into preSaleGoods as a SharePreSaleGoodsBean, and any other value stores into
     * shareBean as a CommonShareBean.
     */
    public final int type;
    public final DepositPreSaleActivity activity;

    public  DepositShareObserver(DepositPreSaleActivity deposit, int type) {
        this.type = type;
        this.activity = deposit;

    }

    @Override
    public final void onChanged(Object obj) {
        // The raw Object is cast without a check, so pairing a type with the wrong stream throws
        // ClassCastException on the first emission, while a null emission simply sets the field to
        // null.
        switch (type) {
            case 0:
                DepositPreSaleActivity deposit= this.activity;
                SharePreSaleGoodsBean sharePreSaleGoodsBean = (SharePreSaleGoodsBean) obj;
                deposit.preSaleGoods = sharePreSaleGoodsBean;
                return;
            default:
                DepositPreSaleActivity deposit2= this.activity;
                CommonShareBean commonShareBean = (CommonShareBean) obj;
                deposit2.shareBean = commonShareBean;
                return;
        }
    }
}
