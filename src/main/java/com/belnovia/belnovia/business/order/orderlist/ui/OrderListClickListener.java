/*
 * Routes clicks from the order list screen by an action code fixed at construction: 0 toggles the
 * filter popup, 1 resets the search bar, and any other code opens the main route and closes the
 * screen.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Objects;

public final class OrderListClickListener implements View.OnClickListener {
    public final int action;
    public final OrderListActivity activity;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                OrderListActivity listActivity = this.activity;
                // Each tap flips the popup: a popup that is showing is dismissed, and a hidden one
                // is shown anchored to the tab strip.
                if (listActivity.filterPopup.isShowing()) {
                    listActivity.filterPopup.dismiss();
                    return;
                } else {
                    listActivity.filterPopup.showAtAnchor(listActivity.tabStrip, 3, 3);
                    return;
                }
            case 1:
                this.activity.resetSearchBar();
                return;
            default:
                OrderListActivity mainActivity = this.activity;
                Objects.requireNonNull(mainActivity);
                ARouter.getInstance().build("/view/main").navigation();
                mainActivity.finish();
                return;
        }
    }

    public OrderListClickListener(OrderListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
