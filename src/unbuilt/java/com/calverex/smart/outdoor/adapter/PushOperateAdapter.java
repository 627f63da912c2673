/*
 * Shows UserThirdPartInfoBean rows in a RecyclerView, each with a title, an icon, a check box that
 * ignores touches and an optional subtitle line. updateData replaces the whole list and triggers a
 * full rebind. onBindViewHolder then uses each bean's checked state and its two text fields to
 * decide what the subtitle shows. A row tap goes to the registered OnItemClickListener with the
 * bean and its position, and is also reported to the analytics auto-track helper.
 */
package com.calverex.smart.outdoor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.calverex.smart.outdoor.R;
import com.calverex.smart.outdoor.bean.UserThirdPartInfoBean;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;

import java.util.ArrayList;
import java.util.List;

public class PushOperateAdapter extends RecyclerView.Adapter<PushOperateAdapter.PushOperateViewHolder> {

    private List<UserThirdPartInfoBean> beans = new ArrayList<UserThirdPartInfoBean>();
    private Context mContext;
    private OnItemClickListener itemClickListener;

    public PushOperateAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Copies the given items into the adapter's own list rather than keeping the caller's list.
     * list must be non-null, since ArrayList.addAll throws NullPointerException on null.
     */
    public void updateData(List<UserThirdPartInfoBean> list) {
        if (beans != null) {
            beans.clear();
            beans.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public PushOperateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PushOperateViewHolder(LayoutInflater.from(mContext).inflate(R.layout.scene_operate_push_list_item, parent, false));
    }

    /**
     * Returns the live backing list, so changes made through it reach the screen only after a
     * notify call.
     */
    public List<UserThirdPartInfoBean> getDataBean() {
        return beans;
    }


    @Override
    public void onBindViewHolder(@NonNull PushOperateViewHolder holder, int position) {
        UserThirdPartInfoBean operateBean = beans.get(position);
        holder.tvTitle.setText(operateBean.getTitle());
        holder.imageView.setImageResource(operateBean.getPushIcon());
        holder.checkbox.setChecked(operateBean.isChecked());
        // isEmptySubTitle holds whether the unable tip is empty, and isEmptyUnableTipText holds
        // whether the subtitle is empty.
        boolean isEmptySubTitle = TextUtils.isEmpty(operateBean.getUnableTip());
        boolean isEmptyUnableTipText = TextUtils.isEmpty(operateBean.getSubtitle());
        // Unchecked rows never show the subtitle view. A checked row shows the unable tip in color
        // m2 when it has one, and otherwise the subtitle in b6_n3. For example, tip "A" with
        // subtitle "B" shows "A" in m2, and an empty tip with "B" shows "B" in b6_n3. Both
        // branches set visibility because recycled holders keep the previous row's state.
        if (operateBean.isChecked() && (!isEmptySubTitle || !isEmptyUnableTipText)) {
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.tvSubtitle.setText(isEmptySubTitle ? operateBean.getSubtitle() : operateBean.getUnableTip());
            holder.tvSubtitle.setTextColor(isEmptySubTitle ? mContext.getResources().getColor(R.color.thing_theme_color_b6_n3) : mContext.getResources().getColor(R.color.thing_theme_color_m2));
        } else {
            holder.tvSubtitle.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled view reports its current row. With no
        // listener registered, the tap is still tracked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onClick(operateBean, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(UserThirdPartInfoBean operateBean, int position);
    }
    public static class PushOperateViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvSubtitle;
        private CheckBoxWithAnim checkbox;
        private ImageView imageView;

        public PushOperateViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tv_title);
            tvSubtitle = v.findViewById(R.id.tv_call_to);
            checkbox = v.findViewById(R.id.cbwa_checkbox);
            // Because the check box ignores touches, taps reach only the row's click listener.
            checkbox.setClickable(false);
            imageView = v.findViewById(R.id.iv_icon);
        }

    }

}
