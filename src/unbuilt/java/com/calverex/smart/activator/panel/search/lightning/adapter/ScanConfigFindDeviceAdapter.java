/*
 * Lists scanned devices in groups, one RecyclerView row per group, each with a type label, an add
 * button and a nested list of device rows built by hand. setData replaces the groups and redraws.
 * onBindViewHolder labels a group from its first bean and calls updateDevListLayout, which
 * inflates one child row per bean and wires tap-to-select. Selection lives in each bean's own flag
 * and is counted per row, and that count decides how the row's add button looks through
 * updateAddDevViewStatus. Taps on the add button and on device rows go to the two listeners given
 * through the setters.
 */
package com.calverex.smart.activator.panel.search.lightning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.activator.panel.search.R;
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;
import com.calverex.smart.uispecs.component.util.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanConfigFindDeviceAdapter extends RecyclerView.Adapter<ScanConfigFindDeviceAdapter.ScanConfigFindDeviceViewHolder> {

    /**
     * The outer list holds one group per row. setData copies only the outer references, so the
     * inner lists and their beans stay shared with the caller, and selection changes show up in
     * the caller's data.
     */
    private List<List<DeviceScanConfigBean>> mScanedDevBeans = new ArrayList<>();
    private OnDeviceAddListener mOnDeviceAddListener;
    private OnDeviceAddSelectedListener mOnDeviceAddSelectedListener;
    private Context mContext;

    public ScanConfigFindDeviceAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<List<DeviceScanConfigBean>> daveScanedDeviceList) {
        mScanedDevBeans.clear();
        mScanedDevBeans.addAll(daveScanedDeviceList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ScanConfigFindDeviceViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // An empty or null group still takes a row. Its label, click handler and child views are
        // cleared so a recycled holder doesn't keep an earlier group's content.
        final List<DeviceScanConfigBean> deviceScanConfigBeans = mScanedDevBeans.get(position);
        if (null == deviceScanConfigBeans || deviceScanConfigBeans.size() == 0) {
            holder.deviceType.setText("");
            holder.addDev.setOnClickListener(null);
            holder.devListLayout.removeAllViews();
            return;
        }
        // The model sets 9 for lightning Wi-Fi search results and 8 for gateway sub-device
        // results. Any other value clears the label text.
        if (deviceScanConfigBeans.get(0).getDeviceType() == 9) {
            holder.deviceType.setText(mContext.getString(R.string.thing_config_wifi_dev));
        } else if (deviceScanConfigBeans.get(0).getDeviceType() == 8) {
            holder.deviceType.setText(mContext.getString(R.string.thing_config_gateway_sub_dev));
        } else {
            holder.deviceType.setText("");
        }
        // The add icon is re-tinted on every bind with the theme's N1 color from M1.
        holder.addDev.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.drawable.add_device),
                ThingTheme.INSTANCE.M1().getN1()));
        // The position is captured at bind time and passed to the add listener unchanged.
        holder.addDev.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mOnDeviceAddListener.onItemClick(v, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.itemView.setClickable(true);
        updateDevListLayout(holder.devListLayout, deviceScanConfigBeans, holder.addDev);
    }


    @NonNull
    @Override
    public ScanConfigFindDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.scan_config_find_device_adapter_layout, null);
        return new ScanConfigFindDeviceViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return mScanedDevBeans.size();
    }

    public class ScanConfigFindDeviceViewHolder extends RecyclerView.ViewHolder {
        public final TextView deviceType;
        public final ImageView addDev;
        public final LinearLayout devListLayout;


        public ScanConfigFindDeviceViewHolder(View itemView) {
            super(itemView);
            deviceType = itemView.findViewById(R.id.tv_dev_type);
            addDev = itemView.findViewById(R.id.iv_dev_add);
            devListLayout = itemView.findViewById(R.id.ll_scaned_device_list);
        }
    }

    public interface OnDeviceAddListener {
        void onItemClick(View view, int position);
    }

    public interface OnDeviceAddSelectedListener {
        void onItemSelected(DeviceScanConfigBean configBean);
    }
    public void setOnDeviceAddListener(OnDeviceAddListener listener) {
        mOnDeviceAddListener = listener;
    }

    public void setOnDeviceAddSelectedListener(OnDeviceAddSelectedListener listener) {
        mOnDeviceAddSelectedListener = listener;
    }

    /**
     * Rebuilds the nested device list from scratch on every bind, so removeAllViews first drops
     * the rows of whatever group this holder showed before.
     */
    private void updateDevListLayout(final LinearLayout deviceListLayout,
                                     List<DeviceScanConfigBean> deviceConfigBeans,
                                     final ImageView addDevView) {
        deviceListLayout.removeAllViews();
        // A one-element array lets the click listeners created in the loop change a shared count,
        // since a captured local int would have to be effectively final. Each bind starts a fresh
        // count at 0 and builds it from the beans' current flags.
        final int[] selectedCount = new int[1];
        for (final DeviceScanConfigBean bean : deviceConfigBeans) {
            View deviceItem = LayoutInflater.from(mContext).inflate(R.layout.scan_config_find_devs_list_layout, null);
            SimpleDraweeView icon = deviceItem.findViewById(R.id.iv_scan_find_dev_icon);
            if (!TextUtils.isEmpty(bean.getDeviceConfigIcon())) {
                Uri uri = Uri.parse(bean.getDeviceConfigIcon());
                icon.setImageURI(uri);
            }

            TextView name = deviceItem.findViewById(R.id.tv_scan_find_dev_name);
            if (!TextUtils.isEmpty(bean.getDeviceConfigName())) {
                name.setText(bean.getDeviceConfigName());
            } else {
                name.setText(mContext.getString(R.string.config_new_device));
            }

            final CheckBoxWithAnim checkBoxWithAnim = deviceItem.findViewById(R.id.cb_scan_find_dev_select_icon);
            // The checkbox ignores touches so the whole row's click handler owns the toggle; the
            // box only displays bean.isSelected.
            checkBoxWithAnim.setClickable(false);
            checkBoxWithAnim.setSupportAnimate(false);
            if (bean.isSelected()) {
                selectedCount[0] ++;
                checkBoxWithAnim.setChecked(true);
            } else {
                checkBoxWithAnim.setChecked(false);
            }
            deviceItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Flips the flag on the bean itself, then adjusts the count. Example: a group
                    // of three with one bean preselected starts at 1. Tapping that bean makes it 0
                    // and dims the add button; tapping another makes it 1 again.
                    bean.setSelected(!bean.isSelected());
                    if (bean.isSelected()) {
                        selectedCount[0] ++;
                    } else {
                        selectedCount[0] --;
                    }
                    updateAddDevViewStatus(selectedCount[0], addDevView);

                    mOnDeviceAddSelectedListener.onItemSelected(bean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            deviceListLayout.addView(deviceItem);
            // Runs after each row so the add button matches the count so far; after the loop it
            // reflects the whole group.
            updateAddDevViewStatus(selectedCount[0], addDevView);
        }
    }

    /**
     * Zero selected gives image alpha 50 out of 255 and the unselected background. Any other count
     * gives full opacity and the selected background.
     */
    private void updateAddDevViewStatus(int selectedCount, ImageView addDevView) {
        if (selectedCount == 0) {
            addDevView.setImageAlpha(50);
            addDevView.setBackgroundResource(R.drawable.config_scan_to_add_unselect_shape);
        } else {
            addDevView.setImageAlpha(255);
            addDevView.setBackgroundResource(R.drawable.config_scan_to_add_select_shape);
        }
    }
}
