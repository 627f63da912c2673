/*
 * Confirm-dialog listener used by the detail observer when the create-tip flag is 1. Confirming
 * routes to /view/goodsDetail with the bean's activity type and numeric activity id. Cancelling
 * takes no action.
 */
package com.belnovia.belnovia.business.spellgroup.detail.ui;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.belnovia.belnovia.business.spellgroup.detail.model.MySpellGroupDetailBean;

class MySpellGroupDetailActivity$3 extends ConfirmDialogListener {

  public final MySpellGroupDetailActivity activity;

  public final MySpellGroupDetailBean dataBean;

  @Override
  public void onConfirmClick() {
    // A null or empty id becomes 0. Otherwise the id must parse as a long, so "42" gives 42, and
    // text that does not parse makes Long.valueOf throw NumberFormatException.
    long activityId = TextUtils.isEmpty(this.dataBean.getActivityId())?0L:Long.valueOf(this.dataBean.getActivityId()).longValue();
    //跳转到商详
    ARouter.getInstance().build("/view/goodsDetail").withString("activity_type", this.dataBean.getActivityType()).withLong("activity_id", activityId).navigation();
  }

  @Override
  public void onCancelClick() {
  }

    public MySpellGroupDetailActivity$3(MySpellGroupDetailActivity activity, MySpellGroupDetailBean bean) {
        this.activity = activity;
        this.dataBean = bean;
    }
}
