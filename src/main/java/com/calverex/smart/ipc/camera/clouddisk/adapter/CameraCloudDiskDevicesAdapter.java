/*
 * RecyclerView adapter that shows one row per DiskSubIdPropertyBean, with the node name and a
 * switch for its open status, and reports user toggles through its own OnCheckedChangeListener.
 * updateData replaces the whole backing list and triggers a full rebind. Each bind sets the switch
 * without firing events, then attaches a fresh listener that captures that row's bean, so recycled
 * rows report the bean they currently show.
 */
package com.calverex.smart.ipc.camera.clouddisk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.uispecs.component.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class CameraCloudDiskDevicesAdapter extends RecyclerView.Adapter<CameraCloudDiskDevicesAdapter.ViewHolder> {
    /**
     * updateData copies items into this list, so later changes to the caller's list are not seen
     * until updateData runs again.
     */
    private List<DiskSubIdPropertyBean> mDiskSubIdPropertyList = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnCheckedChangeListener mOncheckedChangeListener;

    public CameraCloudDiskDevicesAdapter(Context context){
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null argument makes addAll throw after the list has already been cleared.
     */
    public void updateData(List<DiskSubIdPropertyBean> diskSubIdPropertyList){
        mDiskSubIdPropertyList.clear();
        mDiskSubIdPropertyList.addAll(diskSubIdPropertyList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.update(mDiskSubIdPropertyList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_cloud_disk_recycle_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return mDiskSubIdPropertyList != null ? mDiskSubIdPropertyList.size() : 0;
    }

    /**
     * Rows read this field when a toggle happens, so a listener set after binding still receives
     * events.
     */
    public void setOncheckedChangeListener(OnCheckedChangeListener listener){
        this.mOncheckedChangeListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mDeviceName;
        private SwitchButton mPropertySwitch;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mDeviceName = itemView.findViewById(R.id.camera_cloud_disk_tv_device_name);
            mPropertySwitch = itemView.findViewById(R.id.camera_cloud_disk_sb_device);
        }

        public void update(DiskSubIdPropertyBean diskPropertyBean){
            mDeviceName.setText(diskPropertyBean.getNodeName());
            // Setting the state without events keeps a listener left over from a recycled row from
            // firing during binding.
            mPropertySwitch.setCheckedImmediatelyNoEvent(diskPropertyBean.isOpenStatus());
            // Replacing the listener on every bind ties the callback to the bean now shown. The
            // analytics call runs after the callback whether or not a listener is set.
            mPropertySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @SensorsDataInstrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(mOncheckedChangeListener !=null){
                        mOncheckedChangeListener.onCheckedChanged(isChecked,diskPropertyBean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });
        }
    }

    public interface OnCheckedChangeListener{
         void onCheckedChanged(boolean isChecked, DiskSubIdPropertyBean diskPropertyBean);
    }
}
