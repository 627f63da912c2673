/*
 * Handles clicks on the finger-check result page according to the actionType fixed at
 * construction. Type 1 closes the page. Type 0 closes it when the result came from history, and
 * otherwise opens the history route while this page stays open. Any other value opens the
 * finger-check page and then closes this one.
 */
package com.belnovia.belnovia.business.health.finger.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.android.common.scanhelper.RouteHelper;

public final  class FingerResultClickListener implements View.OnClickListener{
    public final FingerCheckResultActivity activity;
    public final int actionType;

    @Override
    public final void onClick(View v) {
        switch (actionType){
            case 1: {
                activity.finish();
                break;
            }
            case 0: {
                if(activity.fromHistory){
                    activity.finish();
                }else{
                    // This page stays open, and the history route is passed to RouteHelper.open.
                    RouteHelper.open("/view/healthFingerCheckHistory");
                }
                break;
            }
            default: {
                // The new check page is started before finish(), so closing this page does not
                // leave the user on the screen underneath.
                ARouter.getInstance().build("/view/healthFingerCheck").navigation();
                activity.finish();
            }
        }
    }

    public FingerResultClickListener(FingerCheckResultActivity activity,int actionType){
        this.actionType = actionType;
        this.activity = activity;
    }
}
