/*
 * Adapter delegate for CheckItem rows with a title, an optional subtitle, a check mark and an
 * alert icon. Tapping the row asks the shared listener to flip the item's checked state, while
 * tapping the alert icon only shows a reminder toast. update redraws every part from the item, so
 * a recycled holder carries nothing over.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.CheckItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.utils.ViewUtils;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class CheckItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    public LayoutInflater mInflater;

    private OnItemOperateListener mOnItemOperateListener;

    public CheckItemDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        this.mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof CheckItem;
    }

    @Override
    public void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position
            , @NonNull RecyclerView.ViewHolder vh, @NonNull List<Object> payloads) {
        ViewHolder holder = (ViewHolder) vh;
        CheckItem item = (CheckItem) items.get(position);
        holder.update(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.camera_newui_recycle_item_checkable, parent, false);
        return new ViewHolder(view, mOnItemOperateListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        public TextView mTvTitle;

        @Nullable
        public TextView mSubTitle;

        @Nullable
        public ImageView mIvChecked;

        @Nullable
        public ImageView mAlertView;

        public CheckItem mCheckItem;

        public OnItemOperateListener mOnItemOperateListener;

        public ViewHolder(View view, OnItemOperateListener onItemOperateListener) {
            super(view);
            this.mOnItemOperateListener = onItemOperateListener;
            this.mTvTitle = view.findViewById(R.id.menu_list_title);
            this.mSubTitle = view.findViewById(R.id.menu_list_sub_title);
            this.mIvChecked = view.findViewById(R.id.iv_checked);
            // Every one of these ids must be in the layout. The alert view gets a listener at
            // once, and update uses all four views without null checks.
            this.mAlertView = view.findViewById(R.id.menu_list_title_alert);

            // The alert icon has its own click listener, so a tap on it shows the wake-up reminder
            // toast and is not handled as a row tap.
            this.mAlertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    CameraToastUtil.showToast(v.getContext(), v.getResources().getString(R.string.ipc_wake_up_reminder));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mOnItemOperateListener != null && mCheckItem != null) {
                        // Sends the opposite of the bound state; for example, a checked item
                        // yields onChecked(id, false). Nothing here changes the item or the check
                        // mark; they only change on a later bind.
                        mOnItemOperateListener.onChecked(mCheckItem.getId(), !mCheckItem.isChecked());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        public void update(CheckItem item) {
            mCheckItem = item;

            // Checked items show the mark through setViewVisible and unchecked ones use
            // setViewInvisible, so the choice is made again on every bind.
            if (item.isChecked()) {
                ViewUtils.setViewVisible(mIvChecked);
            } else {
                ViewUtils.setViewInvisible(mIvChecked);
            }

            mTvTitle.setText(item.getTitle());

            // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
            // subtitle.
            if (TextUtils.isEmpty(item.getSubTitle())) {
                mSubTitle.setVisibility(View.GONE);
            } else {
                mSubTitle.setVisibility(View.VISIBLE);
                mSubTitle.setText(item.getSubTitle());
            }
            // The alert icon is shown only for items reporting isNotSynchronized; otherwise it is
            // set to GONE.
            mAlertView.setVisibility(item.isNotSynchronized() ? View.VISIBLE : View.GONE);
        }

    }
}
