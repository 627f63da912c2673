package com.belnovia.belnovia.business.platformhome;

import android.view.View;

import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

/**
 * Click on the health home's "my reduce-fat plan" card. Type 0 (the only one used) has the
 * reduce-fat info observer HealthHomeFragment$8 as target and opens the plan page for that
 * observer's fragment.
 */
public final class ReducePlanClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ReducePlanClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        HealthHomeFragment fragment = ((HealthHomeFragment$8) target).fragment;
        WebActivityJumpProxy.startWebActivity(fragment.activity, H5Path.defattingPlanUrl);
    }
}
