package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.view.View;

/**
 * Brand tab of {@link RangeHoodSelectListActivity}: a tap shows that tab's device panel.
 */
public final class ChildTabClickListener implements View.OnClickListener {
    public final RangeHoodSelectListActivity activity;
    public final int index;

    public ChildTabClickListener(RangeHoodSelectListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        activity.selectTab(index);
    }
}
