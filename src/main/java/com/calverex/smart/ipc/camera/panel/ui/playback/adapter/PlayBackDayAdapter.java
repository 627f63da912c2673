/*
 * Shows a scrollable list of playback dates and marks one of them as selected. The selection is
 * held as a date string and compared with each bean's getYMDString() when a row is bound; the
 * matching bean becomes SELECT and every other bean becomes UN_SELECT. setBtStatus then restyles
 * the row's text to match. Tapping a row passes its bean to the OnItemClickListener. updateData
 * replaces the list and, if the adapter is attached to a RecyclerView, scrolls to the selected
 * date.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean;

import java.util.ArrayList;
import java.util.List;

public class PlayBackDayAdapter extends RecyclerView.Adapter<PlayBackDayAdapter.ViewHolder> {

    /**
     * item click listener
     */
    public interface OnItemClickListener {
        void onClick(PlayBackDateBean bean);

    }

    private List<PlayBackDateBean> mDays;

    private LayoutInflater mInflater;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Empty means no selection is imposed, so each bean keeps whatever status it already carries
     * when it is bound.
     */
    private String selectDay = "";

    /**
     * Set only while the adapter is attached and cleared on detach, so scrollToPosition does
     * nothing when no RecyclerView is present.
     */
    private RecyclerView recyclerView;

    public PlayBackDayAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        mDays = new ArrayList<>();
        synchronized (this) {
            mOnItemClickListener = onItemClickListener;
        }
    }

    /**
     * Does a linear search for the first bean whose date string equals selectDay. For example, if
     * the match is at index 3 the list scrolls to 3. If nothing matches, position stays -1 and no
     * scroll happens.
     */
    private void scrollToPosition(){
        if (TextUtils.isEmpty(selectDay) || recyclerView == null || isEmpty()){
            return;
        }
        int position = -1;
        for (int i = 0 ; i< mDays.size() ; i++){
            PlayBackDateBean bean = mDays.get(i);
            if (TextUtils.equals(selectDay, bean.getYMDString())){
                position = i;
                break;
            }
        }

        if (position >= 0){
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * SELECT uses 17 sp bold text in the theme's selected color, and UN_SELECT uses 14 sp regular
     * text in the normal color. The selected state on the view also lets state-based backgrounds
     * react.
     */
    public static void setBtStatus(TextView tv, PlayBackDateBean.STATUS status) {
        switch (status) {
            case UN_SELECT:
                tv.setSelected(false);
                tv.setTextSize(14);
                tv.setTextColor(ThemeUtils.getTypedValueByAttribute(tv.getContext(), R.attr.camera_cloud_day_normal_text_color).data);
                tv.getPaint().setFakeBoldText(false);
                break;
            case SELECT:
                tv.setSelected(true);
                tv.setTextSize(17);
                tv.setTextColor(ThemeUtils.getTypedValueByAttribute(tv.getContext(), R.attr.camera_cloud_day_selected_text_color).data);
                tv.getPaint().setFakeBoldText(true);
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * notifyDataSetChanged rebinds every row, so each ViewHolder.update recomputes SELECT or
     * UN_SELECT against the new date.
     */
    public void setSelectTime(String selectTime) {
        this.selectDay = selectTime;
        notifyDataSetChanged();
    }

    /**
     * A null list keeps the current days but still tries to scroll to the selected date.
     */
    public void updateData(List<PlayBackDateBean> days) {
        if (days != null) {
            mDays.clear();
            mDays.addAll(days);
        }
        scrollToPosition();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.update(mDays.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_cloud_days_recycle_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return mDays != null ? mDays.size() : 0;
    }

    public boolean isEmpty(){
        return mDays.isEmpty();
    }

    /**
     * viewholder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.tv_day);
            mTv.setContentDescription("thing_ipc_cloud_date");
        }

        /**
         * Writes the status back onto the bean itself. The list holds the same bean references the
         * caller passed to updateData, so the caller's beans change as well.
         */
        public void update(PlayBackDateBean day) {
            if (!TextUtils.isEmpty(selectDay)) {
                String yMDString = day.getYMDString();
                if (TextUtils.equals(selectDay, yMDString)) {
                    day.setStatus(PlayBackDateBean.STATUS.SELECT);
                } else {
                    day.setStatus(PlayBackDateBean.STATUS.UN_SELECT);
                }
            }
            mTv.setText(day.getMonthAndDay("."));
            setBtStatus(mTv, day.getStatus());
            // The tag lets code that only has the row view get at the bound bean.
            itemView.setTag(day);
            // A new listener is made on every bind, so a recycled row always reports the bean it
            // was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(day);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }
}
