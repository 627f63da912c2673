/*
 * Shows devices that can be selected for sharing, each with a name, icon, room and check mark, and
 * reports taps on devices not yet shared. setData copies the given items into the adapter's own
 * list and refreshes, and onDestroy empties it. The check mark and click listeners are set again
 * on every bind, so each row acts on the bean it currently shows. The room id passed in is only
 * stored and returned by getRoomId.
 */
package com.calverex.smart.sharedevice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.bean.ShareDeviceUIBean;

import java.util.ArrayList;
import java.util.List;

public class ShareDevListAdapter extends RecyclerView.Adapter<ShareDevListAdapter.SharedDeviceViewHolder> {
    /**
     * Used only to build the inflater and to look up the accessibility string.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<ShareDeviceUIBean> mDeviceList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;
    private long mRoomId;


    public ShareDevListAdapter(Context context, long roomId) {
        this.mContext = context;
        this.mRoomId = roomId;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Clears the held items and refreshes, so the list shows empty.
     */
    public void onDestroy() {
        mDeviceList.clear();
        notifyDataSetChanged();
    }

    public void setData(List<ShareDeviceUIBean> deviceList) {
        mDeviceList.clear();
        // The items are copied, so later changes to the caller's list are not seen until setData
        // is called again. A null list makes addAll throw.
        mDeviceList.addAll(deviceList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SharedDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.sharedevice_recycle_item_dev_shared, parent, false);
        // 无障碍
        itemView.setContentDescription(mContext.getString(R.string.auto_test_addshare_list));
        return new SharedDeviceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SharedDeviceViewHolder holder, int position) {
        final ShareDeviceUIBean deviceUIBean = mDeviceList.get(position);

        holder.tvDevName.setText(deviceUIBean.getName());
        if (!TextUtils.isEmpty(deviceUIBean.getIconUrl())) {
            holder.ivDevIcon.setImageURI(deviceUIBean.getIconUrl());
        } else {
            // Null clears the image so a recycled holder does not keep the previous device's icon.
            holder.ivDevIcon.setImageURI((String) null);
        }
        holder.tvRoomName.setText(deviceUIBean.getRoomName());
        // Devices that are already shared always show checked; otherwise the checked flag decides.
        // For example, shared=false with checked=true shows the checked icon, and shared=false
        // with checked=false shows unchecked.
        holder.ivCheck.setImageResource(deviceUIBean.isHasShared() ?
                R.drawable.uispecs_svg_checked : deviceUIBean.hasChecked() ?
                R.drawable.uispecs_svg_checked : R.drawable.uispecs_svg_unchecked);

        // The icon has its own listener that only records the tap for analytics, so taps on the
        // icon are consumed there and do not reach the row listener below.
        holder.ivDevIcon.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                // Rows that are already shared ignore taps. The captured bean is the one bound at
                // this position, and the listener must be set before the first tap.
                if (!deviceUIBean.isHasShared()) {
                    mOnItemClickListener.onItemClick(v, deviceUIBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public int getItemCount() {

        return mDeviceList.size();
    }

    /**
     * Returns the room id given to the constructor, unchanged.
     */
    public long getRoomId() {
        return mRoomId;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ShareDeviceUIBean deviceCheckBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    public static class SharedDeviceViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDevName;
        private TextView tvRoomName;
        private SimpleDraweeView ivDevIcon;
        private ImageView ivCheck;

        public SharedDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            ivDevIcon = itemView.findViewById(R.id.iv_share_dev);
            tvDevName = itemView.findViewById(R.id.tv_share_dev_name);
            tvRoomName = itemView.findViewById(R.id.tv_share_dev_room);
            ivCheck = itemView.findViewById(R.id.sb_share_dev);
        }
    }


}
