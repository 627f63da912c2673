/*
 * Lists do-not-disturb schedules, one row each, showing the time range, the repeat days and how
 * many devices the schedule covers. Taps and long presses are passed to the registered listeners
 * along with the tapped item. The constructor decides once, from the system 12/24-hour setting,
 * whether times are shown in 12-hour form. Stored times are in "HH:mm" and are reparsed and
 * reformatted for each row when is12 is set. A range whose end sorts before its start is labelled
 * as ending the next day, and refreshAdapter swaps the whole list and rebinds.
 */
package com.calverex.smart.message.base.adapter.nodisturb;

import android.annotation.TargetApi;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.message.R;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.calverex.smart.utils.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NodisturbAlarmListAdapter extends RecyclerView.Adapter<NodisturbAlarmListAdapter.ViewHolder> {
    private List<DeviceAlarmNotDisturbVO> items;
    private Context context;

    /**
     * Fixed at construction, so a later change to the system setting is not seen until a new
     * adapter is built. The field is public, though, and can be set directly.
     */
    public boolean is12 = false;
    private static final int[] sWeekDay = {

            R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday,
            R.string.thursday, R.string.friday, R.string.saturday
    };

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    public SimpleDateFormat sf12;
    public SimpleDateFormat sf24;

    @TargetApi(18)
    public NodisturbAlarmListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        // locale-dependent 12-hour pattern
        String strPattern12 = DateFormat.getBestDateTimePattern(Locale.getDefault(), "hh:mm aa");
        try {
            sf12 = new SimpleDateFormat(strPattern12);
        } catch (Exception e) {
            sf12 = new SimpleDateFormat("hh:mm aa");
        }
        sf24 = new SimpleDateFormat("HH:mm");
        // The setting can be null when it was never set; anything other than "12" gives 24-hour
        // display.
        String time12or24 = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        if ("12".equals(time12or24)) {
            // 12H
            is12 = true;
        } else {
            // 24H
            is12 = false;
        }
    }

    /**
     * Compares the raw "HH:mm" strings, which sort in time order because they are zero-padded.
     * Start "22:00" with end "07:00" gives the next-day label, while equal times give today.
     */
    private String judgeDay(String starttime, String endtime) {
        boolean isToday = true;
        if (endtime.compareTo(starttime) < 0) {
            isToday = false;
        }
        if (!isToday) {
            return context.getResources().getString(R.string.scene_next_day);
        } else {
            return context.getResources().getString(R.string.scene_today);
        }
    }

    /**
     * loop is a seven-character flag string. The four fixed patterns get their own labels, with
     * all zeros meaning a one-time schedule, and any other mix is turned into text by
     * CommonUtil.getRepeatString.
     */
    private void setRepeateTime(TextView view, String loop) {
        if (TextUtils.equals(loop, "1111111")) {
            view.setText(R.string.everyday);
        } else if (TextUtils.equals(loop, "0111110")) {
            view.setText(R.string.weekday);
        } else if (TextUtils.equals(loop, "1000001")) {
            view.setText(R.string.weekend);
        } else if (TextUtils.equals(loop, "0000000")) {
            view.setText(R.string.clock_timer_once);
        } else {
            view.setText(CommonUtil.getRepeatString(context, loop));
        }
    }

    public void refreshAdapter(List<DeviceAlarmNotDisturbVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final DeviceAlarmNotDisturbVO vo = items.get(position);
        StringBuilder sb = new StringBuilder("");
        if (is12) {
            Date startdate;
            Date enddate;
            try {
                // Parsing with the 24-hour format and formatting with the 12-hour one turns
                // "22:30" into "10:30 PM" under the "hh:mm aa" pattern in an English locale.
                // judgeDay still gets the raw strings, because 12-hour text does not sort by time.
                startdate = sf24.parse(vo.getStartTime());
                enddate = sf24.parse(vo.getEndTime());
                String starttime12 = sf12.format(startdate);
                String endtime12 = sf12.format(enddate);
                sb.append(starttime12).append("-").append(judgeDay(vo.getStartTime(), vo.getEndTime())).append(" ")
                        .append(endtime12);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            // The row text reads start, a dash, the today/next-day label, a space, then end.
            sb.append(vo.getStartTime()).append("-").append(judgeDay(vo.getStartTime(), vo.getEndTime()))
                    .append(" ").append(vo.getEndTime());
        }

        String time = sb.toString();

        holder.tvSchedulerTime.setText(time);
        setRepeateTime(holder.tvSchedulerloops, vo.getLoops());
        if (vo.isAllDevIds()) {
            holder.tvSchedulerDevice.setText(context.getResources().getString(R.string.thing_message_all_device_dnd_tip));
        } else {
            // devIds holds a JSON array and only its length is shown, so an array of three ids
            // shows a count of 3.
            JSONArray jsonArray = JSON.parseArray(vo.getDevIds());
            holder.tvSchedulerDevice.setText(String.format(context.getResources()
                    .getString(R.string.thing_message_dnd_device_count_tip), jsonArray.size()));
        }
        holder.relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Position and item are read at press time, and NO_POSITION is skipped, because
                // the row may have moved or been removed since binding. sb is the time text built
                // for this bind.
                if (itemLongClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemLongClickListener.OnItemLongClick(holder.getAdapterPosition(), items.get(holder.getAdapterPosition()),sb.toString());
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (itemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.OnItemClick(holder.getAdapterPosition(), items.get(holder.getAdapterPosition()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(View.inflate(context, R.layout.personal_item_nodisturb_alarm_list, null));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSchedulerTime;
        public TextView tvSchedulerloops;
        public TextView tvSchedulerDevice;
        public RelativeLayout relativeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSchedulerloops = (TextView) itemView.findViewById(R.id.tv_scheduler_loops);
            tvSchedulerTime = (TextView) itemView.findViewById(R.id.tv_scheduler_time);
            tvSchedulerDevice = (TextView) itemView.findViewById(R.id.tv_scheduler_device);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl);
        }
    }

    @Override
    public int getItemCount() {
        // refreshAdapter accepts null, and a null list shows as an empty list rather than failing
        // here.
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, DeviceAlarmNotDisturbVO vo);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public interface OnItemLongClickListener {
        /**
         * time is the same time-range text shown on the row.
         */
        void OnItemLongClick(int position, DeviceAlarmNotDisturbVO vo, String time);
    }
}
