/*
 * Shows sub-devices, each with an icon, name, home, selection mark and offline label, and hands a
 * tapped device to a listener. setData copies the given items into the adapter's own list but
 * sends no notification, so the caller refreshes afterwards. The offline label colour comes from
 * the theme once per holder; everything else is set on every bind.
 */
package com.calverex.smart.sharedevice.adapter;

import android.content.Context;
import android.net.Uri;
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
import com.calverex.smart.sharedevice.bean.ShareSubDeviceBean;
import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;
import java.util.List;

public class ShareSubDeviceAdapter extends RecyclerView.Adapter<ShareSubDeviceAdapter.ShareSubDeviceViewHolder> {
    private List<ShareSubDeviceBean> list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public ShareSubDeviceAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the contents; a null list makes addAll throw.
     */
    public void setData(List<ShareSubDeviceBean> listData) {
        list.clear();
        list.addAll(listData);
    }

    @NonNull
    @Override
    public ShareSubDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent view, so the layout params on the item's XML root are not
        // applied at this point.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sharedevice_select_item_layout, null);
        return new ShareSubDeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareSubDeviceViewHolder holder, int position) {
        // The position is stored as a tag before the null check, so even a null entry's view
        // carries its index.
        holder.itemView.setTag(position);
        ShareSubDeviceBean deviceBean = list.get(position);
        // A null entry returns early, leaving the views as they were last bound.
        if (deviceBean == null) return;
        if (!TextUtils.isEmpty(deviceBean.getDeviceIcon())) {
            Uri uri = Uri.parse(deviceBean.getDeviceIcon());
            holder.mDeviceIcon.setImageURI(uri);
        } else {
            // A null Uri clears the image so a recycled holder does not keep another device's
            // icon.
            holder.mDeviceIcon.setImageURI((Uri) null);
        }

        holder.mDeviceName.setText(deviceBean.getDeviceName());
        holder.mHomeName.setText(deviceBean.getDeviceBelongHome());
        holder.mSelected.setImageResource(deviceBean.isSelected() ? R.drawable.sharedevice_selected : R.drawable.sharedevice_unselected);
        // The offline label is shown only when the device is not online.
        if (deviceBean.isOnline()) {
            holder.mDeviceState.setVisibility(View.GONE);
        } else {
            holder.mDeviceState.setVisibility(View.VISIBLE);
        }
        // The listener captures this bean, so a tap reports the bean bound here. The listener must
        // be set before the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemSelected(deviceBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ShareSubDeviceViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView mDeviceIcon;
        public TextView mDeviceName;
        public ImageView mSelected;
        public TextView mDeviceState;
        public TextView mHomeName;

        public ShareSubDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            mDeviceIcon = itemView.findViewById(R.id.iv_device);
            mDeviceName = itemView.findViewById(R.id.tv_device_name);
            mSelected = itemView.findViewById(R.id.iv_activate);
            mHomeName = itemView.findViewById(R.id.tv_device_position);
            mDeviceState = itemView.findViewById(R.id.tv_device_state);
            // The themed colour does not depend on the item, so it is applied once when the holder
            // is built.
            mDeviceState.setTextColor(ThingTheme.INSTANCE.B6().N3().getN1());
        }
    }


    public interface OnItemClickListener {
        void onItemSelected(ShareSubDeviceBean deviceBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
