/*
 * Lists contacts a device can be shared with, showing each contact's display name and avatar and
 * passing taps to a callback with the contact and its position. The adapter owns its list: addData
 * replaces the contents and refreshes everything, and removeItem drops one entry with an
 * item-removal notification. A click goes from the listener attached in onCreateViewHolder,
 * through the static dispatchPersonItemClick, to handlePersonItemClick, which resolves the
 * holder's current position.
 */
package com.calverex.smart.sharedevice.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.uispecs.component.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareByPersonAdapter extends RecyclerView.Adapter<ShareByPersonAdapter.ViewHolder> {

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final SimpleDraweeView mUserLogo;
        public final TextView mTvUserName;

        private final View mItemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mUserLogo = itemView.findViewById(R.id.iv_head_icon);
            mTvUserName = itemView.findViewById(R.id.user_name);
        }
    }

    /**
     * Owned by the adapter but exposed live through getData, so edits made through that reference
     * bypass change notifications.
     */
    private List<ShareDevicesContactListResultBean.ContactBean> mSharedUserInfoList = new ArrayList<>();

    private ShareByPersonItemClickCallback mShareByPersonItemClickCallback;

    /**
     * update list
     */
    public void addData(List<ShareDevicesContactListResultBean.ContactBean> data) {
        mSharedUserInfoList.clear();
        if (data != null) {
            mSharedUserInfoList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * remove item
     *
     * @param position index to be removed
     */
    public void removeItem(int position) {
        // Position must be within 0..size-1, or List.remove throws. Only the removed slot is
        // announced, so the rows after it shift instead of all rows rebinding.
        mSharedUserInfoList.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.sharedevice_recycle_item_contact, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        // The click is registered through ViewUtil.preventRepeatedClick, with a lambda that hands
        // this adapter and the holder to the static dispatcher.
        ViewUtil.preventRepeatedClick(viewHolder.mItemView, view -> dispatchPersonItemClick(this, viewHolder, view));
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShareDevicesContactListResultBean.ContactBean bean = mSharedUserInfoList.get(position);
        // The member name is shown when it is non-empty; otherwise the username is shown.
        holder.mTvUserName.setText(TextUtils.isEmpty(bean.getMemberName()) ?
                bean.getUsername() : bean.getMemberName());

        // A null or empty head picture URL falls back to the bundled default avatar. Both branches
        // set an image, so a recycled holder does not keep the previous contact's picture.
        if (!TextUtils.isEmpty(bean.getHeadPic())) {
            holder.mUserLogo.setImageURI(bean.getHeadPic());
        } else {
            holder.mUserLogo.setActualImageResource(R.drawable.personal_user_icon_default);
        }
    }


    @Override
    public int getItemCount() {
        return mSharedUserInfoList.size();
    }

    public void setOnItemClickListener(ShareByPersonItemClickCallback shareByPersonItemClickCallback) {
        this.mShareByPersonItemClickCallback = shareByPersonItemClickCallback;
    }


    public interface ShareByPersonItemClickCallback {
        public void onPersonItemClick(ShareDevicesContactListResultBean.ContactBean bean, int position);
    }

    public List<ShareDevicesContactListResultBean.ContactBean> getData() {
        return mSharedUserInfoList;
    }

    /**
     * Static entry point used by the click lambda; it only forwards to the instance handler.
     */
    public static void dispatchPersonItemClick(ShareByPersonAdapter shareByPersonAdapter, ViewHolder viewHolder, View view) {
        shareByPersonAdapter.handlePersonItemClick(viewHolder,view);
    }

    @SensorsDataInstrumented
    private void handlePersonItemClick(ViewHolder viewHolder, View view) {
        if (null != mShareByPersonItemClickCallback) {
            // Position is read at click time. NO_POSITION means the holder has left the adapter,
            // so no callback is made, but tracking below still runs.
            int position = viewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                mShareByPersonItemClickCallback.onPersonItemClick(mSharedUserInfoList.get(position), position);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


}
