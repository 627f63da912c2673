/*
 * Renders ClickAndIconWithRedDotItem entries as rows with a title, a right-side text view that may
 * carry an arrow, an icon and a red dot. onCreateViewHolder inflates the row and wires one row
 * click handler. onBindViewHolder calls update, which stores the item that handler reads and
 * resets the arrow, icon and dot from the item's fields. A tap reports onClick with the item's id
 * only when the item is clickable, and every tap is passed to the analytics tracker.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.ClickAndIconWithRedDotItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

/**
 *  默认EntryItem
 */
public class ClickTitleAndIconWithRedDotDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public ClickTitleAndIconWithRedDotDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Selects this delegate only for ClickAndIconWithRedDotItem positions, which the cast in
        // onBindViewHolder relies on.
        return items.get(position) instanceof ClickAndIconWithRedDotItem;
    }

    @Override
    public void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ViewHolder) holder).update(mContext, (ClickAndIconWithRedDotItem) items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_clickable_title_and_icon_with_red_dot,
                parent, false), mOnItemOperateListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvRightTitle;
        public ImageView mIconView;
        public View mRedDot;
        public TextView mTvTitle;
        private OnItemOperateListener mOnItemOperateListener;
        /**
         * Null until the first update; the click handler checks for null, so a row that was never
         * bound notifies nobody.
         */
        private ClickAndIconWithRedDotItem mClickItem;

        public ViewHolder(View itemView, OnItemOperateListener onItemOperateListener) {
            super(itemView);
            mOnItemOperateListener = onItemOperateListener;
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mTvRightTitle = itemView.findViewById(R.id.menu_list_sub_title);
            mIconView = itemView.findViewById(R.id.iv_camera_item_icon);
            mRedDot = itemView.findViewById(R.id.iv_camera_item_red_dot);
            itemView.setOnClickListener(v -> {
                // A non-clickable item still sends the analytics event below but no onClick.
                if (mClickItem != null && mClickItem.isClickable()) {
                    if (mOnItemOperateListener != null) {
                        mOnItemOperateListener.onClick(mClickItem.getId());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        public void update(Context context, ClickAndIconWithRedDotItem item) {
            // Arrow only for a clickable item that asks for it; the else branch clears it so a
            // recycled holder does not keep the previous row's arrow.
            if (item.isClickable() && item.isShowArrow()) {
                mTvRightTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getApplicationContext().getResources().getDrawable(R.drawable.camera_arrow_more), null);
            } else {
                mTvRightTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            mClickItem = item;
            mTvTitle.setText(item.getTitle());
            // An icon id of 0 counts as no icon and clears the image, so a recycled holder does
            // not keep the previous row's icon.
            int iconResId = item.getIconResId();
            if (iconResId != 0) {
                mIconView.setImageResource(iconResId);
            } else {
                mIconView.setImageDrawable(null);
            }
            // GONE rather than INVISIBLE, so a hidden red dot takes no space in the layout.
            if (item.isShowRedDot()) {
                mRedDot.setVisibility(View.VISIBLE);
            } else {
                mRedDot.setVisibility(View.GONE);
            }
        }
    }
}
