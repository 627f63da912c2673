/*
 * Drives the deposit pre-sale bar from goodsStatus and the activity's time window. initView2 binds
 * every view, shows the confirm button or the two-button container by displayMode, then calls
 * updateButtons. For status 0 or 10, updateButtons hands off to updateDepositViews with enabled
 * true or false. updateDepositViews compares the activity's getCurrTime, not the device clock,
 * with its start and end times to pick the deposit labels. Confirm and deposit taps go to
 * DepositPreSaleClickListener, and buy-alone taps go to clickListener.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aldetec.hanwei.common.widgets.superbutton.RelativeLayoutShape;
import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.provider.BaseGoodsDetailActivityType;

import app.telsatia.DepositPreSaleClickListener;

/**
 * Bottom bar for a deposit pre-sale: deposit button, buy-alone button, a no-stock bar, and either
 * the confirm button or the two-button container, chosen by displayMode.
 */
public class TelsaTiaDepositPreSaleBottomFragment extends TelsaTiaBaseBottomeFragment {
    public static final int DEFAULT_FLAG2 = 0;
    public LinearLayout mBuyAloneContainer;
    public TextView mBuyAlonePrice;
    public TextView mBuyAloneText;
    public TextView mDepositBottomTips;
    public RelativeLayoutShape mDepositContainer;
    public TextView mDepositTopTips;
    public LinearLayout mGroupBuyTwoContainer;
    public RelativeLayoutShape mNoStockContainer;

    public TelsaTiaDepositPreSaleBottomFragment(@BaseGoodsDetailActivityType.GoodsStatus int goodsStatus) {
        super(goodsStatus);
    }

