/*
 * Holds one row of the room tab bar, caching its context and room-name TextView so
 * DeviceFenleiAdapter can recolour, restyle and relabel it on each bind.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;

/**
 * 房间Item
 */
public class DeviceFenLeiViewHolder extends RecyclerView.ViewHolder {

    /**
     * DeviceFenleiAdapter.setDatas selects this position after loading new data.
     */
    public static final int DEFAULT_INDEX = 0;

    public Context context;

    public View itemView;

    /**
     * 房间名称
     */
    public TextView roomNameView;

    public DeviceFenLeiViewHolder(@NonNull View view) {
        super(view);
        this.context = view.getContext();
        this.itemView = view;
        roomNameView = itemView.findViewById(R.id.tv_smart_kitchen_room_name);
    }

}
