/*
 * Shows the users a device is shared with, one row per SharedUserInfoExtBean, kept in a list the
 * adapter owns. setData and removeItem change that list and then post the matching RecyclerView
 * notification. onCreateViewHolder inflates a row whose holder caches its views, and
 * onBindViewHolder fills them from the bean at the holder's position. A tap on a row passes that
 * row's bean to the listener set with setmOnItemClickListener, and the click is also reported to
 * the analytics helper.
 */
package com.calverex.smart.sharedevice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class DevShareEditAdapter extends RecyclerView.Adapter<DevShareEditAdapter.DevShareEditViewHolder> {

    /**
     * Created empty and only ever refilled in place, so the reference that getData returns stays
     * the same for the adapter's whole life.
     */
    private final  List<SharedUserInfoExtBean> mPersonList;

    private final Context mContext;

    private OnItemClickListener mOnItemClickListener;

    private OnItemLongClickListener mOnItemLongClickListener;

    public DevShareEditAdapter(Context context){
        mPersonList = new ArrayList<>();
        mContext = context;
    }


    /**
     * The position must lie in 0..size-1, or ArrayList.remove throws. The item is removed before
     * notifyItemRemoved, so the count RecyclerView reads already leaves it out, and only that row
     * animates out instead of every row being rebound.
     */
    public void removeItem(int position){
        mPersonList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * A null list simply empties the adapter, and notifyDataSetChanged then redraws every row.
     */
    public void setData(List<SharedUserInfoExtBean> data){
        mPersonList.clear();
        if (data != null){
            mPersonList.addAll(data);
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(DevShareEditViewHolder holder, int position) {
        final SharedUserInfoExtBean personBean = mPersonList.get(holder.getAdapterPosition());
        holder.mPhoneNumberView.setText(personBean.getUsername());
        // An empty member name falls back to the username, so with memberName "" and username "u1"
        // both text views show "u1".
        holder.mUsernameView.setText(personBean.getMemberName().isEmpty() ? personBean.getUsername() : personBean.getMemberName());
        if (!TextUtils.isEmpty(personBean.getHeadPic())){
            holder.mUserIconView.setImageURI(personBean.getHeadPic());
        } else {
            holder.mUserIconView.setActualImageResource(R.drawable.personal_user_icon_default);
        }
        // The tip shows only when the share mode is non-zero and the end time is below
        // TimeUtil.getCurrentTimeNumber(). Mode 0 keeps it hidden whatever the end time is. Both
        // outcomes set the visibility, so a recycled row never keeps the previous row's state.
        holder.mTvShareInvalidTip.setVisibility(personBean.getShareMode() != 0 &&
                (personBean.getEndTime() < TimeUtil.getCurrentTimeNumber()) ? View.VISIBLE: View.GONE);
        // The listener captures this bind's bean. Rebinding a recycled row replaces the listener,
        // so a tap reports the bean the row currently shows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, personBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public DevShareEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sharedevice_recycle_item_dev_share_edit, parent, false);
        return new DevShareEditViewHolder(view);
    }

    /**
     * Returns the live list itself, so edits made through it skip the adapter's change
     * notifications.
     */
    public List<SharedUserInfoExtBean> getData(){
        return mPersonList;
    }

    @Override
    public int getItemCount() {
        return mPersonList.size();
    }

    public static class DevShareEditViewHolder extends RecyclerView.ViewHolder {

        public final View view;

        public final TextView mUsernameView;

        public final TextView mPhoneNumberView;

        public final SimpleDraweeView mUserIconView;

        public final TextView mTvShareInvalidTip;

        public DevShareEditViewHolder(View v) {
            super(v);
            view = v;
            mUsernameView = (TextView) v.findViewById(R.id.user_name);
            mPhoneNumberView = (TextView) v.findViewById(R.id.tv_phone_number);
            mUserIconView = (SimpleDraweeView) v.findViewById(R.id.iv_head_icon);
            mTvShareInvalidTip = (TextView) v.findViewById(R.id.tv_share_invalid_tip);
        }

    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setmOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, SharedUserInfoExtBean sharedUserInfoBean);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, SharedUserInfoExtBean sharedUserInfoBean);
    }
}
