/*
 * Handles three kinds of click on the platform home fragment, chosen by the id given at
 * construction. Id 0 sends a search-column analytics event, whose page title depends on whether
 * the view pager shows its first page, and then opens the search route flagged as coming from the
 * big home. Id 1 and any other id pass an action constant to TouristLoginEventKey.runWhenLoggedIn
 * with the "plat_home" page key. The returned value is stored as the fragment's pending login
 * action.
 */
package com.belnovia.belnovia.business.platformhome;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.login.TouristLoginEventKey;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;

import app.bargain.listeners.ActionDispatcher;

public final class PlatformHomeClickListener implements View.OnClickListener {
    public final int id;
    public final PlatformHomeFragment fragment;

    public PlatformHomeClickListener(PlatformHomeFragment platformHomeFragment, int id) {
        this.id = id;
        this.fragment = platformHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                PlatformHomeFragment homeFragment = this.fragment;
                // Current item 0 selects the first title, and any other item selects the second.
                String pageTitle = homeFragment.viewPager.getCurrentItem() == 0 ? "健康首页" : "社区首页";
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("page_title", pageTitle);
                sensorsHelper.track2("SearchColumClick");
                ARouter.getInstance().build("/view/search").withBoolean("from_big_home", true).navigation(homeFragment.getContext());
                return;
            }
            case 1: {
                PlatformHomeFragment homeFragment = this.fragment;
                // Id 1 passes ACTION_28, while any other id passes ACTION_27 through the same
                // call.
                homeFragment.loginSuccessAction = TouristLoginEventKey.runWhenLoggedIn(homeFragment.activity, "plat_home", ActionDispatcher.ACTION_28);
                return;
            }
            default: {
                PlatformHomeFragment homeFragment = this.fragment;
                homeFragment.loginSuccessAction = TouristLoginEventKey.runWhenLoggedIn(homeFragment.activity, "plat_home", ActionDispatcher.ACTION_27);
                return;
            }
        }
    }
}
