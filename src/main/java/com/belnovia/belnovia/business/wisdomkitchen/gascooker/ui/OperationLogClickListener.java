/*
 * Handles clicks on the operation log screen: action 0 closes the activity, and any other code
 * restarts the list from its first page and turns load-more back on.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.view.View;

public final class OperationLogClickListener implements View.OnClickListener {
    public final int action;
    public final OperationLogActivity activity;

    public OperationLogClickListener(OperationLogActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                OperationLogActivity activity = this.activity;
                activity.finish();
                return;
            default:
                OperationLogActivity operationLogActivity = this.activity;
                // The empty view is hidden before the reload, and page is reset to 1 so
                // loadData starts from the first page.
                operationLogActivity.emptyLayout.setVisibility(View.GONE);
                operationLogActivity.page = 1;
                operationLogActivity.loadData();
                // Load-more is switched back on after the reload starts, so paging can continue
                // past page 1.
                operationLogActivity.refreshLayout.setEnableLoadMore(true);
                return;
        }
    }
}
