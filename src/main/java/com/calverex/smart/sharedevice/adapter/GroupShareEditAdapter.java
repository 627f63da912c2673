/*
 * Shows the users of a group share, one row per SharedUserInfoExtBean, in a list the caller
 * supplies. setData refills that list in place and redraws every row. Binding shows the mobile
 * number, a display name and an avatar, and it wires both a tap and a long press to listeners the
 * caller sets. Taps are also reported to the analytics helper.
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

import java.util.List;

public class GroupShareEditAdapter extends RecyclerView.Adapter<GroupShareEditAdapter.GroupShareEditViewHolder> {

    private final  List<SharedUserInfoExtBean> mPersonList;

    private final Context mContext;

    private OnItemClickListener mOnItemClickListener;

    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * The caller's list is stored by reference, not copied, so setData and any outside edit act on
     * the same object. It must not be null, because setData and getItemCount call it directly.
     */
    public GroupShareEditAdapter(Context context, List<SharedUserInfoExtBean> personList){
        mPersonList = personList;
        mContext = context;
    }

    /**
     * The caller's list is emptied before the new items are added, and a null argument leaves it
     * empty. notifyDataSetChanged then redraws every row.
     */
    public void setData(List<SharedUserInfoExtBean> data){
        mPersonList.clear();
        if (data != null){
            mPersonList.addAll(data);
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(GroupShareEditViewHolder holder, int position) {
        // The bean is looked up by the holder's current adapter position and captured by both
        // listeners below.
        final SharedUserInfoExtBean personBean = mPersonList.get(holder.getAdapterPosition());
        // Unlike the device share rows, this row shows the mobile number rather than the username.
        holder.mPhoneNumberView.setText(personBean.getMobile());
        // The username is preferred here, the reverse of the device share rows: only an empty
        // username shows the member name. For example, username "" and memberName "m1" shows "m1".
        holder.mUsernameView.setText(personBean.getUsername().isEmpty() ? personBean.getMemberName() : personBean.getUsername());
        // An empty or null URL shows the default icon. Because both branches set an image, a
        // recycled row never keeps the previous user's picture.
        if (!TextUtils.isEmpty(personBean.getHeadPic())){
            holder.mUserIconView.setImageURI(personBean.getHeadPic());
        } else {
            holder.mUserIconView.setActualImageResource(R.drawable.personal_user_icon_default);
        }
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
        // The long press hands the listener the same captured bean that a tap would.
        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(v, personBean);
                }
                // The long press is marked as handled when a long-click listener is set, so lifting
                // the finger afterwards does not also fire the click listener.
                return mOnItemLongClickListener != null;
            }
        });
    }

    @Override
    public GroupShareEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sharedevice_recycle_item_group_share_edit, parent, false);
        return new GroupShareEditViewHolder(view);
    }

    /**
     * Returns the caller's list itself. Edits made through it are not announced to the
     * RecyclerView.
     */
    public List<SharedUserInfoExtBean> getData(){
        return mPersonList;
    }

    @Override
    public int getItemCount() {
        return mPersonList.size();
    }

    /**
     * Unlike the device share holder, this one has no invalid-share tip.
     */
    public static class GroupShareEditViewHolder extends RecyclerView.ViewHolder {

        public final View view;

        public final TextView mUsernameView;

        public final TextView mPhoneNumberView;

        public final SimpleDraweeView mUserIconView;

        public GroupShareEditViewHolder(View v) {
            super(v);
            view = v;
            mUsernameView = (TextView) v.findViewById(R.id.user_name);
            mPhoneNumberView = (TextView) v.findViewById(R.id.tv_phone_number);
            mUserIconView = (SimpleDraweeView) v.findViewById(R.id.iv_head_icon);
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
