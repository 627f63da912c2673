/*
 * RecyclerView adapter that shows each cost group entry as one row with a name on the left and a
 * value on the right. Callers assign costGroupList directly, and the adapter keeps no copy of it.
 * onCreateViewHolder inflates the price row and caches its two text views in a PriceViewHolder.
 * onBindViewHolder then copies the key and value of the entry at that position into them.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;

import java.util.List;

/**
 * 金额明细adapter
 */
public class OrderConfirmPriceAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Reassigning this list does not refresh the rows by itself; RecyclerView redraws only after
     * the adapter is notified of the change.
     */
    public List<OrderConfirmBean.CostGroupListBean> costGroupList;

    public OrderConfirmPriceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast always succeeds, because onCreateViewHolder is the only place holders are made
        // and it creates only PriceViewHolder.
        PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
        priceViewHolder.nameView.setText(costGroupList.get(position).getKey());
        priceViewHolder.valueView.setText(costGroupList.get(position).getValue());
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are kept.
        View view = LayoutInflater.from(context).inflate(R.layout.app_confirm_order_price_list_view, parent, false);
        return new PriceViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called before the data is
        // set.
        return costGroupList == null ? 0 : costGroupList.size();
    }

    public class PriceViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView valueView;

        public PriceViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_app_confirm_order_price_name);
            valueView = (TextView) itemView.findViewById(R.id.tv_app_confirm_order_price_value);
        }
    }
}
