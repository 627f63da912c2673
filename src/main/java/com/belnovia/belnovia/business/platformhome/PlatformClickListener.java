/*
 * Handles clicks on the old platform home, with type choosing the action. Type 0 opens the online
 * dietitian page, and type 1 opens the search screen through ARouter. Every other value starts a
 * login-gated home action.
 */
package com.belnovia.belnovia.business.platformhome;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.login.TouristLoginEventKey;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import app.bargain.listeners.ActionDispatcher;

/**
 * 首页点击事件
 *
 */
public final class PlatformClickListener implements View.OnClickListener {

    public final OldPlatformHomeFragment platformHomeFragment;
    /**
     * Only 0 and 1 have their own branches; any other value takes the default branch.
     */
    public final int type;

    public PlatformClickListener(OldPlatformHomeFragment platformHomeFragment, int type) {
        this.type = type;
        this.platformHomeFragment = platformHomeFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                //在线营养师
                SensorsHelper helper = new SensorsHelper();
                helper.add("health_home_click", "在线营养师");
                helper.track2("HealthHome");
                // Type 0 opens the page directly, with no login check.
                WebActivityJumpProxy.startWebActivity(platformHomeFragment.activity, H5Path.dietitianUrl);
                break;
            case 1: // 搜索
                SensorsHelper helperSearch = new SensorsHelper();
                helperSearch.add("page_title", "平台首页");
                helperSearch.track2("SearchColumClick");
                // Navigation uses the fragment's Context and passes from_big_home as true to the
                // search route.
                ARouter.getInstance().build("/view/search").withBoolean("from_big_home", true).navigation(platformHomeFragment.getContext());
                break;
            // runWhenLoggedIn receives the activity, the source "plat_home" and ACTION_26. The
            // LoginSuccessAction it returns is stored on the fragment and replaces any earlier
            // one.
            default:
                // 先登录，再执行首页的登录后操作
                platformHomeFragment.loginSuccessAction = TouristLoginEventKey.runWhenLoggedIn(
                        platformHomeFragment.activity, "plat_home", ActionDispatcher.ACTION_26);
                break;
        }
    }
}
