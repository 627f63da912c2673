/*
 * Drives the bottom action bar shown for deposit pre-sale goods. initView2 binds the views and
 * wires the click listeners. Binding also refreshes the earn-gold button and writes the current
 * SKU price on the buy button. It then picks the button layout: the sold-out layout when isSellOut
 * is 1, otherwise refreshDepositState, which labels the deposit button by where the server time
 * falls in the activity window. When the distribution range check finishes, onDistributionRangeEnd
 * refreshes the gold button and either restores the deposit state or disables both purchase
 * buttons. goodsDetailBean and activity come from the base fragment and are read by every refresh.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldetec.hanwei.common.user.bean.UserInfo;
import com.aldetec.hanwei.common.user.service.UserService;
import com.aldetec.hanwei.common.widgets.superbutton.RelativeLayoutShape;
import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.GoodsDetailBottomBaseFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.event.DistributionRangeEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import app.goodsdetail.listeners.GoodsDetailDepositClickListener;
import com.zyyoona7.popup.EasyPopup;

/**
 * @描述: 商品详情底部fragment（定金预售商品）
 */
public class GoodsDetailBottomDepositPreSaleFragment extends GoodsDetailBottomBaseFragment {

    public static final int DEFAULT_TYPE = 0;

    /**支付定金大按钮*/
    public RelativeLayoutShape payDepositContainer;
    /**定金文字*/
    public TextView depositTopTips;
    /**定金按钮小字*/
    public TextView depositBottomTips;
    /**立即购买按钮*/
    public RelativeLayout buyNowContainer;
    /**立即购买字样*/
    public TextView buyNowText;
    /**立即购买价格*/
    public TextView buyNowPrice;
    /**不可购买状态*/
    public RelativeLayoutShape noStockContainer; /*shape库，无库存容器*/
    /**店铺按钮*/
    public RelativeLayout shopContainer;
    /**赚金币按钮*/
    public RelativeLayoutShape payGoldContainer;
    /**金币数量*/
    public TextView goldNum;
    /**金币提示图标*/
    public ImageView goldTipsIcon;
    /** 提示弹窗 */
    public EasyPopup popup;

    /**
     * initView looks each view up in this layout; an id missing from it leaves its field null, and
     * the first use then throws inside initView2's catch.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_goods_detail_deposit_pre_sale_bottom;
    }

    @Override
    public final void initView2(View view) {
        super.initView2(view);
        // Any exception while binding or wiring is logged and swallowed, so the bar can stay on
        // screen half set up, for example with views bound but no click listeners.
        try {
            //控件初始化及显示
            initView(view);
            //点击效果
            initEvent();
        } catch (Exception e) {
            AfterMarketUtils.log(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }

    }

    /**
     * Each listener gets this fragment and a code naming the button: 0 buy now, 1 pay deposit, 2
     * earn gold, 3 shop; refreshGoldView adds code 4 on the gold tips icon.
     */
    public final void initEvent() {
        //点击购买按钮
        buyNowContainer.setOnClickListener(new GoodsDetailDepositClickListener(this, 0));
        //点击付定金按钮
        payDepositContainer.setOnClickListener(new GoodsDetailDepositClickListener(this, 1));
        //赚金币按钮点击
        payGoldContainer.setOnClickListener(new GoodsDetailDepositClickListener(this, 2));
        //店铺按钮点击
        shopContainer.setOnClickListener(new GoodsDetailDepositClickListener(this, 3));
    }

