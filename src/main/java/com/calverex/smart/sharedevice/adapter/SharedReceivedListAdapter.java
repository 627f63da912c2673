/*
 * Shows received-share users in a RecyclerView, one row per SharedUserInfoBean, labeled with the
 * remark name when set and the user name otherwise. setData replaces the backing list and redraws
 * every row. onCreateViewHolder inflates a row whose name TextView the holder caches, and
 * onBindViewHolder fills it. Each row's click passes that row's bean to the optional
 * OnItemClickListener, then reports the click to the Sensors Data tracker.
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

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.sharedevice.R;

import java.util.ArrayList;
import java.util.List;

public class SharedReceivedListAdapter extends RecyclerView.Adapter<SharedReceivedListAdapter.SharedReceiveViewHolder> {

    @NonNull
    private final Context mContext;
    @NonNull
    private ArrayList<SharedUserInfoBean> mReceivedMembers = new ArrayList<>();

    private OnItemClickListener mItemClickListener;

    public SharedReceivedListAdapter(@NonNull Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mReceivedMembers == null ? 0 : mReceivedMembers.size();
    }

    /**
     * A null argument just empties the list, so setData(null) leaves getItemCount at 0; the
     * full-data notify redraws every row rather than diffing.
     */
    public void setData(List<SharedUserInfoBean> receivedMembers) {
        mReceivedMembers.clear();
        if (receivedMembers != null) {
            this.mReceivedMembers.addAll(receivedMembers);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SharedReceiveViewHolder holder, int position) {
        SharedUserInfoBean person = mReceivedMembers.get(position);

        // TextUtils.isEmpty treats null and "" alike, so a remark of "" falls back to the user
        // name.
        if (!TextUtils.isEmpty(person.getRemarkName())) {
            holder.mTvName.setText(person.getRemarkName());
        } else {
            holder.mTvName.setText(person.getUserName());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is read at click time, not bind time, so one set after binding
                // still receives clicks on rows already shown.
                if (null != mItemClickListener) {
                    mItemClickListener.onItemClick(v, person);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public SharedReceiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.sharedevice_shared_sent_item, parent, false);
        return new SharedReceiveViewHolder(view);
    }

    /**
     * Returns the live backing list, not a copy; edits made through it do not trigger
     * notifyDataSetChanged.
     */
    public List<SharedUserInfoBean> getData() {
        return mReceivedMembers;
    }

    public static class SharedReceiveViewHolder extends RecyclerView.ViewHolder {

        public final TextView mTvName;

        public SharedReceiveViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.name);
        }
    }

    public void setOnItemClickListener(
            OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, SharedUserInfoBean memberBean);
    }

}
