/*
 * Holds the static goods-detail navigation used by the spell-group listeners, building an ARouter
 * request to /view/goodsDetail from a spell-group detail bean.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.spellgroup.detail.model.MySpellGroupDetailBean;

import java.util.Objects;

/**
 * 支付结果-拼团结果分享
 */
public class PayResultSpellGroupDelegate {

    /**
     * 分享接口
     */
    public interface ShareInterface {

    }

    /**
     * 跳转商品详情
     */
    public static void navigateToGoodsDetail(PayResultSpellGroupDelegate delegate, MySpellGroupDetailBean dataBean) {
        // This check sits outside the try, so a null delegate throws NullPointerException to the
        // caller.
        Objects.requireNonNull(delegate);
        try {
            // An empty id becomes 0 and "123" becomes 123L; a non-numeric id or a null dataBean
            // throws inside the try, the catch swallows it, and no navigation happens.
            long activityId = TextUtils.isEmpty(dataBean.getActivityId()) ? 0 : Long.parseLong(dataBean.getActivityId());
            ARouter.getInstance().build("/view/goodsDetail")
                    .withString("activity_type", dataBean.getActivityType())
                    .withLong("activity_id", activityId)
                    .navigation();
        } catch (Exception e) {
        }
    }
}
