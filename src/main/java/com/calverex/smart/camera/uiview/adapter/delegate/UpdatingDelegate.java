package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.UpdatingItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/** Draws an UpdatingItem: its title and the progress so far as a percentage. */
public class UpdatingDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private final LayoutInflater mInflater;

    public UpdatingDelegate(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof UpdatingItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_updating, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position,
                                    @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ViewHolder) holder).update((UpdatingItem) items.get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public TextView mTvProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mTvProgress = itemView.findViewById(R.id.menu_list_sub_title);
        }

        public void update(UpdatingItem item) {
            mTvTitle.setText(item.getTitle());
            mTvProgress.setText(item.getProgress() + "%");
        }
    }
}
