package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.addresspicker.dialogfragment.AddressPickerDialogFragment;

import java.util.Objects;

/**
 * The type decides the action: 0 and 1 pick the invoice kind, 2 toggles the tax details, 3 opens
 * the VAT number page, and any other value opens the address picker.
 */
public final class InvoiceNormalClickListener implements View.OnClickListener {

    public final int type;
    public final InvoiceNormalView invoiceView;

    public InvoiceNormalClickListener(InvoiceNormalView invoiceNormalView, int i2) {
        this.type = i2;
        this.invoiceView = invoiceNormalView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.type;
        if (i2 == 0) {
            InvoiceNormalView invoiceNormalView = this.invoiceView;
            // Kind 1 shows oneLayout and kind 2 shows companyLayout. Each choice hides the other
            // layout and swaps the button styles.
            invoiceNormalView.invoiceKind = 1;
            invoiceNormalView.applySelectedStyle(invoiceNormalView.oneTypeButton);
            invoiceNormalView.applyUnselectedStyle(invoiceNormalView.companyTypeButton);
            invoiceNormalView.oneLayout.setVisibility(View.VISIBLE);
            invoiceNormalView.companyLayout.setVisibility(View.GONE);
        } else if (i2 == 1) {
            InvoiceNormalView invoiceNormalView2 = this.invoiceView;
            invoiceNormalView2.invoiceKind = 2;
            invoiceNormalView2.applyUnselectedStyle(invoiceNormalView2.oneTypeButton);
            invoiceNormalView2.applySelectedStyle(invoiceNormalView2.companyTypeButton);
            invoiceNormalView2.companyLayout.setVisibility(View.VISIBLE);
            invoiceNormalView2.oneLayout.setVisibility(View.GONE);
        } else if (i2 == 2) {
            InvoiceNormalView invoiceNormalView3 = this.invoiceView;
            // A visibility of 0 means VISIBLE. The label and arrow icon are swapped to match the
            // new state.
            if (invoiceNormalView3.taxMsgLayout.getVisibility() == 0) {
                invoiceNormalView3.taxMsgLayout.setVisibility(View.GONE);
                invoiceNormalView3.invoiceOpenText.setText("展开");
                invoiceNormalView3.invoiceOpenIcon.setText(invoiceNormalView3.activity.getString(R.string.icon_font_xiajiantou));
                return;
            }
            invoiceNormalView3.taxMsgLayout.setVisibility(View.VISIBLE);
            invoiceNormalView3.invoiceOpenText.setText("收起");
            invoiceNormalView3.invoiceOpenIcon.setText(invoiceNormalView3.activity.getString(R.string.icon_font_shangjiantou));
        } else if (i2 != 3) {
            InvoiceNormalView invoiceNormalView4 = this.invoiceView;
            Objects.requireNonNull(invoiceNormalView4);
            AddressPickerDialogFragment.Builder builder = new AddressPickerDialogFragment.Builder();
            // The picker is seeded with selectedAddress. The chosen value returns through
            // AddressPickedListener.
            builder.addressParam = invoiceNormalView4.selectedAddress;
            AddressPickerDialogFragment addressPickerDialogFragment = new AddressPickerDialogFragment(builder);
            addressPickerDialogFragment.listener = new InvoiceNormalRegionListener(invoiceNormalView4);
            addressPickerDialogFragment.show(invoiceNormalView4.activity.getSupportFragmentManager(), "address_dialog");
        } else {
            InvoiceNormalView invoiceNormalView5 = this.invoiceView;
            WebActivityJumpProxy.jumpToWeb(invoiceNormalView5.activity, H5Path.billVatNumberUrl);
        }
    }
}
