/*
 * Binds a list of AIDetectEventBean items to tag chips in a RecyclerView. setAiTagBeanList copies
 * the beans into the adapter's own list and redraws every row. onBindViewHolder passes each bean
 * to ViewHolder.update, which picks the chip background, icon, tint and text color from the bean's
 * aiCode, its selected flag and the current camera theme. A click only reports the bean to the
 * listener given at construction.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.ipc.camera.panel.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CloudAITagListAdapter extends RecyclerView.Adapter<CloudAITagListAdapter.ViewHolder> {
    private List<AIDetectEventBean> mAiDetectEventBeanList;

    private LayoutInflater layoutInflater;

    private OnItemClickListener mOnItemClickListener;

    public CloudAITagListAdapter(Context context, OnItemClickListener onItemClickListener) {
        mAiDetectEventBeanList = new ArrayList<>();
        layoutInflater = LayoutInflater.from(context);
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callers' lists are copied, not kept. A null argument keeps the current items but still
     * redraws every row, which also shows selected flags that were changed in place on the shared
     * beans.
     */
    public void setAiTagBeanList(List<AIDetectEventBean> aiTagBeanList) {
        if (aiTagBeanList != null) {
            mAiDetectEventBeanList.clear();
            mAiDetectEventBeanList.addAll(aiTagBeanList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.update(mAiDetectEventBeanList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.camera_ai_tag_item, parent, false));
    }


    @Override
    public int getItemCount() {
        return mAiDetectEventBeanList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView tagIcon;

        public TextView tagName;

        public LinearLayout tagItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tagIcon = (SimpleDraweeView) itemView.findViewById(R.id.iv_tag_icon);
            tagName = (TextView) itemView.findViewById(R.id.tv_tag_name);
            tagItem = (LinearLayout) itemView.findViewById(R.id.ll_tag_item);

        }

        /**
         * The tint starts white on newCameraTheme and black otherwise. A selected "all" tag
         * switches to #168DE4, and any other selected tag switches to #0BBF33.
         */
        private void setTagIcon(AIDetectEventBean aiDetectEventBean) {
            String colorString = CameraUIThemeUtils.getCurrentThemeResId() == com.calverex.smart.ipc.camera.ui.R.style.newCameraTheme ? "#FFFFFF" : "#000000";
            // Putting the literal first in equals sends a bean with a null aiCode to the
            // remote-icon branch instead of throwing.
            if ("all".equals(aiDetectEventBean.getAiCode())) {
                tagIcon.setImageResource(R.drawable.camera_aicloud_all_icon);
                if (aiDetectEventBean.isSelected()) {
                    colorString = "#168DE4";
                }
                tagIcon.setBackground(null);
            } else {
                tagIcon.setImageURI(aiDetectEventBean.getAiCodeIcon());
                if (aiDetectEventBean.isSelected()) {
                    colorString = "#0BBF33";
                }
                tagIcon.setBackgroundResource(R.drawable.cam_aicloud_tag_icon_bg);
                // Only this branch copies the selected flag onto the icon view, so an "all" row
                // bound to a recycled holder keeps that view's previous selected state.
                tagIcon.setSelected(aiDetectEventBean.isSelected());
            }
            tagIcon.setColorFilter(Color.parseColor(colorString));
        }

        /**
         * Unselected text is white on newCameraTheme and black otherwise. Selected non-"all" text
         * is #0BBF33 or #11C539 for those two themes, and a selected "all" tag keeps #168DE4 in
         * both.
         */
        private void setTagName(AIDetectEventBean aiDetectEventBean) {
            tagName.setText(aiDetectEventBean.getAiCodeDesc());
            String colorString = "#168DE4";
            if (CameraUIThemeUtils.getCurrentThemeResId() == com.calverex.smart.ipc.camera.ui.R.style.newCameraTheme) {
                if (aiDetectEventBean.isSelected()) {
                    if (!"all".equals(aiDetectEventBean.getAiCode())) {
                        colorString = "#0BBF33";
                    }
                } else {
                    colorString = "#FFFFFF";
                }
            } else {
                if (aiDetectEventBean.isSelected()) {
                    if (!"all".equals(aiDetectEventBean.getAiCode())) {
                        colorString = "#11C539";
                    }
                } else {
                    colorString = "#000000";
                }

            }

            tagName.setTextColor(Color.parseColor(colorString));
        }

        /**
         * Every property is set on each bind because RecyclerView reuses holders. The new listener
         * captures this bind's bean, so a click reports the item that is shown now.
         */
        public void update(AIDetectEventBean tagBean) {
            tagItem.setBackgroundResource("all".equals(tagBean.getAiCode()) ? R.drawable.cam_aicloud_tag_bg_blue : R.drawable.cam_aicloud_tag_bg);
            tagItem.setSelected(tagBean.isSelected());
            setTagIcon(tagBean);
            setTagName(tagBean);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The adapter never changes isSelected itself, so the chip's look changes only
                    // after the beans change and the rows are rebound.
                    mOnItemClickListener.onClick(tagBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(AIDetectEventBean aiTagBean);
    }
}
