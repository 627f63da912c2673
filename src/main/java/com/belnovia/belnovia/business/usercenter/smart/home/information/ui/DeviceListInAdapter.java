/*
 * Binds each DevicesSelectedBean to one indicator row, giving the row's root TextView one of two
 * backgrounds according to the bean's selected flag; SmartInformationFragment flips those flags
 * when the page changes and calls notifyDataSetChanged to repaint.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.information.model.DevicesSelectedBean;

import java.util.List;

public class DeviceListInAdapter extends BaseQuickAdapter<DevicesSelectedBean, BaseViewHolder> {

    public DeviceListInAdapter(@Nullable List<DevicesSelectedBean> data) {
        super(R.layout.app_fragment_smart_device_info_pager_in, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, DevicesSelectedBean item) {
        TextView root = helper.getView(R.id.root);
        // Both branches set a background, so a recycled row never keeps the previous item's look.
        if (item.isSelected()) {
            root.setBackgroundResource(R.drawable.smart_device_list_vp_link_btn_bg);
        } else {
            root.setBackgroundResource(R.drawable.smart_device_list_vp_in_no_bg);
        }
    }
}
