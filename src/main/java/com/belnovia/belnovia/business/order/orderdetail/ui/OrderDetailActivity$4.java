/*
 * Observer for payment preparation results. After hiding the loading indicator, it picks a route
 * from the PreparePayResultBean: a web page, a WeChat mini program, or the native WeChat payment
 * flow.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import androidx.lifecycle.Observer;

import com.syverio.sharelib.sns.weixin.WechatShareUtils;
import com.belnovia.belnovia.pay.PayManager;
import com.belnovia.belnovia.pay.model.PreparePayResultBean;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

class OrderDetailActivity$4 implements Observer {

    public final OrderDetailActivity activity;

    public OrderDetailActivity$4(OrderDetailActivity d) {
        activity = d;

    }

    @Override
    public final void onChanged(Object t) {
        PreparePayResultBean it = (PreparePayResultBean) t;
        activity.hideCommonLoading();
        // When the pay type is 48, the getAliPay value is opened in a web page. A null result
        // matches no branch, so only the loading indicator is hidden.
        if (it != null && it.getPayType() == 48) {
            WebActivityJumpProxy.open(activity, it.getAliPay());
            // needRefresh is set in both branches that hand off to a web page or a mini program.
            // The native payment branch leaves it unchanged.
            activity.needRefresh = true;

        } else if (it != null && it.getWechatPay() != null && it.getWechatPay().getWangYin() == 1) {
            activity.needRefresh = true;
            WechatShareUtils util = new WechatShareUtils(activity);
            String store_id = "YOUR_MINI_PROGRAM_ID";
            // The path carries the order number as its ono query value, so for order A1 the path
            // ends in ?ono=A1.
            String path = "/packages/order/pages/appBridge/index?ono=" + activity.orderNo;
            util.openMiniProgram(store_id, path);
        } else if (it != null) {
            PayManager.payWithWechat(activity, it.getWechatPay(), activity.orderNo, true, false, activity.isGroupBuy, false, null);
        }

    }
}
