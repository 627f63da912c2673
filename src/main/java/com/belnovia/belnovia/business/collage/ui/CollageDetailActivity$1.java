package com.belnovia.belnovia.business.collage.ui;

import android.view.View;

import com.calverex.smart.android.common.scanhelper.RouteHelper;

/**
 * 左标题点击事件监听
 */
class CollageDetailActivity$1 implements View.OnClickListener
{

    @Override
    public final void onClick(View v)
    {
        // This click does not finish the activity itself. It only passes the main route to RouteHelper.open.
        RouteHelper.open("/view/main");
    }

    public CollageDetailActivity$1()
    {
        super();
    }
}
