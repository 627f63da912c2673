/*
 * Builds the bottom bar of a group-sale goods page: it binds the buy-alone, buy-group and shop
 * views and fills the price labels from the inherited goodsDetailBean. initView2 runs the base
 * setup, then initView, then gives each of the three views a GoodsDetailGroupSaleClickListener
 * told apart by the indexes 0, 1 and 2. Any exception during that setup is passed, with the route
 * /view/main and selectTab 0, to AfterMarketUtils.navigateWithLog. onShopShow reveals the shop
 * view once initView has found it.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldetec.hanwei.common.user.service.UserService;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.GoodsDetailBottomBaseFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.event.DistributionRangeEventBean;

import app.goodsdetail.listeners.GoodsDetailGroupSaleClickListener;

/**
 * description : 拼团商品底部View
 * <p>
 */
public class GoodsDetailBottomGroupSaleFragment extends GoodsDetailBottomBaseFragment {

    public TextView buyAlonePriceView;
    public TextView buyGroupPriceView;
    public TextView buyGroupSharePriceView;
    public LinearLayout buyAloneLayout;
    public LinearLayout buyGroupLayout;
    public RelativeLayout shopContainer;
    /**
     * Base for the click indexes: buy alone gets 0, buy group 1 and shop 2.
     */
    public static final int defaultState = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_goods_detail_bottom_group_sale;
    }

    @Override
    public final void onDistributionRangeEnd(DistributionRangeEventBean eventBean) {
        try {
            if (eventBean.getStatus() != 1) {
                eventBean.getStatus();
            }
        } catch (Exception e) {
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }

    @Override
    public final void onShopShow() {
        // shopContainer stays null until initView runs, so a call that arrives earlier is ignored
        // instead of throwing.
        if (shopContainer != null)
            shopContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initView2(View rootView) {
        super.initView2(rootView);
        try {
            initView(rootView);
            // These calls depend on initView having found all three views; a missing one throws
            // and ends in the catch below.
            buyAloneLayout.setOnClickListener(new GoodsDetailGroupSaleClickListener(this, defaultState));
            buyGroupLayout.setOnClickListener(new GoodsDetailGroupSaleClickListener(this, defaultState + 1));
            shopContainer.setOnClickListener(new GoodsDetailGroupSaleClickListener(this, defaultState + 2));
        } catch (Exception e) {
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }

    public final void initView(View rootView) {
        shopContainer = rootView.findViewById(R.id.iv_bottom_goods_detail_shop_container);
        buyAloneLayout = rootView.findViewById(R.id.ll_bottom_goods_detail_buy_alone);
        buyGroupLayout = rootView.findViewById(R.id.rl_bottom_goods_detail_buy_group);
        buyAlonePriceView = rootView.findViewById(R.id.tv_bottom_goods_detail_buy_alone_price);
        buyGroupPriceView = rootView.findViewById(R.id.tv_bottom_goods_detail_buy_group_price);
        buyGroupSharePriceView = rootView.findViewById(R.id.tv_bottom_goods_detail_buy_group_share_price);
        // Without goodsDetailBean the price views keep the text the layout gives them.
        if (goodsDetailBean != null) {
            if (goodsDetailBean.getCurrGoodsSku() != null) {
                // Example: a selling price of 99 shows as ￥99; with no current SKU this label is
                // left untouched.
                buyAlonePriceView.setText(new StringBuilder("￥").append(goodsDetailBean.getCurrGoodsSku().getSellingPrice()).toString());
                // The commission line is written only when the user's getIsTwitter() is 1 and the
                // SKU's share coin is above zero; for 5 coins the text reads (团长佣金5金币).
                if (UserService.getInstance().getUserInfo(activity).getIsTwitter() == 1 && goodsDetailBean.getCurrGoodsSku().getShareCoin() > 0) {
                    buyGroupSharePriceView.setText(new StringBuilder("(团长佣金")
                            .append(goodsDetailBean.getCurrGoodsSku().getShareCoin())
                            .append("金币)").toString());
                }
            }
            // The group price comes from getActivity(), not from the SKU, so it is set even when
            // no current SKU exists.
            if (goodsDetailBean.getActivity() != null) {
                buyGroupPriceView.setText(new StringBuilder("￥").append(goodsDetailBean.getActivity().getSellingPrice()).toString());
            }
        }
    }
}
