/*
 * Fills the horizontal strip that CommunityBloggerAdapter builds for each blogger; each cell loads
 * one content cover image from a list handed in at construction.
 */
package com.belnovia.belnovia.business.community;

import androidx.annotation.Nullable;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.entity.CommunityBloggerBean;

import java.util.List;

/**
 * <p>Description  : CommunityBloggerIcAdapter.</p>
 * <p>精选博主内容封面图.</p>
 * <p>PackageName: com.belnovia.belnovia.business.community</p>
 */
public class CommunityBloggerIcAdapter extends BaseQuickAdapter<CommunityBloggerBean.RecommendUserBean.ContentsBean,
        BaseViewHolder> {
    /**
     * The list is raw, but its elements are cast to ContentsBean when bound, so it must hold only
     * those.
     */
    public CommunityBloggerIcAdapter(@Nullable List data) {
        super(R.layout.app_item_content_blogger_pictrue, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, CommunityBloggerBean.RecommendUserBean.ContentsBean item) {
        //内容封面图
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = helper.getView(R.id.iv_ic);
        builder.url = item.getCoverImg();
        builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
        // Draws a 4-pixel border around each cover; the user-avatar drawable is reused as the
        // placeholder.
        builder.setBorderWidthPx(4);
        builder.build().load();
    }
}
