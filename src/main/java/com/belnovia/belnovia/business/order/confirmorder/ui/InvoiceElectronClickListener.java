package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

/**
 * The type decides the action: 0 selects invoice type 1, 1 selects type 2, 2 toggles the bank
 * section, and any other value opens the VAT number web page.
 */
public final class InvoiceElectronClickListener implements View.OnClickListener {

    public final int type;
    public final InvoiceNormalElectronView invoiceView;

    public InvoiceElectronClickListener(InvoiceNormalElectronView invoiceNormalElectronView, int i2) {
        this.type = i2;
        this.invoiceView = invoiceNormalElectronView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.type;
        if (i2 == 0) {
            InvoiceNormalElectronView invoiceNormalElectronView = this.invoiceView;
            // Type 1 shows the title layout and hides the tax layout. Type 2 does the reverse, so
            // exactly one of them is visible.
            invoiceNormalElectronView.invoiceKind = 1;
            invoiceNormalElectronView.applySelectedStyle(invoiceNormalElectronView.titleOneButton);
            invoiceNormalElectronView.applyUnselectedStyle(invoiceNormalElectronView.titleCompanyButton);
            invoiceNormalElectronView.normalOneLayout.setVisibility(View.VISIBLE);
            invoiceNormalElectronView.normalCompanyLayout.setVisibility(View.GONE);
        } else if (i2 == 1) {
            InvoiceNormalElectronView invoiceNormalElectronView2 = this.invoiceView;
            invoiceNormalElectronView2.invoiceKind = 2;
            invoiceNormalElectronView2.applyUnselectedStyle(invoiceNormalElectronView2.titleOneButton);
            invoiceNormalElectronView2.applySelectedStyle(invoiceNormalElectronView2.titleCompanyButton);
            invoiceNormalElectronView2.normalCompanyLayout.setVisibility(View.VISIBLE);
            invoiceNormalElectronView2.normalOneLayout.setVisibility(View.GONE);
        } else if (i2 == 2) {
            InvoiceNormalElectronView invoiceNormalElectronView3 = this.invoiceView;
            // A visibility of 0 means VISIBLE. The label text and arrow icon are swapped to match
            // the new state.
            if (invoiceNormalElectronView3.companyTaxMsgLayout.getVisibility() == 0) {
                invoiceNormalElectronView3.companyTaxMsgLayout.setVisibility(View.GONE);
                invoiceNormalElectronView3.msgOpenText.setText("展开");
                invoiceNormalElectronView3.msgOpenIcon.setText(invoiceNormalElectronView3.context.getString(R.string.icon_font_xiajiantou));
                return;
            }
            invoiceNormalElectronView3.companyTaxMsgLayout.setVisibility(View.VISIBLE);
            invoiceNormalElectronView3.msgOpenText.setText("收起");
            invoiceNormalElectronView3.msgOpenIcon.setText(invoiceNormalElectronView3.context.getString(R.string.icon_font_shangjiantou));
        } else {
            InvoiceNormalElectronView invoiceNormalElectronView4 = this.invoiceView;
            WebActivityJumpProxy.jumpToWeb(invoiceNormalElectronView4.context, H5Path.billVatNumberUrl);
        }
    }
}
