/*
 * Drives the single-button bottom bar used for exchange goods. initView2 binds the one button,
 * labels it from displayMode and sends its clicks to an OnClickDelegate with code 16. refreshState
 * and applyDisabledStyle later restyle that same button.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;
import com.belnovia.belnovia.business.goods.goodsdetail.provider.BaseGoodsDetailActivityType;

/**
 * 兑换的底部面板处理
 */
public class TelsaTiaVirtualGoodsBottomFragment extends TelsaTiaBaseBottomeFragment {

    public static final int DEFAULT_VALUE = 0;

    public TelsaTiaVirtualGoodsBottomFragment(@BaseGoodsDetailActivityType.GoodsStatus int goodsStatus) {
        super(goodsStatus);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_goods_detail_sku_pick_dialog_exchange_bottom;
    }

    @Override
    public final void initView2(View view) {
        super.initView2(view);
        // Stored in the inherited confirmButton field so that updateButtons and applyDisabledStyle
        // act on this button.
        confirmButton = (TextView) view.findViewById(R.id.tv_bottom_goods_detail_share);
        // displayMode 1 labels the button buy-now and any other value gives the sure label.
        // updateButtons is not called here, so this label stands until refreshState runs.
        if (displayMode == 1) {
            if (confirmButton != null) {
                confirmButton.setText(getString(R.string.goods_detail_buy_now));
            }
        } else {
            if (confirmButton != null) {
                confirmButton.setText(getString(R.string.app_dialog_sure));
            }
        }
        confirmButton.setOnClickListener(new OnClickDelegate(this, 16));
    }

    @Override
    public final void refreshState() {
        updateButtons();
    }

    @Override
    public final void applyDisabledStyle() {
        if (confirmButton != null) {
            confirmButton.setTextColor(Color.parseColor("#EE9700"));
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
            // goodsStatus -1 disables the button and shows the sale-out text.
            if (confirmButton != null) {
                confirmButton.setTextColor(Color.parseColor("#EE9700"));
                confirmButton.setText(getString(R.string.goods_detail_goods_status_sale_out));
                confirmButton.setEnabled(false);
            }
        } else if (goodsStatus == 10) {
            // Status 10 keeps the buy-now text but disables the button.
            if (confirmButton != null) {
                confirmButton.setTextColor(Color.parseColor("#EE9700"));
                confirmButton.setText(getString(R.string.goods_detail_buy_now));
                confirmButton.setEnabled(false);
            }
        } else {
            // Every other status, 0 included, enables the button with buy-now text, which replaces
            // the sure label initView2 set when displayMode is not 1.
            if (confirmButton != null) {
                confirmButton.setTextColor(Color.parseColor("#333333"));
                confirmButton.setText(getString(R.string.goods_detail_buy_now));
                confirmButton.setEnabled(true);
            }
        }
    }
}
