/*
 * Shows a list of titles with a check mark beside each selected one, toggling the mark when a row
 * is tapped. The titles and the selection flags are the caller's arrays, held by reference and
 * matched by index, so each toggle is written straight into the caller's boolean array and the
 * caller can read the selection from it. An optional only-one listener lets the caller stop the
 * last checked entry from being cleared. Otherwise each tap flips the flag, tells the item
 * listener the new state and redraws that row.
 */
package com.calverex.smart.ipc.panelmore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.uiview.utils.ViewUtils;
import com.calverex.smart.ipc.camera.ui.R;

public class CameraReceiverNoDisturbMultiCheckAdapter extends
        RecyclerView.Adapter<CameraReceiverNoDisturbMultiCheckAdapter.VH> {
    private final Context mContext;
    private final String[] items;
    /**
     * Must have at least as many entries as items, since binding reads the flag at every title
     * index.
     */
    private final boolean[] checkItems;
    private OnItemClickListener listener;
    public OnOnlyOneCheckListener onOnlyOneCheckListener;

    public CameraReceiverNoDisturbMultiCheckAdapter(String[] items, boolean[] checkItems, Context context) {
        this.items = items;
        this.checkItems = checkItems;
        this.mContext = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(View.inflate(mContext, R.layout.camera_newui_recycle_item_checkable, null));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.mTvTitle.setText(items[position]);
        // Hidden as invisible rather than gone, so the row keeps the check mark's space and titles
        // stay aligned.
        if (checkItems[position]) {
            ViewUtils.setViewVisible(holder.mIvChecked);
        } else {
            ViewUtils.setViewInvisible(holder.mIvChecked);
        }

        holder.itemView.setOnClickListener(v -> dispatchItemClick(holder, v));
    }

    @SensorsDataInstrumented
    private void dispatchItemClick(VH holder, View v) {
        // Read at tap time so a moved row reports its current index; NO_POSITION is -1 and fails
        // the position >= 0 test.
        int position = holder.getBindingAdapterPosition();

        if (checkItems.length >= position && position >= 0) {
            // When this is the only checked entry, the tap goes to the only-one listener and nothing
            // toggles, so the last choice cannot be cleared here. Without that listener the entry
            // toggles normally.
            if (checkItems[position] && isOnlyOneChoose(checkItems, position) && onOnlyOneCheckListener != null) {
                onOnlyOneCheckListener.onOnlyOneClick(position, this.checkItems[position]);
            } else {
                // Example: with flags {false, true, false}, tapping index 0 sets it to true and
                // the item listener gets (view, 0, true); tapping index 1 with an only-one
                // listener set calls that listener with (1, true) instead.
                checkItems[position] = !checkItems[position];
                if (listener != null)
                    listener.onItemClick(v, position, this.checkItems[position]);
                notifyItemChanged(position);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * True when no index other than pos is set, whatever list[pos] holds; the caller checks
     * list[pos] itself.
     */
    private static boolean isOnlyOneChoose(boolean[] list, int pos) {
        for (int i = 0; i < list.length; i++) {
            if (i == pos) continue;
            if (list[i])
                return false;
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.length;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnOnlyOneItemClickListener(OnOnlyOneCheckListener listener) {
        this.onOnlyOneCheckListener = listener;
    }


    public static class VH extends RecyclerView.ViewHolder {
        public ImageView mIvChecked;
        public TextView mTvTitle;

        public VH(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mIvChecked = itemView.findViewById(R.id.iv_checked);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos, boolean on);
    }

    /**
     * on is the entry's unchanged state, which is true on every call since only a checked entry
     * reaches this listener.
     */
    public interface OnOnlyOneCheckListener {
        void onOnlyOneClick(int pos, boolean on);
    }
}
