/*
 * Renders SeekBarItem entries as a row holding one TouchSeekBar and reports the user's changes to
 * an OnItemOperateListener. The adapter-delegates manager asks isForViewType which delegate owns a
 * position. It calls onCreateViewHolder to inflate the row and wire the bar's listener once, then
 * onBindViewHolder, which hands the item to ViewHolder.update. Holders are recycled, so update
 * swaps in the current item and later drag events report that item's id.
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
import com.calverex.smart.camera.uiview.adapter.item.SeekBarItem;
import com.calverex.smart.camera.uiview.seekbar.TouchSeekBar;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class SeekBarItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public SeekBarItemDelegate(Context mContext, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(mContext);
        mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Claims a position purely by runtime type, so one list can mix item kinds and each kind
        // is routed to its own delegate.
        return items.get(position) instanceof SeekBarItem;
    }

    @Override
    public void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Payloads are not examined, so every bind, full or partial, redraws the row from the
        // item.
        SeekBarItem item = (SeekBarItem) items.get(position);
        ((ViewHolder) holder).update(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_seek_bar, parent, false), mOnItemOperateListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SeekBarItem mItem;
        public TouchSeekBar mSeekBar;
        public OnItemOperateListener mOnItemOperateListener;

        public ViewHolder(View itemView, OnItemOperateListener onItemOperateListener) {
            super(itemView);
            mOnItemOperateListener = onItemOperateListener;
            // The progress listener is attached once per holder here rather than in update, so
            // rebinding a recycled holder never stacks listeners.
            mSeekBar = itemView.findViewById(R.id.camera_ring_volume_seekBar);
            mSeekBar.setOnProgressChangedListener(new TouchSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgress(View v, int max) {

                }

                @Override
                public void onProgressChanged(View v, int progress) {
                    // mItem is read when the event fires, so the reported id belongs to the item
                    // most recently passed to update, not to whatever was bound when the listener
                    // was created.
                    mOnItemOperateListener.onProgressChanged(mItem.getId(), progress);
                }
            });
        }

        public void update(SeekBarItem item) {
            mItem = item;
            // Only the progress is pushed to the bar; this row type sets no min or max, unlike the
            // sub-item delegate.
            mSeekBar.setProgress(item.getProgress());
        }
    }

}
