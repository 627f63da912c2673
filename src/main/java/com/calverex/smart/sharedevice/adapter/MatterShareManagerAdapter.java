/*
 * Lists OperationalFabricInfo entries, one row each, using the row's name, subtitle and icon views
 * for a label, a role text and a fixed logo. The entry flagged isCurrent is named after this app
 * when its label is empty, and it gets a visible role text. Any other entry falls back to a
 * default name string and hides the role. The list is owned by the adapter and changed through
 * setData or removeItem. A tap passes the row's entry to the listener set with
 * setmOnItemClickListener and is also reported to the analytics helper.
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
import com.calverex.smart.framework.util.AppUtils;
import com.calverex.smart.sdk.bean.OperationalFabricInfo;
import com.calverex.smart.sharedevice.R;

import java.util.ArrayList;
import java.util.List;

public class MatterShareManagerAdapter extends RecyclerView.Adapter<MatterShareManagerAdapter.MatterSharedViewHolder> {

    private final  List<OperationalFabricInfo> mPersonList;

    private final Context mContext;

    private OnItemClickListener mOnItemClickListener;

    private OnItemLongClickListener mOnItemLongClickListener;

    public MatterShareManagerAdapter(Context context){
        mPersonList = new ArrayList<>();
        mContext = context;
    }


    /**
     * The position must lie in 0..size-1, or ArrayList.remove throws. The removal comes before
     * notifyItemRemoved, so RecyclerView sees the smaller count when it animates the single row
     * out.
     */
    public void removeItem(int position){
        mPersonList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * A null list clears the adapter, and notifyDataSetChanged redraws every row.
     */
    public void setData(List<OperationalFabricInfo> data){
        mPersonList.clear();
        if (data != null){
            mPersonList.addAll(data);
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(MatterSharedViewHolder holder, int position) {
        final OperationalFabricInfo fabricInfo = mPersonList.get(holder.getAdapterPosition());
        holder.mAppName.setText(fabricInfo.label);
        // Example: with isCurrent true and label "", the name comes from AppUtils for this package
        // and the role text reads as current. With isCurrent false and label "", the default app
        // name string is shown and the role is hidden.
        if (fabricInfo.isCurrent) {
            holder.mAppName.setText(TextUtils.isEmpty(fabricInfo.label) ?
                    AppUtils.getApplicationName(mContext, mContext.getPackageName()) : fabricInfo.label);
            holder.mAppRole.setText(R.string.thing_matter_shared_current_app);
            holder.mAppRole.setVisibility(View.VISIBLE);
        } else {
            holder.mAppName.setText(TextUtils.isEmpty(fabricInfo.label) ?
                    mContext.getString(R.string.thing_matter_shared_default_app_name) : fabricInfo.label);
            holder.mAppRole.setVisibility(View.GONE);
        }
        // Every row gets the same default logo, and no image is read from the fabric entry.
        holder.mAppLogo.setActualImageResource(R.drawable.icon_app_logo_default);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, fabricInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public MatterSharedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sharedevice_recycle_item_matter_dev_shared, parent, false);
        return new MatterSharedViewHolder(view);
    }

    public List<OperationalFabricInfo> getData(){
        return mPersonList;
    }

    @Override
    public int getItemCount() {
        return mPersonList.size();
    }

    public static class MatterSharedViewHolder extends RecyclerView.ViewHolder {

        public final View view;

        public final TextView mAppName;

        public final TextView mAppRole;

        public final SimpleDraweeView mAppLogo;

        /**
         * The holder reuses ids from the user row layout: the name goes into user_name, the role
         * into tv_phone_number, and the logo into iv_head_icon.
         */
        public MatterSharedViewHolder(View v) {
            super(v);
            view = v;
            mAppName = (TextView) v.findViewById(R.id.user_name);
            mAppRole = (TextView) v.findViewById(R.id.tv_phone_number);
            mAppLogo = (SimpleDraweeView) v.findViewById(R.id.iv_head_icon);
            // The invalid-share tip is hidden once, when the holder is created. Binding never
            // touches it, so it stays hidden in recycled rows.
            v.findViewById(R.id.tv_share_invalid_tip).setVisibility(View.GONE);
        }

    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setmOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, OperationalFabricInfo fabricInfo);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, OperationalFabricInfo fabricInfo);
    }
}
