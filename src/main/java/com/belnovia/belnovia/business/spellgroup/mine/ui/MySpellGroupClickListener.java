/*
 * Acts on a click according to the integer type given at construction, and casts the stored target
 * to whatever that type expects. Types 0 and 1 treat the target as a list item. They open a route
 * with the item's apply id or its ono. Any other type treats the target as a
 * CheckGroupOrderActivity: it shows loading and requests share data for that activity's apply id
 * and current user.
 */
package com.belnovia.belnovia.business.spellgroup.mine.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.spellgroup.mine.model.MySpellGroupListBean;

/**
 * @Description 自定义点击监听器
 */

public final class MySpellGroupClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MySpellGroupClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each branch casts target without checking it first, so a target that does not match the
        // type throws ClassCastException at click time.
        switch (this.type) {
            case 0:
                MySpellGroupListBean.ListBean currentBean = (MySpellGroupListBean.ListBean) target;
                ARouter.getInstance().build("/view/checkGroupOrder")
                        .withInt("applyId", currentBean.getApplyId())
                        .navigation();
                break;
            case 1:
                MySpellGroupListBean.ListBean listBean = (MySpellGroupListBean.ListBean) target;
                ARouter.getInstance().build("/view/orderDetail")
                        .withString("ono", listBean.getOno())
                        .navigation();
                break;
            default:
                CheckGroupOrderActivity ac = (CheckGroupOrderActivity) target;
                ac.showCommonLoading();
                // Builds the query string for the share request; for example, apply id 12 and user
                // 7 give apply_id=12&user_id=7.
                String stringBuilder = "apply_id=" + ac.applyId +
                        "&user_id=" + ac.getCurrentUserId();
                ac.shareViewModel.fetchShare("apply_group_buying",
                        "",
                        stringBuilder,
                        new CheckGroupOrderCallback(ac, 2));
                break;
        }
    }
}
