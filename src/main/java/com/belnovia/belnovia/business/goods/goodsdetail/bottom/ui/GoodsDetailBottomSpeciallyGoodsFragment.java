/*
 * Drives the bottom bar of a special goods page: a share button held in addCartView, a buy-now
 * button with an optional price tip, and share, shop and gold-tip views. initView2 runs the base
 * setup, then initView to find views and pick the first look, then initEvent to attach listeners.
 * The bar has an enabled look, a sold-out look (updateSaleState 0) and a disabled look for range
 * status 1 (updateSaleState 1); onDistributionRangeEnd switches between them later.
 * hideShareContainer resets the shared styling before each change, and exceptions go to
 * AfterMarketUtils.navigateWithLog with the /view/main route.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.GoodsDetailBottomBaseFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.event.DistributionRangeEventBean;

import app.goodsdetail.listeners.GoodsDetailSpecialClickListener;

/**
 * description : 特殊商品底部View
 * <p>
 */
public class GoodsDetailBottomSpeciallyGoodsFragment extends GoodsDetailBottomBaseFragment {

    public TextView addCartView;
    public TextView buyNowView;
    public TextView buyNowTipView;
    public RelativeLayout buyNowLayout;
    public RelativeLayout shareContainer;
    public RelativeLayout shopContainer;
    public ImageView goldTipsView;

