/*
 * Click handler bound to one cash-out option and its adapter; on click it hands that option to the
 * adapter's itemClickListener, which is read at click time, so a listener set after binding still
 * receives it.
 */
package com.belnovia.belnovia.business.usercenter.income.ui;

import android.view.View;

import com.belnovia.belnovia.business.usercenter.income.model.CashConfigBean;

public final class CashItemClickListener implements View.OnClickListener {

    public final CashConfigBean.CashConfigInfo item;
    public final IncomeCashOutActivity.CashOutAdapter adapter;

    public CashItemClickListener(IncomeCashOutActivity.CashOutAdapter adapter, CashConfigBean.CashConfigInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        IncomeCashOutActivity.CashOutAdapter.OnClickItemListener listener = adapter.itemClickListener;
        // With no listener on the adapter, the click is ignored.
        if (listener != null) {
            listener.onItemClick(item);
        }
    }
}
