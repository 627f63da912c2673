/*
 * Backs the room tab bar. Each bound row shows its room name in bold dark text when checked and in
 * normal grey text otherwise. selectRoom leaves at most one item checked and redraws. setDatas
 * replaces the list and checks the first item. Each row's click is wrapped in a MultiClickListener
 * that carries its position and the current itemClickListener.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.RoomListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间列表Adapter
 */
public class DeviceFenleiAdapter extends RecyclerView.Adapter {

    /**
     * 数据集合
     */
    public ArrayList rooms = new ArrayList<>();

    /**
     * 点击监听器
     */
    public OnItemClickListener itemClickListener;

    /**
     * 选中的房间
     *
     * @param index 房间位置
     */
    public final void selectRoom(int index) {
        // An index outside 0..size-1 leaves every item unchecked instead of throwing.
        int i = 0;
        for (int len = rooms.size(); i < len; ++i) {
            if (i == index) {
                ((RoomListBean.RoomBean) rooms.get(i)).setChecked(Boolean.TRUE);
            } else {
                ((RoomListBean.RoomBean) rooms.get(i)).setChecked(Boolean.FALSE);
            }
        }

        this.notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceFenLeiViewHolder fenLeiHolder = (DeviceFenLeiViewHolder) holder;
        RoomListBean.RoomBean data = (RoomListBean.RoomBean) rooms.get(position);
        OnItemClickListener listener = this.itemClickListener;
        // A null entry is skipped, so its row keeps whatever content the recycled view already
        // had.
        if (data != null) {
            if (data.isChecked()) {
                fenLeiHolder.roomNameView.setTextColor(ContextCompat.getColor(fenLeiHolder.context, R.color.color_333333));
                fenLeiHolder.roomNameView.setTypeface((Typeface) null, Typeface.BOLD);
            } else {
                fenLeiHolder.roomNameView.setTextColor(ContextCompat.getColor(fenLeiHolder.context, R.color.color_666666));
                fenLeiHolder.roomNameView.setTypeface(null, Typeface.NORMAL);
            }

            if (!TextUtils.isEmpty(data.getRoomName())) {
                fenLeiHolder.roomNameView.setText(data.getRoomName());
            }

            // The listener is read at bind time, so a listener assigned later reaches a row only
            // on that row's next bind.
            fenLeiHolder.itemView.setOnClickListener(new MultiClickListener(listener, position, 0));

        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smart_kitchen_room_name, parent, false);
        return new DeviceFenLeiViewHolder(itemView);
    }

    /**
     * 设置数据
     * @param data 房间数据
     */
    public final void setDatas(@NonNull List<RoomListBean.RoomBean> data) {
        // Old items are always dropped. New items are added, the first checked and the view
        // refreshed only when data is non-empty.
        if (rooms.size() > 0) {
            rooms.clear();
        }

        if (data.size() != 0) {
            rooms.addAll(data);

            // A failure while checking the first item is only logged, so the new data is still
            // shown.
            try {
                selectRoom(DeviceFenLeiViewHolder.DEFAULT_INDEX);
            } catch (Exception e) {
                Logger.e("初始化第一条条目异常");
            }

            this.notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero items.
        return rooms == null ? 0 : rooms.size();
    }

    /**
     * Positions are adapter positions; in the list DeviceFenLeiFragment supplies, position 0 is
     * the "所有设备" entry.
     */
    public interface OnItemClickListener {

        /**
         * 点击事件
         * @param position 点击的位置
         */
        void onItemClick(int position);

    }
}