    public final void initView(View view) {
        noStockContainer = view.findViewById(R.id.rl_bottom_goods_detail_no_stock_container);
        payDepositContainer = view.findViewById(R.id.rl_bottom_goods_detail_pay_deposit_container);
        depositTopTips = view.findViewById(R.id.tv_bottom_goods_detail_deposit_buy_top_tips);
        depositBottomTips = view.findViewById(R.id.tv_bottom_goods_detail_deposit_buy_bottom_tips);
        buyNowContainer = view.findViewById(R.id.rl_bottom_goods_detail_buy_now);
        buyNowPrice = view.findViewById(R.id.iv_bottom_goods_detail_buy_now_price);
        buyNowText = view.findViewById(R.id.iv_bottom_goods_detail_buy_now);
        shopContainer = view.findViewById(R.id.iv_bottom_goods_detail_shop_container);
        payGoldContainer = view.findViewById(R.id.rl_bottom_goods_detail_pay_gold_container);
        goldNum = view.findViewById(R.id.tv_bottom_goods_detail_gold_num);
        goldTipsIcon = view.findViewById(R.id.tv_bottom_goods_detail_gold_tips);
        //刷新金币显示
        refreshGoldView();
        //刷新购买价格
        if (goodsDetailBean != null && goodsDetailBean.getCurrGoodsSku() != null) {
            // Shows the raw selling price string after a yuan sign, with no formatting; without a
            // bean or current SKU the text stays as the layout defines it.
            buyNowPrice.setText("￥" + goodsDetailBean.getCurrGoodsSku().getSellingPrice());
        }
        //设置按钮的状态
        if (goodsDetailBean != null && goodsDetailBean.getIsSellOut() == 1) {
            // Only isSellOut equal to 1 counts as sold out; any other value goes on to
            // refreshDepositState.
            setButtonState(0);
        } else {
            refreshDepositState();
        }
    }

    @Override
    public final void onShopShow() {
        // If the shop container is not bound yet the call does nothing.
        if (shopContainer == null) {
            return;
        }
        shopContainer.setVisibility(View.VISIBLE);
    }

