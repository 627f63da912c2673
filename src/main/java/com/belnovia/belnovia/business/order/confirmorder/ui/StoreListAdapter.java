/*
 * List adapter for the store rows. For each StoreListBean.ListBean it binds the name, detail
 * address and service time, shows or hides the time view, and picks a select glyph from
 * getSelected(). It also registers the whole row container for the adapter's child-click handling.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.StoreListBean;

public class StoreListAdapter extends BaseQuickAdapter {
    public StoreListAdapter() {
        // Starts with no data; rows arrive later through setNewData.
        super(R.layout.app_store_list_item, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object object) {
        StoreListBean.ListBean item = (StoreListBean.ListBean) object;
        helper.setText(R.id.store_list_name, item.getName());
        helper.setText(R.id.store_list_address, item.getDetailAddress());
        helper.setText(R.id.store_list_time, item.getServiceTime());
        // TextUtils.isEmpty treats null as empty, so a null or empty service time passes false to
        // setGone and any other text passes true.
        if (TextUtils.isEmpty(item.getServiceTime())) {
            helper.setGone(R.id.store_list_time, false);
        } else {
            helper.setGone(R.id.store_list_time, true);
        }
        IconFontTextView selectedIcon = (IconFontTextView) helper.getView(R.id.store_list_select_icon);
        // Same rule as the screen's header icon: 0 is unselected and any other value is selected.
        // Both branches set glyph and color, so recycled rows never keep the other state.
        if (item.getSelected() == 0){
            selectedIcon.setText(n.getString(R.string.icon_font_unselect));
            selectedIcon.setTextColor(ContextCompat.getColor(n, R.color.color_999999));
        }else {
            selectedIcon.setText(n.getString(R.string.icon_font_select_solid));
            selectedIcon.setTextColor(ContextCompat.getColor(n, R.color.color_ffa812));
        }
        helper.addOnClickListener(R.id.cl_store_list_item);
    }
}
