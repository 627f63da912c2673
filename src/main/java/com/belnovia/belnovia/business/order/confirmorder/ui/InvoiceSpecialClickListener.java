/*
 * Handles the two clicks of the special invoice view. Type 0 opens the billVatNumberUrl page from
 * the view's activity. Every other type opens an address picker fed from the view's addressParam,
 * whose result goes to an InvoiceSpecialRegionListener bound to the same view.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.addresspicker.dialogfragment.AddressPickerDialogFragment;

import java.util.Objects;

public final class InvoiceSpecialClickListener implements View.OnClickListener {

    public final int type;
    public final InvoiceSpecialView invoiceView;

    public InvoiceSpecialClickListener(InvoiceSpecialView invoiceSpecialView, int type) {
        this.type = type;
        this.invoiceView = invoiceSpecialView;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero type, negative included, opens the picker, and the return leaves the web
        // jump below for type 0 only.
        if (this.type != 0) {
            InvoiceSpecialView invoiceSpecialView = this.invoiceView;
            Objects.requireNonNull(invoiceSpecialView);
            AddressPickerDialogFragment.Builder builder = new AddressPickerDialogFragment.Builder();
            // The picker is seeded with addressParam so it opens on the current choice. The
            // result returns through AddressPickedListener.
            builder.addressParam = invoiceSpecialView.addressParam;
            AddressPickerDialogFragment addressPickerDialogFragment = new AddressPickerDialogFragment(builder);
            addressPickerDialogFragment.listener = new InvoiceSpecialRegionListener(invoiceSpecialView);
            addressPickerDialogFragment.show(invoiceSpecialView.activity.getSupportFragmentManager(), "address_dialog");
            return;
        }
        InvoiceSpecialView invoiceSpecialView = this.invoiceView;
        WebActivityJumpProxy.jumpToWeb(invoiceSpecialView.activity, H5Path.billVatNumberUrl);
    }
}
