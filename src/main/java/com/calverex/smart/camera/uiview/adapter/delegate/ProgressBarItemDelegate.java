package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.ProgressItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

/**
 * Renders ProgressItem entries as a row with a progress bar and a text label. onBindViewHolder
 * passes the item to the holder's update, which records it and copies the item's progress value
 * and text into the views. The listener is stored on each holder.
 */
public class ProgressBarItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public ProgressBarItemDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Claims only ProgressItem positions, which keeps the cast in onBindViewHolder valid.
        return items.get(position) instanceof ProgressItem;
    }

    @Override
    public void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ViewHolder) holder).update((ProgressItem) items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_progress, parent, false), mOnItemOperateListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;
        public TextView textView;
        /**
         * Assigned on every bind, even when the item is null, so it always holds the last value
         * passed to update.
         */
        public ProgressItem curItem;
        public OnItemOperateListener mListener;

        public ViewHolder(@NonNull View itemView, OnItemOperateListener onItemOperateListener) {
            super(itemView);
            textView = itemView.findViewById(R.id.setting_item_text);
            progressBar = itemView.findViewById(R.id.setting_item_progress);
            mListener = onItemOperateListener;
        }

        public void update(ProgressItem item) {
            curItem = item;
            // A null item is recorded in curItem but leaves the bar and text showing their
            // previous values.
            if (item == null) {
                return;
            }

            // Each view is null-checked because findViewById returns null when the inflated layout
            // lacks that id.
            if (progressBar != null) {
                // ProgressBar clamps the value to its range, e.g. 150 on a bar with the default
                // max of 100 shows 100.
                progressBar.setProgress(item.getProgress());
            }

            if (textView != null) {
                textView.setText(item.getText());
            }
        }
    }
}
