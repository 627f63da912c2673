/*
 * Binds recommendation entries as text-only tab labels: blue bold for the selected entry and grey
 * normal for the rest. Unlike the find screen's tabs there is no underline and no delayed width
 * task. Name taps are registered as child clicks for the owner's listener, and the adapter only
 * reads the selection flag.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;

import java.util.List;

public class RecommendListTabListAdapter extends BaseQuickAdapter<MusicRecommendListBean.RecommendListItemBean, BaseViewHolder> {

    public RecommendListTabListAdapter(@Nullable List<MusicRecommendListBean.RecommendListItemBean> data) {
        super(R.layout.item_smart_music_recommend_list_tab, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, MusicRecommendListBean.RecommendListItemBean item) {
        TextView name = (TextView) helper.getView(R.id.name);

        // An empty name clears the text a recycled holder last set.
        if (!TextUtils.isEmpty(item.getName())) {
            name.setText(item.getName());
        } else {
            name.setText("");
        }

        // Both branches set the colour and the typeface, so a recycled label is fully reset.
        if (item.isSelected()) {
            name.setTextColor(Color.parseColor("#0141C1"));
            name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            name.setTextColor(Color.parseColor("#666666"));
            name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Only the name view is registered as a tap target.
        helper.addOnClickListener(R.id.name);

    }
}
