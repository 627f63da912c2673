/*
 * Shows the devices in one share record, each with an icon and either a name plus a home-and-room
 * line or a single name line. The constructor keeps the caller's list object itself, so setData
 * clears and refills that same object and getData returns it. The layout mode is fixed at
 * construction: a typeFrom of 101 always uses the single name line. Long presses report the
 * position to an optional listener.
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
import com.calverex.smart.sharedevice.bean.SharedDevicesInfoBean;

import java.util.List;

public class ShareDevsDetailAdapter extends RecyclerView.Adapter<ShareDevsDetailAdapter.DevShareDetailViewHolder> {

    public static class DevShareDetailViewHolder extends RecyclerView.ViewHolder {

        /**
         * mNameView and mRoomView form the two-line layout, and mNameBakView is the single-line
         * alternative; each bind shows exactly one of the two.
         */
        public final TextView mNameView;
        public final SimpleDraweeView mIconView;
        public final TextView mRoomView;
        public final TextView mNameBakView;


        public DevShareDetailViewHolder(View itemView) {
            super(itemView);
            mNameView = itemView.findViewById(R.id.tv_share_devs_name);
            mIconView = itemView.findViewById(R.id.iv_share_devs_icon);
            mRoomView = itemView.findViewById(R.id.tv_share_devs_room);
            mNameBakView = itemView.findViewById(R.id.tv_devs_name);
        }

    }

    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * The same object as the constructor argument, so changes made here are visible to its owner,
     * and the reverse.
     */
    private final List<SharedDevicesInfoBean> mFacadeBeanList;
    private boolean isShareReceive = false;

    public ShareDevsDetailAdapter(Context context,
                                  List<SharedDevicesInfoBean> devsInfoList, int typeFrom) {
        this.mContext = context;
        this.mFacadeBeanList = devsInfoList;
        // Only the value 101 selects the single-line layout; any other value keeps the two-line
        // one.
        if (typeFrom == 101) {
            isShareReceive = true;
        }
    }

    /**
     * Edits the list in place and sends no change notification, so callers refresh the adapter
     * themselves afterwards. A null argument leaves the list empty.
     */
    public void setData(List<SharedDevicesInfoBean> listData) {
        mFacadeBeanList.clear();
        if (listData != null) {
            mFacadeBeanList.addAll(listData);
        }
    }

    @NonNull
    @Override
    public DevShareDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemView = inflater.inflate(R.layout.sharedevice_recycle_item_device_share,
                parent, false);
        return new DevShareDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final DevShareDetailViewHolder holder, int position) {

        SharedDevicesInfoBean infoBean = mFacadeBeanList.get(position);

        holder.mIconView.setImageURI(infoBean.getIconUrl());

        // Set on every bind. The position is read when the press happens, so it matches the
        // holder's current item.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(view, position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // Visibility is set in both branches because a recycled holder keeps the visibility of the
        // row it showed before.
        if (isShareReceive) {
            holder.mNameView.setVisibility(View.GONE);
            holder.mRoomView.setVisibility(View.GONE);
            holder.mNameBakView.setVisibility(View.VISIBLE);
            holder.mNameBakView.setText(infoBean.getName());
        } else {

            holder.mNameView.setVisibility(View.VISIBLE);
            holder.mRoomView.setVisibility(View.VISIBLE);
            holder.mNameBakView.setVisibility(View.GONE);
            holder.mNameView.setText(infoBean.getName());

            // When both home and room are present, they are joined by two spaces, so "Home" and
            // "Kitchen" give "Home  Kitchen". With only a home, the home name is shown alone. With
            // no home, the row falls back to the single name line, even if a room name exists.
            if (!TextUtils.isEmpty(infoBean.getBelongHomeName())
                    && !TextUtils.isEmpty(infoBean.getBelongRoomName())) {
                holder.mRoomView.setText(infoBean.getBelongHomeName() + "  " + infoBean.getBelongRoomName());
            } else if (!TextUtils.isEmpty(infoBean.getBelongHomeName())) {
                holder.mRoomView.setText(infoBean.getBelongHomeName());
            } else {
                holder.mNameView.setVisibility(View.GONE);
                holder.mRoomView.setVisibility(View.GONE);
                holder.mNameBakView.setVisibility(View.VISIBLE);
                holder.mNameBakView.setText(infoBean.getName());
            }

        }

    }

    @Override
    public int getItemCount() {
        return mFacadeBeanList.size();
    }


    /**
     * Returns the live list, the same object passed to the constructor.
     */
    public List<SharedDevicesInfoBean> getData() {
        return mFacadeBeanList;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


}
