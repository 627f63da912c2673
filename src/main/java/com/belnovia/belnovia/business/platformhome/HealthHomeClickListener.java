/*
 * Handles clicks on the health home page, with type choosing the action. Most branches record a
 * SensorsHelper event under "HealthHome" and then open a web page or a routed screen. The
 * health-record branches first require login through CheckLoginUtil. They then read
 * hasHealthRecord and isPerfectHealth from the fragment, so the current values of those flags
 * decide the destination at click time.
 */
package com.belnovia.belnovia.business.platformhome;

import android.view.View;

import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

/**
 * 首页点击
 *
 */
public final class HealthHomeClickListener implements View.OnClickListener {

    public final HealthHomeFragment healthHomeFragment;
    /**
     * Set by the creator: 0, 4, 5, 6 and 7 have their own branches, and every other value takes
     * the default branch.
     */
    public final int type;

    public HealthHomeClickListener(HealthHomeFragment healthHomeFragment, int type) {
        this.type = type;
        this.healthHomeFragment = healthHomeFragment;

    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                SensorsHelper helper = new SensorsHelper();
                helper.add("health_home_click", "手指检测");
                helper.track2("HealthHome");
                // The tracking event is sent before the login check, so it is recorded even when
                // checkLogin returns false and nothing opens.
                if (CheckLoginUtil.checkLogin(healthHomeFragment.activity)) {
                    // 没有健康档案
                    if (!healthHomeFragment.hasHealthRecord) {
                        WebActivityJumpProxy.startWebActivity(healthHomeFragment.activity, H5Path.basicRecordPostUrl);
                    } else {
                        // The preference defaults to true when it is missing, so the intro page
                        // opens unless a false value is stored.
                        if (SharedPreferencesHelper.getInstance(healthHomeFragment.activity)
                                .getBoolean("first_open_health_finger", true)) {
                            //检测前说明页
                            com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/healthFingerCheckPre");
                        } else {//检测页
                            com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/healthFingerCheck");
                        }
                    }
                }
                break;
            case 4:
                helper = new SensorsHelper();
                helper.add("health_home_click", "饮食数据");
                helper.track2("HealthHome");
                // Goes through the fragment's jumpToWebPage rather than checking login here, as do
                // types 5 and 7.
                healthHomeFragment.jumpToWebPage(H5Path.dietRecordsUrl);
                break;
            case 5:
                helper = new SensorsHelper();
                helper.add("health_home_click", "身体数据");
                helper.track2("HealthHome");
                healthHomeFragment.jumpToWebPage(H5Path.shapeRecordsUrl);
                break;
            case 6://完善个人健康档案
                // This branch sends no tracking. When a record exists and isPerfectHealth is
                // already true, the click does nothing.
                if (CheckLoginUtil.checkLogin(healthHomeFragment.activity)) {
                    // 没有健康档案
                    if (!healthHomeFragment.hasHealthRecord) {
                        WebActivityJumpProxy.startWebActivity(healthHomeFragment.activity, H5Path.basicRecordPostUrl);
                    } else if (!healthHomeFragment.isPerfectHealth) {
                        WebActivityJumpProxy.startWebActivity(healthHomeFragment.activity, H5Path.fullRecordGuideUrl);
                    }
                }
                break;
            case 7://健康助手
                helper = new SensorsHelper();
                helper.add("health_management_click", "每日问答");
                helper.track2("HealthManagement");
                // One click sends two events, first under HealthManagement and then under
                // HealthHome.
                helper = new SensorsHelper();
                helper.add("health_home_click", "健康助手");
                helper.track2("HealthHome");
                healthHomeFragment.jumpToWebPage(H5Path.dietitianUrl);
                break;
            default:
                // Types 1, 2, 3 and any value outside the listed cases open the health service
                // page, but only when checkLogin returns true.
                if (CheckLoginUtil.checkLogin(healthHomeFragment.activity)) {
                    WebActivityJumpProxy.startWebActivity(healthHomeFragment.activity, H5Path.HEALTH_SERVICE);
                }
                break;
        }
    }
}
