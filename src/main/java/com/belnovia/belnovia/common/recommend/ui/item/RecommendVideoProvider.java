/*
 * Binds one recommended video row: cover image through bindCoverImage, a play icon, title and
 * subtitle, and a row click through MultiActionClickListener with action code 28. It has no author
 * or view-count views, unlike the recipe, note and article rows.
 */
package com.belnovia.belnovia.common.recommend.ui.item;

import android.text.TextUtils;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;

/**
 * 推荐视频
 */
public class RecommendVideoProvider extends BaseRecommendItemProvider {

    public int displayMode;

    public RecommendVideoProvider(int displayMode, String pageType) {
        this.displayMode = displayMode;
        this.pageType = pageType;
    }

    @Override
    public final void convert(BaseViewHolder holder, RecommendInfo.ListBean item, int position) {
        RecommendInfo.ListBean listBean = (RecommendInfo.ListBean) item;
        bindCoverImage(displayMode, holder.getView(R.id.rl_app_recommend_video_image), holder.getView(R.id.iv_app_recommend_video_image), listBean);
        // The play icon needs the video info's cover URL to be non-empty, not just video info to
        // exist, and is hidden otherwise so reused rows do not keep it.
        if (listBean.getMetaData().getVideoInfo() != null && !TextUtils.isEmpty(listBean.getMetaData().getVideoInfo().getCoverUrl())) {
            holder.setVisible(R.id.iv_icon_play, true);
        } else {
            holder.setVisible(R.id.iv_icon_play, false);
        }
        holder.setText(R.id.tv_app_recommend_video_name, listBean.getMetaData().getTitle());
        holder.setText(R.id.tv_app_recommend_video_next_name, listBean.getMetaData().getSubTitle());
        holder.setOnClickListener(R.id.cl_app_recommend_video_item, new MultiActionClickListener(this, listBean, 28));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_recommend_video;
    }

    @Override
    public final int getItemViewType() {
        // View type 6 pairs video rows with item_recommend_video.
        return 6;
    }
}
