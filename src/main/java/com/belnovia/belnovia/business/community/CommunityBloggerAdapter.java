/*
 * Binds one recommended-blogger row: an avatar loaded with a default placeholder, the nickname,
 * the intro text, a follow button, and a nested horizontal strip of the blogger's content covers.
 * On each bind the strip gets a new horizontal LinearLayoutManager and a CommunityBloggerIcAdapter
 * over the blogger's contents, and it is hidden when there are none. The follow button is
 * registered as a child click, so the adapter's child-click listener receives it. Avatar taps go
 * to IndexedClickCallback with this adapter, the item and the code 21.
 */
package com.belnovia.belnovia.business.community;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.entity.CommunityBloggerBean;
import com.calverex.smart.scene.condition.weather.detail.IndexedClickCallback;

/**
 * <p>Description  : CommunityBloggerAdapter.</p>
 * <p>精选博主adapter.</p>
 * <p>PackageName: com.belnovia.belnovia.business.community</p>
 */
public class CommunityBloggerAdapter extends BaseQuickAdapter<CommunityBloggerBean.RecommendUserBean,
        BaseViewHolder> {

    public CommunityBloggerAdapter() {
        // The adapter starts with no data; rows appear once the host supplies a list.
        super(R.layout.app_item_content_blogger, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, CommunityBloggerBean.RecommendUserBean item) {
        //用户头像
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = helper.getView(R.id.iv_blogger_avatar);
        builder.url = item.getAvatar();
        builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
        new ImageLoaderOptions(builder).load();
        //用户昵称
        helper.setText(R.id.tv_blogger_name, item.getNickname());
        helper.setText(R.id.tv_tag, item.getUserIntro());
        RecyclerView contentsRv = helper.getView(R.id.rv_content);
        //设置图片
        if (item.getContents() != null && item.getContents().size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            //设置方向为水平
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            contentsRv.setLayoutManager(linearLayoutManager);
            //绑定数据
            contentsRv.setAdapter(new CommunityBloggerIcAdapter(item.getContents()));
            contentsRv.setVisibility(View.VISIBLE);
        } else {
            contentsRv.setVisibility(View.GONE);
        }
        //是否关注
        helper.addOnClickListener(R.id.tv_attention);
        TextView focusTv = helper.getView(R.id.tv_attention);
        // A value of 0 means not followed and shows the highlighted "+ 关注" style; any other value
        // shows the grey "已关注" state. Both branches set the background, colour and text, so a
        // recycled view keeps nothing from its previous row.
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
        helper.getView(R.id.iv_blogger_avatar).setOnClickListener(new IndexedClickCallback(this, item, 21));
    }
}
