package com.calverex.smart.message.base.adapter.nodisturb;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;

import java.util.List;
import java.util.Set;

/**
 * The devices a do-not-disturb period can cover when the app has no homes to group them by: one
 * row each, ticked when its id is in the chosen set; tapping a row ticks or unticks it.
 */
public class NodisturbDeviceNoFamilyAdapter extends RecyclerView.Adapter<NodisturbDeviceNoFamilyAdapter.VH> {
    private final Context context;
    private List<NodisturbDevicesBean.DeviceBean> devices;
    private final Set<String> checkedDeviceIds;

    public NodisturbDeviceNoFamilyAdapter(Context context, List<NodisturbDevicesBean.DeviceBean> devices, Set<String> checkedDeviceIds) {
        this.context = context;
        this.devices = devices;
        this.checkedDeviceIds = checkedDeviceIds;
    }

    public void refresh(List<NodisturbDevicesBean.DeviceBean> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VH(View.inflate(context, R.layout.personal_item_nodisturb_mult_choice, null));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final NodisturbDevicesBean.DeviceBean device = devices.get(position);
        holder.tv.setText(device.getDeviceName());
        holder.check.setChecked(checkedDeviceIds.contains(device.getDevId()));
        holder.itemView.setOnClickListener(v -> {
            if (!checkedDeviceIds.remove(device.getDevId())) {
                checkedDeviceIds.add(device.getDevId());
            }
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        final TextView tv;
        final CheckBoxWithAnim check;

        VH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            check = itemView.findViewById(R.id.checkimg);
        }
    }
}
