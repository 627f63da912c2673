/*
 * Handles clicks in the points guide dialog: type 0 only dismisses it, while any other type first
 * routes to the task center path with task_tab set to 1 and then dismisses.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bottom;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

public final class GuideDialogClickListener implements View.OnClickListener {
    public final int type;
    public final GoodsDetailBottomGuideDialogFragment fragment;

    public GuideDialogClickListener(GoodsDetailBottomGuideDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                this.fragment.dismiss();
                break;
            default:
                ARouter.getInstance().build("/view/taskCenter")
                        .withInt("task_tab",
                                1).navigation();
                this.fragment.dismiss();
                break;
        }
    }
}
