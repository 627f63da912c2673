/*
 * Shows the devices of one sync-control entry inside DevSyncControlAdapter's row. When
 * isAllOtherFamily is true, an extra header row occupies position 0 and each device row is shifted
 * down by one, so getItemCount, getItemViewType and onBindViewHolder all apply the same offset.
 * Device data is copied into the adapter's own list, and updateData replaces it only when it is
 * given a non-empty list.
 */
package com.calverex.smart.control.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.control.R;
import com.calverex.smart.device.multicontrol.bean.DeviceSyncControlBean;

import java.util.ArrayList;
import java.util.List;

public class DevSyncInnerAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Own copy: the constructor and updateData copy entries in, so later changes to the caller's
     * list are not seen.
     */
    private List<DeviceSyncControlBean.DeviceInfo> deviceInfoList = new ArrayList<>();

    private boolean isAllOtherFamily = false;
    private final static int HEAD_VIEW = 0;
    private final static int BODY_VIEW = 1;


    public static class DeviceItemHeader extends RecyclerView.ViewHolder {
        public DeviceItemHeader(@NonNull View itemView) {
            super(itemView);
        }
    }


    public static class DeviceItemHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView iconIv;
        public TextView devNameTv;

        public DeviceItemHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.iv_dev_icon);
            devNameTv = itemView.findViewById(R.id.tv_dev_name);

        }
    }


    public DevSyncInnerAdpter(Context context, List<DeviceSyncControlBean.DeviceInfo> grouupInfoList, boolean isAllOtherFamily) {
        this.mContext = context;
        // Copies with addAll, which throws if the given list is null.
        this.deviceInfoList.addAll(grouupInfoList);
        this.isAllOtherFamily = isAllOtherFamily;
    }

    @Override
    public int getItemCount() {
        if (isAllOtherFamily) {
            // Example: 3 devices with the header shown give 4 rows.
            return deviceInfoList.size() + 1;
        } else {
            return deviceInfoList.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof DeviceItemHeader) {
            // Header visibility follows the current flag.
            if (isAllOtherFamily) {
                ((DeviceItemHeader) holder).itemView.setVisibility(View.VISIBLE);
            } else {
                ((DeviceItemHeader) holder).itemView.setVisibility(View.GONE);
            }
        } else if (holder instanceof DeviceItemHolder) {
            if (isAllOtherFamily) {
                // Removes the header offset. Example: with the header shown, position 2 binds
                // deviceList index 1.
                position = position - 1;
            }
            // Uses devName when the display name is empty.
            if (TextUtils.isEmpty(deviceInfoList.get(position).getName())) {
                ((DeviceItemHolder) holder).devNameTv.setText(deviceInfoList.get(position).getDevName());
            } else {
                ((DeviceItemHolder) holder).devNameTv.setText(deviceInfoList.get(position).getName());
            }
            // Only a null URL is not loaded and clears the icon. An empty string is still passed to Fresco.
            if (deviceInfoList.get(position).getIconUrl() != null) {
                // Building a new controller per bind replaces whatever image a recycled holder was
                // showing.
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(deviceInfoList.get(position).getIconUrl()) // 一个远程的图片URL
                        .setAutoPlayAnimations(true)  // 自动播放gif动画
                        .build();
                ((DeviceItemHolder) holder).iconIv.setController(draweeController);
            } else {
                ((DeviceItemHolder) holder).iconIv.setController(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD_VIEW) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.panel_dev_sync_control_item_header, parent, false);
            return new DeviceItemHeader(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.panel_dev_sync_control_dev_item, parent, false);
            return new DeviceItemHolder(view);
        }
    }

    public void updateData(List<DeviceSyncControlBean.DeviceInfo> infoList, boolean isAllOtherFamily) {
        // A null or empty list leaves both the previous devices and the previous header flag
        // unchanged.
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        this.isAllOtherFamily = isAllOtherFamily;
        deviceInfoList.clear();
        deviceInfoList.addAll(infoList);

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 becomes the header only while the flag is set, which matches the +1 in
        // getItemCount.
        if (!isAllOtherFamily) {
            return BODY_VIEW;
        } else {
            if (position == 0) {
                return HEAD_VIEW;
            } else {
                return BODY_VIEW;
            }
        }
    }
}
