/*
 * Stores each LiveData value on the activity: type 0 writes shareGoods, and any other type writes
 * commonShare.
 */
package com.belnovia.belnovia.business.presale.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.presale.model.SharePreSaleGoodsBean;
import com.belnovia.belnovia.common.share.model.CommonShareBean;

public final class PreSaleShareObserver implements Observer {
    public final PreSaleActivity activity;
    /**
     * Fixed at construction, this selects which activity field receives emitted values.
     */
    public final int type;

    @Override
    public final void onChanged(Object value) {
        switch(this.type) {
            case 0:
                // The emitted value must match the bean class for this observer's type, or the
                // cast throws.
                this.activity.shareGoods = (SharePreSaleGoodsBean)value;
                break;
            default:
                this.activity.commonShare = (CommonShareBean)value;
        }
    }

    public PreSaleShareObserver(PreSaleActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
