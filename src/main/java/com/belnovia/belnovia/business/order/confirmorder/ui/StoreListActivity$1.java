/*
 * Region-picker listener for StoreListActivity. When a region is chosen, it writes the province,
 * city and district names into the address text and reloads the stores for that region's ids.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.belnovia.belnovia.databinding.AppStoreListActivityBinding;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;
import com.belnovia.belnovia.widget.addresspicker.listener.OnRegionItemClickListener;

class StoreListActivity$1 extends OnRegionItemClickListener {
    public final StoreListActivity this$0;

    public StoreListActivity$1(StoreListActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onRegionSelected(BaseAddressParam addressParam) {
        ((AppStoreListActivityBinding) this.this$0.binding).textView.setText(addressParam.getProvinceName() + addressParam.getCityName() + addressParam.getDistricName());
        StoreListActivity activity = this.this$0;
        // The label and the request come from the same selection, so the address shown matches the
        // store list that loads next.
        activity.loadStoresByRegion(addressParam.provinceId, addressParam.getCityId(), addressParam.getDistrictId());
    }
}
