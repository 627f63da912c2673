package com.calverex.smart.message.base.adapter.nodisturb;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.calverex.smart.message.R;
import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;

import java.util.List;
import java.util.Set;

/**
 * The devices a do-not-disturb period can cover, grouped by home: each home a group, its devices the
 * children, ticked when their id is in the chosen set; tapping a device ticks or unticks it.
 */
public class NodisturbDeviceAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private List<NodisturbDevicesBean> beans;
    private final Set<String> checkedDeviceIds;

    public NodisturbDeviceAdapter(Context context, List<NodisturbDevicesBean> beans, Set<String> checkedDeviceIds) {
        this.context = context;
        this.beans = beans;
        this.checkedDeviceIds = checkedDeviceIds;
    }

    public void refresh(List<NodisturbDevicesBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    /** A device row was tapped: its id joins or leaves the chosen set. */
    public static void onDeviceClick(NodisturbDeviceAdapter adapter, String devId, View v) {
        if (!adapter.checkedDeviceIds.remove(devId)) {
            adapter.checkedDeviceIds.add(devId);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return beans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return beans.get(groupPosition).getDevices().size();
    }

    @Override
    public NodisturbDevicesBean getGroup(int groupPosition) {
        return beans.get(groupPosition);
    }

    @Override
    public NodisturbDevicesBean.DeviceBean getChild(int groupPosition, int childPosition) {
        return beans.get(groupPosition).getDevices().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : View.inflate(context, R.layout.personal_item_nodisturb_mult_choice_devices, null);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(getGroup(groupPosition).getLocationName());
        view.findViewById(R.id.tv_device_name).setVisibility(View.GONE);
        view.findViewById(R.id.iv_checkimg).setVisibility(View.GONE);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : View.inflate(context, R.layout.personal_item_nodisturb_mult_choice, null);
        final NodisturbDevicesBean.DeviceBean device = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.tv)).setText(device.getDeviceName());
        ((CheckBoxWithAnim) view.findViewById(R.id.checkimg)).setChecked(checkedDeviceIds.contains(device.getDevId()));
        view.setOnClickListener(v -> onDeviceClick(this, device.getDevId(), v));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
