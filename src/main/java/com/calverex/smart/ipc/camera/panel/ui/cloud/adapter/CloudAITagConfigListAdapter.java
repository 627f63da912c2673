/*
 * A RecyclerView adapter for AI detection tags, each shown with an icon and a description, and
 * with a check mark when its config state is 1. setAiTagBeanList replaces the rows. setEnable
 * controls dimming and clicks, which are read when rows bind and when they are tapped. An entry
 * with an empty AI code shows only the description text and hides the tag row. Taps are passed to
 * the listener supplied at construction and are also reported to the analytics tracker.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.ipc.camera.panel.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CloudAITagConfigListAdapter extends RecyclerView.Adapter<CloudAITagConfigListAdapter.ViewHolder>  {

    private List<AIDetectEventBean> mAiDetectEventBeanList = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public CloudAITagConfigListAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mOnItemClickListener = onItemClickListener;

    }

    /**
     * Elements are copied into the adapter's own list. A null argument keeps the old rows but
     * still triggers a full refresh.
     */
    public void setAiTagBeanList(List<AIDetectEventBean> list) {
        if (list != null) {
            mAiDetectEventBeanList.clear();
            mAiDetectEventBeanList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CloudAITagConfigListAdapter.ViewHolder holder, int position) {
        AIDetectEventBean tagBean = mAiDetectEventBeanList.get(position);
        holder.update(tagBean);
    }


    @NonNull
    @Override
    public CloudAITagConfigListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.camera_ai_tag_config_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mAiDetectEventBeanList.size();
    }

    public static interface OnItemClickListener {
        void onClick(AIDetectEventBean tagBean);
    }
    private OnItemClickListener mOnItemClickListener;

    /**
     * Defaults to false, so rows are dimmed and taps are ignored until setEnable(true) is called.
     */
    private boolean mEnable;

    /**
     * Does not notify the adapter. Alpha changes appear only when rows bind again, but taps follow
     * the new value at once because onClick reads the field.
     */
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView tagIcon;
        public TextView tagName;
        public TextView tv_ipc_ai_video_ability_des;
        public ImageView ivCheck;
        public RelativeLayout rl_item;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tagIcon = itemView.findViewById(R.id.iv_tag_icon);
            tagName = itemView.findViewById(R.id.tv_tag_name);
            ivCheck = itemView.findViewById(R.id.iv_checked);
            tv_ipc_ai_video_ability_des = itemView.findViewById(R.id.tv_ipc_ai_video_ability_des);
            rl_item = itemView.findViewById(R.id.rl_item);

        }

        public void update(final AIDetectEventBean tagBean) {
            // Disabled rows are drawn at 40% opacity; the description text view keeps full
            // opacity.
            float alpha = mEnable ? 1f : 0.4f;
            tagName.setAlpha(alpha);
            tagIcon.setAlpha(alpha);
            ivCheck.setAlpha(alpha);
            tagIcon.setImageURI(tagBean.getAiCodeIcon());
            tagName.setText(tagBean.getAiCodeDesc());
            // A null or empty AI code swaps the tag row for the description text view.
            tv_ipc_ai_video_ability_des.setVisibility(TextUtils.isEmpty(tagBean.getAiCode()) ? View.VISIBLE : View.GONE);
            rl_item.setVisibility(TextUtils.isEmpty(tagBean.getAiCode()) ? View.GONE : View.VISIBLE);
            ivCheck.setVisibility(tagBean.getConfigState() == 1 ? View.VISIBLE : View.GONE);
            // The listener is set again on each bind so that a recycled holder reports the bean it
            // now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mEnable) {
                        // The listener given to the constructor must be non-null, or an enabled
                        // tap fails here.
                        mOnItemClickListener.onClick(tagBean);
                    }
                    // The tap is tracked whether or not the row is enabled.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }
}
