/*
 * Lists devices that cannot be shared, one row per NotSupportShareBean, in a list the caller
 * supplies. Each row shows an icon and either a name above a home/room line or, when there is no
 * home name, the name alone in a separate view. Binding only fills views, and this adapter sets no
 * click handling.
 */
package com.calverex.smart.sharedevice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.bean.NotSupportShareBean;

import java.util.List;

public class NotSupportShareAdapter extends RecyclerView.Adapter<NotSupportShareAdapter.NotSupportShareViewHolder> {

    private Context mContext;

    private final List<NotSupportShareBean> mBeanList;

    /**
     * The caller's list is kept by reference, so it must be non-null and is shared with setData
     * and getData.
     */
    public NotSupportShareAdapter(Context context, List<NotSupportShareBean> beanList) {
        mContext = context;
        mBeanList = beanList;
    }

    /**
     * Replaces the list's contents in place, and null leaves it empty. This method posts no change
     * notification, so the caller decides when the view redraws.
     */
    public void setData(List<NotSupportShareBean> data) {
        mBeanList.clear();
        if (data != null) {
            mBeanList.addAll(data);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NotSupportShareViewHolder holder, int position) {
        // The view's tag holds the bind-time position as an Integer.
        holder.itemView.setTag(position);
        NotSupportShareBean notSupportShareBean = mBeanList.get(position);
        holder.mIconView.setImageURI(notSupportShareBean.getIconUrl());
        // All three visibilities are reset first, because the fallback branch hides two views, and
        // a recycled holder would otherwise keep them hidden.
        holder.mNameView.setVisibility(View.VISIBLE);
        holder.mRoomView.setVisibility(View.VISIBLE);
        holder.mNameBakView.setVisibility(View.GONE);
        holder.mNameView.setText(notSupportShareBean.getName());
        // Example: home "A" and room "B" give "A  B" (two spaces). Home "A" with no room gives
        // "A". An empty home shows the name alone in the backup view, even when a room name
        // exists.
        if (!TextUtils.isEmpty(notSupportShareBean.getBelongHomeName()) && !TextUtils.isEmpty(notSupportShareBean.getBelongRoomName())) {
            holder.mRoomView.setText(notSupportShareBean.getBelongHomeName() + "  " + notSupportShareBean.getBelongRoomName());
        } else if (!TextUtils.isEmpty(notSupportShareBean.getBelongHomeName())) {
            holder.mRoomView.setText(notSupportShareBean.getBelongHomeName());
        } else {
            holder.mNameView.setVisibility(View.GONE);
            holder.mRoomView.setVisibility(View.GONE);
            holder.mNameBakView.setVisibility(View.VISIBLE);
            holder.mNameBakView.setText(notSupportShareBean.getName());
        }
    }

    @NonNull
    @Override
    public NotSupportShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sharedevice_recycler_not_support_share_list, parent, false);
        return new NotSupportShareViewHolder(view);
    }

    /**
     * Returns the caller's list itself.
     */
    public List<NotSupportShareBean> getData() {
        return mBeanList;
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    public static class NotSupportShareViewHolder extends RecyclerView.ViewHolder {

        public final TextView mNameView;

        public final SimpleDraweeView mIconView;

        public final TextView mRoomView;

        public final TextView mNameBakView;

        public NotSupportShareViewHolder(View v) {
            super(v);
            mNameView = (TextView) v.findViewById(R.id.tv_devs_name);
            mIconView = (SimpleDraweeView) v.findViewById(R.id.iv_devs_icon);
            mRoomView = (TextView) v.findViewById(R.id.tv_devs_room);
            mNameBakView = (TextView) v.findViewById(R.id.tv_devs_name_bak);
        }
    }
}
