/*
 * Shows a list of text labels, each with a check box, and keeps the check state in a boolean array
 * that runs parallel to the labels and belongs to the caller, who sees every toggle in place. A
 * tap flips the flag, tells the item listener the new state and rebinds that row. When the tapped
 * item is the only one checked, nothing changes and onOnlyOneCheckListener is told instead, so
 * once any item is checked at least one stays checked. getItemCount follows the labels, so
 * checkItems must be at least as long as items.
 */
package com.calverex.smart.message.base.adapter.nodisturb;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.message.R;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;

public class MultiCheckAdapter extends RecyclerView.Adapter<MultiCheckAdapter.VH> {
    private OnItemClickListener listener;
    public OnOnlyOneCheckListener onOnlyOneCheckListener;
    private String[] items;
    private boolean[] checkItems;
    private Context mContext;

    public MultiCheckAdapter(String[] items, boolean[] checkItems, Context mContext) {
        this.items = items;
        this.checkItems = checkItems;
        this.mContext = mContext;
    }

    /**
     * Returns true when no index other than position is checked, whatever position's own flag is.
     * For example, [false, true, false] gives true for position 1 and false for position 0.
     */
    private static boolean isOnlyOneChoose(boolean[] booleans, int position) {
        for (int i = 0; i < booleans.length; i++) {
            if (i != position && booleans[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        holder.mTv.setText(items[position]);
        // Check state is set in both branches because holders are recycled; the text color is the
        // same either way.
        if (checkItems[position]) {
            holder.mTv.setTextColor(ThingTheme.INSTANCE.getColor(mContext, R.color.thing_theme_color_b6_n1));
            holder.mCheckImg.setChecked(true, false);
        } else {
            holder.mTv.setTextColor(ThingTheme.INSTANCE.getColor(mContext, R.color.thing_theme_color_b6_n1));
            holder.mCheckImg.setChecked(false, false);
        }
        holder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reads the holder's current position at tap time rather than the captured one,
                // which may be stale after rows move.
                int viewHolderPosition = holder.getAdapterPosition();
                // A negative value such as NO_POSITION, or one above the array length, leaves
                // without any change. The click is still tracked before each return.
                if (checkItems.length < viewHolderPosition || viewHolderPosition < 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Tapping the only checked item changes nothing. It is reported to
                // onOnlyOneCheckListener with the current state instead.
                if (checkItems[viewHolderPosition] && isOnlyOneChoose(checkItems, viewHolderPosition)) {
                    if (onOnlyOneCheckListener != null) {
                        onOnlyOneCheckListener.onOnlyOneClick(viewHolderPosition, checkItems[viewHolderPosition]);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (checkItems[viewHolderPosition]) {
                    checkItems[viewHolderPosition] = false;
                } else {
                    checkItems[viewHolderPosition] = true;
                }
                // The listener is told after the flip, so isCheck is the new state.
                if (listener != null) {
                    listener.onItemClick(v, viewHolderPosition, checkItems[viewHolderPosition]);
                }
                // Rebinds only this row, since the flag change is already stored in checkItems.
                notifyItemChanged(viewHolderPosition);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VH(View.inflate(mContext, R.layout.personal_item_nodisturb_mult_choice, null));
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public class VH extends RecyclerView.ViewHolder {
        public CheckBoxWithAnim mCheckImg;
        public TextView mTv;
        public RelativeLayout mRl;

        public VH(@NonNull View itemView) {
            super(itemView);
            mRl = (RelativeLayout) itemView.findViewById(R.id.rl);
            mTv = (TextView) itemView.findViewById(R.id.tv);

            mCheckImg = (CheckBoxWithAnim) itemView.findViewById(R.id.checkimg);
            mCheckImg.setClickable(false);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean isCheck);
    }

    public interface OnOnlyOneCheckListener {
        /**
         * Only called from the sole-checked case, so isCheck is always true.
         */
        void onOnlyOneClick(int position, boolean isCheck);
    }

    public void setOnOnlyOneItemClickListener(OnOnlyOneCheckListener onItemClickListener) {
        onOnlyOneCheckListener = onItemClickListener;
    }
}
