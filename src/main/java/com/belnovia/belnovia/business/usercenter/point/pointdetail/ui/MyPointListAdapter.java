/*
 * Binds each point-change record to a list row. It shows the source, description and time, and a
 * sign and colour that depend on the amount type. The activity sets totalCount from each response
 * so that convert can hide the divider under the last record.
 */
package com.belnovia.belnovia.business.usercenter.point.pointdetail.ui;

import androidx.core.content.ContextCompat;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.point.pointdetail.model.PointInfoListBean;

/**
 * 积分列表适配器
 */
public class MyPointListAdapter extends BaseQuickAdapter<PointInfoListBean.PointInfoBean, BaseViewHolder> {
    /**
     * Total record count reported by the server; the activity sets it before handing over each
     * page of data.
     */
    public int totalCount = 0;

    public MyPointListAdapter() {
        super(R.layout.app_item_my_point_list, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, PointInfoListBean.PointInfoBean item) {
        holder.setText(R.id.tv_point_resource, item.getThirdNoTypeName());
        holder.setText(R.id.tv_point_resource_no_t, item.getOpDesc());
        holder.setText(R.id.tv_point_resource_time, item.getCreateDate() + "   " + item.getCreateHour());
        //1减少，否则增加
        if (item.getAmountType() == 1) {
            holder.setTextColor(R.id.tv_point_value, ContextCompat.getColor(n, R.color.color_333333));
            holder.setTextColor(R.id.tv_point_key, ContextCompat.getColor(n, R.color.color_333333));
            holder.setText(R.id.tv_point_key, "—");
            holder.setText(R.id.tv_point_value, item.getAmount());
        } else {
            holder.setTextColor(R.id.tv_point_value, ContextCompat.getColor(n, R.color.color_f24444));
            holder.setTextColor(R.id.tv_point_key, ContextCompat.getColor(n, R.color.color_f24444));
            holder.setText(R.id.tv_point_key, "+");
            holder.setText(R.id.tv_point_value, item.getAmount());
        }
        // Subtracting the header count turns the adapter position into a data index. For example,
        // with one header and totalCount 3, position 3 gives index 2, which is the last record, so
        // its divider is hidden.
        int realP = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (realP == totalCount - 1) {
            holder.setVisible(R.id.v_point_middle_line, false);
        } else {
            holder.setVisible(R.id.v_point_middle_line, true);
        }
    }
}
