/*
 * Single-button bar for exchanging points. initView2 binds the confirm button, labels it by
 * displayMode and routes taps to onConfirmClick. It does not call updateButtons itself, so status
 * and points styling first appear when the base points observer, the load callback or refreshState
 * runs updateButtons. updateButtons compares the current SKU's exchange score with userScore.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.provider.BaseGoodsDetailActivityType;

public class TelsaTiaExchangeBottomFragment extends TelsaTiaBaseBottomeFragment {
    public static final int DEFAULT_FLAG3 = 0;

    public TelsaTiaExchangeBottomFragment(@BaseGoodsDetailActivityType.GoodsStatus int goodsStatus) {
        super(goodsStatus);
    }

    @Override
    public final void applyDisabledStyle() {
        TextView button = this.confirmButton;
        if (button != null) {
            // The disabled colour here is #EE9700, not the #FFCE7A the other bars use.
            button.setTextColor(Color.parseColor("#EE9700"));
            this.confirmButton.setEnabled(false);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_goods_detail_sku_pick_dialog_exchange_bottom;
    }

    @Override
    public final void refreshState() {
        updateButtons();
    }

    @Override
    public final void updateButtons() {
        if (this.goodsStatus == -1) {
            TextView button = this.confirmButton;
            if (button != null) {
                button.setTextColor(Color.parseColor("#EE9700"));
                this.confirmButton.setText(getString(R.string.goods_detail_goods_status_sale_out));
                this.confirmButton.setEnabled(false);
            }
        } else if (this.goodsStatus == 10) {
            TextView button = this.confirmButton;
            if (button != null) {
                button.setTextColor(Color.parseColor("#EE9700"));
                this.confirmButton.setText(getString(R.string.goods_detail_add_exchange_order));
                this.confirmButton.setEnabled(false);
            }
        } else if (this.confirmButton != null) {
            // Not enough points for this SKU once the user's points are known
            if (this.userScore == -1 || this.goodsDetail.getCurrGoodsSku().getExchangeScore() <= this.userScore) {
                this.confirmButton.setTextColor(Color.parseColor("#333333"));
                this.confirmButton.setText(getString(R.string.goods_detail_add_exchange_order));
                this.confirmButton.setEnabled(true);
                return;
            }
            // The button stays enabled with this label too, so the tap still reaches
            // onConfirmClick.
            this.confirmButton.setTextColor(Color.parseColor("#333333"));
            this.confirmButton.setText("积分不足，去赚积分");
            this.confirmButton.setEnabled(true);
        }
    }

    @Override
    public final void initView2(View view) {
        super.initView2(view);
        TextView button = view.findViewById(R.id.tv_bottom_goods_detail_share);
        this.confirmButton = button;
        if (this.displayMode == 1) {
            if (button != null) {
                button.setText(getString(R.string.goods_detail_add_exchange_order));
            }
        } else if (button != null) {
            button.setText(getString(R.string.app_dialog_sure));
        }
        // No null check here: the layout must contain this id or the call throws.
        this.confirmButton.setOnClickListener(clickedView -> {
            TelsaTiaBottomCliclListener telsaTiaBottomCliclListener = this.clickListener;
            if (telsaTiaBottomCliclListener != null) {
                telsaTiaBottomCliclListener.onConfirmClick();
            }
        });
    }
}
