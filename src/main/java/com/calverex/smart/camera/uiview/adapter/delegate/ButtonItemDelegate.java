/*
 * Adapter delegate for ButtonItem rows shown as a TextView. The holder keeps the bound item so its
 * click handler can report that item's id to the shared listener. update sets the text and turns
 * fake bold on or off according to isBold.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.ButtonItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class ButtonItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public ButtonItemDelegate(Context context, OnItemOperateListener onItemOperateListener) {

        this.mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Routes every ButtonItem position to this delegate, which is what lets onBindViewHolder
        // cast the item without checking.
        return items.get(position) instanceof ButtonItem;
    }

    @Override
    public void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position
            , @NonNull RecyclerView.ViewHolder vh, @NonNull List<Object> payloads) {
        ViewHolder holder = (ViewHolder) vh;
        ButtonItem item = (ButtonItem) items.get(position);
        holder.update(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The root is not cast here; the holder checks whether it is a TextView.
        View view = mInflater.inflate(R.layout.camera_newui_recycle_item_button, parent, false);
        return new ViewHolder(view, mOnItemOperateListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        public TextView tvButton;

        public OnItemOperateListener mListener;

        public ButtonItem curItem;

        public ViewHolder(View itemView, final OnItemOperateListener listener) {
            super(itemView);
            this.mListener = listener;

            // Only a TextView root gets a tvButton and a click handler. With any other root the
            // holder keeps tvButton null and forwards no clicks.
            if (itemView instanceof TextView) {
                this.tvButton = (TextView) itemView;
                this.tvButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {

                        if (mListener != null) {
                            mListener.onClick(curItem.getId());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }

        /**
         * Runs on every bind and stores the item first, so later clicks report its id.
         */
        public void update(ButtonItem item) {
            curItem = item;
            if (tvButton != null)
                tvButton.setText(item.getBtText());

            // Fake bold is set on the TextView's Paint in both branches because holders are
            // reused. Otherwise a bold row's setting would carry over to the next item bound to
            // this holder.
            if(curItem.isBold()){
                tvButton.getPaint().setFakeBoldText(true);
            } else if (tvButton != null) {
                tvButton.getPaint().setFakeBoldText(false);
            }
        }
    }
}
