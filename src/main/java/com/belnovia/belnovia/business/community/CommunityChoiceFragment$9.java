/*
 * Click handler for the floating entry. It opens the jump URL of the first entry in the
 * float-window data it was built with, passing the fixed string "plat_home".
 */
package com.belnovia.belnovia.business.community;

import android.view.View;

import com.belnovia.belnovia.business.home.model.FloatWindowBean;
import com.belnovia.belnovia.router.ActivityJumpProxy;

class CommunityChoiceFragment$9 implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Needs a non-empty list; with an empty one, get(0) throws on click.
        ActivityJumpProxy.startActivityByUrl(fragment.getContext(), ((FloatWindowBean.ListBean) bean.getList().get(0)).getJumpUrl(), "plat_home");
    }

    public CommunityChoiceFragment$9(CommunityChoiceFragment fragment, FloatWindowBean floatWindowBean) {
        super();
        this.fragment = fragment;
        this.bean = floatWindowBean;
    }

    public final CommunityChoiceFragment fragment;
    public final FloatWindowBean bean;
}
