package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.addresspicker.dialogfragment.AddressPickerDialogFragment;

import java.util.Objects;

/**
 * The type decides the action: 0 and 1 pick the invoice type, 2 toggles the bank section, 3 opens
 * the VAT number page, and any other value opens the address picker.
 */
public final class InvoicePaperClickListener implements View.OnClickListener {

    public final int type;
    public final InvoiceNormalPaperView invoiceView;

    public InvoicePaperClickListener(InvoiceNormalPaperView invoiceNormalPaperView, int i2) {
        this.type = i2;
        this.invoiceView = invoiceNormalPaperView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.type;
        if (i2 == 0) {
            InvoiceNormalPaperView invoiceNormalPaperView = this.invoiceView;
            // Index 1 shows the title layout and index 2 shows the tax layout. Each choice hides
            // the other layout and swaps the button styles.
            invoiceNormalPaperView.invoiceKind = 1;
            invoiceNormalPaperView.applySelectedStyle(invoiceNormalPaperView.titleOneButton);
            invoiceNormalPaperView.applyUnselectedStyle(invoiceNormalPaperView.titleCompanyButton);
            invoiceNormalPaperView.normalOneLayout.setVisibility(View.VISIBLE);
            invoiceNormalPaperView.normalCompanyLayout.setVisibility(View.GONE);
        } else if (i2 == 1) {
            InvoiceNormalPaperView invoiceNormalPaperView2 = this.invoiceView;
            invoiceNormalPaperView2.invoiceKind = 2;
            invoiceNormalPaperView2.applyUnselectedStyle(invoiceNormalPaperView2.titleOneButton);
            invoiceNormalPaperView2.applySelectedStyle(invoiceNormalPaperView2.titleCompanyButton);
            invoiceNormalPaperView2.normalCompanyLayout.setVisibility(View.VISIBLE);
            invoiceNormalPaperView2.normalOneLayout.setVisibility(View.GONE);
        } else if (i2 == 2) {
            InvoiceNormalPaperView invoiceNormalPaperView3 = this.invoiceView;
            // A visibility of 0 means VISIBLE. The label and arrow icon are swapped to match the
            // new state.
            if (invoiceNormalPaperView3.companyTaxMsgLayout.getVisibility() == 0) {
                invoiceNormalPaperView3.companyTaxMsgLayout.setVisibility(View.GONE);
                invoiceNormalPaperView3.msgOpenText.setText("展开");
                invoiceNormalPaperView3.msgOpenIcon.setText(invoiceNormalPaperView3.activity.getString(R.string.icon_font_xiajiantou));
                return;
            }
            invoiceNormalPaperView3.companyTaxMsgLayout.setVisibility(View.VISIBLE);
            invoiceNormalPaperView3.msgOpenText.setText("收起");
            invoiceNormalPaperView3.msgOpenIcon.setText(invoiceNormalPaperView3.activity.getString(R.string.icon_font_shangjiantou));
        } else if (i2 != 3) {
            InvoiceNormalPaperView invoiceNormalPaperView4 = this.invoiceView;
            Objects.requireNonNull(invoiceNormalPaperView4);
            AddressPickerDialogFragment.Builder builder = new AddressPickerDialogFragment.Builder();
            // The picker is seeded with addressParam so it opens on the current region. The chosen
            // value returns through AddressPickedListener.
            builder.addressParam = invoiceNormalPaperView4.addressParam;
            AddressPickerDialogFragment addressPickerDialogFragment = new AddressPickerDialogFragment(builder);
            addressPickerDialogFragment.listener = new Paper(invoiceNormalPaperView4);
            addressPickerDialogFragment.show(invoiceNormalPaperView4.activity.getSupportFragmentManager(), "address_dialog");
        } else {
            InvoiceNormalPaperView invoiceNormalPaperView5 = this.invoiceView;
            WebActivityJumpProxy.jumpToWeb(invoiceNormalPaperView5.activity, H5Path.billVatNumberUrl);
        }
    }
}
