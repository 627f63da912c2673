/*
 * Adapter delegate for ButtonMessageItem rows: a title, a subtitle that may carry a trailing
 * arrow, and a status view driven by the item's check status. The holder has two click paths.
 * Tapping the status view reports a check to the listener only while the item is OFF, and tapping
 * the whole row reports a click only while the item is clickable. Both paths read the item stored
 * by the last update call and do nothing before the first bind.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.ButtonMessageItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.utils.ViewUtils;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class ButtonMessageDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    /**
     * Kept so that update can load the arrow drawable from application resources at bind time.
     */
    private Context mContext;

    private LayoutInflater mInflater;

    private OnItemOperateListener mOnItemOperateListener;

    public ButtonMessageDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof ButtonMessageItem;
    }

    @Override
    public void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position
            , @NonNull RecyclerView.ViewHolder vh, @NonNull List<Object> payloads) {
        ViewHolder holder = (ViewHolder) vh;
        ButtonMessageItem item = (ButtonMessageItem) items.get(position);
        holder.update(mContext, item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.camera_newui_recycle_item_message_clickable, parent, false);
        return new ViewHolder(view, mOnItemOperateListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mIvCheck;

        public TextView mTvTitle;

        public TextView mTvSubTitle;

        private OnItemOperateListener mOnItemOperateListener;

        private ButtonMessageItem btnMessageItem;

        public ViewHolder(View itemView, OnItemOperateListener onItemOperateListener) {
            super(itemView);
            this.mOnItemOperateListener = onItemOperateListener;
            // All three views are looked up once per holder. The layout must contain these ids,
            // since the status view gets a listener right away.
            mIvCheck = itemView.findViewById(R.id.menu_tv_status);
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mTvSubTitle = itemView.findViewById(R.id.menu_list_sub_title);
            mIvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (btnMessageItem != null && mOnItemOperateListener != null) {
                        // Only an OFF item leads to onChecked(id, true); taps while the item is ON
                        // or NONE do nothing apart from the tracking call.
                        if (btnMessageItem.getCheckStatus() == ButtonMessageItem.CHECK_STATUS.OFF) {
                            mOnItemOperateListener.onChecked(btnMessageItem.getId(), true);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (btnMessageItem != null) {
                        // For a non-clickable item the row tap is swallowed without telling the
                        // listener.
                        if (btnMessageItem.isClickable()) {
                            if (mOnItemOperateListener != null) {
                                mOnItemOperateListener.onClick(btnMessageItem.getId());
                            }
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        public void update(Context context, ButtonMessageItem item) {
            this.btnMessageItem = item;
            // The arrow needs both flags; for example, a clickable item with showArrow false gets
            // no arrow. The else branch clears the drawable because a reused holder may still show
            // the previous item's arrow.
            if (item.isClickable() && item.isShowArrow()) {
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getApplicationContext().getResources().getDrawable(R.drawable.camera_arrow_more),
                        null);
            } else {
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // Each check status calls a different ViewUtils visibility helper, and only ON also
            // marks the status view selected.
            switch (item.getCheckStatus()) {
                case NONE:
                    ViewUtils.setViewGone(mIvCheck);
                    break;
                case ON:
                    ViewUtils.setViewVisible(mIvCheck);
                    mIvCheck.setSelected(true);
                    break;
                case OFF:
                    ViewUtils.setViewInvisible(mIvCheck);
                    break;
                default:
                    break;
            }

            // Title and subtitle are rewritten on every bind, so no text from a previous item
            // survives.
            mTvTitle.setText(item.getTitle());
            mTvSubTitle.setText(item.getSubTitle());
        }

    }
}
