/*
 * Renders device rows from app_item_search_device and switches each row between an arrow and an
 * add label according to editMode.
 */
package com.belnovia.belnovia.business.smartscale;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;

public class DeviceListAdapter extends BaseQuickAdapter {

    public boolean editMode;

    public DeviceListAdapter() {
        super(R.layout.app_item_search_device, null);
    }

    @Override
    protected final void convert(BaseViewHolder helper, Object item) {
        // True shows tv_arrow and hides tv_device_add; false does the opposite, on every row.
        helper.setVisible(R.id.tv_arrow, editMode);
        helper.setVisible(R.id.tv_device_add, !editMode);
    }
}
