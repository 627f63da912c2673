/*
 * Shows the after-sales service types as a tappable list and reports the chosen type to a
 * listener. The owner sets typeList and listener directly on the public fields. Each row gets a
 * label, a description and an icon chosen from the type's code, and a click forwards that code and
 * value. A null typeList gives no rows, and a null listener makes taps do nothing.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.SelectAfterMarketTypeBean;

import java.util.List;

/**
 * 选择售后服务类型adapter
 */
public class SelectAfterMarketTypeAdapter extends RecyclerView.Adapter {

    /**
     * Used only to inflate row layouts; the constructor stores it and sets nothing else.
     */
    public Context context;
    public List<SelectAfterMarketTypeBean.ListBean> typeList;
    public SelectAfterMarketTypeAdapter.OnClickItemListener listener;

    public SelectAfterMarketTypeAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_after_market_type_item, parent, false);
        return new SelectViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SelectViewHolder viewHolder = (SelectViewHolder) holder;

        // Codes 1 and 5 share the fixed label 仅退款 in place of the server's value; any other code
        // shows getValue(). For example, code 3 shows its own value.
        if (typeList.get(position).getCode() == 1 || typeList.get(position).getCode() == 5) {
            viewHolder.statusText.setText("仅退款");
        } else {
            viewHolder.statusText.setText(typeList.get(position).getValue());
        }

        viewHolder.descText.setText(typeList.get(position).getRemark());

        // The icon follows the same grouping: 1 or 5 gets the refund icon and 2 gets the return
        // icon. Every other code, including unknown ones, falls through to the supply icon.
        viewHolder.icon.setBackgroundResource(
                (1 == typeList.get(position).getCode() || 5 == typeList.get(position).getCode())
                        ? R.drawable.app_after_market_refund_icon
                        : (2 == typeList.get(position).getCode())
                        ? R.drawable.app_after_market_return_icon
                        : R.drawable.app_after_market_supply_icon);

        viewHolder.rootLayout.setOnClickListener(v -> {
            if (null != listener) {
                // Passes getValue(), not the label shown, so codes 1 and 5 still report their own
                // value rather than "仅退款". The type's code goes on as the return type.
                listener.onItemClick(typeList.get(position).getCode(), typeList.get(position).getValue());
            }
        });
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so binding never runs before typeList is set.
        return null == typeList ? 0 : typeList.size();
    }

    public class SelectViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rootLayout;
        public AppCompatImageView icon;
        public TextView statusText;
        public TextView descText;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.cl_app_after_market_select_root);
            icon = itemView.findViewById(R.id.iv_app_after_market_select_icon);
            statusText = itemView.findViewById(R.id.tv_app_after_market_select_status);
            descText = itemView.findViewById(R.id.tv_app_after_market_select_dec);
        }
    }

    public interface OnClickItemListener {
        void onItemClick(int code, String value);
    }
}
