/*
 * RecyclerView adapter for search result rows of Wi-Fi network names. Each holder inflates the
 * SSID list item layout and looks up its name text view. The adapter reports zero items, so the
 * list shows no rows.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;

public class WifiListSearchAdapter extends RecyclerView.Adapter {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(null).inflate(R.layout.app_item_gateway_search_wifi_ssid_list, parent, false);
        return new WifiListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WifiListViewHolder viewHolder = (WifiListViewHolder) holder;
        throw null;
    }

    @Override
    public int getItemCount() {
        // With a count of 0, RecyclerView requests no bindings for this adapter.
        return 0;
    }

    public class WifiListViewHolder extends RecyclerView.ViewHolder {

        public WifiListViewHolder(@NonNull View itemView) {
            super(itemView);
            // The name view is found here but not kept in a field.
            TextView nameTv = itemView.findViewById(R.id.tv_wifi_name);
        }
    }

    /**
     * This interface declares no methods.
     */
    public interface WifiItemOnClickListener {

    }

}
