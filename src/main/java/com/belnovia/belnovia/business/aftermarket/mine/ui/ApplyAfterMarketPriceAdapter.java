/*
 * Shows the refund price breakdown as two-column rows, with each ReturnDetailBean's name on the
 * left and its amount on the right. The host assigns details directly after construction.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.ConfirmReturnBean;

import java.util.List;

public class ApplyAfterMarketPriceAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Assigned by the host. A null list yields zero rows, and binding reads entries by position
     * from whatever list is currently set.
     */
    public List<ConfirmReturnBean.ReturnDetailBean> details;

    public ApplyAfterMarketPriceAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView adds the
        // row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.app_apply_after_market_price, parent, false);
        return new PriceViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
        priceViewHolder.leftText.setText(details.get(position).getName());
        priceViewHolder.rightText.setText(details.get(position).getAmount());
    }

    @Override
    public final int getItemCount() {
        return details == null ? 0 : details.size();
    }

    public class PriceViewHolder extends RecyclerView.ViewHolder {
        public TextView leftText;
        public TextView rightText;

        public PriceViewHolder(@NonNull View itemView) {
            super(itemView);
            leftText = itemView.findViewById(R.id.tv_app_apply_after_market_price_left);
            rightText = itemView.findViewById(R.id.tv_app_apply_after_market_price_right);
        }
    }
}
