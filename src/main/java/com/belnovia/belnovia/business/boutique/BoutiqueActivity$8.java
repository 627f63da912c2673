/*
 * On pull-to-refresh, reloads all data and schedules the refresh indicator to finish after 5000
 * ms. This ends the indicator even if the marketing request never reaches its completion callback.
 */
package com.belnovia.belnovia.business.boutique;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class BoutiqueActivity$8 implements OnRefreshListener {

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.loadData();
        activity.refreshLayout.finishRefresh(5000);
    }

    public final BoutiqueActivity activity;

    public BoutiqueActivity$8(BoutiqueActivity activity) {
        this.activity = activity;
    }
}
