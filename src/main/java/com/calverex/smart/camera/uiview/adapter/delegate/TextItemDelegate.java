/*
 * Renders TextItem entries as a single clickable text row and reports taps to an
 * OnItemOperateListener by item id. onCreateViewHolder inflates the text layout and the holder
 * attaches its click handler once. The handler is attached only when the inflated root view is
 * itself a TextView. update stores the item as curItem and shows its button text, and the click
 * handler reads curItem when tapped.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.TextItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class TextItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public TextItemDelegate(Context mContext, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(mContext);
        mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Claims only TextItem positions, by runtime type.
        return items.get(position) instanceof TextItem;
    }

    @Override
    public void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Payloads are not examined, so each bind resets the text from the item.
        TextItem item = (TextItem) items.get(position);
        ((ViewHolder) holder).update(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_text, parent, false), mOnItemOperateListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvButton;
        public TextItem curItem;
        public OnItemOperateListener mListener;

        public ViewHolder(View itemView, OnItemOperateListener onItemOperateListener) {
            super(itemView);
            mListener = onItemOperateListener;
            // The layout's root must be a TextView; otherwise tvButton stays null, no click
            // listener is set and update leaves the row's text untouched.
            if (itemView instanceof TextView) {
                tvButton = (TextView) itemView;
                tvButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The listener is optional: a null one skips the callback, but the click
                        // is still tracked.
                        if (mListener != null) {
                            // curItem is read at tap time, so the id belongs to the item last
                            // passed to update.
                            mListener.onClick(curItem.getId());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

        /**
         * 更新数值
         */
        public void update(TextItem item) {
            curItem = item;
            // Mirrors the constructor check, since tvButton is null whenever the root view was not
            // a TextView.
            if (tvButton != null) {
                tvButton.setText(curItem.getBtText());
            }
        }
    }

}
