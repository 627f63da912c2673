/*
 * Renders list entries that are CheckClickItem instances as rows with a title, a subtitle that may
 * carry an arrow, and a check image whose visibility and selected state follow the item's check
 * status. onCreateViewHolder inflates the row and gives the listener to the holder, which sets its
 * click handlers once. onBindViewHolder then calls update, which stores the item those handlers
 * read. Tapping the check image reports onChecked(id, true) only when the item is OFF, and tapping
 * the row reports onClick(id) only when the item is clickable. Both taps are also passed to the
 * analytics tracker.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.utils.ViewUtils;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

/**
 * 有状态 & 可点击的默认EntryItem
 *
 */
public class ClickStatusItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    /**
     * Kept so update can load the arrow drawable and reach the clipboard service and the toast.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared by every holder this delegate creates; it may be null, which both click handlers
     * check before use.
     */
    private OnItemOperateListener mOnItemOperateListener;

    public ClickStatusItemDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Claims a position only for a CheckClickItem, which is what makes the cast in
        // onBindViewHolder hold.
        return items.get(position) instanceof CheckClickItem;
    }

    @Override
    public void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ViewHolder) holder).update(mContext, (CheckClickItem) items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; parent is
        // still passed so the root's layout params resolve.
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_checkable_clickable, parent, false),
                mOnItemOperateListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvCheck;
        public TextView mTvSubTitle;
        public TextView mTvTitle;
        private OnItemOperateListener mOnItemOperateListener;
        /**
         * Set by update and read by both click handlers; it is null until the first bind, so taps
         * before that only reach the tracker.
         */
        private CheckClickItem mCheckClickItem;

        public ViewHolder(View itemView, OnItemOperateListener onItemOperateListener) {
            super(itemView);
            mOnItemOperateListener = onItemOperateListener;
            mIvCheck = itemView.findViewById(R.id.iv_checked);
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mTvSubTitle = itemView.findViewById(R.id.menu_list_sub_title);
            // Only an OFF item triggers onChecked with true; tapping an ON item sends nothing, so
            // this image can switch an item on but never off.
            mIvCheck.setOnClickListener(v -> {
                if (mCheckClickItem != null && mOnItemOperateListener != null) {
                    if (mCheckClickItem.getCheckStatus() == CheckClickItem.CHECK_STATUS.OFF) {
                        mOnItemOperateListener.onChecked(mCheckClickItem.getId(), true);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // The row click is gated on isClickable, so a non-clickable row still records the
            // analytics event but notifies no listener.
            itemView.setOnClickListener(v -> {
                if (mCheckClickItem != null && mCheckClickItem.isClickable()) {
                    if (mOnItemOperateListener != null) {
                        mOnItemOperateListener.onClick(mCheckClickItem.getId());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        public void update(Context context, CheckClickItem item) {
            mCheckClickItem = item;
            // The arrow shows only when the item is both clickable and asks for it; otherwise the
            // drawables are cleared so a recycled holder does not keep an earlier item's arrow.
            if (item.isClickable() && item.isShowArrow()) {
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getApplicationContext().getResources().getDrawable(R.drawable.camera_arrow_more), null);
            } else {
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // NONE hides the check image, while ON and OFF show it and use the selected state to
            // pick its look, e.g. OFF gives a visible, unselected image.
            switch (item.getCheckStatus()) {
                case NONE:
                    ViewUtils.setViewGone(mIvCheck);
                    break;
                case ON:
                    ViewUtils.setViewVisible(mIvCheck);
                    mIvCheck.setSelected(true);
                    break;
                case OFF:
                    ViewUtils.setViewVisible(mIvCheck);
                    mIvCheck.setSelected(false);
                    break;
                default:
                    break;
            }
            mTvTitle.setText(item.getTitle());
            mTvSubTitle.setText(item.getSubTitle());
            // A long press on the subtitle copies item.getSubTitle() as plain text to the
            // clipboard and shows a toast; returning false leaves the long press unconsumed.
            if (item.isTextIsSelectable()) {
                mTvSubTitle.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (item == null) {
                            return false;
                        }
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText(null, item.getSubTitle());
                        cmb.setPrimaryClip(clipData);
                        CameraToastUtil.showToast(context, R.string.thing_copied);
                        return false;
                    }
                });
            } else {
                // a recycled holder must not keep the copy action of a previous item
                mTvSubTitle.setOnLongClickListener(null);
            }
        }
    }
}
