/*
 * Shows the members a device is shared with, one row per SharedUserInfoExtBean, kept in an
 * adapter-owned list. Rows are inflated from the same layout as the device share edit list.
 * Binding fills a display name, the username, an avatar and an expiry tip. setData and removeItem
 * change the list and then post the matching RecyclerView notification. A tap passes the row's
 * bean to the listener set with setOnItemClickListener and is also reported to the analytics
 * helper.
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberShareManagerAdapter extends RecyclerView.Adapter<MemberShareManagerAdapter.MemberSharedViewHolder> {

    /**
     * Built empty and only refilled in place, so callers holding the getData reference always see
     * the current rows.
     */
    private final  List<SharedUserInfoExtBean> mPersonList;

    private final Context mContext;

    private OnItemClickListener mOnItemClickListener;

    private OnItemLongClickListener onItemLongClickListener;

    public MemberShareManagerAdapter(Context context){
        mPersonList = new ArrayList<>();
        mContext = context;
    }


    /**
     * Valid positions are 0..size-1; anything else makes ArrayList.remove throw. Removing before
     * notifyItemRemoved keeps getItemCount in step with what RecyclerView expects during the row's
     * exit animation.
     */
    public void removeItem(int position){
        mPersonList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * A null argument leaves the list empty, and notifyDataSetChanged rebinds every visible row.
     */
    public void setData(List<SharedUserInfoExtBean> data){
        mPersonList.clear();
        if (data != null){
            mPersonList.addAll(data);
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(MemberSharedViewHolder holder, int position) {
        // The adapter position is read at bind time, and the bean is captured for the click
        // listener.
        final SharedUserInfoExtBean personBean = mPersonList.get(holder.getAdapterPosition());
        holder.mPhoneNumberView.setText(personBean.getUsername());
        // An empty member name falls back to the username, so member "" with username "u2" shows
        // "u2" in both text views.
        holder.mUsernameView.setText(personBean.getMemberName().isEmpty() ? personBean.getUsername() : personBean.getMemberName());
        if (!TextUtils.isEmpty(personBean.getHeadPic())){
            holder.mUserIconView.setImageURI(personBean.getHeadPic());
        } else {
            holder.mUserIconView.setActualImageResource(R.drawable.personal_user_icon_default);
        }
        // The tip is shown for a non-zero share mode whose end time is below
        // TimeUtil.getCurrentTimeNumber(); share mode 0 always hides it. Setting both cases keeps
        // recycled rows from showing a stale tip.
        holder.mTvShareInvalidTip.setVisibility(personBean.getShareMode() != 0 &&
                (personBean.getEndTime() < TimeUtil.getCurrentTimeNumber()) ?View.VISIBLE: View.GONE);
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

    @NonNull
    @Override
    public MemberSharedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is shared with DevShareEditAdapter, which is why the holder below finds
        // the same view ids.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sharedevice_recycle_item_dev_share_edit, parent, false);
        return new MemberSharedViewHolder(view);
    }

    /**
     * Returns the internal list itself. Changes made through it are not announced to the
     * RecyclerView.
     */
    public List<SharedUserInfoExtBean> getData(){
        return mPersonList;
    }

    @Override
    public int getItemCount() {
        return mPersonList.size();
    }

    public static class MemberSharedViewHolder extends RecyclerView.ViewHolder {

        public final View view;

        public final TextView mUsernameView;

        public final TextView mPhoneNumberView;

        public final SimpleDraweeView mUserIconView;

        public final TextView mTvShareInvalidTip;

        public MemberSharedViewHolder(View v) {
            super(v);
            view = v;
            mUsernameView = (TextView) v.findViewById(R.id.user_name);
            mPhoneNumberView = (TextView) v.findViewById(R.id.tv_phone_number);
            mUserIconView = (SimpleDraweeView) v.findViewById(R.id.iv_head_icon);
            mTvShareInvalidTip = (TextView) v.findViewById(R.id.tv_share_invalid_tip);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, SharedUserInfoExtBean sharedUserInfoBean);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, SharedUserInfoExtBean sharedUserInfoBean);
    }
}
