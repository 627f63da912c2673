/*
 * Feeds a RecyclerView of AI tag chips, with a synthetic "all" chip placed first when the list is
 * collapsed. getItemCount chooses the layout: with at most four tags every tag is shown, and with
 * more the collapsed list gets one extra "all" chip at position 0 while the expanded list shows
 * the tags alone. It records that outcome in isShowAllLimit, which onBindViewHolder reads to map
 * positions to list indexes. AiTagViewHolder.updateUI draws each chip and colours it as selected
 * when selectedList contains its bean. dispatchItemClick and dispatchAllItemClick forward to the
 * registered listener and report the view click to Sensors Data autotracking.
 */
package com.calverex.smart.ipc.messagecenter.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.bean.AITagBean;

import java.util.List;

/**
 * 类AiTagsFlowLayoutAdapter的实现描述：流式布局的adapter
 */
public class AiTagsFlowLayoutAdapter extends RecyclerView.Adapter<AiTagsFlowLayoutAdapter.AiTagViewHolder> {

    /**
     * Tags drawn as selected; while null, no chip is drawn selected. Only the reference is kept,
     * so the caller's changes show on the next bind.
     */
    private List<AITagBean> selectedList;
    /**
     * True when every tag is shown and there is no "all" chip; setExpand does not notify, so the
     * caller must refresh the list after changing it.
     */
    private boolean isExpand;
    /**
     * Written only by getItemCount, never by callers.
     */
    private boolean isShowAllLimit;//是否显示全部标签的限制条件（标签值不超过一行显示的最大数）
    /**
     * Held by reference and may be null, which counts as an empty list.
     */
    private final List<AITagBean> mDataList;
    private final Context mContext;
    private AiTagsFlowLayoutAdapter.OnAiTagItemClickListener itemClickListener;

    public interface OnAiTagItemClickListener {
        void onItemClick(View view, AITagBean aiTagBean);
        void onAllItemClick();
    }

    public boolean getExpend () {
        return isExpand;
    }
    public void setExpand (boolean expand) {
        isExpand = expand;
    }

    public AiTagsFlowLayoutAdapter(Context context, List<AITagBean> list) {
        mContext = context;
        mDataList = list;
    }

    @NonNull
    @Override
    public AiTagsFlowLayoutAdapter.AiTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.camera_message_center_ai_tags_item, parent,
                false);
        return new AiTagsFlowLayoutAdapter.AiTagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AiTagsFlowLayoutAdapter.AiTagViewHolder holder, int position) {
        // Takes the tag branch unless this is position 0 of a collapsed list with more than four
        // tags, which is the "all" chip.
        if (isExpand || position != 0 || isShowAllLimit) {
            // In that collapsed case the data is shifted by one: with 6 tags the count is 7 and
            // position 3 binds mDataList.get(2); when expanded or with at most four tags, the
            // position is the index.
            final int itemPosition = (isExpand || position <= 0 || isShowAllLimit) ? position : position - 1;
            final AITagBean aiTagBean = mDataList.get(itemPosition);
            holder.updateUI(aiTagBean, selectedList != null && selectedList.contains(aiTagBean), false);
            holder.itemView.setOnClickListener(new AdapterItemClickListener(this, aiTagBean, 0));
        } else {
            // The "all" chip is a fresh bean with only its description set; it is never drawn
            // selected and uses a bundled icon instead of a URL.
            final AITagBean allAiTagBean = new AITagBean();
            allAiTagBean.setDescription(mContext.getString(R.string.ipc_message_center_ai_tag_all));
            holder.updateUI(allAiTagBean, false, true);
            holder.itemView.setOnClickListener(view -> {
                dispatchAllItemClick(view);
            });
        }
        //根据是否展开设置不同的背景
        int dataResId = isExpand ? R.attr.camera_message_center_ai_tag_expend_bg
                : R.attr.camera_message_center_ai_tag_bg;
        // The attribute is resolved against the context's theme, and its resource id becomes the
        // background, so the expanded and collapsed looks follow the theme.
        final TypedValue imageValue = ThemeUtils.getTypedValueByAttribute(mContext, dataResId);
        holder.itemView.setBackgroundResource(imageValue.resourceId);
    }

    @SensorsDataInstrumented
    void dispatchItemClick(AITagBean aiTagBean, View view) {
        // Read once into a local so the null check and the call use the same listener; the click
        // is tracked even with no listener.
        final OnAiTagItemClickListener listener = itemClickListener;
        if (listener != null) listener.onItemClick(view, aiTagBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    private void dispatchAllItemClick(View view) {
        final OnAiTagItemClickListener listener = itemClickListener;
        if (listener != null) listener.onAllItemClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        int size = mDataList != null ? mDataList.size() : 0;
        // Sets isShowAllLimit as a side effect that onBindViewHolder depends on, so the count must
        // be taken before binding, as RecyclerView does; four tags or fewer never get an "all"
        // chip.
        if (size <= 4) {
            isShowAllLimit = true;
            return size;
        } else {
            isShowAllLimit = false;
            // Collapsed: one extra slot for the "all" chip at position 0.
            return isExpand ? size : size + 1;
        }
    }

    public static class AiTagViewHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView tagIcon;
        private final TextView tagTxt;

        public AiTagViewHolder(View itemView) {
            super(itemView);
            tagIcon = itemView.findViewById(R.id.message_ai_tag_iv);
            tagTxt = itemView.findViewById(R.id.message_ai_tag_txt);
        }

        public void updateUI(AITagBean aiTagBean, boolean isSelected, boolean isAllTag) {
            // Stores the bound bean on the view so it can be read back with getTag.
            itemView.setTag(aiTagBean);
            tagTxt.setText(aiTagBean.getDescription());
            if (isAllTag) {
                tagIcon.setImageResource(R.drawable.ipc_msg_ai_tag_all);
            } else {
                tagIcon.setImageURI(aiTagBean.getIconUrl());
            }
            // Selected chips tint the icon and text with a fixed colour resource; others use the
            // theme's text-colour attribute, so icon and text always match.
            if (isSelected) {
                tagIcon.setColorFilter(tagTxt.getContext().getResources().getColor(R.color.camera_message_ai_tag_selected));
                tagTxt.setTextColor(tagTxt.getContext().getResources().getColor(R.color.camera_message_ai_tag_selected));
            } else {
                tagIcon.setColorFilter(ThemeUtils.getTypedValueByAttribute(tagTxt.getContext(), R.attr.camera_message_ai_tag_text_color).data);
                tagTxt.setTextColor(ThemeUtils.getTypedValueByAttribute(tagTxt.getContext(), R.attr.camera_message_ai_tag_text_color).data);
            }
        }
    }


    public void setOnItemClickListener(OnAiTagItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only stores the list; a notify call is needed afterwards to redraw the selection.
     */
    public void setSelectedList(List<AITagBean> selectedList) {
        this.selectedList = selectedList;
    }
}
