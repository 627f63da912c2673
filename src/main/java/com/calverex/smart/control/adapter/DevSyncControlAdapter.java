/*
 * Lists sync-control entries in two runs: first every multi-control group, then every single
 * device, each row holding a check icon and a nested device list. Position p indexes mcGroups when
 * p is below the group count; otherwise it indexes deviceList at p minus that count. The check
 * icon only mirrors isCurrentDev. Taps are passed to the listener with the row position, and the
 * adapter does not change check state itself, so the caller is expected to update the bean and
 * call updateData.
 */
package com.calverex.smart.control.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.control.R;
import com.calverex.smart.device.multicontrol.bean.DeviceSyncControlBean;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;
import com.calverex.smart.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DevSyncControlAdapter extends RecyclerView.Adapter<DevSyncControlAdapter.DevSyncItemHolder> {

    private Context mContext;
    private DeviceSyncControlBean deviceSyncControlBean;

    public DevSyncControlAdapter(Context context, DeviceSyncControlBean syncControlBean) {
        this.mContext = context;
        this.deviceSyncControlBean = syncControlBean;
    }

    /**
     * Builds a fresh layout manager and DevSyncInnerAdpter on every bind, so the nested list
     * always reflects the row now being bound rather than a recycled one.
     */
    private void initInnerData(DevSyncItemHolder holder, List<DeviceSyncControlBean.DeviceInfo> infoList,boolean isAllOtherFamily) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        holder.mDeviceListRv.setLayoutManager(layoutManager);
        DevSyncInnerAdpter devSyncInnerAdpter = new DevSyncInnerAdpter(mContext, infoList,isAllOtherFamily);
        holder.mDeviceListRv.setAdapter(devSyncInnerAdpter);

        devSyncInnerAdpter.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {

        // With a bean present, getMcGroups and getDeviceList must both be non-null, because their
        // sizes are read directly.
        if(deviceSyncControlBean == null){
            return 0;
        }
        int groupNum = deviceSyncControlBean.getMcGroups().size();
        int deviceNum = deviceSyncControlBean.getDeviceList().size();

        // Example: 2 groups and 3 devices give 5 rows, and row 3 maps to deviceList index 1.
        return groupNum + deviceNum;
    }

    public void updateData(DeviceSyncControlBean syncControlBean) {
        this.deviceSyncControlBean = syncControlBean;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DevSyncItemHolder holder, @SuppressLint("RecyclerView") int position) {

        if(deviceSyncControlBean == null){
            return;
        }
        int groupSize =  deviceSyncControlBean.getMcGroups().size();
        // Only group rows can set this; device rows always pass false, so their nested list never
        // shows a header.
        boolean isAllOtherFamily = false;
        if (position < groupSize) {
            isAllOtherFamily =  deviceSyncControlBean.getMcGroups().get(position).isAllOthersFamily();
            if(deviceSyncControlBean.getMcGroups().get(position).isCurrentDev()){
                holder.mCheckIconIv.setChecked(true);
            }else {
                holder.mCheckIconIv.setChecked(false);
            }
        } else {
            if(deviceSyncControlBean.getDeviceList().size()!=0) {
                if (deviceSyncControlBean.getDeviceList().get(position - deviceSyncControlBean.getMcGroups().size()).isCurrentDev()) {
                    holder.mCheckIconIv.setChecked(true);
                } else {
                    holder.mCheckIconIv.setChecked(false);
                }
            }
        }
        // Reassigned on every bind, so the position passed is the one from the latest bind;
        // updateData rebinds every row through notifyDataSetChanged.
        holder.mCheckIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onItemCheckListener != null) {
                    onItemCheckListener.onItemChecked(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        List<DeviceSyncControlBean.DeviceInfo> deviceInfoList;
        if (position < deviceSyncControlBean.getMcGroups().size()) {
            deviceInfoList = deviceSyncControlBean.getMcGroups().get(position).getGroupDetail();
        } else {
            deviceInfoList = new ArrayList<>();
            // A single device is wrapped in a one-element list so it can use the same nested
            // adapter as a group.
            deviceInfoList.add(deviceSyncControlBean.getDeviceList().get(position - deviceSyncControlBean.getMcGroups().size()));
        }
        initInnerData(holder, deviceInfoList,isAllOtherFamily);
    }

    @Override
    public @NonNull
    DevSyncItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.panel_dev_sync_control_list_item, null, false);
        DevSyncItemHolder devSyncItemHolder = new DevSyncItemHolder(view);
        return devSyncItemHolder;
    }


    public static class DevSyncItemHolder extends RecyclerView.ViewHolder {
        private CheckBoxWithAnim mCheckIconIv;
        private RecyclerView mDeviceListRv;

        public DevSyncItemHolder(@NonNull View itemView) {
            super(itemView);
            mCheckIconIv = itemView.findViewById(R.id.iv_check);
            // Disables the check animation and clears any layout-set listener; onBindViewHolder
            // installs the real one.
            mCheckIconIv.setSupportAnimate(false);
            mCheckIconIv.setOnClickListener(null);
            mDeviceListRv = itemView.findViewById(R.id.rv_dev_list);

        }
    }

    public static class DevSyncControlItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adds 15dp of space below every item, including the last, converted to pixels for the
            // view's display.
            outRect.bottom = DensityUtil.dip2px(view.getContext(), 15);
        }
    }

    public void setOnItemCheckListener(onItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    /**
     * Stays null until setOnItemCheckListener is called; until then taps are only tracked.
     */
    private onItemCheckListener onItemCheckListener;

    public interface onItemCheckListener {
        void onItemChecked(int pos);
    }
}
