/*
 * Renders saving records as rows showing the order number, payment time, sign prefix and amount.
 * EconomizeActivity fills items directly and calls notifyDataSetChanged. The adapter itself only
 * reads the list by position.
 */
package com.belnovia.belnovia.business.usercenter.economize.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syverio.commonutilslib.StringUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.economize.model.EconomizeRecordBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 节省详情RecyclerView适配器
 */
public class EconomizeAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Public because EconomizeActivity mutates it, clearing it on a first page and appending later
     * pages.
     */
    public ArrayList<EconomizeRecordBean.ListBean> items = new ArrayList<>();

    public class EconomizeViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView orderView;
        public TextView pricePrefixView;
        public TextView priceView;
        public EconomizeViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = (TextView)itemView.findViewById(R.id.tv_app_economize_item_time);
            orderView = (TextView)itemView.findViewById(R.id.tv_app_economize_item_order);
            pricePrefixView = (TextView)itemView.findViewById(R.id.tv_app_economize_item_price_prefix);
            priceView = (TextView)itemView.findViewById(R.id.tv_app_economize_item_price);
        }
    }

    public EconomizeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EconomizeViewHolder viewHolder = (EconomizeViewHolder) holder;
        // The order number is the argument of a formatted string resource.
        viewHolder.orderView.setText(context.getString(R.string.economize_price_order_code, items.get(position).getOno()));
        // A formatter is created for each bind, so rows never share a SimpleDateFormat instance.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // payTime is treated as seconds and scaled to milliseconds, so 90 becomes 90000.
        // Formatting uses the device's default time zone.
        viewHolder.timeView.setText(format.format(items.get(position).getPayTime() * 1000L));
        // A null or empty prefix shows as a plus sign; any other prefix is shown as given.
        if (TextUtils.isEmpty(items.get(position).getTotalPrefix())) {
            viewHolder.pricePrefixView.setText("+");
        } else {
            viewHolder.pricePrefixView.setText(items.get(position).getTotalPrefix());
        }
        viewHolder.priceView.setText(StringUtil.formatAmountSpannable(context, items.get(position).getTotal(), 13.0F, 13.0F));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row's layout parameters apply,
        // while RecyclerView adds the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.app_economize_record_item, parent, false);
        return new EconomizeViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }
}
