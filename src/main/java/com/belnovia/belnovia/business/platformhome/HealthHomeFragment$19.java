/*
 * This click handler for a float-window entry opens the jump URL of the first item in the bean's
 * list through ActivityJumpProxy, using plat_home as the source tag.
 */
package com.belnovia.belnovia.business.platformhome;

import android.view.View;

import com.belnovia.belnovia.business.home.model.FloatWindowBean;
import com.belnovia.belnovia.router.ActivityJumpProxy;

class HealthHomeFragment$19 implements View.OnClickListener {
    public FloatWindowBean floatWindow;
    public HealthHomeFragment fragment;

    @Override
    public final void onClick(View it) {
        HealthHomeFragment healthHomeFragment = this.fragment;
        FloatWindowBean floatWindowBean = this.floatWindow;
        // Only the first list entry is used. The list must hold at least one ListBean, otherwise
        // get(0) throws when the user taps.
        ActivityJumpProxy.startActivityByUrl(healthHomeFragment.getContext(), ((FloatWindowBean.ListBean) floatWindowBean.getList().get(0)).getJumpUrl(), "plat_home");
    }
}
