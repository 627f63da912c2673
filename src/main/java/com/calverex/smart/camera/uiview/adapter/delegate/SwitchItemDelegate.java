/*
 * Renders SwitchItem entries as a row with a title, a SwitchButton and an alert icon, and reports
 * toggles to an OnItemOperateListener by item id. onCreateViewHolder inflates the switch layout,
 * and the holder wires two listeners once. Tapping the alert icon shows the ipc_wake_up_reminder
 * string as a toast. A checked change calls onSwitched when both a listener and an item are
 * present. update stores the item, sets the switch state, title and alert visibility. Both click
 * handlers end with analytics click tracking.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SwitchItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.uispecs.component.SwitchButton;

import java.util.List;

public class SwitchItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    public LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public SwitchItemDelegate(Context mContext, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(mContext);
        mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Chosen purely by runtime type; SwitchWithSubItem rows are handled by a separate
        // delegate.
        return items.get(position) instanceof SwitchItem;
    }

    @Override
    public void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Payloads are not used, so every bind refreshes the whole row.
        SwitchItem item = (SwitchItem) items.get(position);
        ((ViewHolder) holder).update(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_switch, parent, false), mOnItemOperateListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public SwitchItem mSwitchItem;
        public OnItemOperateListener mOnItemOperateListener;
        public SwitchButton mSwitchButton;
        public ImageView mAlertView;

        public ViewHolder(View itemView, OnItemOperateListener onItemOperateListener) {
            super(itemView);
            mOnItemOperateListener = onItemOperateListener;
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mSwitchButton = itemView.findViewById(R.id.sb_switch);
            mAlertView = itemView.findViewById(R.id.menu_list_title_alert);
            // The alert icon's click listener is set once per holder; whether the icon can be seen
            // is decided per item in update.
            mAlertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    CameraToastUtil.showToast(v.getContext(), v.getResources().getString(R.string.ipc_wake_up_reminder));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @SensorsDataInstrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Both null checks matter: the listener may be passed in as null, and
                    // mSwitchItem is null until the first update.
                    if (mOnItemOperateListener != null && mSwitchItem != null) {
                        // mSwitchItem is read when the toggle happens, so a recycled holder
                        // reports the id of the item it currently shows.
                        mOnItemOperateListener.onSwitched(mSwitchItem.getId(), isChecked);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });
        }

        /**
         * 更新数值
         */
        public void update(SwitchItem item) {
            mSwitchItem = item;
            // The state is set through setCheckedImmediatelyNoEvent rather than setChecked; the
            // reported id still depends on mSwitchItem being assigned first, as it is just above.
            mSwitchButton.setCheckedImmediatelyNoEvent(item.isOpen());
            mTvTitle.setText(item.getTitle());
            // The icon shows only when isNotSynchronized is true, and GONE rather than INVISIBLE
            // frees its space otherwise, so a recycled row never keeps a stale alert.
            if (item.isNotSynchronized()) {
                mAlertView.setVisibility(View.VISIBLE);
            } else {
                mAlertView.setVisibility(View.GONE);
            }
        }
    }

}
