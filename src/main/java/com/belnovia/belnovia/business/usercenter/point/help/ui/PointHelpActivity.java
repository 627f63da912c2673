/*
 * Shows a help menu routed at /view/pointHelp whose two click handlers open the same
 * /view/pointRulerHelp screen, differing only in the point_rule_type extra they pass; reloadData
 * loads nothing.
 */
package com.belnovia.belnovia.business.usercenter.point.help.ui;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

@Route(path = "/view/pointHelp")
public class PointHelpActivity extends AppBaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_point_help;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_point_help;
    }

    @Override
    public final void reloadData() {

    }

    /**
     * 积分规则 点击事件
     */
    public void onPointRulerClick(View view) {
                // Value 1 is the only value for which the rule screen shows the point rule image
                // and title.
                RouteHelper.openWithInt("/view/pointRulerHelp"
                        ,"point_rule_type",1);
    }

    /**
     * 积分分享红包规则 点击事件
     */
    public void onSharePointRedPacketClick(View view) {
                // Value 2 takes the rule screen's else branch, the same image and title an absent
                // extra (0) gives.
                RouteHelper.openWithInt("/view/pointRulerHelp"
                        ,"point_rule_type",2);
    }
}
