package com.calverex.smart.device.net.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.device.net.ui.R;
import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The standby Wi-Fi page's rows: the "current network" title (row 0), the device's network (1),
 * the "standby networks" title (2), the standby networks, then the row that adds one.
 */
public class StandbyNetAdapter extends RecyclerView.Adapter<BackupAdapter.ViewHolder> {
    /** The row of the first standby network. */
    public static final int FIRST_BACKUP_ROW = 3;

    private final List<BackupWifiBean> mList = new ArrayList<>();
    private BackupWifiBean mCurrentNet;
    private onClickAddListener mAddListener;

    public interface onClickAddListener {
        void addNet();
    }

    public void setOnClickAddListener(onClickAddListener listener) {
        mAddListener = listener;
    }

    public void setData(List<BackupWifiBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setCurrentNet(BackupWifiBean currentNet) {
        mCurrentNet = currentNet;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BackupAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BackupAdapter.ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BackupAdapter.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(null);
        if (position == 0) {
            holder.ssid.setText(R.string.thing_net_pool_current_net);
        } else if (position == 1) {
            holder.ssid.setText(mCurrentNet == null ? "" : mCurrentNet.getSsid());
        } else if (position == 2) {
            holder.ssid.setText(R.string.thing_net_pool_device_net_standby);
        } else if (position < FIRST_BACKUP_ROW + mList.size()) {
            holder.ssid.setText(mList.get(position - FIRST_BACKUP_ROW).getSsid());
        } else {
            holder.ssid.setText(R.string.thing_net_pool_add);
            holder.itemView.setOnClickListener(v -> {
                if (mAddListener != null) {
                    mAddListener.addNet();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return FIRST_BACKUP_ROW + mList.size() + 1;
    }
}
