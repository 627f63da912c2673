/*
 * Builds the bottom button bar of the SKU picker for ordinary goods and keeps the confirm, add and
 * buy controls in step with goodsStatus. initView2 binds the views from the normal-bottom layout
 * and uses displayMode to choose between the single confirm button and the two-button container.
 * It then paints the buttons once through updateButtons and wires each control to a
 * NormalClickListener carrying its own code. refreshState repaints through the same updateButtons,
 * and applyDisabledStyle turns controls off without changing their labels. These methods only
 * touch the views bound in initView2, so that binding has to run first.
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

import app.telsatia.NormalClickListener;

/**
 * 常规商品规格选择确认底部面板
 */
public class TelsaTiaNormalBottomFragment extends TelsaTiaBaseBottomeFragment {

    /**
     * Click code handed to the confirm button's listener; the add and buy listeners get 1 and 2.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds the add and buy controls and is shown only when displayMode is 1, in place of the
     * single confirm button.
     */
    public LinearLayout twoContainer;
    public TextView addButton;
    public TextView buyButton;
    /**
     * Wrapper around buyButton and buyTipText; it, not buyButton, receives the buy click and is
     * the view that gets enabled or disabled.
     */
    public RelativeLayout buyContainer;
    public TextView buyTipText;

    public TelsaTiaNormalBottomFragment(@BaseGoodsDetailActivityType.GoodsStatus int goodsStatus) {
        super(goodsStatus);
    }

    @Override
    public final int getLayoutId() {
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
        // displayMode 1 hides the confirm button and shows the add/buy pair, and any other value
        // does the reverse, so exactly one of the two is visible.
        confirmButton.setVisibility(displayMode == 1 ? View.GONE : View.VISIBLE);
        twoContainer.setVisibility(displayMode == 1 ? View.VISIBLE : View.GONE);

        // The buttons get their first labels and colors here, before any listener is attached.
        updateButtons();

        // Each listener receives this fragment plus a code (0 confirm, 1 add, 2 buy) that tells
        // the three clicks apart.
        confirmButton.setOnClickListener(new NormalClickListener(this, DEFAULT_VALUE));
        addButton.setOnClickListener(new NormalClickListener(this, 1));
        buyContainer.setOnClickListener(new NormalClickListener(this, 2));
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
        if (addButton != null) {
            // With goodsStatus 1 the add button stays enabled and keeps its color, which matches
            // updateButtons enabling add in that status.
            if (goodsStatus != 1) {
                addButton.setTextColor(Color.parseColor("#FFDDA3"));
                addButton.setEnabled(false);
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
            // goodsStatus -1 disables every control, puts the sale-out string on both confirm and
            // buy, and hides the price tip. A status that matches none of the branches (-1, 10, 1,
            // 2, 0) leaves the buttons as they were.
            if (confirmButton != null) {
                confirmButton.setTextColor(Color.parseColor("#FFCE7A"));
                confirmButton.setText(getString(R.string.goods_detail_goods_status_sale_out));
                confirmButton.setEnabled(false);
            }
            if (addButton != null) {
                addButton.setTextColor(Color.parseColor("#FFDDA3"));
                addButton.setEnabled(false);
            }
            if (buyButton != null) {
                buyButton.setTextColor(Color.parseColor("#FFCE7A"));
                buyTipText.setVisibility(View.GONE);
                buyContainer.setEnabled(false);
                buyButton.setText(getString(R.string.goods_detail_goods_status_sale_out));
            }
        } else if (goodsStatus == 10) {
            // goodsStatus 10 keeps the sure label on confirm but disables it and disables add. The
            // buy side is drawn disabled through updateBuyButton, which still shows the price tip
            // when a shop price exists.
            if (confirmButton != null) {
                confirmButton.setTextColor(Color.parseColor("#FFCE7A"));
                confirmButton.setText(getString(R.string.app_dialog_sure));
                confirmButton.setEnabled(false);
            }
            if (addButton != null) {
                addButton.setTextColor(Color.parseColor("#FFDDA3"));
                addButton.setEnabled(false);
            }
            if (buyButton != null) {
                updateBuyButton(false);
            }
        } else if (goodsStatus == 1) {
            if (confirmButton != null) {
                // In status 1 confirm is usable only when quantity is -1; any other quantity shows
                // the pre-activity label and disables it.
                if (quantity == -1) {
                    confirmButton.setText(getString(R.string.app_dialog_sure));
                    confirmButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_ffffff));
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_EE8787));
                    confirmButton.setText(getString(R.string.goods_detail_activity_status_pre));
                    confirmButton.setEnabled(false);
                }

            }
            if (addButton != null) {
                addButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                addButton.setEnabled(true);
            }
            // The buy side is always disabled in status 1, even while confirm and add are enabled.
            if (buyButton != null) {
                buyButton.setTextColor(Color.parseColor("#FFCE7A"));
                buyContainer.setEnabled(false);
                buyButton.setText(getString(R.string.goods_detail_activity_status_pre));
                buyTipText.setVisibility(View.GONE);
            }
        } else if (goodsStatus == 2) {
            // goodsStatus 2 disables all controls, and confirm and buy both show the
            // activity-ended string.
            if (confirmButton != null) {
                confirmButton.setTextColor(Color.parseColor("#FFCE7A"));
                confirmButton.setText(getString(R.string.goods_detail_activity_status_end));
                confirmButton.setEnabled(false);
            }
            if (addButton != null) {
                addButton.setTextColor(Color.parseColor("#FFDDA3"));
                addButton.setEnabled(false);
            }
            if (buyButton != null) {
                buyButton.setTextColor(Color.parseColor("#FFCE7A"));
                buyContainer.setEnabled(false);
                buyButton.setText(getString(R.string.goods_detail_activity_status_end));
                buyTipText.setVisibility(View.GONE);
            }
        } else if (goodsStatus == 0) {
            // goodsStatus 0 is the only branch that enables all three controls.
            if (confirmButton != null) {
                confirmButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                confirmButton.setText(getString(R.string.app_dialog_sure));
                confirmButton.setEnabled(true);
            }
            if (addButton != null) {
                addButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                addButton.setEnabled(true);
            }

            if (buyButton != null) {
                updateBuyButton(true);
            }
        }
    }

    /**
     * Draws the buy control for the current SKU: enable switches only color and clickability,
     * while the shop price decides the text. buyTipText and goodsDetail.getCurrGoodsSku() are used
     * here without null checks.
     */
    public final void updateBuyButton(boolean enable) {
        if (enable) {
            // A non-empty shop price such as "99" gives the buy label plus a tip formatted from
            // goods_detail_buy_tips with "99". An empty or null price falls back to the buy-now
            // label with no tip.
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
                buyButton.setText(getString(R.string.goods_detail_buy_now));
                buyTipText.setVisibility(View.GONE);
            }
        } else {
            // Same text choice as the enabled branch, but the container is disabled and the
            // disabled literal color goes on both label and tip.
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
                buyButton.setText(getString(R.string.goods_detail_buy_now));
                buyTipText.setVisibility(View.GONE);
            }
        }
    }
}
