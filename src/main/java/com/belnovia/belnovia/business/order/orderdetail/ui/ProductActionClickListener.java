/*
 * Handles the two actions of a product's bottom-sheet dialog in the order detail list, and every
 * action dismisses the sheet first. Kind 0 asks before dialling the item's customer service
 * telephone; any other kind opens customer service for the item through the adapter.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.belnovia.belnovia.business.order.orderdetail.model.ShopListItemBean;

public final class ProductActionClickListener implements View.OnClickListener {

    public final int kind;
    public final OrderDetailActivity.ProductListAdapter adapter;
    public final BottomSheetDialog dialog;
    public final ShopListItemBean item;

    public ProductActionClickListener(OrderDetailActivity.ProductListAdapter adapter, BottomSheetDialog dialog, ShopListItemBean item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.dialog = dialog;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                // asks for confirmation before calling the customer service number
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.type = 1;
                builder.title = "\u62e8\u6253\u7535\u8bdd";
                // The item's customer service telephone number is shown as the dialog's content.
                builder.content = item.getCustomerServiceTelephone();
                builder.confirmMsg = "\u547c\u53eb";
                builder.cancelMsg = "\u53d6\u6d88";
                // The confirm listener gets this adapter and item, so confirming acts on the row's
                // own item.
                builder.setListener(new OrderDetailActivity$ProductListAdapter$2(adapter, item));
                // The dialog is shown with the support fragment manager of the adapter's activity.
                builder.show(adapter.activity.getSupportFragmentManager());
                return;
            default:
                // The sheet is dismissed before openCustomerService runs, so it does not stay open
                // behind customer service.
                dialog.dismiss();
                adapter.openCustomerService(item);
                return;
        }
    }


}
