/*
 * Binds RoomInfoBean rows to a room list, showing each room's name and a checked or unchecked icon
 * based on the bean's selected flag. setData clears the adapter's own list and copies the given
 * beans into it, but it does not notify, so callers must call notifyDataSetChanged themselves. Row
 * taps are forwarded to the single registered OnItemClickListener together with the row's current
 * adapter position.
 */
package com.calverex.device.base.info.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.device.base.info.R;
import com.calverex.device.base.info.bean.RoomInfoBean;
import com.calverex.smart.theme.ThingTheme;

import java.util.List;

public class ConfigDevicePostionAdapter extends RecyclerView.Adapter<ConfigDevicePostionAdapter.RoomDetailViewHolder> {
    /**
     * This is the list given to the constructor, and it is kept and changed in place rather than
     * copied.
     */
    private List<RoomInfoBean> roomInfoBeanList;
    private Context mContext;
    public static class RoomDetailViewHolder extends RecyclerView.ViewHolder {
        public final TextView mNameView;
        public final ImageView mImageView;

        public RoomDetailViewHolder(View itemView) {
            super(itemView);
            mNameView = itemView.findViewById(R.id.tv_room_name);
            mImageView = itemView.findViewById(R.id.iv_room_icon);
        }
    }

    public ConfigDevicePostionAdapter(Context context, List<RoomInfoBean> roomInfoBeanList) {
        mContext = context;
        this.roomInfoBeanList = roomInfoBeanList;
    }

    /**
     * The argument must not be the same list object the adapter holds, because clear would empty
     * it before addAll ran. A null argument leaves the adapter empty.
     */
    public synchronized void setData(List<RoomInfoBean> roomInfoBeans) {
        roomInfoBeanList.clear();

        if(null != roomInfoBeans) {
            roomInfoBeanList.addAll(roomInfoBeans);
        }
    }

    @Override
    public void onBindViewHolder(final RoomDetailViewHolder holder, int position) {
        final RoomInfoBean roomInfoBean = roomInfoBeanList.get(position);

        holder.mNameView.setText(roomInfoBean.getRoomName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is read when the click happens, not when the row is bound, so it
                // stays correct after rows move. The listener is called without a null check, so
                // it must be set before any row is tapped.
                mOnItemClickListener.onItemClick(v , holder.getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Both branches set the image and the background, because a recycled holder may still show
        // the previous row's state.
        if(roomInfoBean.isSelected()){
            Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.panel_right, null);
            // The check drawable is tinted with the theme colour before it is shown. The unchecked
            // branch uses a fixed resource instead.
            DrawableCompat.setTint(drawable, ThingTheme.INSTANCE.getColor(mContext, R.color.thing_theme_color_m1_n1));
            holder.mImageView.setImageDrawable(drawable);
            holder.mImageView.setBackgroundResource(R.drawable.panel_shape_white_bg);
        }else{
            holder.mImageView.setImageResource(R.drawable.panel_room_uncheck);
            holder.mImageView.setBackground(null);
        }
    }

    @Override
    public RoomDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, so it gets RecyclerView
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.panel_recycler_item_room, parent, false);
        RoomDetailViewHolder roomDetailViewHolder = new RoomDetailViewHolder(view);

        return roomDetailViewHolder;
    }

    public synchronized List<RoomInfoBean> getData() {
        // Returns the held list itself rather than a copy, so changes to it change the rows shown.
        return roomInfoBeanList;
    }

    @Override
    public int getItemCount() {
        return roomInfoBeanList.size();
    }


    private OnItemClickListener mOnItemClickListener = null;

    public static interface OnItemClickListener {
        public void onItemClick(View itemView, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
