/*
 * Dispatches clicks on the paper normal-invoice view by the type given at construction. Types 0
 * and 1 set invoiceKind to 1 or 2, move the selected style between the two title buttons and show
 * only the matching layout. Type 2 toggles the company tax message block and its text and icon,
 * and type 3 opens the billVatNumberUrl page. Every other value opens an address picker fed from
 * the view's addressParam, whose result goes to a Paper listener bound to the same view.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.addresspicker.dialogfragment.AddressPickerDialogFragment;

import java.util.Objects;

public final class InvoicePaperClickListener implements View.OnClickListener {

    public final int type;
    public final InvoiceNormalPaperView invoiceView;

    public InvoicePaperClickListener(InvoiceNormalPaperView invoiceNormalPaperView, int type) {
        this.type = type;
        this.invoiceView = invoiceNormalPaperView;
    }

    @Override
    public final void onClick(View view) {
        // Each kind branch styles one button as selected and the other as unselected, and hides
        // the other kind's layout.
        if (this.type == 0) {
            InvoiceNormalPaperView invoiceNormalPaperView = this.invoiceView;
            invoiceNormalPaperView.invoiceKind = 1;
            invoiceNormalPaperView.applySelectedStyle(invoiceNormalPaperView.titleOneButton);
            invoiceNormalPaperView.applyUnselectedStyle(invoiceNormalPaperView.titleCompanyButton);
            invoiceNormalPaperView.normalOneLayout.setVisibility(View.VISIBLE);
            invoiceNormalPaperView.normalCompanyLayout.setVisibility(View.GONE);
        } else if (this.type == 1) {
            InvoiceNormalPaperView invoiceNormalPaperView = this.invoiceView;
            invoiceNormalPaperView.invoiceKind = 2;
            invoiceNormalPaperView.applyUnselectedStyle(invoiceNormalPaperView.titleOneButton);
            invoiceNormalPaperView.applySelectedStyle(invoiceNormalPaperView.titleCompanyButton);
            invoiceNormalPaperView.normalCompanyLayout.setVisibility(View.VISIBLE);
            invoiceNormalPaperView.normalOneLayout.setVisibility(View.GONE);
        } else if (this.type == 2) {
            InvoiceNormalPaperView invoiceNormalPaperView = this.invoiceView;
            // Only VISIBLE counts as open; INVISIBLE or GONE blocks are shown and switch to the
            // open text and icon.
            if (invoiceNormalPaperView.companyTaxMsgLayout.getVisibility() == View.VISIBLE) {
                invoiceNormalPaperView.companyTaxMsgLayout.setVisibility(View.GONE);
                invoiceNormalPaperView.msgOpenText.setText("展开");
                invoiceNormalPaperView.msgOpenIcon.setText(invoiceNormalPaperView.activity.getString(R.string.icon_font_xiajiantou));
                // The return keeps the show branch below from running right after the hide.
                return;
            }
            invoiceNormalPaperView.companyTaxMsgLayout.setVisibility(View.VISIBLE);
            invoiceNormalPaperView.msgOpenText.setText("收起");
            invoiceNormalPaperView.msgOpenIcon.setText(invoiceNormalPaperView.activity.getString(R.string.icon_font_shangjiantou));
        } else if (this.type != 3) {
            InvoiceNormalPaperView invoiceNormalPaperView = this.invoiceView;
            Objects.requireNonNull(invoiceNormalPaperView);
            AddressPickerDialogFragment.Builder builder = new AddressPickerDialogFragment.Builder();
            // The picker is seeded with addressParam so it opens on the current region. The chosen
            // value returns through AddressPickedListener.
            builder.addressParam = invoiceNormalPaperView.addressParam;
            AddressPickerDialogFragment addressPickerDialogFragment = new AddressPickerDialogFragment(builder);
            // The listener holds the same view, so the picked region is delivered back to it.
            addressPickerDialogFragment.listener = new Paper(invoiceNormalPaperView);
            addressPickerDialogFragment.show(invoiceNormalPaperView.activity.getSupportFragmentManager(), "address_dialog");
        } else {
            // Type 3 alone reaches this web jump, which uses the view's activity as its context.
            InvoiceNormalPaperView invoiceNormalPaperView = this.invoiceView;
            WebActivityJumpProxy.jumpToWeb(invoiceNormalPaperView.activity, H5Path.billVatNumberUrl);
        }
    }
}
