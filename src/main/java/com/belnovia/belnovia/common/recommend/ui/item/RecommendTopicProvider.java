/*
 * Binds one recommended topic row: cover, play icon, title and a participant count, with two click
 * targets. Unlike the other recommend rows it uses RecommendItemClickListener and tells the row
 * tap and the join button apart by index.
 */
package com.belnovia.belnovia.common.recommend.ui.item;

import android.text.TextUtils;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;

/**
 * 推荐专题
 */
public class RecommendTopicProvider extends BaseRecommendItemProvider {

    public int displayMode;

    public RecommendTopicProvider(int displayMode, String pageType) {
        this.displayMode = displayMode;
        this.pageType = pageType;
    }

    @Override
    public final void convert(BaseViewHolder holder, RecommendInfo.ListBean item, int position) {
        RecommendInfo.ListBean listBean = (RecommendInfo.ListBean) item;
        bindCoverImage(displayMode, holder.getView(R.id.rl_app_recommend_topic_image), holder.getView(R.id.iv_app_recommend_topic_image), listBean);
        // The play icon is shown only for video info with a non-empty cover URL and hidden
        // otherwise for reused rows.
        if (listBean.getMetaData().getVideoInfo() != null && !TextUtils.isEmpty(listBean.getMetaData().getVideoInfo().getCoverUrl())) {
            holder.setVisible(R.id.iv_icon_play, true);
        } else {
            holder.setVisible(R.id.iv_icon_play, false);
        }
        holder.setText(R.id.tv_app_recommend_topic_name, listBean.getMetaData().getTitle());
        // The browse total doubles as the participant count, so 120 reads "已有120人参与".
        holder.setText(R.id.tv_app_recommend_topic_join_num, "已有" + listBean.getMetaData().getBrowseTotal() + "人参与");
        // Index 0 marks a tap on the whole row and index 1 a tap on the join button; both
        // listeners carry the same bean.
        holder.setOnClickListener(R.id.cl_app_recommend_topic_item, new RecommendItemClickListener(this, listBean, 0));
        holder.setOnClickListener(R.id.tv_app_recommend_topic_join_btn, new RecommendItemClickListener(this, listBean, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_recommend_topic;
    }

    @Override
    public final int getItemViewType() {
        return 5;
    }
}
