/*
 * Lists do-not-disturb periods in a RecyclerView, one row per period showing its time range and
 * its repeat rule. setData copies the given periods into the adapter's own list and redraws every
 * row. onBindViewHolder then builds each row's text, converting the stored 24-hour start and end
 * strings to 12-hour form when the clock is not in 24-hour mode, and adding a today or next-day
 * label. Taps and long taps go to optional listeners with the row's current position and period,
 * and the long-tap listener also receives the time text shown on that row.
 */
package com.calverex.smart.ipc.panelmore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.CameraReceiverNotDisturbPeriodBean;
import com.calverex.smart.utils.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CameraReceiverNoDisturbAlarmAdapter extends
        RecyclerView.Adapter<CameraReceiverNoDisturbAlarmAdapter.ViewHolder> {
    /**
     * Owned by the adapter and never null; setData replaces its contents, never the reference.
     */
    private List<CameraReceiverNotDisturbPeriodBean> items;
    /**
     * True when CameraTimeUtil.is24hoursModel() returns false; read once in the constructor, so a
     * later change of clock setting only reaches a new adapter.
     */
    public boolean is12;
    public SimpleDateFormat sf12;
    public SimpleDateFormat sf24;
    private final Context context;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public CameraReceiverNoDisturbAlarmAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        // Asks for the locale's best arrangement of hours, minutes and AM/PM, so the 12-hour text
        // follows local order; if the returned pattern is rejected, the plain "hh:mm aa" pattern
        // is used instead.
        String rawDateTimePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "hh:mm aa");
        try {
            sf12 = new SimpleDateFormat(rawDateTimePattern);
        } catch (Exception e) {
            sf12 = new SimpleDateFormat("hh:mm aa");
        }
        sf24 = new SimpleDateFormat("HH:mm");
        if (CameraTimeUtil.is24hoursModel()) {
            is12 = false;
        } else {
            is12 = true;
        }
    }
    /**
     * Copies the elements, so later changes to the caller's list don't affect the rows; null
     * leaves the list empty. A full redraw is requested because any row may have changed.
     */
    public void setData(List<CameraReceiverNotDisturbPeriodBean> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        CameraReceiverNotDisturbPeriodBean bean = items.get(position);
        String text = "";
        // Stored times are read as "HH:mm"; for example "22:00" to "06:30" with pattern hh:mm aa
        // in an English locale becomes "10:00 PM-", then the next-day label, then " 06:30 AM". If
        // either time fails to parse, the text stays empty and the row shows no time.
        if (is12) {
            Date dateStart = null;
            Date dateEnd = null;
            try {
                dateStart = sf24.parse(bean.getStartTime());
                dateEnd = sf24.parse(bean.getEndTime());
                String strStart = sf12.format(dateStart);
                String strEnd = sf12.format(dateEnd);
                text = strStart + "-" + judgeDay(bean.getStartTime(), bean.getEndTime()) +" "+strEnd;
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            // In 24-hour mode the stored strings are shown unchanged.
            text = bean.getStartTime() + "-" + judgeDay(bean.getStartTime(), bean.getEndTime())
                    + " " + bean.getEndTime();
        }
        holder.tvSchedulerTime.setText(text);

        setRepeatTime(holder.tvSchedulerloops, bean.getLoops());

        // Copied to a variable that is never reassigned, because text is reassigned above and a
        // lambda can only capture effectively final locals.
        String cutext = text;
        holder.relativeLayout.setOnLongClickListener(v -> dispatchItemLongClick(holder, cutext, v));

        holder.relativeLayout.setOnClickListener(v -> dispatchItemClick(holder, v));
    }
    /**
     * Plain string comparison, which orders zero-padded "HH:mm" values the same way as clock
     * times: an end before the start, such as "06:30" against "22:00", means the period crosses
     * midnight, while an equal or later end counts as the same day.
     */
    private String judgeDay(String start, String end) {
        if (end.compareTo(start) < 0) {
            return context.getResources().getString(R.string.scene_next_day);
        } else {
            return context.getResources().getString(R.string.scene_today);
        }
    }


    /**
     * Four seven-character patterns get fixed labels (all ones, all zeros and two mixed ones); any
     * other value is turned into text by CommonUtil.getRepeatString.
     */
    private void setRepeatTime(TextView tvSchedulerloops, String loops) {
        if (TextUtils.equals(loops, "1111111")) {
            tvSchedulerloops.setText(R.string.everyday);
        } else if (TextUtils.equals(loops, "0111110")) {
            tvSchedulerloops.setText(R.string.weekday);
        } else if (TextUtils.equals(loops, "1000001")) {
            tvSchedulerloops.setText(R.string.weekend);
        } else if (TextUtils.equals(loops, "0000000")) {
            tvSchedulerloops.setText(R.string.clock_timer_once);
        } else {
            tvSchedulerloops.setText(CommonUtil.getRepeatString(context, loops));
        }

    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = View.inflate(context, R.layout.camera_receiver_nodisturb_alarm_item, null);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * The position is read at tap time rather than captured at binding, so a row that moved since
     * it was bound still reports its current index; taps on rows with no position (NO_POSITION)
     * are dropped. Returning true consumes the long press even without a listener, so no click
     * follows it.
     */
    private boolean dispatchItemLongClick(ViewHolder holder, String title, View v) {
        int position = holder.getBindingAdapterPosition();
        if (itemLongClickListener != null && position != RecyclerView.NO_POSITION) {
            itemLongClickListener.OnItemLongClick(position, items.get(position), title);
        }
        return true;
    }
    @SensorsDataInstrumented
    private void dispatchItemClick(ViewHolder holder, View v) {
        int position = holder.getBindingAdapterPosition();
        if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
            itemClickListener.OnItemClick(position, items.get(position));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * Holds the row's time and repeat texts and the container that receives both tap listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSchedulerloops;
        public TextView tvSchedulerTime;
        public RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSchedulerloops = itemView.findViewById(R.id.tv_scheduler_loops);
            tvSchedulerTime = itemView.findViewById(R.id.tv_scheduler_time);
            relativeLayout = itemView.findViewById(R.id.rl);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, CameraReceiverNotDisturbPeriodBean pojo);
    }

    public interface OnItemLongClickListener {
        /**
         * title is the exact text put in the row's time field at binding.
         */
        void OnItemLongClick(int position, CameraReceiverNotDisturbPeriodBean pojo, String title);
    }
}
