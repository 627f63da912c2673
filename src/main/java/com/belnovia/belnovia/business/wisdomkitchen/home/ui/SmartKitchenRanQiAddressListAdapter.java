/*
 * Binds gas account address beans to rows showing the account number, name, address and a select
 * icon that toggles the bean's chosen flag. When a bean has a device type and zero devices, the
 * row shows a no-smart-device label, dims its text and ignores select taps. With an empty type
 * every row can be selected and no label or color changes are made. The choices are stored on the
 * beans, so the list the dialog passed in records them.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListBean;

/**
 * describe: 燃气地址列表
 */
public class SmartKitchenRanQiAddressListAdapter extends BaseQuickAdapter {
    public SmartKitchenRanQiAddressListAdapter() {
        super(R.layout.app_item_smart_kitchen_ran_qi_address_list, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        // Items are cast to AddressDeviceBean, and getDeviceType must be non-null, which the
        // dialog's setAddressList provides by stamping each bean.
        GasAlarmBindDeviceListBean.AddressDeviceBean data = (GasAlarmBindDeviceListBean.AddressDeviceBean) item;
        holder.setText(R.id.tv_account_no, data.getSubsCode());
        holder.setText(R.id.tv_account_name, data.getName());
        holder.setText(R.id.tv_account_address, data.getDispayAddr());
        holder.setText(R.id.tv_app_address_select, mContext.getString(data.isChoosed() ? R.string.icon_font_select_solid : R.string.icon_font_unselect));
        holder.setTextColor(R.id.tv_app_address_select, ContextCompat.getColor(mContext, data.isChoosed() ? R.color.color_ffa813 : R.color.color_cccccc));
        ((IconFontTextView) holder.getView(R.id.tv_app_address_select)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with a type set and getDeviceNums of 0, the tap returns before the flag
                // flips, so the row cannot be chosen.
                if (!data.getDeviceType().isEmpty()) {
                    if (data.getDeviceNums() == 0) {
                        return;
                    }
                }
                // The flag flips first, then the icon glyph and color on this holder are set to
                // match it, using the same pairs as the initial binding above.
                data.setChoosed(!data.isChoosed());
                if (data.isChoosed()) {
                    holder.setText(R.id.tv_app_address_select, mContext.getString(R.string.icon_font_select_solid));
                } else {
                    holder.setText(R.id.tv_app_address_select, mContext.getString(R.string.icon_font_unselect));
                }
                if (data.isChoosed()) {
                    holder.setTextColor(R.id.tv_app_address_select, ContextCompat.getColor(mContext, R.color.color_ffa813));
                } else {
                    holder.setTextColor(R.id.tv_app_address_select, ContextCompat.getColor(mContext, R.color.color_cccccc));
                }
            }
        });

        if (!data.getDeviceType().isEmpty()) {
            if (data.getDeviceNums() == 0) {
                // Visibility and colors are set on both branches, so a reused row does not keep
                // the label or dimming from a previous bean.
                holder.setVisible(R.id.tv_device_no, true);
                holder.setText(R.id.tv_device_no, "暂无智能" + data.getDeviceType());
                holder.setTextColor(R.id.tv_account_no, ContextCompat.getColor(mContext, R.color.color_7f333333));
                holder.setTextColor(R.id.tv_account_name, ContextCompat.getColor(mContext, R.color.color_7f333333));
                holder.setTextColor(R.id.tv_account_address, ContextCompat.getColor(mContext, R.color.color_7f333333));
            } else {
                holder.setVisible(R.id.tv_device_no, false);
                holder.setTextColor(R.id.tv_account_no, ContextCompat.getColor(mContext, R.color.color_333333));
                holder.setTextColor(R.id.tv_account_name, ContextCompat.getColor(mContext, R.color.color_333333));
                holder.setTextColor(R.id.tv_account_address, ContextCompat.getColor(mContext, R.color.color_333333));
            }
        }
    }
}
