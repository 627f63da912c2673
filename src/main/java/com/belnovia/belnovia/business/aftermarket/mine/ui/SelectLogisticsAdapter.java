/*
 * Lists logistics companies with header rows mixed in and reports the tapped company. A row with
 * an empty title is a company: it gets a white background, shows the company name and passes
 * companyName and companyNo to OnSelectLogisticsListener when tapped. A row with a title is a
 * header and cannot be selected. A null items list shows nothing, and a null listener ignores
 * taps.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.ExpressListNewBean;

import java.util.List;

/**
 * 选择物流列表adapter
 */
public class SelectLogisticsAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<ExpressListNewBean> items;

    public OnSelectLogisticsListener listener;

    public SelectLogisticsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_select_logistics_item, parent, false);
        return new SelectViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SelectViewHolder viewHolder = (SelectViewHolder) holder;

        // title 为空，列表渲染
        if (TextUtils.isEmpty(items.get(position).getTitle())) {
            // Both branches set the background and the click handling because a holder is reused
            // across row kinds. Skipping either would leave the previous row's colour or click
            // action on the new row.
            viewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
            viewHolder.titleText.setText(items.get(position).getCompanyName());
            viewHolder.rootLayout.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onLogisticsSelected(items.get(position).getCompanyName(), items.get(position).getCompanyNo());
                }
            });
        }
        // title 不为空，标题展示
        else {
            // Header row: grey background showing the title text. Any click listener is cleared in this
            // branch.
            viewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f8f8f8));
            viewHolder.titleText.setText(items.get(position).getTitle());
            viewHolder.rootLayout.setOnClickListener(null);
        }
    }

    @Override
    public final int getItemCount() {
        return null == items ? 0 : items.size();
    }

    public class SelectViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public LinearLayout rootLayout;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ll_app_select_logistics_root);
            titleText = itemView.findViewById(R.id.tv_app_select_logistics_name);
        }
    }

    public interface OnSelectLogisticsListener {
        void onLogisticsSelected(String logisticsName, String logisticsNo);
    }
}
