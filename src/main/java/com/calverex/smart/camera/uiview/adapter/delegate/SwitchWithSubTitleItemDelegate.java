/*
 * Renders SwitchWithSubItem entries as a row with a title, a subtitle and a SwitchButton, and
 * reports toggles to an OnItemOperateListener. isForViewType picks the position by type and
 * onCreateViewHolder inflates the switch_sub_title layout. The holder registers one checked-change
 * listener, which calls onSwitched with the bound item's id. onBindViewHolder passes the item to
 * update, which stores it and refreshes the switch and both texts. Unlike the plain switch row,
 * there is no alert icon.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SwitchWithSubItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.uispecs.component.SwitchButton;

import java.util.List;

public class SwitchWithSubTitleItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    public LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public SwitchWithSubTitleItemDelegate(Context mContext, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(mContext);
        mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Selection by runtime type keeps these rows apart from plain SwitchItem rows.
        return items.get(position) instanceof SwitchWithSubItem;
    }

    @Override
    public void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Payloads are ignored, so each bind refreshes the switch and both texts.
        SwitchWithSubItem item = (SwitchWithSubItem) items.get(position);
        ((ViewHolder) holder).update(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_switch_sub_title, parent, false), mOnItemOperateListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public TextView mTvSubTitle;
        public SwitchWithSubItem mSwitchItem;
        public OnItemOperateListener mOnItemOperateListener;
        public SwitchButton mSwitchButton;

        public ViewHolder(View itemView, OnItemOperateListener onItemOperateListener) {
            super(itemView);
            mOnItemOperateListener = onItemOperateListener;
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mTvSubTitle = itemView.findViewById(R.id.menu_list_sub_title);
            mSwitchButton = itemView.findViewById(R.id.sb_switch);
            // Registered once per holder; the item it reports on is whatever update last stored.
            mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @SensorsDataInstrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Guards against a null listener argument and against a toggle before any item
                    // is bound.
                    if (mOnItemOperateListener != null && mSwitchItem != null) {
                        mOnItemOperateListener.onSwitched(mSwitchItem.getId(), isChecked);
                    }
                    // The click is tracked for analytics even when no listener or item is present.
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });
        }

        /**
         * 更新数值
         */
        public void update(SwitchWithSubItem item) {
            mSwitchItem = item;
            // Uses setCheckedNoEvent, whereas the plain switch row uses
            // setCheckedImmediatelyNoEvent; mSwitchItem is assigned before it in either case.
            mSwitchButton.setCheckedNoEvent(item.isOpen());
            mTvTitle.setText(item.getTitle());
            // Texts are set on every bind, so a recycled row never keeps a previous item's
            // subtitle.
            mTvSubTitle.setText(item.getSubTitle());
        }
    }

}
