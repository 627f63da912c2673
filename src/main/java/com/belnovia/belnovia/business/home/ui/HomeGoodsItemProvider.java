/*
 * Binds the regular goods cell for view type 0 in the multi-type home list. It shows the image,
 * the tagged name and the selling price, and sets a click that opens web or native goods detail.
 * It then shows the sold-out icon and either a struck-through line price or a commission badge.
 * Unlike HomeGoodsAdapter, it has no page-specific sizing, points price, tags or click tracking.
 * The sold-out icon depends on the item alone.
 */
package com.belnovia.belnovia.business.home.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.home.model.HomeGoodListBean;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.TagTextView;
import com.belnovia.belnovia.widget.widgetUtil.TagTextViewUtil;

import app.text.LogUtils;

public class HomeGoodsItemProvider extends BaseItemProvider<HomeGoodListBean.ListBean, BaseViewHolder> {

    @Override
    public final void convert(BaseViewHolder helper, HomeGoodListBean.ListBean item, int position) {

        // The builder names the target view, URL and placeholder, and is then passed to g_2.g.
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = helper.getView(R.id.iv_goods_list);
        builder.url = item.getImgUrl();
        builder.placeholderImageResId = R.drawable.app_goods_img_default;
        com.tencent.liteav.beauty.g_2.g(builder);
        TagTextViewUtil.setTagText(context, item.getName(), (TagTextView) helper.getView(R.id.tv_goods_list_name));
        // Always shows the selling price; exchange-points prices are not handled here.
        UiUtil.setPriceText(context, (TextView) helper.getView(R.id.tv_goods_list_price), item.getSellingPrice(), 16f, 15f);

        // The listener goes on the view with id root rather than on itemView. Items whose source
        // is "homemaking" open the web detail by SPU id; all others open the native detail by shop
        // goods id.
        helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("homemaking".equals(item.getSource())) {
                    WebActivityJumpProxy.startWebActivity(context, H5Path.goodsDetailUrl + item.getSpuId());
                } else {
                    // 跳到商品详情
                    GoodsDetailActivity.startByActivityType("", item.getShopGoodsId());
                }
            }
        });

        // Sold-out depends only on the item flag equalling 1; both branches set the visibility so
        // recycled rows are reset.
        if (item.getIsSellOut() == 1) {
            helper.getView(R.id.iv_app_goods_list_sale_out_icon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_app_goods_list_sale_out_icon).setVisibility(View.GONE);
        }

        // Without a commission price, the marking price (or empty text) is struck through and the
        // badge is hidden. Otherwise the badge shows "赚:" plus the amount plus "金币". setFlags
        // replaces every paint flag with strike-through and anti-alias.
        if (TextUtils.isEmpty(item.getCommissionPrice())) {
            if (!TextUtils.isEmpty(item.getMarkingPrice())) {
                UiUtil.setPriceText(context, (TextView) helper.getView(R.id.tv_goods_line_price), item.getMarkingPrice(), 12f, 11f);
            } else {
                helper.setText(R.id.tv_goods_line_price, "");
            }
            ((TextView) helper.getView(R.id.tv_goods_line_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            helper.setVisible(R.id.tv_goods_commission, false);
            helper.setVisible(R.id.tv_goods_line_price, true);
        } else {
            helper.setVisible(R.id.tv_goods_line_price, false);
            helper.setVisible(R.id.tv_goods_commission, true);
            ((SuperButton) helper.getView(R.id.tv_goods_commission)).setText(LogUtils.newBuilderFromString("赚:").append(item.getCommissionPrice()).append("金币").toString());
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_home_goods_list_content;
    }

    @Override
    public final int getItemViewType() {
        // Must equal the needBottom value of ordinary goods beans, 0, for HomeGoodsMultiAdapter to
        // route them here.
        return 0;
    }
}
