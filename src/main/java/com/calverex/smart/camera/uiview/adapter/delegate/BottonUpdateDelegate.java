/*
 * Adapter delegate that shows ButtonUpdateItem rows as a single TextView button.
 * onCreateViewHolder inflates the row and wires its click to the shared listener. onBindViewHolder
 * hands the item to the holder, which keeps it for clicks and applies its color and text.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.graphics.Color;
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
import com.calverex.smart.camera.uiview.adapter.item.ButtonUpdateItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class BottonUpdateDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    /**
     * Red, green and blue components, each from 0 to 255, that update combines with Color.rgb for
     * the BLUE color choice.
     */
    private static final int BULE_BLUE_VALUE = 0xCC;
    private static final int BLUE_RED_VALUE = 0x68;
    private static final int BLUE_GREEN_VALUE = 0x8C;

    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public BottonUpdateDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        this.mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = onItemOperateListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The root of this layout must itself be a TextView; any other root makes this cast throw
        // ClassCastException.
        TextView btText = (TextView) mInflater.inflate(R.layout.camera_newui_recycle_item_btn_update, parent, false);
        return new ViewHolder(btText, mOnItemOperateListener);
    }

    @Override
    public boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Claims a position only when its item is a ButtonUpdateItem, so the cast in
        // onBindViewHolder holds for every position routed here.
        return items.get(position) instanceof ButtonUpdateItem;
    }

    @Override
    public void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder vh, @NonNull List<Object> payloads) {
        BottonUpdateDelegate.ViewHolder holder = (BottonUpdateDelegate.ViewHolder) vh;
        ButtonUpdateItem item = (ButtonUpdateItem) items.get(position);
        holder.update(item);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        public TextView tvButton;

        public OnItemOperateListener mListener;

        /**
         * Set on every bind and read by the click handler, so a click reports the item that was
         * bound last.
         */
        public ButtonUpdateItem curItem;

        public ViewHolder(TextView itemView, final OnItemOperateListener listener) {
            super(itemView);

            this.mListener = listener;
            this.tvButton = itemView;

            this.tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {

                    if (mListener != null) {
                        // Only the item id is passed on; the listener decides what the button
                        // does.
                        mListener.onClick(curItem.getId());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        }

        public void update(ButtonUpdateItem item) {
            curItem = item;
            // BLUE and BLACK set the text color. Any other value leaves the color unchanged, which
            // on a recycled holder is the color from its previous bind.
            switch (item.getColor()) {
                case BLUE:
                    tvButton.setTextColor(Color.rgb(BLUE_RED_VALUE, BLUE_GREEN_VALUE, BULE_BLUE_VALUE));
                    break;
                case BLACK:
                    tvButton.setTextColor(Color.BLACK);
                    break;
                default:
                    break;
            }
            tvButton.setText(item.getBtText());
        }

    }
}
