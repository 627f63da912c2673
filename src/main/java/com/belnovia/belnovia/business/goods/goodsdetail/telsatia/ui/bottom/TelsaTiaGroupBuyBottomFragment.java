/*
 * Group-buy bar with a confirm button, a start-group button showing the activity price and a
 * buy-alone button showing the SKU price. initView2 binds the views, picks confirm or the
 * two-button container by displayMode, styles them through updateButtons and wires taps to
 * clickListener. updateButtons maps goodsStatus -1 to the sale-out labels, and 10 or 0 to
 * updateGroupBuyViews with enabled false or true. The base points observer calls updateButtons
 * again on each update.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.provider.BaseGoodsDetailActivityType;

public class TelsaTiaGroupBuyBottomFragment extends TelsaTiaBaseBottomeFragment {
    public static final int DEFAULT_FLAG4 = 0;
    public LinearLayout mBuyAloneContainer;
    public TextView mBuyAlonePrice;
    public TextView mBuyAloneText;
    public LinearLayout mBuyGroupContainer;
    public TextView mBuyGroupPrice;
    public TextView mBuyGroupText;
    public LinearLayout mGroupBuyTwoContainer;

    public TelsaTiaGroupBuyBottomFragment(@BaseGoodsDetailActivityType.GoodsStatus int goodsStatus) {
        super(goodsStatus);
    }

    /**
     * Both branches set the same label and the same price and buy-alone visibility; they differ
     * only in colours and enabled state. Either pass therefore restores the group price and
     * buy-alone button that status -1 hides. All six views are dereferenced unchecked.
     */
    public final void updateGroupBuyViews(boolean enabled) {
        if (enabled) {
            this.mBuyGroupText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            this.mBuyGroupPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            this.mBuyAlonePrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color3));
            this.mBuyAloneText.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color3));
            this.mBuyGroupContainer.setEnabled(true);
            this.mBuyGroupText.setText("我要开团");
            this.mBuyGroupPrice.setVisibility(View.VISIBLE);
            this.mBuyAloneContainer.setVisibility(View.VISIBLE);
            this.mBuyAloneContainer.setEnabled(true);
            return;
        }
        // The disabled pass paints all four labels #FFCE7A; the containers stay visible but refuse
        // taps.
        this.mBuyGroupText.setTextColor(Color.parseColor("#FFCE7A"));
        this.mBuyGroupPrice.setTextColor(Color.parseColor("#FFCE7A"));
        this.mBuyAlonePrice.setTextColor(Color.parseColor("#FFCE7A"));
        this.mBuyAloneText.setTextColor(Color.parseColor("#FFCE7A"));
        this.mBuyGroupContainer.setEnabled(false);
        this.mBuyGroupText.setText("我要开团");
        this.mBuyGroupPrice.setVisibility(View.VISIBLE);
        this.mBuyAloneContainer.setVisibility(View.VISIBLE);
        this.mBuyAloneContainer.setEnabled(false);
    }

    @Override
    public final void applyDisabledStyle() {
        // Each null check makes its group a no-op until initView2 has bound the views. Unlike
        // updateButtons, nothing is hidden or relabelled.
        View buyGroupContainer = this.mBuyGroupContainer;
        if (buyGroupContainer != null) {
            buyGroupContainer.setEnabled(false);
            this.mBuyGroupText.setTextColor(Color.parseColor("#FFCE7A"));
            this.mBuyGroupPrice.setTextColor(Color.parseColor("#FFCE7A"));
        }
        View buyAloneContainer = this.mBuyAloneContainer;
        if (buyAloneContainer != null) {
            buyAloneContainer.setEnabled(false);
            this.mBuyAloneText.setTextColor(Color.parseColor("#FFCE7A"));
            this.mBuyAlonePrice.setTextColor(Color.parseColor("#FFCE7A"));
        }
        TextView button = this.confirmButton;
        if (button != null) {
            button.setTextColor(Color.parseColor("#FFCE7A"));
            this.confirmButton.setEnabled(false);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_goods_detail_sku_pick_dialog_group_buy_bottom;
    }

    @Override
    public final void refreshState() {
        updateButtons();
    }

    @Override
    public final void updateButtons() {
        // Status -1 relabels confirm and the group button with the sale-out string, hides the
        // group price and the buy-alone button, and disables the group container. Statuses other
        // than -1, 10 and 0 change nothing.
        if (this.goodsStatus == -1) {
            TextView button = this.confirmButton;
            if (button != null) {
                button.setTextColor(Color.parseColor("#FFCE7A"));
                this.confirmButton.setText(getString(R.string.goods_detail_goods_status_sale_out));
                this.confirmButton.setEnabled(false);
            }
            TextView buyGroupText = this.mBuyGroupText;
            // A non-null mBuyGroupText means initView2 has also bound the group views used below.
            if (buyGroupText != null) {
                buyGroupText.setTextColor(Color.parseColor("#FFCE7A"));
                this.mBuyGroupPrice.setVisibility(View.GONE);
                this.mBuyAloneContainer.setVisibility(View.GONE);
                this.mBuyGroupContainer.setEnabled(false);
                this.mBuyGroupText.setText(getString(R.string.goods_detail_goods_status_sale_out));
            }
        } else if (this.goodsStatus == 10) {
            TextView button = this.confirmButton;
            if (button != null) {
                button.setTextColor(Color.parseColor("#FFCE7A"));
                this.confirmButton.setText(getString(R.string.app_dialog_sure));
                this.confirmButton.setEnabled(false);
            }
            if (this.mBuyGroupText != null) {
                updateGroupBuyViews(false);
            }
        } else if (this.goodsStatus == 0) {
            TextView button = this.confirmButton;
            if (button != null) {
                button.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                this.confirmButton.setText(getString(R.string.app_dialog_sure));
                this.confirmButton.setEnabled(true);
            }
            if (this.mBuyGroupText != null) {
                updateGroupBuyViews(true);
            }
        }
    }

    @Override
    public final void initView2(View view) {
        super.initView2(view);
        this.confirmButton = view.findViewById(R.id.tv_app_sku_picker_bottom_group_buy_confirm);
        this.mGroupBuyTwoContainer = view.findViewById(R.id.ll_app_sku_picker_bottom_group_buy_two_container);
        this.mBuyAlonePrice = view.findViewById(R.id.tv_app_sku_picker_bottom_goods_detail_buy_alone_price);
        this.mBuyAloneText = view.findViewById(R.id.tv_app_sku_picker_bottom_goods_detail_buy_alone);
        this.mBuyAloneContainer = view.findViewById(R.id.ll_app_sku_picker_bottom_goods_detail_buy_alone);
        this.mBuyGroupContainer = view.findViewById(R.id.rl_app_sku_picker_bottom_goods_detail_buy_group);
        this.mBuyGroupPrice = view.findViewById(R.id.tv_app_sku_picker_bottom_goods_detail_buy_group_price);
        this.mBuyGroupText = view.findViewById(R.id.tv_app_sku_picker_bottom_goods_detail_buy_group);
        // displayMode must be set before the view is built. A value of 1 swaps the confirm button
        // for the two-button container.
        this.confirmButton.setVisibility(this.displayMode == 1 ? View.GONE : View.VISIBLE);
        this.mGroupBuyTwoContainer.setVisibility(this.displayMode == 1 ? View.VISIBLE : View.GONE);
        // Runs after every view is bound, so the null checks in updateButtons pass on this first
        // call.
        updateButtons();
        // Confirm reports onBuyGroupClick, the same callback as the group container, so in
        // single-button mode confirm acts as the group purchase. clickListener is read at tap
        // time; with a null listener the tap is ignored.
        this.confirmButton.setOnClickListener(clickedView -> {
            TelsaTiaBottomCliclListener telsaTiaBottomCliclListener = this.clickListener;
            if (telsaTiaBottomCliclListener != null) {
                telsaTiaBottomCliclListener.onBuyGroupClick();
            }
        });
        this.mBuyAloneContainer.setOnClickListener(clickedView -> {
            TelsaTiaBottomCliclListener telsaTiaBottomCliclListener = this.clickListener;
            if (telsaTiaBottomCliclListener != null) {
                telsaTiaBottomCliclListener.onBuyAloneClick();
            }
        });
        this.mBuyGroupContainer.setOnClickListener(clickedView -> {
            TelsaTiaBottomCliclListener telsaTiaBottomCliclListener = this.clickListener;
            if (telsaTiaBottomCliclListener != null) {
                telsaTiaBottomCliclListener.onBuyGroupClick();
            }
        });
        // Each price is filled only when its source exists: buy-alone from the current SKU's
        // selling price, group from the activity's selling price. Each is appended unformatted
        // after the full-width ¥ sign; otherwise the layout's text stays.
        GoodsDetailBean goodsDetailBean = this.goodsDetail;
        if (goodsDetailBean != null) {
            if (goodsDetailBean.getCurrGoodsSku() != null) {
                this.mBuyAlonePrice.setText(new StringBuilder("\uffe5").append(this.goodsDetail.getCurrGoodsSku().getSellingPrice()).toString());
            }
            if (this.goodsDetail.getActivity() != null) {
                this.mBuyGroupPrice.setText(new StringBuilder("\uffe5").append(this.goodsDetail.getActivity().getSellingPrice()).toString());
            }
        }
    }
}
