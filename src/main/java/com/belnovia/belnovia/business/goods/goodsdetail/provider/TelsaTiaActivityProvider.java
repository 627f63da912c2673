/*
 * Decides how the goods detail page for a GoodsDetailBean behaves, based on its activity type and
 * event type: which time-limited activities are open and which bottom bar fragment to build. The
 * constructor caches the activity bean and copies both type strings, which are left empty when
 * absent. The in-progress checks compare the bean's current time with the activity's start and end
 * times. createBottomFragment walks a fixed priority list of goods kinds, builds the first
 * fragment that matches, and stores it in bottomFragment.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.provider;

import android.text.TextUtils;

import com.belnovia.belnovia.business.goods.goodsdetail.addition.ui.GoodsDetaileAdditionFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaBaseBottomeFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaDepositPreSaleBottomFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaExchangeBottomFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaGroupBuyBottomFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaNormalBottomFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaOufeiBottomFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaSpeciallyGoodsBottomFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaVirtualGoodsBottomFragment;

public class TelsaTiaActivityProvider implements TelsaTiaActivityType {

    public GoodsDetailBean.ActivityBean activity;
    public String activityType = "";
    public String eventType = "";

    public TelsaTiaBaseBottomeFragment bottomFragment;
    public GoodsDetailBean goodsDetail;

    public TelsaTiaActivityProvider(GoodsDetailBean goodsDetail) {
        this.goodsDetail = goodsDetail;
        this.activity = goodsDetail.getActivity();
        if (goodsDetail.getEvent() != null) {
            this.eventType = goodsDetail.getEvent().getEventType();
        }
        if (activity != null) {
            activityType = activity.getActivityType();
        }
    }

    @Override
    public final String getActivityType() {
        // Reads the cached activity directly; when it is null, the resulting exception is caught
        // and empty is returned, so the result is never null.
        try {
            if (!TextUtils.isEmpty(activity.getActivityType())) {
                return activity.getActivityType();
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    /**
     * 定金活动时间，是否进行中
     */
    @Override
    public final boolean isActivityInProgress() {
        // Uses the same half-open window as the other checks, so a currTime equal to the end time
        // is no longer in progress.
        if (isDingjinEvent()) {
            GoodsDetailBean.ActivityBean activity = goodsDetail.getActivity();
            if (activity != null) {
                if (activity.getCurrTime() >= activity.getActivityStartTime() && activity.getCurrTime() < activity.getActivityEndTime()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 商品属性页的秒杀活动时间，是否进行中
     */
    @Override
    public final boolean isSeckillInProgress() {
        // 活动类型为空时也按时间判断
        if (TextUtils.isEmpty(activityType) || "miaosha001".equals(activityType)) {
            // For example, start 100, end 200 and currTime 150 return true; a non-seckill type
            // such as dingjin001 returns false at any time.
            GoodsDetailBean.ActivityBean activity = goodsDetail.getActivity();
            if (activity != null) {
                if (activity.getCurrTime() >= activity.getActivityStartTime() && activity.getCurrTime() < activity.getActivityEndTime()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean isJifenEvent() {
        return "jifen001".equals(eventType);
    }

    /**
     * 获取商品ID
     */
    public final long getShopGoodsId() {
        // Returns 0 when goodsDetail has been set to null, which the public field allows.
        if (goodsDetail != null) {
            return goodsDetail.getShopGoodsId();
        }
        return 0L;
    }

    /**
     * 判断拼单，是否进行中
     */
    public final boolean isPintuanInProgress() {
        if (TextUtils.equals(activityType, "pintuan001")) {
            GoodsDetailBean.ActivityBean activity = goodsDetail.getActivity();
            if (activity != null) {
                if (activity.getCurrTime() >= activity.getActivityStartTime() && activity.getCurrTime() < activity.getActivityEndTime()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取底部控件
     */
    public final TelsaTiaBaseBottomeFragment createBottomFragment(
            @TelsaTiaActivityType.GoodsStatus int goodsStatus
    ) {
        // 存在 event = "jifen001"
        if (isExchangeGoods()) {
            // Branches are checked in order and the first match wins, so a points-exchange goods
            // gets the exchange bar even if it is also virtual or in a group buy.
            bottomFragment = new TelsaTiaExchangeBottomFragment(goodsStatus);
        } else if (goodsDetail.isNumCardGoods() || goodsDetail.getTypeId() == 2) {
            //typeId =2 判断为虚拟商品
            bottomFragment = new TelsaTiaVirtualGoodsBottomFragment(goodsStatus);
        } else if (isPintuanInProgress()) {
            // Reached only for goods that are neither exchange nor virtual, and only while the
            // pintuan001 window is open.
            bottomFragment = new TelsaTiaGroupBuyBottomFragment(goodsStatus);
        } else if (isDingjinEvent()) {
            bottomFragment = new TelsaTiaDepositPreSaleBottomFragment(goodsStatus);
        } else if (goodsDetail.getIsOufei() == 1) {
            // Unlike the other bottom fragments, this one takes no goodsStatus.
            bottomFragment = new TelsaTiaOufeiBottomFragment();
        } else if ((goodsDetail.getCartDisable() == 1 || GoodsDetaileAdditionFragment.isSpuInRiceCard(goodsDetail.getSpuId()))) {
            // Goods with cartDisable 1, or whose SPU isSpuInRiceCard accepts, get the special bar
            // before the normal fallback.
            bottomFragment = new TelsaTiaSpeciallyGoodsBottomFragment(goodsStatus);
        } else {
            bottomFragment = new TelsaTiaNormalBottomFragment(goodsStatus);
        }
        return bottomFragment;
    }

    /**
     * 判断是否为兑换商品
     */
    public final boolean isExchangeGoods() {
        return isJifenEvent();
    }

    /**
     * 是否为定金活动
     */
    public final boolean isDingjinEvent() {
        // TextUtils.equals accepts null, so a missing activity type simply gives false.
        return TextUtils.equals(activityType, "dingjin001");
    }
}
