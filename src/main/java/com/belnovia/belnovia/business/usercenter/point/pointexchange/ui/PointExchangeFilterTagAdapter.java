/*
 * Binds each filter tag row: it sets the tag text, registers the tag view for child clicks, and
 * picks the outlined background when the tag is marked clicked and the solid one otherwise.
 */
package com.belnovia.belnovia.business.usercenter.point.pointexchange.ui;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.PointGoodsFilterTagBean;

import java.util.List;

/**
 * 积分兑换筛选标签适配器
 */
public class PointExchangeFilterTagAdapter extends BaseQuickAdapter {

    public PointExchangeFilterTagAdapter(@Nullable List data) {
        super(R.layout.app_item_point_exchange_filter_tag, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        PointGoodsFilterTagBean item = (PointGoodsFilterTagBean) o;
        helper.addOnClickListener(R.id.tv_point_exchange_filter_tag_item_name);
        TextView textView = (TextView) helper.getView(R.id.tv_point_exchange_filter_tag_item_name);
        textView.setText(item.getTag());
        // Both branches set a background, so a recycled row never keeps the previous tag's
        // selected look.
        if (item.isClicked()) {
            textView.setBackground(n.getResources().getDrawable(R.drawable.common_shape_stroke_ffa813_radius_17dp_bg, null));
        } else {
            textView.setBackground(n.getResources().getDrawable(R.drawable.common_shape_solid_f3f6fb_radius_17dp_bg, null));
        }
    }
}
