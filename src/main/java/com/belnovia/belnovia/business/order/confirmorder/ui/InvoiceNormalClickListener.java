/*
 * Dispatches clicks on the normal invoice view by the type fixed at construction. Types 0 and 1
 * set invoiceKind to 1 or 2 and switch the button styles and visible layouts to match. Type 2
 * toggles the tax message block with its text and icon, and type 3 opens the billVatNumberUrl
 * page. Every other value opens an address picker that starts from the view's selectedAddress and
 * reports back through an InvoiceNormalRegionListener bound to the same view.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.addresspicker.dialogfragment.AddressPickerDialogFragment;

import java.util.Objects;

public final class InvoiceNormalClickListener implements View.OnClickListener {

    public final int type;
    public final InvoiceNormalView invoiceView;

    public InvoiceNormalClickListener(InvoiceNormalView invoiceNormalView, int type) {
        this.type = type;
        this.invoiceView = invoiceNormalView;
    }

    @Override
    public final void onClick(View view) {
        if (this.type == 0) {
            InvoiceNormalView invoiceNormalView = this.invoiceView;
            invoiceNormalView.invoiceKind = 1;
            invoiceNormalView.applySelectedStyle(invoiceNormalView.oneTypeButton);
            invoiceNormalView.applyUnselectedStyle(invoiceNormalView.companyTypeButton);
            invoiceNormalView.oneLayout.setVisibility(View.VISIBLE);
            invoiceNormalView.companyLayout.setVisibility(View.GONE);
        } else if (this.type == 1) {
            InvoiceNormalView invoiceNormalView = this.invoiceView;
            invoiceNormalView.invoiceKind = 2;
            invoiceNormalView.applyUnselectedStyle(invoiceNormalView.oneTypeButton);
            invoiceNormalView.applySelectedStyle(invoiceNormalView.companyTypeButton);
            invoiceNormalView.companyLayout.setVisibility(View.VISIBLE);
            invoiceNormalView.oneLayout.setVisibility(View.GONE);
        } else if (this.type == 2) {
            InvoiceNormalView invoiceNormalView = this.invoiceView;
            // Only VISIBLE counts as open, so an INVISIBLE or GONE block is shown and gets the
            // open text and icon.
            if (invoiceNormalView.taxMsgLayout.getVisibility() == View.VISIBLE) {
                invoiceNormalView.taxMsgLayout.setVisibility(View.GONE);
                invoiceNormalView.invoiceOpenText.setText("展开");
                invoiceNormalView.invoiceOpenIcon.setText(invoiceNormalView.activity.getString(R.string.icon_font_xiajiantou));
                return;
            }
            invoiceNormalView.taxMsgLayout.setVisibility(View.VISIBLE);
            invoiceNormalView.invoiceOpenText.setText("收起");
            invoiceNormalView.invoiceOpenIcon.setText(invoiceNormalView.activity.getString(R.string.icon_font_shangjiantou));
        } else if (this.type != 3) {
            InvoiceNormalView invoiceNormalView = this.invoiceView;
            Objects.requireNonNull(invoiceNormalView);
            AddressPickerDialogFragment.Builder builder = new AddressPickerDialogFragment.Builder();
            // The picker receives the view's current selectedAddress as its starting parameter.
            builder.addressParam = invoiceNormalView.selectedAddress;
            AddressPickerDialogFragment addressPickerDialogFragment = new AddressPickerDialogFragment(builder);
            addressPickerDialogFragment.listener = new InvoiceNormalRegionListener(invoiceNormalView);
            // Shown through the activity's support fragment manager under the tag
            // "address_dialog", the same tag the paper and special invoice views use.
            addressPickerDialogFragment.show(invoiceNormalView.activity.getSupportFragmentManager(), "address_dialog");
        } else {
            InvoiceNormalView invoiceNormalView = this.invoiceView;
            WebActivityJumpProxy.jumpToWeb(invoiceNormalView.activity, H5Path.billVatNumberUrl);
        }
    }
}
