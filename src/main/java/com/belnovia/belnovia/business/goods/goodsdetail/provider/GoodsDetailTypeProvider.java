/*
 * Classifies a goods detail by the activity type and event type read once from its
 * GoodsDetailBean. It answers whether the goods is a seckill or group-buy activity, whether that
 * activity's time window is open, whether it is a points event, and which advertising fragment to
 * show. Both type strings start empty and stay empty when the bean has no activity or event, so
 * the string checks cope with either one being absent.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.provider;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belnovia.belnovia.business.goods.goodsdetail.advertising.GoodsDetailAdvertisingBaseFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.advertising.seckill.GoodsDetailSeckillAdvertisingFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.GoodsDetailBottomBaseFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.property.ui.GoodsDetailPropertyFragment;

public class GoodsDetailTypeProvider implements GoodsDetailActivityType {

    public String activityType = "";
    public String eventType = "";
    public GoodsDetailPropertyFragment propertyFragment;
    public GoodsDetailBottomBaseFragment bottomFragment;
    public GoodsDetailSeckillAdvertisingFragment seckillFragment;
    public GoodsDetailBean goodsDetail;

    /**
     * goodsDetail must be non-null because it is read at once; the type strings are copied here,
     * so later changes to the bean's activity or event do not update them.
     */
    public GoodsDetailTypeProvider(GoodsDetailBean goodsDetail) {
        this.goodsDetail = goodsDetail;
        GoodsDetailBean.ActivityBean activity = goodsDetail.getActivity();
        GoodsDetailBean.EventBean event = goodsDetail.getEvent();
        if (event != null) {
            eventType = event.getEventType();
        }
        if (activity != null) {
            activityType = activity.getActivityType();
        }
    }

    @NonNull
    public final String getActivityType() {
        // Returns empty for both a null and an empty activityType, so callers never get null.
        try {
            if (!TextUtils.isEmpty(activityType)) {
                return activityType;
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }


    public final boolean isActivityInProgress() {
        if (isSeckillActivity()) {
            GoodsDetailBean.ActivityBean activity = goodsDetail.getActivity();
            if (activity != null) {
                // The window is half-open: with start 100 and end 200, currTime 100 counts as in
                // progress and 200 does not.
                if (activity.getCurrTime() >= activity.getActivityStartTime() && activity.getCurrTime() < activity.getActivityEndTime()) {
                    return true;
                }
            }
        }
        return false;
    }

    //拼单活动时间，是否进行中
    public final boolean isPintuanInProgress() {
        // Same half-open time check as isActivityInProgress, but for the pintuan001 group-buy type
        // instead of seckill.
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

    public final boolean isSeckillActivity() {
        if (TextUtils.isEmpty(activityType)) {
            return false;
        }
        return "miaosha001".equals(activityType);
    }


    public final GoodsDetailAdvertisingBaseFragment createAdvertisingFragment() {
        // This check guards the switch, which throws on a null string; a null or empty type yields
        // no fragment.
        if (TextUtils.isEmpty(activityType)) {
            return null;
        }
        switch (activityType) {
            case "miaosha001":
            case "pintuan001":
            case "dingjin001":
            case "pindanyushou":
                // All four types share the seckill advertising fragment; each call makes a new one
                // and replaces seckillFragment, and any other type returns null.
                seckillFragment = new GoodsDetailSeckillAdvertisingFragment();
                return seckillFragment;
        }
        return null;
    }

    public final boolean isJifenEvent() {
        return "jifen001".equals(eventType);
    }
}
