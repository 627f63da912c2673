/*
 * Builds the SKU picker's bottom bar for special goods, reusing the ordinary-goods layout but
 * hiding its add button. initView2 binds the views and uses displayMode to choose between the
 * confirm button and the buy container. It paints them through updateButtons and attaches
 * SpeciallyGoodsClickListener instances with code 0 for confirm and 1 for buy. refreshState
 * repaints via updateButtons, and applyDisabledStyle turns confirm and buy off without touching
 * their text. Only goodsStatus -1, 10 and 0 are handled; other statuses leave the buttons
 * unchanged.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.provider.BaseGoodsDetailActivityType;

import app.telsatia.SpeciallyGoodsClickListener;

/**
 * 特殊商品规格选择确认底部面板
 */
public class TelsaTiaSpeciallyGoodsBottomFragment extends TelsaTiaBaseBottomeFragment {

    /**
     * Click code for the confirm listener; the buy container's listener gets 1.
     */
    public static final int DEFAULT_VALUE = 0;

    public LinearLayout twoContainer;
    public TextView buyButton;
    public RelativeLayout buyContainer;
    public TextView buyTipText;
    /**
     * Bound from the shared layout only so it can be hidden in initView2; no listener is attached
     * to it.
     */
    public TextView addButton;

    public TelsaTiaSpeciallyGoodsBottomFragment(@BaseGoodsDetailActivityType.GoodsStatus int goodsStatus) {
        super(goodsStatus);
    }

    @Override
    public final int getLayoutId() {
        // Same layout as the ordinary-goods panel, so the view ids below match that class.
        return R.layout.app_goods_detail_sku_pick_dialog_normal_bottom;
    }

    @Override
    public final void initView2(View view) {
        super.initView2(view);
        confirmButton = view.findViewById(R.id.tv_app_sku_picker_bottom_normal_confirm);
        twoContainer = view.findViewById(R.id.ll_app_sku_picker_bottom_normal_two_container);
        addButton = view.findViewById(R.id.tv_app_sku_picker_bottom_normal_add);
        buyButton = view.findViewById(R.id.tv_app_sku_picker_bottom_normal_buy);
        buyContainer = view.findViewById(R.id.rv_app_sku_picker_bottom_normal_buy);
        buyTipText = view.findViewById(R.id.iv_bottom_goods_detail_buy_now_tip);
        // displayMode 1 shows the two-button container, which now holds only buy, and hides
        // confirm; other values do the reverse.
        confirmButton.setVisibility(displayMode == 1 ? View.GONE : View.VISIBLE);
        twoContainer.setVisibility(displayMode == 1 ? View.VISIBLE : View.GONE);
        addButton.setVisibility(View.GONE);
        updateButtons();
        confirmButton.setOnClickListener(new SpeciallyGoodsClickListener(this, DEFAULT_VALUE));
        // The click goes on the container, which is also the view updateBuyButton enables or
        // disables.
        buyContainer.setOnClickListener(new SpeciallyGoodsClickListener(this, 1));
    }

    @Override
    public final void refreshState() {
        updateButtons();
    }

    @Override
    public final void applyDisabledStyle() {
        if (buyButton != null) {
            buyButton.setTextColor(Color.parseColor("#FFCE7A"));
            buyContainer.setEnabled(false);
            if (buyTipText != null) {
                buyTipText.setTextColor(Color.parseColor("#FFCE7A"));
            }
        }
        if (confirmButton != null) {
            confirmButton.setTextColor(Color.parseColor("#FFCE7A"));
            confirmButton.setEnabled(false);
        }
    }

    /**
     * 刷新底部按钮，显示或屏蔽
     */
    @Override
    public final void updateButtons() {
        //没销售没活动
        if (goodsStatus == -1) {
            // goodsStatus -1 disables confirm and buy, puts the sale-out string on both, and hides
            // the price tip.
            if (confirmButton != null) {
                confirmButton.setTextColor(Color.parseColor("#FFCE7A"));
                confirmButton.setText(getString(R.string.goods_detail_goods_status_sale_out));
                confirmButton.setEnabled(false);
            }
            if (buyButton != null) {
                buyButton.setTextColor(Color.parseColor("#FFCE7A"));
                buyTipText.setVisibility(View.GONE);
                buyContainer.setEnabled(false);
                buyButton.setText(getString(R.string.goods_detail_goods_status_sale_out));
            }
        } else if (goodsStatus == 10) {
            // goodsStatus 10 keeps the sure label on confirm but disables it. The buy side is
            // drawn disabled, and its price tip still shows when a price exists.
            if (confirmButton != null) {
                confirmButton.setTextColor(Color.parseColor("#FFCE7A"));
                confirmButton.setText(getString(R.string.app_dialog_sure));
                confirmButton.setEnabled(false);
            }
            if (buyButton != null) {
                updateBuyButton(false);
            }
        } else if (goodsStatus == 0) {
            // goodsStatus 0 enables both confirm and buy.
            if (confirmButton != null) {
                confirmButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                confirmButton.setText(getString(R.string.app_dialog_sure));
                confirmButton.setEnabled(true);
            }

            if (buyButton != null) {
                updateBuyButton(true);
            }
        }
    }

    /**
     * The text follows the SKU's shop price, and enable sets only color and clickability.
     * buyTipText and goodsDetail.getCurrGoodsSku() are used without null checks.
     */
    public final void updateBuyButton(boolean enable) {
        if (enable) {
            // With a price such as "99", the buy label appears with a goods_detail_buy_tips tip
            // built from "99". With an empty price the label becomes
            // goods_detail_share_qr_title_seckill (the ordinary panel uses the buy-now string) and
            // the tip is hidden.
            if (!TextUtils.isEmpty(goodsDetail.getCurrGoodsSku().getShopPrice())) {
                buyButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                buyContainer.setEnabled(true);
                buyButton.setText(getString(R.string.goods_detail_buy));
                buyTipText.setText(getString(R.string.goods_detail_buy_tips, goodsDetail.getCurrGoodsSku().getShopPrice()));
                buyTipText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                buyTipText.setVisibility(View.VISIBLE);
            } else {
                buyButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                buyContainer.setEnabled(true);
                buyButton.setText(getString(R.string.goods_detail_share_qr_title_seckill));
                buyTipText.setVisibility(View.GONE);
            }
        } else {
            // Disabled variant: same text choice, with the container turned off and the disabled
            // literal color on label and tip.
            if (!TextUtils.isEmpty(goodsDetail.getCurrGoodsSku().getShopPrice())) {
                buyButton.setTextColor(Color.parseColor("#FFCE7A"));
                buyContainer.setEnabled(false);
                buyButton.setText(getString(R.string.goods_detail_buy));
                buyTipText.setText(getString(R.string.goods_detail_buy_tips, goodsDetail.getCurrGoodsSku().getShopPrice()));
                buyTipText.setVisibility(View.VISIBLE);
                buyTipText.setTextColor(Color.parseColor("#FFCE7A"));
            } else {
                buyButton.setTextColor(Color.parseColor("#FFCE7A"));
                buyContainer.setEnabled(false);
                buyButton.setText(getString(R.string.goods_detail_share_qr_title_seckill));
                buyTipText.setVisibility(View.GONE);
            }
        }
    }
}
