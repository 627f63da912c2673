package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

/** Delegate for SpaceItem rows: a blank gap between groups of rows. */
public class SpaceItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private final LayoutInflater mInflater;

    public SpaceItemDelegate(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof SpaceItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.camera_recycle_item_space, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        int height = ((SpaceItem) items.get(position)).getHeight();
        if (height > 0) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.height = (int) (height * holder.itemView.getResources().getDisplayMetrics().density);
            holder.itemView.setLayoutParams(params);
        }
    }
}
