/*
 * Renders the cloud-recording days as selectable text cells in a RecyclerView. updateData copies
 * the day beans into the adapter's list. Binding shows each bean's month-and-day text and styles
 * it through the static setBtStatus according to its STATUS. A click marks just the clicked day as
 * selected in the list, then reports that day to the listener given at construction.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean.STATUS;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CloudDayListAdapter extends RecyclerView.Adapter<CloudDayListAdapter.ViewHolder> {
    private List<CloudDayBean> mCloudDays;

    private LayoutInflater mInflater;

    private OnItemClickListener mOnItemClickListener;

    public CloudDayListAdapter(Context context, OnItemClickListener onItemClickListener) {
        mInflater = LayoutInflater.from(context);
        mCloudDays = new ArrayList<>();
        synchronized (this) {
            mOnItemClickListener = onItemClickListener;
        }
    }

    /**
     * SELECT gives 17sp fake-bold text in the theme's selected color, and UN_SELECT gives 14sp
     * regular text in the theme's normal color. Any other status value leaves the view unchanged.
     */
    public static void setBtStatus(TextView textView, STATUS status) {
        switch (status) {
            case SELECT:
                textView.setSelected(true);
                textView.setTextSize(17);
                int selectedTextColor = ThemeUtils.getTypedValueByAttribute(textView.getContext(), R.attr.camera_cloud_day_selected_text_color).data;
                textView.setTextColor(selectedTextColor);
                textView.getPaint().setFakeBoldText(true);
                break;
            case UN_SELECT:
                textView.setSelected(false);
                textView.setTextSize(14);
                int normalTextColor = ThemeUtils.getTypedValueByAttribute(textView.getContext(), R.attr.camera_cloud_day_normal_text_color).data;
                textView.setTextColor(normalTextColor);
                textView.getPaint().setFakeBoldText(false);
                break;
        }
    }

    /**
     * A null argument keeps the current days but still redraws all rows. That redraw is what makes
     * statuses changed in place by a click visible.
     */
    public void updateData(List<CloudDayBean> cloudDayBeans) {
        if (cloudDayBeans != null) {
            mCloudDays.clear();
            mCloudDays.addAll(cloudDayBeans);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CloudDayListAdapter.ViewHolder holder, int position) {
        holder.update(mCloudDays.get(position));
    }

    @NonNull
    @Override
    public CloudDayListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CloudDayListAdapter.ViewHolder(mInflater.inflate(R.layout.camera_newui_cloud_days_recycle_item, parent, false));
    }


    @Override
    public int getItemCount() {
        return mCloudDays != null ? mCloudDays.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.tv_day);
            // Every day cell gets the same fixed content description string, set once per holder
            // rather than on each bind.
            mTv.setContentDescription("thing_ipc_cloud_date");
        }

        public void update(final CloudDayBean day) {
            mTv.setText(day.getMonthAndDay());
            setBtStatus(mTv, day.getStatus());
            // Tags the row view with its bean, so code that holds only the view can find the day.
            itemView.setTag(day);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        // Selection is matched by identity: with three days, clicking the second
                        // one leaves them UN_SELECT, SELECT, UN_SELECT. Nothing is redrawn here,
                        // so rows keep their old style until rebound. With no listener set, the
                        // statuses are not touched.
                        for (CloudDayBean dayBean : mCloudDays) {
                            dayBean.setStatus(day == dayBean ? STATUS.SELECT : STATUS.UN_SELECT);
                        }
                        mOnItemClickListener.onClick(day);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(CloudDayBean cloudDayBean);
    }
}
