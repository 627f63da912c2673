/*
 * Receives the region chosen in the address picker for the paper invoice form. It stores the
 * chosen parameter on the InvoiceNormalPaperView and shows the region names in that view's address
 * text, in the dark text colour.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import androidx.core.content.ContextCompat;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;
import com.belnovia.belnovia.widget.addresspicker.listener.OnRegionItemClickListener;

class Paper extends OnRegionItemClickListener {
        public final InvoiceNormalPaperView paperView;

        public Paper(InvoiceNormalPaperView paperView) {
            this.paperView = paperView;
        }

        @Override
        public final void onRegionSelected(BaseAddressParam addressParam) {
            String addressStr="";
            // The parameter is saved before the text is built, so addressParam matches whatever
            // the text shows.
            paperView.addressParam = addressParam;
            // Names are joined with no separator: province "A", city "B", district "C" and street
            // "D" give "ABCD". A null name is written as the text "null" by string concatenation.
            addressStr+=addressParam.getProvinceName()+addressParam.getCityName()+addressParam.getDistricName()+addressParam.getStreetName();
            paperView.takerAddressText.setText(addressStr);
            // Once a region is chosen, the text is switched to color_333333.
            paperView.takerAddressText.setTextColor(ContextCompat.getColor(paperView.activity, R.color.color_333333));
        }
    }
