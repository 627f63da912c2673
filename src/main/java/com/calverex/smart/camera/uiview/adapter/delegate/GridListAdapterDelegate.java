/*
 * Renders a GridListItem as a row holding a nested horizontal RecyclerView whose cells come from
 * GridItemAdapter. On bind, the item's ThirdControlBean list goes to the holder's update. Update
 * installs a new horizontal LinearLayoutManager and a new GridItemAdapter each time. The listener
 * given to this delegate reaches every cell through the holder. A null or empty list removes the
 * nested adapter instead.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.GridListItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.bean.ThirdControlBean;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class GridListAdapterDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;
    /**
     * Written by every update, so it refers to the adapter of whichever holder was bound last;
     * ViewHolder is a non-static inner class, which lets update write this field.
     */
    private GridItemAdapter itemAdapter;


    public GridListAdapterDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof GridListItem;
    }

    @Override
    public void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolder vholder = (ViewHolder) holder;

        // Repeats the isForViewType check; if it fails, the holder is left as it was.
        if (items.get(position) instanceof GridListItem) {
            GridListItem item = (GridListItem) items.get(position);
            List<ThirdControlBean> data = item.getSubObjects();

            // Null or empty sub-objects return before update, after the nested list's adapter
            // is cleared.
            if (data == null || data.size() == 0) {
                vholder.mLayout.setAdapter(null);
                return;
            }

            // The theme id comes from the item and is handed through to GridItemAdapter together
            // with the bean list.
            vholder.update(mContext, data, item.getCurThemeId());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_grid_layout, parent, false), mOnItemOperateListener);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public OnItemOperateListener mListener;
        public RecyclerView mLayout;

        public ViewHolder(View itemView, OnItemOperateListener onItemOperateListener) {
            super(itemView);
            mListener = onItemOperateListener;
            mLayout = itemView.findViewById(R.id.grid_layout);
        }

        public void update(Context context, List<ThirdControlBean> data, int thmeId) {
            // The layout manager and adapter are rebuilt on each bind, e.g. binding the same row
            // twice creates two adapters, and each new manager starts the nested list at its first
            // cell.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mLayout.setLayoutManager(layoutManager);
            itemAdapter = new GridItemAdapter(context, data, mListener, thmeId);
            mLayout.setAdapter(itemAdapter);
        }
    }
}
