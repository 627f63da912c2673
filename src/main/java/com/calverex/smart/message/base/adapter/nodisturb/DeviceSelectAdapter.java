/*
 * Flattens a list of location groups, each holding devices, into one scrolling list of device
 * rows, with the group's location name shown above the first device of each group. getItemCount
 * sums the group sizes, and onBindViewHolder maps each flat position back to a group index and a
 * device index inside that group. Tapping a row adds or removes that device id in the
 * checkedDeviceIds set passed in by the caller. That set is changed in place, so the caller reads
 * the selection from its own set, and a full rebind then repaints every row from it.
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
import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;

import java.util.ArrayList;
import java.util.Set;

public class DeviceSelectAdapter extends RecyclerView.Adapter<DeviceSelectAdapter.DeviceViewHolder> {
    private ArrayList<NodisturbDevicesBean> beans;
    private Context context;
    /**
     * Selected device ids. This is the only check state the adapter keeps, so a row's look depends
     * on membership in this set alone.
     */
    private Set<String> checkedDeviceIds;

    public DeviceSelectAdapter(Context context, ArrayList<NodisturbDevicesBean> beans, Set<String> checkedDeviceIds) {
        this.context = context;
        this.beans = beans;
        this.checkedDeviceIds = checkedDeviceIds;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Counts one row per device, so groups of 2 and 3 devices give 5 rows. A group with no
        // devices gets no row, so its location name never shows.
        for (int i = 0; i < beans.size(); i++) {
            count += beans.get(i).getDevices().size();
        }
        return count;
    }

    /**
     * Only the groups are replaced and checkedDeviceIds is kept, so ids that are still selected
     * stay checked when they appear in the new list.
     */
    public void refresh(ArrayList<NodisturbDevicesBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, final int position) {
        int count = 0;
        int child = 0;
        // find the room holding this position and the device index inside it
        int group = 0;
        // Example with group sizes 2 and 3 at position 3: group 0 makes count 2, and 3 - 2 is not
        // negative. Group 1 makes count 5, and 3 - 5 is negative, so count falls back to 2 and
        // child becomes 1, the second device of group 1.
        for (; group < beans.size(); group++) {
            int number = beans.get(group).getDevices().size();
            count += number;
            if ((position - count) < 0) {
                count -= number;
                child = Math.abs(count - position);
                break;
            }
        }

        final int finalChild = child;
        final int finalPosition = group;
        holder.tvDeviceName.setText(beans.get(finalPosition).getDevices().get(finalChild).getDeviceName());
        if (child == 0) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(beans.get(finalPosition).getLocationName());
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }

        String devId = beans.get(finalPosition).getDevices().get(finalChild).getDevId();
        // Both branches set color, weight and check state because holders are recycled and would
        // otherwise keep the previous row's styling.
        if (checkedDeviceIds.contains(devId)) {
            holder.tvDeviceName.setTextColor(context.getResources().getColor(R.color.text_color));
            holder.tvDeviceName.getPaint().setFakeBoldText(true);
            holder.mCheckImg.setChecked(true, false);
        } else {
            holder.mCheckImg.setChecked(false, false);
            holder.tvDeviceName.setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.tvDeviceName.getPaint().setFakeBoldText(false);
        }
        holder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String selectedDevId = beans.get(finalPosition).getDevices().get(finalChild).getDevId();
                if (checkedDeviceIds.contains(selectedDevId)) {
                    checkedDeviceIds.remove(selectedDevId);
                } else {
                    checkedDeviceIds.add(selectedDevId);
                }
                // Rebinds all rows so each one is repainted from the updated set.
                DeviceSelectAdapter.this.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceViewHolder(View.inflate(context, R.layout.personal_item_nodisturb_mult_choice_devices, null));
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public CheckBoxWithAnim mCheckImg;
        public TextView tvDeviceName;
        public RelativeLayout mRl;
        public TextView tvTitle;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            mRl = (RelativeLayout) itemView.findViewById(R.id.rl);
            tvDeviceName = (TextView) itemView.findViewById(R.id.tv_device_name);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);

            mCheckImg = (CheckBoxWithAnim) itemView.findViewById(R.id.iv_checkimg);
            // The checkbox does not take clicks, so taps reach the row's listener, which does the
            // toggle.
            mCheckImg.setClickable(false);
        }
    }

}
