/*
 * Lists devices in a RecyclerView, one row per device with its icon and name, and hands the device
 * of a tapped row to a listener fixed at construction. updateDeviceList copies the given devices
 * into the adapter's own list. getDevice reads that list by position and returns null for any
 * index outside it. Each row binds the device at its position and captures that device for its tap
 * handler.
 */
package com.calverex.smart.ipc.panelmore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class SwipeIpcGatewayAdapter extends RecyclerView.Adapter<SwipeIpcGatewayAdapter.SwipeViewHolder> {
    private final LayoutInflater mInflater;

    /**
     * Owned by the adapter; only its contents change, never the reference.
     */
    private final ArrayList<DeviceBean> dataList = new ArrayList<>();
    private final OnItemClickListener mOnItemClickListener;

    public DeviceBean getDevice(int pos) {
        if (pos >= 0 && pos < dataList.size()) {
            return dataList.get(pos);
        }
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(DeviceBean deviceBean);
    }


    /**
     * Replaces the contents with the given devices in the same order; the elements are copied into
     * the adapter's list, so later changes to the caller's list don't reach it.
     */
    public void updateDeviceList(List<DeviceBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    public SwipeIpcGatewayAdapter(Context context, OnItemClickListener onItemClickListener) {
        mInflater = LayoutInflater.from(context);
        mOnItemClickListener = onItemClickListener;

    }

    @Override
    public void onBindViewHolder(@NonNull SwipeIpcGatewayAdapter.SwipeViewHolder holder, int position) {
        final DeviceBean deviceBean = dataList.get(position);
        // A null entry gets no icon, name or tap handler set here.
        if (deviceBean == null) {
            return;
        }
        String iconUrl = deviceBean.iconUrl;
        holder.mIconIv.setImageURI(iconUrl);
        holder.mLeftView.setText(deviceBean.getName());
        // The device is captured at bind time, so a tap reports the device bound to this row; a
        // null listener only suppresses the callback, and the analytics call still runs.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(deviceBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @NonNull
    @Override
    public SwipeIpcGatewayAdapter.SwipeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the item layout's own layout
        // parameters apply and RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.camera_gateway_sublist_item, viewGroup, false);
        return new SwipeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class SwipeViewHolder extends RecyclerView.ViewHolder {

        private final DecryptImageView mIconIv;
        private final TextView mLeftView;

        public SwipeViewHolder(@NonNull View itemView) {
            super(itemView);
            mIconIv = itemView.findViewById(R.id.iv_icon);
            mLeftView = itemView.findViewById(R.id.tv_title);

        }

    }
}
