/*
 * Region-picker callback for OrderInvoiceWriteDialog. It stores the chosen region in addressParam
 * and shows the province, city, district and street names in tackPeopleAddressText. The names are
 * joined with no separator, so "P", "C", "D", "S" become "PCDS". dialog must be set, and attached
 * to an activity, before a selection arrives.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import androidx.core.content.ContextCompat;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;
import com.belnovia.belnovia.widget.addresspicker.listener.OnRegionItemClickListener;

class OrderInvoiceRegionListener extends OnRegionItemClickListener {
    public OrderInvoiceWriteDialog dialog;

    @Override
    public final void onRegionSelected(BaseAddressParam baseAddressParam) {
        dialog.addressParam = baseAddressParam;
        String regionStr = baseAddressParam.getProvinceName() + baseAddressParam.getCityName() + baseAddressParam.getDistricName() + baseAddressParam.getStreetName();
        dialog.tackPeopleAddressText.setText(regionStr);
        dialog.tackPeopleAddressText.setTextColor(ContextCompat.getColor(dialog.getActivity(), R.color.color_333333));
    }
}
