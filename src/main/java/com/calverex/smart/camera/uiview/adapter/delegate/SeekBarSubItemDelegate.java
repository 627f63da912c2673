/*
 * Renders SeekBarSubItem entries as a row with one TouchSeekBar, inflated from the seek_bar_sub
 * layout, and forwards progress changes to an OnItemOperateListener by item id. The flow matches
 * the plain seek-bar delegate: isForViewType selects the position by type, onCreateViewHolder
 * builds the holder and its listener once, and onBindViewHolder calls ViewHolder.update. The
 * difference is that update also applies the item's own maximum and minimum, so each row can have
 * a different range.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarSubItem;
import com.calverex.smart.camera.uiview.seekbar.TouchSeekBar;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class SeekBarSubItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public SeekBarSubItemDelegate(Context mContext, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(mContext);
        mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Matches only SeekBarSubItem, so SeekBarItem entries still go to their own delegate even
        // though both rows use a TouchSeekBar.
        return items.get(position) instanceof SeekBarSubItem;
    }

    @Override
    public void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Payloads are ignored, so each bind re-applies range and value from the item.
        SeekBarSubItem item = (SeekBarSubItem) items.get(position);
        ((ViewHolder) holder).update(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_seek_bar_sub, parent, false), mOnItemOperateListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SeekBarSubItem mItem;
        public TouchSeekBar mSeekBar;
        public OnItemOperateListener mOnItemOperateListener;

        public ViewHolder(View itemView, OnItemOperateListener onItemOperateListener) {
            super(itemView);
            mOnItemOperateListener = onItemOperateListener;
            // The view id is shared with the plain seek-bar layout, so both layouts must declare a
            // TouchSeekBar under camera_ring_volume_seekBar.
            mSeekBar = itemView.findViewById(R.id.camera_ring_volume_seekBar);
            mSeekBar.setOnProgressChangedListener(new TouchSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgress(View v, int max) {

                }

                @Override
                public void onProgressChanged(View v, int progress) {
                    // The id comes from mItem at event time, so a recycled holder reports the item
                    // it currently shows.
                    mOnItemOperateListener.onProgressChanged(mItem.getId(), progress);
                }
            });
        }

        public void update(SeekBarSubItem item) {
            mItem = item;
            // The range is set before the value, so setProgress runs after this item's bounds have
            // replaced those left by a previous bind of the recycled holder; for example, max 10
            // and min 0 are applied, then progress 7.
            mSeekBar.setProgressMax(item.getMax());
            mSeekBar.setProgressMin(item.getMin());
            mSeekBar.setProgress(item.getProgress());
        }
    }

}