    //初始状态
    public static final int defaultState = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_goods_detail_bottom;
    }

    @Override
    public final void onDistributionRangeEnd(DistributionRangeEventBean eventBean) {
        try {
            // Resetting first matters: styleBuyButton may have set the pre-sale background, and
            // this restores the normal one before restyling.
            hideShareContainer();
            // Status 0 restores the enabled look, status 1 disables buying through
            // updateSaleState, and any other status keeps only the reset.
            if (eventBean.getStatus() == defaultState) {
                styleShareButton();
                styleBuyButton();
            } else if (eventBean.getStatus() == defaultState + 1) {
                updateSaleState(defaultState + 1);
            }
        } catch (Exception e) {
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }

    @Override
    public final void onShopShow() {
        // shopContainer is null until initView runs, so early calls do nothing.
        if (shopContainer != null)
            shopContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initView2(View rootView) {
        super.initView2(rootView);
        try {
            initView(rootView);
            initEvent();
        } catch (Exception e) {
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }

    /**
     * initialization event
     * 初始化事件
     */
    public final void initEvent() {
        // Each listener gets this fragment and its own index: 0 for addCartView, 1 for buy now, 2
        // for the share container and 3 for the shop; a view that initView did not find throws
        // here and is caught in initView2.
        addCartView.setOnClickListener(new GoodsDetailSpecialClickListener(this, defaultState));
        buyNowLayout.setOnClickListener(new GoodsDetailSpecialClickListener(this, defaultState + 1));
        shareContainer.setOnClickListener(new GoodsDetailSpecialClickListener(this, defaultState + 2));
        shopContainer.setOnClickListener(new GoodsDetailSpecialClickListener(this, defaultState + 3));
    }

    /**
     * initialization view
     * 初始化View
     */
    public final void initView(View rootView) {
        buyNowLayout = rootView.findViewById(R.id.rl_bottom_goods_detail_buy_now);
        addCartView = rootView.findViewById(R.id.iv_bottom_goods_detail_add_cart);
        buyNowView = rootView.findViewById(R.id.iv_bottom_goods_detail_buy_now);
        buyNowTipView = rootView.findViewById(R.id.iv_bottom_goods_detail_buy_now_tip);
        TextView shareView = rootView.findViewById(R.id.tv_bottom_goods_detail_share);
        TextView shareTipsView = rootView.findViewById(R.id.tv_bottom_goods_detail_share_tips);
        shareContainer = rootView.findViewById(R.id.rl_bottom_goods_detail_share_container);
        shopContainer = rootView.findViewById(R.id.iv_bottom_goods_detail_shop_container);
        goldTipsView = rootView.findViewById(R.id.tv_bottom_goods_detail_gold_tips);
        hideShareContainer();
        // A non-empty shop price on the current SKU switches the buy button to the buy label and
        // fills the tip from goods_detail_buy_tips with that price; otherwise the tip is hidden.
        if (goodsDetailBean != null && goodsDetailBean.getCurrGoodsSku() != null && !TextUtils.isEmpty(goodsDetailBean.getCurrGoodsSku().getShopPrice())) {
            buyNowView.setText(getString(R.string.goods_detail_buy));
            buyNowTipView.setVisibility(View.VISIBLE);
            buyNowTipView.setText(getString(R.string.goods_detail_buy_tips, goodsDetailBean.getCurrGoodsSku().getShopPrice()));
        } else {
            buyNowTipView.setVisibility(View.GONE);
        }
        // A getIsSellOut() of 1 gives the sold-out label and a disabled buy button; any other
        // value, or a null bean, styles both buttons as enabled.
        if (goodsDetailBean != null && goodsDetailBean.getIsSellOut() == 1) {
            updateSaleState(0);
        } else {
            styleShareButton();
            styleBuyButton();
        }
    }

    /**
     * update goods statue text and background
     * 根据售卖状态更新文案和背景
     */
    public final void updateSaleState(int saleState) {
        // Set before the switch, so even a saleState matching no case still changes the tip
        // colour.
        buyNowTipView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_EE8787));
        switch (saleState) {
            case defaultState:
                buyNowView.setText(getString(R.string.goods_detail_goods_status_sale_out));
                buyNowTipView.setVisibility(View.GONE);
                buyNowView.setTextColor(Color.parseColor("#FFCE7A"));
                buyNowLayout.setEnabled(false);
                break;
            case defaultState + 1:
                // With a shop price the tip is shown again but keeps the text set earlier; without
                // one the seckill title replaces the label.
                if (goodsDetailBean != null && goodsDetailBean.getCurrGoodsSku() != null && !TextUtils.isEmpty(goodsDetailBean.getCurrGoodsSku().getShopPrice())) {
                    buyNowView.setText(getString(R.string.goods_detail_buy));
                    buyNowTipView.setVisibility(View.VISIBLE);
                } else {
                    buyNowView.setText(getString(R.string.goods_detail_share_qr_title_seckill));
                    buyNowTipView.setVisibility(View.GONE);
                }
                buyNowView.setTextColor(Color.parseColor("#FFCE7A"));
                buyNowLayout.setEnabled(false);
                break;
        }
    }

    /**
     * Hide public style
     * 隐藏公共样式
     */
    public final void hideShareContainer() {
        // Also restores the normal buy-now background, undoing the pre-sale one that
        // styleBuyButton may have set.
        goldTipsView.setVisibility(View.GONE);
        shareContainer.setVisibility(View.GONE);
        buyNowLayout.setBackgroundResource(R.drawable.app_goods_detail_bottom_buy_now);
    }

    public final void styleShareButton() {
        // Relabels the left button with a literal share text, so the view named addCartView works
        // as the share button here.
        addCartView.setText("分享好友");
        addCartView.setBackgroundResource(R.drawable.common_shape_ffffff_solid_ffa813_stroke_2dp_radius_4dp);
        addCartView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
        addCartView.setEnabled(true);
    }

    public final void styleBuyButton() {
        buyNowView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
        buyNowLayout.setEnabled(true);
        // Example: a SKU with shop price 10 shows the buy label and a tip built from 10; a null
        // bean or SKU, or an empty shop price, shows the seckill title in white on the pre-sale
        // background with no tip.
        if (goodsDetailBean != null && goodsDetailBean.getCurrGoodsSku() != null && !TextUtils.isEmpty(goodsDetailBean.getCurrGoodsSku().getShopPrice())) {
            buyNowView.setText(getString(R.string.goods_detail_buy));
            buyNowTipView.setVisibility(View.VISIBLE);
            buyNowTipView.setText(getString(R.string.goods_detail_buy_tips, goodsDetailBean.getCurrGoodsSku().getShopPrice()));
            buyNowTipView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
        } else {
            buyNowView.setText(getString(R.string.goods_detail_share_qr_title_seckill));
            buyNowView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_ffffff));
            buyNowLayout.setBackgroundResource(R.drawable.app_goods_detail_bottom_buy_now_pre_sale);
            buyNowTipView.setVisibility(View.GONE);
        }
    }
}
