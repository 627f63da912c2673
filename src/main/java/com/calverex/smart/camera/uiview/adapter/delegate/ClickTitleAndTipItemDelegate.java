/*
 * Renders ClickItem entries as rows with a title whose boldness follows the item, an optional tip
 * text, and an optional image loaded through Fresco from a URL. The row click handler is created
 * once per holder and reads the item that update stores. It reports onClick with the item's id
 * only when that item is clickable, and it always passes the tap to the analytics tracker. A null
 * or empty tip text or icon URL hides the matching view.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.ClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

/**
 *  默认EntryItem
 */
public class ClickTitleAndTipItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public ClickTitleAndTipItemDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Matches ClickItem and any subtype of it; when several delegates accept the same item,
        // the delegate manager decides which one is used.
        return items.get(position) instanceof ClickItem;
    }

    @Override
    public void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ViewHolder) holder).update(mContext, (ClickItem) items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_clickable_title_and_tip,
                parent, false), mOnItemOperateListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvSubTitle;
        public TextView mTvTitle;
        private OnItemOperateListener mOnItemOperateListener;
        /**
         * Null until the first update; the handler below checks for null before reading it.
         */
        private ClickItem mClickItem;
        public SimpleDraweeView mImgDeviceIcon;

        public ViewHolder(View itemView, OnItemOperateListener onItemOperateListener) {
            super(itemView);
            mOnItemOperateListener = onItemOperateListener;
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mTvSubTitle = itemView.findViewById(R.id.item_list_tip);
            mImgDeviceIcon = itemView.findViewById(R.id.img_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Clickability is read from the item at tap time, so a rebind with a different
                    // item changes the behavior without a new listener.
                    if (mClickItem != null && mClickItem.isClickable()) {
                        if (mOnItemOperateListener != null) {
                            mOnItemOperateListener.onClick(mClickItem.getId());
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        public void update(Context context, ClickItem item) {
            mClickItem = item;
            mTvTitle.setText(item.getTitle());
            // The style is chosen from isTitleBold and applied on top of the view's current
            // typeface on every bind.
            mTvTitle.setTypeface(mTvTitle.getTypeface(),
                    item.isTitleBold() ? Typeface.BOLD : Typeface.NORMAL);
            // A null or empty subtitle hides the tip view; otherwise it is shown and the text is
            // set on the next line in either case.
            mTvSubTitle.setVisibility(TextUtils.isEmpty(item.getSubTitle()) ? View.GONE : View.VISIBLE);
            mTvSubTitle.setText(item.getSubTitle());

            // A non-empty URL gets a freshly built Fresco controller on each bind; an empty or
            // null URL only hides the image view without replacing its controller.
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                AbstractDraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(item.getIconUrl()).build();
                mImgDeviceIcon.setController(mDraweeController);
                mImgDeviceIcon.setVisibility(View.VISIBLE);
            } else {
                mImgDeviceIcon.setVisibility(View.GONE);
            }
        }
    }
}
