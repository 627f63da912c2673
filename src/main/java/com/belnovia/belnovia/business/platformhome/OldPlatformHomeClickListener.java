package com.belnovia.belnovia.business.platformhome;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.login.TouristLoginEventKey;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import app.bargain.listeners.ActionDispatcher;

/**
 * Clicks of the old platform home's title area: id 0 the dietitian picture opens the dietitian
 * page, id 1 opens search, id 2 (and any other id) opens the message center once logged in.
 */
public final class OldPlatformHomeClickListener implements View.OnClickListener {
    public final int id;
    public final OldPlatformHomeFragment fragment;

    public OldPlatformHomeClickListener(OldPlatformHomeFragment oldPlatformHomeFragment, int id) {
        this.id = id;
        this.fragment = oldPlatformHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                WebActivityJumpProxy.startWebActivity(fragment.activity, H5Path.dietitianUrl);
                return;
            case 1:
                ARouter.getInstance().build("/view/search").withBoolean("from_big_home", true).navigation(fragment.getContext());
                return;
            default:
                fragment.loginSuccessAction = TouristLoginEventKey.runWhenLoggedIn(fragment.activity, "plat_home", ActionDispatcher.ACTION_26);
        }
    }
}
