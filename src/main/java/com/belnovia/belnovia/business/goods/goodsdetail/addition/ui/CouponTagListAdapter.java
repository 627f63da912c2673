/*
 * Feeds coupon titles to a flow-layout tag view. Each call to getView inflates a fresh tag layout
 * with no parent and no reuse, and puts the coupon's title into its text view.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.widgets.flowlayout.TagAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.GoodsDetailCouponListBean;

import java.util.List;

/**
 * 优惠券标签
 */
public class CouponTagListAdapter extends TagAdapter<GoodsDetailCouponListBean.ListBean> {

    /**
     * Used to inflate each tag view, so it must stay valid while the tags are created.
     */
    public Context context;

    public CouponTagListAdapter(Context context, @NonNull List<GoodsDetailCouponListBean.ListBean> dataList) {
        super(dataList);
        this.context = context;
    }


    @Override
    public final View getView(int position, GoodsDetailCouponListBean.ListBean s) {
        View tagView = View.inflate(context, R.layout.app_item_goods_detail_coupon_tag_list, null);
        GoodsDetailCouponListBean.ListBean data = s;
        TextView tag = tagView.findViewById(R.id.tv_app_sku_picker_type);
        tag.setText(data.getTitle());
        return tagView;
    }
}
