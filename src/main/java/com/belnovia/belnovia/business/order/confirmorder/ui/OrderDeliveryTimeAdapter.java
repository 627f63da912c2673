/*
 * Binds each OrderPlanBean to one time row in the service-time dialog. A plan time of 0 shows the
 * "don't choose, wait for the merchant" text, and any other time is formatted as a date-time. A
 * selected flag of 1 shows the filled orange icon, and any other value shows the grey unselected
 * icon. The whole row is registered for child clicks, so taps are reported through the adapter's
 * child click callback.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import androidx.core.content.ContextCompat;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;

/**
 * 配送时间列表
 */
public class OrderDeliveryTimeAdapter extends BaseQuickAdapter<OrderPlanBean, BaseViewHolder> {

    public OrderDeliveryTimeAdapter() {
        // Starts with no data; rows appear only after setNewData supplies the plan list.
        super(R.layout.app_order_take_time_item, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, OrderPlanBean item) {
        // A plan time of 0L marks the option with no fixed time, so it shows text instead of a
        // date.
        if (item.getPlanTime() == 0L) {
            helper.setText(R.id.tv_app_order_take_time_time, "暂不选择，等待商家与我联系");
        } else {
            helper.setText(R.id.tv_app_order_take_time_time, TimeUtil.formatDateTime(item.getPlanTime()));
        }
        // The row root is registered as a child click view, so tapping anywhere on the row reports
        // through the child click callback with this position.
        helper.addOnClickListener(R.id.rl_app_order_take_time_item);
        IconFontTextView dialogItemIconTv = (IconFontTextView) helper.getView(R.id.tv_app_order_take_time_icon);

        if (item.getSelected() == 1) {
            dialogItemIconTv.setText(n.getString(R.string.icon_font_select_solid));
            dialogItemIconTv.setTextColor(ContextCompat.getColor(n, R.color.color_ffa813));
        } else {
            dialogItemIconTv.setText(n.getString(R.string.icon_font_unselect));
            dialogItemIconTv.setTextColor(ContextCompat.getColor(n, R.color.color_999999));
        }

    }
}
