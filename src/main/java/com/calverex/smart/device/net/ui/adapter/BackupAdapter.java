package com.calverex.smart.device.net.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.device.net.ui.R;
import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;

import java.util.ArrayList;
import java.util.List;

/** The device's standby networks on the network list page; a network tapped is handed to the listener. */
public class BackupAdapter extends RecyclerView.Adapter<BackupAdapter.ViewHolder> {
    private final List<BackupWifiBean> mList = new ArrayList<>();
    private OnClickItemListener mListener;

    public interface OnClickItemListener {
        void clickItem(BackupWifiBean wifiBean);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mListener = listener;
    }

    public void setData(List<BackupWifiBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BackupWifiBean bean = mList.get(position);
        holder.ssid.setText(bean.getSsid());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.clickItem(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView ssid;

        /** A network's row: its name. */
        ViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.net_pool_item_wifi, parent, false));
            ssid = itemView.findViewById(R.id.tv_ssid);
        }
    }
}
