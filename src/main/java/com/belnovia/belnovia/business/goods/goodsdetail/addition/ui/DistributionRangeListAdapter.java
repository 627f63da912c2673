/*
 * Binds one address row of the distribution-range dialog. It highlights the row whose adapter
 * position equals selectedPosition and registers the row root for child clicks, which the dialog
 * turns into a selection.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;

import java.util.List;

public class DistributionRangeListAdapter extends BaseQuickAdapter {
    //记录当前的position
    public int selectedPosition;

    public DistributionRangeListAdapter(@Nullable List data) {
        super(R.layout.app_item_distribution_range_list, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        // The address is province, city and district joined with no separator. It is only set when
        // the province name is non-empty, and cleared otherwise.
        MyAddressBean.AddressListBean itemBean = (MyAddressBean.AddressListBean) item;
        TextView locationTips = (TextView) helper.getView(R.id.tv_distribution_range_address_tips);
        TextView address = (TextView) helper.getView(R.id.tv_distribution_range_address);
        if (!TextUtils.isEmpty(itemBean.getProvinceName())) {
            address.setText(itemBean.getProvinceName() + itemBean.getCityName() + itemBean.getDistricName());
        } else {
            address.setText("");
        }
        // selectedPosition starts at the int default of 0, so the first row is highlighted until
        // the dialog sets another value. The selected row gets the select icon in orange with bold
        // dark text; the others get the empty location icon with normal grey text.
        if (selectedPosition == helper.getAdapterPosition()) {
            locationTips.setText(R.string.icon_font_select);
            locationTips.setTextColor(Color.parseColor("#FFA813"));
            address.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            Typeface font = Typeface.defaultFromStyle(Typeface.BOLD);
            address.setTypeface(font);
        } else {
            // Both branches set the icon, colours and typeface because holders are reused and
            // would otherwise keep an earlier row's look.
            locationTips.setText(R.string.icon_font_location_empty);
            locationTips.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            Typeface font = Typeface.defaultFromStyle(Typeface.NORMAL);
            address.setTypeface(font);
            address.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
        // The dialog's item-child listener checks for this id before acting.
        helper.addOnClickListener(R.id.ll_distribution_range_address_root);
    }
}
