/*
 * Shows each device as a row with its address and lets the user connect. The row at
 * selectedPosition is drawn in the connected state, and every other row shows an enabled connect
 * button. Both controls pass the row position to the OnClickSelectListener, with true from the
 * connected layout and false from the connect button. A validity tip appears for devices whose
 * isValid() is 1. devices and listener are public fields the constructor does not set.
 */
package com.belnovia.belnovia.business.maizhenyi.index.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.jalberel.bluetooth.session.Device;
import com.belnovia.belnovia.R;

import java.util.List;

/**
 * 选择设备界面适配器
 */
public class SelectDeviceListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Device> devices;
    /**
     * -1 matches no position, so no row starts in the connected state.
     */
    public int selectedPosition = -1;
    public OnClickSelectListener listener;

    /**
     * isConnect is true when the tapped row is the selected, connected one and false for a connect
     * request.
     */
    public interface OnClickSelectListener {
        void onSelect(int position, boolean isConnect);
    }

    public SelectDeviceListAdapter(Context context) {
        this.context = context;
    }

    public class SelectViewHolder extends RecyclerView.ViewHolder {
        public SuperButton connectButton;
        public LinearLayout connectedLayout;
        public TextView macAddressText;
        public TextView validTipsText;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            connectButton = itemView.findViewById(R.id.btn_connect_device);
            connectedLayout = itemView.findViewById(R.id.ll_connect_success);
            macAddressText = itemView.findViewById(R.id.tv_mac_address);
            validTipsText = itemView.findViewById(R.id.tv_valid_tips);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectViewHolder viewHolder = (SelectViewHolder) holder;
        Device device = devices.get(position);
        viewHolder.macAddressText.setText(device.getAddress());
        // Views are recycled, so each branch sets both controls' visibility and a listener
        // explicitly. Otherwise a reused row could keep the other state's look.
        if (position == selectedPosition) {
            viewHolder.connectButton.setVisibility(View.GONE);
            viewHolder.connectedLayout.setVisibility(View.VISIBLE);
            viewHolder.connectedLayout.setOnClickListener(v -> listener.onSelect(position, true));
        } else {
            viewHolder.connectButton.setVisibility(View.VISIBLE);
            viewHolder.connectedLayout.setVisibility(View.GONE);
            // The button's text, border, enabled state and listener are all reset, because a
            // recycled view may carry another row's settings.
            viewHolder.connectButton.setText("连接");
            viewHolder.connectButton.setBorderColor(0xFF047DF2);
            viewHolder.connectButton.setEnabled(true);
            viewHolder.connectButton.setOnClickListener(v -> listener.onSelect(position, false));
        }
        // Set on every bind for the same recycling reason.
        viewHolder.validTipsText.setVisibility(device.isValid() == 1 ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.app_select_mai_zhen_yi_device_list_item, parent, false);
        return new SelectViewHolder(v);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never runs before devices is
        // assigned.
        return devices == null ? 0 : devices.size();
    }
}
