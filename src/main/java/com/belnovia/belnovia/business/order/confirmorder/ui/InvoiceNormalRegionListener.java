/*
 * Receives a region picked in the address picker for the normal-invoice form. It stores the region
 * as the owner's selectedAddress and shows the province, city, district and street names joined
 * with no separator on the owner's region label.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import androidx.core.content.ContextCompat;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;
import com.belnovia.belnovia.widget.addresspicker.listener.OnRegionItemClickListener;

class InvoiceNormalRegionListener extends OnRegionItemClickListener {
    public final InvoiceNormalView owner;

    public InvoiceNormalRegionListener(InvoiceNormalView owner) {
        this.owner = owner;
    }

    @Override
    public final void onRegionSelected(BaseAddressParam baseAddressParam) {
        owner.selectedAddress = baseAddressParam;
        String regionName = (baseAddressParam.getProvinceName()
                + baseAddressParam.getCityName()
                + baseAddressParam.getDistricName()
                + baseAddressParam.getStreetName());
        owner.receiverAddressText.setText(regionName);
        // Dark text replaces the grey colour that showInvoiceView gives the label while no
        // province is known. owner.activity must already be set for the colour lookup.
        owner.receiverAddressText.setTextColor(ContextCompat.getColor(owner.activity, R.color.color_333333));
    }
}
