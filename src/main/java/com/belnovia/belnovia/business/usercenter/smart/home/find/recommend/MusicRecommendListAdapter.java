/*
 * Binds recommendation entries to rows showing the entry's name, its source text and a cover. The
 * cover is loaded through ImageLoaderOptions into the icon with a 4 px border. A tap anywhere on
 * the row's root view is registered as a child click, so the owner's child-click listener decides
 * what it does.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;

import java.util.List;

public class MusicRecommendListAdapter extends BaseQuickAdapter<MusicRecommendListBean.RecommendListItemBean, BaseViewHolder> {

    public MusicRecommendListAdapter(@Nullable List<MusicRecommendListBean.RecommendListItemBean> data) {
        super(R.layout.item_smart_music_recommend_list_list, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, MusicRecommendListBean.RecommendListItemBean item) {
        ImageView icon = (ImageView) helper.getView(R.id.icon);
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.from, item.getFrom());
        // With no image URL the load is skipped, and a recycled row's previous cover is cleared.
        if (!TextUtils.isEmpty(item.getImage())) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = icon;
            builder.url = item.getImage();
            // Uses a thinner border than the 8 px of the find screen's grid covers.
            builder.setBorderWidthPx(4);
            ImageLoaderOptions options = builder.build();
            options.load();
        } else {
            icon.setImageDrawable(null);
        }
        // The root view id lets the listener receive taps on the whole row.
        helper.addOnClickListener(R.id.root);
    }


}