    /**
     * State 0 hides both purchase buttons and shows the no-stock container; 1 disables both
     * without touching visibility and dims the buy text; 2 shows both with only buy now enabled; 3
     * hides the deposit button and enables buy now. Any other value changes nothing.
     */
    public final void setButtonState(int buttonState) {
        switch (buttonState) {
            case 0: {
                buyNowContainer.setVisibility(View.GONE);
                payDepositContainer.setVisibility(View.GONE);
                noStockContainer.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                buyNowText.setTextColor(Color.parseColor("#FFCE7A"));
                buyNowContainer.setEnabled(false);
                payDepositContainer.setEnabled(false);
                break;
            }
            case 2: {
                noStockContainer.setVisibility(View.GONE);
                buyNowContainer.setVisibility(View.VISIBLE);
                buyNowText.setTextColor(Color.parseColor("#333333"));
                buyNowContainer.setEnabled(true);
                payDepositContainer.setVisibility(View.VISIBLE);
                payDepositContainer.setEnabled(false);
                break;
            }
            case 3: {
                noStockContainer.setVisibility(View.GONE);
                payDepositContainer.setVisibility(View.GONE);
                buyNowContainer.setVisibility(View.VISIBLE);
                buyNowText.setTextColor(Color.parseColor("#333333"));
                buyNowContainer.setEnabled(true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Starts by showing and enabling both buttons, which undoes a previous setButtonState(1); the
     * deposit labels then follow the activity phase.
     */
    public final void refreshDepositState() {
        buyNowContainer.setVisibility(View.VISIBLE);
        payDepositContainer.setVisibility(View.VISIBLE);
        buyNowContainer.setEnabled(true);
        payDepositContainer.setEnabled(true);
        GoodsDetailBean.ActivityBean activityBean = goodsDetailBean.getActivity();
        if (isActivityInProgress()) {
            if (activityBean != null) {
                depositTopTips.setText("￥" + activityBean.getDownPayment());
            }
            depositTopTips.setTextColor(Color.parseColor("#FFFFFF"));
            depositBottomTips.setText("定金购买");
            depositBottomTips.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (isActivityEnded()) {
            depositTopTips.setVisibility(View.GONE);
            depositBottomTips.setText("活动已结束");
            depositBottomTips.setTextColor(Color.parseColor("#C799FF"));
        } else {
            // Reached when the activity has not started and also when there is no activity at all,
            // since both checks are false for a null activity; then only the colours and the label
            // change.
            if (activityBean != null) {
                // Converts the start time from seconds to the milliseconds passed to formatDate;
                // the long literal keeps the product in long range, e.g. 1,000,000 seconds becomes
                // 1,000,000,000 ms.
                depositTopTips.setText(TimeUtil.formatDate(activityBean.getActivityStartTime() * 1000L, "MM.dd HH:mm") + " 开始");
            }
            depositTopTips.setTextColor(Color.parseColor("#C799FF"));
            depositBottomTips.setText("支付定金");
            depositBottomTips.setTextColor(Color.parseColor("#C799FF"));
        }
    }

    /**
     * The window is half-open, start inclusive and end exclusive, and uses the server-supplied
     * currTime rather than the device clock. With start 100 and end 200: 99 is not started, 100
     * and 199 are in progress, 200 is ended.
     */
    public final boolean isActivityInProgress() {
        GoodsDetailBean.ActivityBean activityBean = goodsDetailBean.getActivity();
        return activityBean != null && activityBean.getCurrTime() >= activityBean.getActivityStartTime() && activityBean.getCurrTime() < activityBean.getActivityEndTime();
    }

    public final boolean isActivityEnded() {
        GoodsDetailBean.ActivityBean activityBean = goodsDetailBean.getActivity();
        // A time equal to the end counts as ended, so this and isActivityInProgress never both
        // return true.
        return activityBean != null && activityBean.getCurrTime() >= activityBean.getActivityEndTime();
    }

    @Override
    public final void onDistributionRangeEnd(DistributionRangeEventBean event) {
        // The gold view refreshes for every status; 0 restores the deposit labels and enabled
        // buttons, 1 disables both buttons, and any other status leaves them unchanged.
        try {
            refreshGoldView();
            if (event.getStatus() == 0) {
                refreshDepositState();
            } else if (event.getStatus() == 1) {
                setButtonState(1);
            }
        } catch (Exception e) {
            AfterMarketUtils.log(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }

    }

    public final void refreshGoldView() {
        if (goodsDetailBean == null) {
            return;
        }

        UserService userService = UserService.getInstance();
        // The returned user info is used without a null check, so it must exist for the current
        // activity.
        UserInfo userInfo = userService.getUserInfo(activity);
        // The gold button appears for employees, or for users whose isTwitter flag is 1 while the
        // goods are not sold out. It is hidden again when the SKU has no positive share coin
        // count: shareCoin 0 hides it, while 15 shows 15金币.
        if (userInfo.getIs_employee() == 1 || (userInfo.getIsTwitter() == 1 && (goodsDetailBean.getIsSellOut() != 1))) {
            payGoldContainer.setVisibility(View.VISIBLE);
            if (goodsDetailBean.getCurrGoodsSku() != null && goodsDetailBean.getCurrGoodsSku().getShareCoin() > 0) {
                goldNum.setVisibility(View.VISIBLE);
                goldNum.setText(goodsDetailBean.getCurrGoodsSku().getShareCoin() + "金币");
                goldTipsIcon.setVisibility(View.VISIBLE);
                goldTipsIcon.setOnClickListener(new GoodsDetailDepositClickListener(this, 4));
            } else {
                // Both hidden paths make the same corner call on the deposit and no-stock
                // containers; keep them matching when changing either.
                payGoldContainer.setVisibility(View.GONE);
                goldTipsIcon.setVisibility(View.GONE);
                payDepositContainer.setShapeBackgroundCornerRadius(-1, -1, -1, -1);
                noStockContainer.setShapeBackgroundCornerRadius(-1, -1, -1, -1);
            }
        } else {
            goldTipsIcon.setVisibility(View.GONE);
            payGoldContainer.setVisibility(View.GONE);
            payDepositContainer.setShapeBackgroundCornerRadius(-1, -1, -1, -1);
            noStockContainer.setShapeBackgroundCornerRadius(-1, -1, -1, -1);
        }
    }
}
