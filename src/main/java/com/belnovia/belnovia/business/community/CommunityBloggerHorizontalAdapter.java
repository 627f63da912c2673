/*
 * Binds a blogger card for a horizontal list. It matches the vertical blogger row but has no
 * content strip: an avatar loaded with a default placeholder, the nickname, the intro under
 * tv_blogger_tag, and a follow button whose look follows hasAttention. Follow taps reach the
 * adapter's child-click listener, and avatar taps go to IndexedClickCallback with the code 22.
 */
package com.belnovia.belnovia.business.community;

import android.widget.TextView;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.entity.CommunityBloggerBean;
import com.calverex.smart.scene.condition.weather.detail.IndexedClickCallback;

/**
 * <p>Description  : CommunityBloggerHorizontalAdapter.</p>
 * <p>精选博主adapter.</p>
 * <p>PackageName: com.belnovia.belnovia.business.community</p>
 */
public class CommunityBloggerHorizontalAdapter extends BaseQuickAdapter<CommunityBloggerBean.RecommendUserBean,
        BaseViewHolder> {
    public CommunityBloggerHorizontalAdapter() {
        super(R.layout.app_item_content_hor_blogger, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, CommunityBloggerBean.RecommendUserBean item) {
        //用户头像
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = helper.getView(R.id.iv_blogger_avatar);
        builder.url = item.getAvatar();
        builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
        // Here the options come from builder.build(), while the vertical adapter wraps the builder
        // in new ImageLoaderOptions; both target the avatar view.
        builder.build().load();
        //用户昵称
        helper.setText(R.id.tv_blogger_name, item.getNickname());
        helper.setText(R.id.tv_blogger_tag, item.getUserIntro());

        //是否关注
        helper.addOnClickListener(R.id.tv_attention);
        TextView focusTv = helper.getView(R.id.tv_attention);
        // A value of 0 shows the "+ 关注" style, and any other value shows the grey "已关注" one. Each
        // branch resets the background, colour and text for recycled cards.
        if (item.getHasAttention() == 0) {
            focusTv.setBackground(mContext.getResources().getDrawable(R.drawable.app_shape_attention_bg));
            focusTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            focusTv.setText("+ 关注");
        } else {
            focusTv.setBackground(mContext.getResources().getDrawable(R.drawable.app_shape_no_attention_bg));
            focusTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            focusTv.setText("已关注");
        }
        //头像点击
        helper.getView(R.id.iv_blogger_avatar).setOnClickListener(new IndexedClickCallback(this, item, 22));
    }
}
