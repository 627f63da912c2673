package com.belnovia.belnovia.business.order.confirmorder.ui;

import androidx.core.content.ContextCompat;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;
import com.belnovia.belnovia.widget.addresspicker.listener.OnRegionItemClickListener;

/**
 * Stores the picked region on the owner and shows its joined name in dark text. Needs the owner's
 * takerAddressText and activity assigned first.
 */
class InvoiceSpecialRegionListener extends OnRegionItemClickListener {
    public final InvoiceSpecialView owner;

    public InvoiceSpecialRegionListener(InvoiceSpecialView owner) {
        this.owner = owner;
    }

    @Override
    public final void onRegionSelected(BaseAddressParam baseAddressParam) {
        owner.addressParam = baseAddressParam;
        String regionName = (baseAddressParam.getProvinceName()
                + baseAddressParam.getCityName()
                + baseAddressParam.getDistricName()
                + baseAddressParam.getStreetName());
        owner.takerAddressText.setText(regionName);
        owner.takerAddressText.setTextColor(ContextCompat.getColor(owner.activity, R.color.color_333333));
    }
}
