package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.TitleItem;
import com.calverex.smart.ipc.camera.ui.databinding.CameraNewuiRecycleItemTitleBinding;

import java.util.List;

/** Delegate for TitleItem rows: the heading text above a group of rows. */
public class TitleItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private final LayoutInflater mInflater;

    public TitleItemDelegate(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof TitleItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(CameraNewuiRecycleItemTitleBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ViewHolder) holder).binding.getRoot().setText(((TitleItem) items.get(position)).getTitle());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CameraNewuiRecycleItemTitleBinding binding;

        public ViewHolder(CameraNewuiRecycleItemTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
