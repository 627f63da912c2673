/*
 * Shows a list of RelationBean items as selectable tags, where each bean's choose flag is the
 * selection state shared with whoever owns the list. Binding draws a tag from its bean's name and
 * flag. A tap rewrites the flags of every item, redraws the whole list, then hands the tapped bean
 * to the optional OnItemClickListener. A boolean resource decides whether tapping a chosen tag can
 * clear it, or whether a tap always leaves exactly the tapped tag chosen.
 */
package com.calverex.smart.activator.search.result.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.activator.search.result.R;
import com.calverex.smart.activator.search.result.util.RelationBean;
import com.calverex.smart.theme.ThingTheme;

import java.util.List;

public class BindRoomItemAdapter extends RecyclerView.Adapter<BindRoomItemAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so flag changes made here show up in the caller's list and
     * the other way round.
     */
    private List<RelationBean> mDataList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public BindRoomItemAdapter(Context context, List<RelationBean> list) {
        this.mContext = context;
        this.mDataList = list;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<RelationBean> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BindRoomItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activator_item_room, null));
    }

    @Override
    public void onBindViewHolder(@NonNull BindRoomItemAdapter.ViewHolder holder, final int position) {
        // Reads the holder's current adapter position rather than the position argument; a null
        // bean leaves the row showing whatever it was last bound to.
        RelationBean categoryBean = mDataList.get(holder.getAdapterPosition());
        if (null == categoryBean) {
            return;
        }
        holder.tvTag.setText(categoryBean.getBean().getName());
        // Chosen and unchosen tags differ in both background drawable and theme text colour.
        if (categoryBean.isChoose()) {
            holder.tvTag.setBackgroundResource(R.drawable.activator_room_choose);
            holder.tvTag.setTextColor(ThingTheme.INSTANCE.B4().N2().getN1());
        } else {
            holder.tvTag.setBackgroundResource(R.drawable.activator_room_unchoose);
            holder.tvTag.setTextColor(ThingTheme.INSTANCE.B4().getN2());
        }
        // A new listener replaces the old one on every bind, so it always refers to the current
        // holder.
        holder.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Re-reads the position at click time because items may have moved since binding.
                // A missing position or one past the end only records the click.
                final int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= mDataList.size()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                boolean isWithoutRoomChoose = mContext.getResources().getBoolean(
                        R.bool.is_activator_choose_without_room);
                // Rewrites every flag in one pass. With the toggle resource true and three items
                // where item 1 is chosen, tapping item 1 clears it and leaves none chosen. With
                // the resource false, the same tap keeps item 1 chosen and clears items 0 and 2.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (pos == i) {
                        if (isWithoutRoomChoose) {
                            if (mDataList.get(pos).isChoose()) {
                                mDataList.get(pos).setChoose(false);
                            } else {
                                mDataList.get(pos).setChoose(true);
                            }
                        } else {
                            mDataList.get(pos).setChoose(true);
                        }

                    } else {
                        mDataList.get(i).setChoose(false);
                    }
                }
                // Redraws all rows, because any of them may have changed its flag.
                notifyDataSetChanged();
                if (null != onItemClickListener) {
                    // The listener sees the bean after its flag has been updated, so it can read
                    // the new state directly.
                    onItemClickListener.onItemClick(mDataList.get(pos));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, both from the constructor and from setData.
        return mDataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tvTag);
        }
    }

    /**
     * Receives the tapped bean rather than its position.
     */
    public interface OnItemClickListener {
        void onItemClick(RelationBean bean);
    }
}