    /**
     * With enabled true, buttons get enabled colours and the deposit label follows activity timing:
     * running shows the down payment, ended hides the top tips, anything else shows the start
     * time. With enabled false, both buttons are disabled in #FFCE7A and the top tips are made visible
     * again.
     */
    public final void updateDepositViews(boolean enabled) {
        // Precondition: goodsDetail must be non-null, since getActivity is called on it unchecked.
        // A null activity makes both predicates false, so it falls to the last branch, which keeps
        // the old top-tips text.
        if (enabled) {
            GoodsDetailBean.ActivityBean activity = this.goodsDetail.getActivity();
            // Worked case with start 1000 and end 2000: currTime 1500 is running; 2000 counts as
            // ended because the end is exclusive for running and inclusive for ended; 900 reaches
            // the last branch and shows the start time.
            if (isActivityRunning()) {
                if (activity != null) {
                    this.mDepositTopTips.setText(new StringBuilder("\uffe5").append(activity.getDownPayment()).toString());
                }
                this.mDepositTopTips.setTextColor(Color.parseColor("#FFFFFF"));
                this.mDepositBottomTips.setText("定金购买");
                this.mDepositBottomTips.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (isActivityEnded()) {
                // Only this branch hides the top tips. The running and not-started branches never
                // reset visibility, so once hidden the tips stay hidden until a disabled pass
                // makes them VISIBLE again.
                this.mDepositTopTips.setVisibility(View.GONE);
                this.mDepositBottomTips.setText("活动已结束");
                this.mDepositBottomTips.setTextColor(Color.parseColor("#C799FF"));
            } else {
                if (activity != null) {
                    // The start time is multiplied by 1000 to get the millisecond value TimeUtil
                    // takes, then formatted as MM.dd HH:mm with the start label appended.
                    this.mDepositTopTips.setText(TimeUtil.formatTime(activity.getActivityStartTime() * 1000L, "MM.dd HH:mm") + " 开始");
                }
                this.mDepositTopTips.setTextColor(Color.parseColor("#C799FF"));
                this.mDepositBottomTips.setText("支付定金");
                this.mDepositBottomTips.setTextColor(Color.parseColor("#C799FF"));
            }
            // Each enabled pass re-shows both containers, which undoes the GONE that status -1
            // applies in updateButtons.
            this.mDepositContainer.setVisibility(View.VISIBLE);
            this.mDepositContainer.setEnabled(true);
            this.mBuyAlonePrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color3));
            this.mBuyAloneText.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color3));
            this.mBuyAloneContainer.setVisibility(View.VISIBLE);
            this.mBuyAloneContainer.setEnabled(true);
            return;
        }
        // Disabled pass: all four labels turn #FFCE7A and the bottom label is reset to the deposit
        // text regardless of timing. The top-tips text keeps whatever an earlier pass set. The
        // deposit container's visibility is not touched, so after status -1 it stays GONE.
        this.mDepositBottomTips.setTextColor(Color.parseColor("#FFCE7A"));
        this.mDepositTopTips.setTextColor(Color.parseColor("#FFCE7A"));
        this.mBuyAlonePrice.setTextColor(Color.parseColor("#FFCE7A"));
        this.mBuyAloneText.setTextColor(Color.parseColor("#FFCE7A"));
        this.mDepositContainer.setEnabled(false);
        this.mDepositBottomTips.setText("定金购买");
        this.mDepositTopTips.setVisibility(View.VISIBLE);
        this.mBuyAloneContainer.setVisibility(View.VISIBLE);
        this.mBuyAloneContainer.setEnabled(false);
    }

    @Override
    public final void applyDisabledStyle() {
        // Each null check makes its group a no-op until initView2 has bound the views; the text
        // views are assumed bound whenever their container is.
        View depositContainer = this.mDepositContainer;
        if (depositContainer != null) {
            depositContainer.setEnabled(false);
            this.mDepositBottomTips.setTextColor(Color.parseColor("#FFCE7A"));
            this.mDepositTopTips.setTextColor(Color.parseColor("#FFCE7A"));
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
        return R.layout.app_goods_detail_sku_pick_dialog_deposit_pre_sale_bottom;
    }

    /**
     * Dereferences goodsDetail unchecked; returns false when there is no activity.
     */
    public final boolean isActivityEnded() {
        GoodsDetailBean.ActivityBean activity = this.goodsDetail.getActivity();
        return activity != null && activity.getCurrTime() >= activity.getActivityEndTime();
    }

    /**
     * Running means currTime lies in the half-open range [start, end). If both predicates are
     * false, the activity has not started or is absent.
     */
    public final boolean isActivityRunning() {
        GoodsDetailBean.ActivityBean activity = this.goodsDetail.getActivity();
        return activity != null && activity.getCurrTime() >= activity.getActivityStartTime() && activity.getCurrTime() < activity.getActivityEndTime();
    }

    @Override
    public final void refreshState() {
        updateButtons();
    }

    @Override
    public final void updateButtons() {
        // Only statuses -1, 10 and 0 change the bar; any other value leaves every view as it was.
        // Status -1 swaps the deposit and buy-alone buttons for the no-stock bar but leaves
        // confirmButton untouched. It dereferences the containers unchecked, so initView2 must
        // have run first.
        if (this.goodsStatus == -1) {
            this.mNoStockContainer.setVisibility(View.VISIBLE);
            this.mDepositContainer.setVisibility(View.GONE);
            this.mBuyAloneContainer.setVisibility(View.GONE);
        } else if (this.goodsStatus == 10) {
            TextView button = this.confirmButton;
            if (button != null) {
                button.setTextColor(Color.parseColor("#FFCE7A"));
                this.confirmButton.setText(getString(R.string.app_dialog_sure));
                this.confirmButton.setEnabled(false);
            }
            // A non-null mDepositBottomTips means initView2 has bound all the views that
            // updateDepositViews uses.
            if (this.mDepositBottomTips != null) {
                updateDepositViews(false);
            }
        } else if (this.goodsStatus == 0) {
            TextView button = this.confirmButton;
            if (button != null) {
                button.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                this.confirmButton.setText(getString(R.string.app_dialog_sure));
                this.confirmButton.setEnabled(true);
            }
            if (this.mDepositBottomTips != null) {
                updateDepositViews(true);
            }
        }
    }

    @Override
    public final void initView2(View view) {
        // super runs first, so myPointViewModel exists and the points request starts. Its
        // callbacks later run updateButtons again.
        super.initView2(view);
        this.confirmButton = view.findViewById(R.id.tv_app_sku_picker_bottom_group_buy_confirm);
        this.mGroupBuyTwoContainer = view.findViewById(R.id.ll_app_sku_picker_bottom_group_buy_two_container);
        this.mBuyAlonePrice = view.findViewById(R.id.tv_app_sku_picker_bottom_goods_detail_buy_alone_price);
        this.mBuyAloneText = view.findViewById(R.id.tv_app_sku_picker_bottom_goods_detail_buy_alone);
        this.mBuyAloneContainer = view.findViewById(R.id.ll_app_sku_picker_bottom_goods_detail_buy_now);
        this.mDepositContainer = view.findViewById(R.id.rl_bottom_goods_detail_pay_deposit_container);
        this.mDepositTopTips = view.findViewById(R.id.tv_bottom_goods_detail_deposit_buy_top_tips);
        this.mDepositBottomTips = view.findViewById(R.id.tv_bottom_goods_detail_deposit_buy_bottom_tips);
        this.mNoStockContainer = view.findViewById(R.id.rl_bottom_goods_detail_no_stock_container);
        // displayMode must be set before the view is built. A value of 1 swaps the confirm button
        // for the two-button container.
        this.confirmButton.setVisibility(this.displayMode == 1 ? View.GONE : View.VISIBLE);
        this.mGroupBuyTwoContainer.setVisibility(this.displayMode == 1 ? View.VISIBLE : View.GONE);
        // Called after binding, so the null checks inside updateButtons pass on this first
        // styling.
        updateButtons();
        // The confirm goes on with the action the detail opened the sheet for (支付定金: the deposit order).
        this.confirmButton.setOnClickListener(new DepositPreSaleClickListener(this, 0));
        // clickListener is read at tap time, so the host may assign it after the view is built;
        // with a null listener the tap is ignored.
        this.mBuyAloneContainer.setOnClickListener(clickedView -> {
            TelsaTiaBottomCliclListener telsaTiaBottomCliclListener = this.clickListener;
            if (telsaTiaBottomCliclListener != null) {
                telsaTiaBottomCliclListener.onBuyAloneClick();
            }
        });
        this.mDepositContainer.setOnClickListener(new DepositPreSaleClickListener(this, 2));
        GoodsDetailBean goodsDetailBean = this.goodsDetail;
        // The price keeps the layout's text unless both goodsDetail and its current SKU exist. The
        // selling price is appended unformatted after the full-width ¥ sign.
        if (!(goodsDetailBean == null || goodsDetailBean.getCurrGoodsSku() == null)) {
            this.mBuyAlonePrice.setText(new StringBuilder("\uffe5").append(this.goodsDetail.getCurrGoodsSku().getSellingPrice()).toString());
        }
    }
}
