/*
 * Routes two callbacks to the object given at construction: a server failure is shown on an
 * invoice logistics dialog, and a share result is toasted on the activity reached through an
 * OrderDetailActivity$21.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.View;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.callback.ShareResultListener;

public final class LogisticsDialogObserver implements ShareResultListener, BaseViewModel.IServerFailureObserver {

    // an InvoiceLogisticsDialog or an OrderDetailActivity$21, depending on which callback is used
    public final Object owner;

    public LogisticsDialogObserver(Object owner) {
        this.owner = owner;
    }


    /**
     * The cast throws ClassCastException unless owner is an InvoiceLogisticsDialog; the message is
     * toasted and the no-data view made visible.
     */
    @Override
    public void onFailure2(Throwable e, int code, String msg) {
        InvoiceLogisticsDialog owner = (InvoiceLogisticsDialog) this.owner;
        owner.showToast(msg);
        owner.noDataView.setVisibility(View.VISIBLE);
    }

    /**
     * Here owner must be an OrderDetailActivity$21; flag is ignored and only the result text is
     * toasted.
     */
    @Override
    public void onResult(int flag, String result) {
        ((OrderDetailActivity$21)owner).activity.showToast(result);
    }
}
