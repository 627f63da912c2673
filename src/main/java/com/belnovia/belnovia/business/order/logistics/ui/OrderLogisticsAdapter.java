/*
 * Binds delivery packages to RecyclerView rows, one row per entry in items. Each row shows a
 * numbered title with the package's status name, the first tracking event's status and the courier
 * with its tracking number, plus two click targets handled by LogisticsPackageClickHandler. items
 * starts null, giving zero rows; it is set through the public field, so a caller replacing it must
 * notify the adapter for rows to refresh.
 */
package com.belnovia.belnovia.business.order.logistics.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsListBean;

import app.order.logistics.LogisticsPackageClickHandler;

import java.util.List;

public class OrderLogisticsAdapter extends RecyclerView.Adapter {
    public BaseActivity activity;
    public List<OrderLogisticsListBean.PackageListBean> items;
    public String ono;
    public String oslSeq;

    public OrderLogisticsAdapter(BaseActivity activity, String ono, String oslSeq) {
        this.activity = activity;
        this.ono = ono;
        this.oslSeq = oslSeq;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve against it.
        View view = LayoutInflater.from(activity).inflate(R.layout.app_order_logistics_item_view, parent, false);
        return new LogisticsViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only LogisticsViewHolder, whatever
        // viewType is.
        LogisticsViewHolder viewHolder = (LogisticsViewHolder) holder;
        OrderLogisticsListBean.PackageListBean item = items.get(position);
        // Position is zero-based, so row 0 formats the title with 1 and row 1 with 2; the status
        // name is appended after the formatted text.
        String status = activity.getResources().getString(R.string.logistics_list_current_status_title, position + 1) + item.getDeliveryStatusName();
        viewHolder.statusView.setText(status);

        // Both branches set visibility because holders are recycled; otherwise a row without
        // history could keep a description left from an earlier package.
        if (item.getExpressHistory() != null && item.getExpressHistory().size() > 0) {
            viewHolder.descView.setVisibility(View.VISIBLE);
            viewHolder.descView.setText(item.getExpressHistory().get(0).getStatus());//显示第一条记录
        } else {
            viewHolder.descView.setVisibility(View.GONE);
        }

        String expressCompanyName = item.getExpressCompanyName();
        String expressNo = item.getExpressNo();
        viewHolder.fastMailView.setText(activity.getString(R.string.logistics_list_order_ono, expressCompanyName, expressNo));

        // Listeners are rebuilt on each bind so they capture this row's item rather than one from
        // a recycled holder; the last argument tells the two actions apart.
        viewHolder.copyButton.setOnClickListener(new LogisticsPackageClickHandler(this, item, 0));
        viewHolder.rootLayout.setOnClickListener(new LogisticsPackageClickHandler(this, item, 1));
    }

    @Override
    public final int getItemCount() {
        if (null == items) {
            return 0;
        } else {
            return items.size();
        }
    }

    public class LogisticsViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout rootLayout;
        public TextView statusView;
        public TextView descView;
        public TextView fastMailView;
        public TextView copyButton;

        public LogisticsViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ll_app_order_logistics_root);
            statusView = itemView.findViewById(R.id.tv_app_order_logistics_item_status);
            descView = itemView.findViewById(R.id.tv_app_order_logistics_item_dec);
            fastMailView = itemView.findViewById(R.id.tv_app_order_logistics_item_fast_mail);
            copyButton = itemView.findViewById(R.id.tv_app_order_logistics_item_copy);
        }
    }
}
