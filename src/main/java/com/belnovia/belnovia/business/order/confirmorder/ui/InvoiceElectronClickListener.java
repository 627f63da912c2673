/*
 * Handles clicks on the electronic normal-invoice view, with the action picked by the type given
 * at construction. Types 0 and 1 set invoiceKind to 1 or 2, move the selected style to the
 * matching title button and show only the matching form layout. Type 2 toggles the company tax
 * message block together with its text and icon. Any other type opens the billVatNumberUrl web
 * page with the view's context.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

public final class InvoiceElectronClickListener implements View.OnClickListener {

    public final int type;
    public final InvoiceNormalElectronView invoiceView;

    public InvoiceElectronClickListener(InvoiceNormalElectronView invoiceNormalElectronView, int type) {
        this.type = type;
        this.invoiceView = invoiceNormalElectronView;
    }

    @Override
    public final void onClick(View view) {
        // The two kinds exclude each other: each branch styles one button as selected and the
        // other as unselected, and hides the other kind's layout.
        if (this.type == 0) {
            InvoiceNormalElectronView invoiceNormalElectronView = this.invoiceView;
            invoiceNormalElectronView.invoiceKind = 1;
            invoiceNormalElectronView.applySelectedStyle(invoiceNormalElectronView.titleOneButton);
            invoiceNormalElectronView.applyUnselectedStyle(invoiceNormalElectronView.titleCompanyButton);
            invoiceNormalElectronView.normalOneLayout.setVisibility(View.VISIBLE);
            invoiceNormalElectronView.normalCompanyLayout.setVisibility(View.GONE);
        } else if (this.type == 1) {
            InvoiceNormalElectronView invoiceNormalElectronView = this.invoiceView;
            invoiceNormalElectronView.invoiceKind = 2;
            invoiceNormalElectronView.applyUnselectedStyle(invoiceNormalElectronView.titleOneButton);
            invoiceNormalElectronView.applySelectedStyle(invoiceNormalElectronView.titleCompanyButton);
            invoiceNormalElectronView.normalCompanyLayout.setVisibility(View.VISIBLE);
            invoiceNormalElectronView.normalOneLayout.setVisibility(View.GONE);
        } else if (this.type == 2) {
            InvoiceNormalElectronView invoiceNormalElectronView = this.invoiceView;
            // Only VISIBLE counts as open; a block that is INVISIBLE or GONE is shown, and its
            // label and icon switch to the open state.
            if (invoiceNormalElectronView.companyTaxMsgLayout.getVisibility() == View.VISIBLE) {
                invoiceNormalElectronView.companyTaxMsgLayout.setVisibility(View.GONE);
                invoiceNormalElectronView.msgOpenText.setText("展开");
                invoiceNormalElectronView.msgOpenIcon.setText(invoiceNormalElectronView.context.getString(R.string.icon_font_xiajiantou));
                // Returning here keeps the show branch below from undoing the hide.
                return;
            }
            invoiceNormalElectronView.companyTaxMsgLayout.setVisibility(View.VISIBLE);
            invoiceNormalElectronView.msgOpenText.setText("收起");
            invoiceNormalElectronView.msgOpenIcon.setText(invoiceNormalElectronView.context.getString(R.string.icon_font_shangjiantou));
        } else {
            InvoiceNormalElectronView invoiceNormalElectronView = this.invoiceView;
            WebActivityJumpProxy.jumpToWeb(invoiceNormalElectronView.context, H5Path.billVatNumberUrl);
        }
    }
}
