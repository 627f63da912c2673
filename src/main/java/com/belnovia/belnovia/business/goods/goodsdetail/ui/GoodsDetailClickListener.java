/*
 * One click handler shared by several goods detail controls, with the constructor's type choosing
 * the action. Type 0 closes the page, opening the main view first when the activity's needToMain
 * is set. Type 1 opens the cart only after a login check passes. Type 2 fires the title share
 * event. Any other type hides the to-top button and scrolls the detail view back to its top.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import android.view.View;

import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.business.goods.goodsdetail.event.BaseEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.sensordata.GoodsDetailSensorDataHelper;
import com.belnovia.belnovia.business.login.CheckLoginUtil;

public final class GoodsDetailClickListener implements View.OnClickListener {
  private final int type;


  private final GoodsDetailActivity activity;

  @Override
  public final void onClick(View it) {
    switch (type) {
      case 0:{
        if (activity.needToMain) {
          RouteHelper.open("/view/main");
        }
        activity. finish();
        return;
      }
      case 1:
        if (CheckLoginUtil.checkLogin(activity)) {
          RouteHelper.open("/view/cart");
        }
        return;
      case 2:
        // The share is tracked before the login check, so it is recorded even when the user is not
        // logged in.
        GoodsDetailSensorDataHelper.getInstance().trackCommodityStaffShare(activity.hashCode());
        if (CheckLoginUtil.checkLogin(activity)) {
          activity. eventCenter.triggerEvent("goods_detail_click_title_share", new BaseEventBean());
        }
        return;
      default:
       activity. toTopButton.setVisibility(View.INVISIBLE);
        activity. detailScrollView.smoothScrollTo(0, 0);
        return;
    }
  }

  public GoodsDetailClickListener(GoodsDetailActivity activity,int type) {
    this.type = type;
    this.activity = activity;
  }
}
