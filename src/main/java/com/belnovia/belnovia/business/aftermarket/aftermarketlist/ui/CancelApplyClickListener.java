/*
 * Handles a tap on a row's cancel control by showing a confirmation dialog. The adapter and bean
 * given at construction are handed to CancelApplyConfirmListener, so the confirm step acts on that
 * same row.
 */
package com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui;

import android.view.View;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.model.RefundAfterMarketBean;

public final class CancelApplyClickListener implements View.OnClickListener {
    public final RefundAfterMarketFragment.ListAdapter adapter;
    public final RefundAfterMarketBean.ListBean bean;

    public CancelApplyClickListener(final RefundAfterMarketFragment.ListAdapter adapter, final RefundAfterMarketBean.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(final View view) {
        // ask for confirmation before cancelling the after-sales apply
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        // The strings and the fragment manager both come from adapter.fragment, so that fragment
        // has to be attached when the click arrives, because getString needs its context.
        builder.content = this.adapter.fragment.getString(R.string.after_market_list_cancel_apply_warning_msg);
        builder.confirmMsg = this.adapter.fragment.getString(R.string.app_dialog_sure);
        builder.setListener(new CancelApplyConfirmListener(this.adapter, this.bean));
        builder.show(this.adapter.fragment.getFragmentManager());
    }
}
