/*
 * This pull-to-refresh listener for the health home screen reloads every section through the
 * fragment's loadData on each pull. The indicator normally closes when the today-foods observer
 * calls finishRefresh, and the 10000 ms delay here closes it if that never happens.
 */
package com.belnovia.belnovia.business.platformhome;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class HealthHomeFragment$13 implements OnRefreshListener {
    public final HealthHomeFragment fragment;

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.fragment.loadData();
        // Fallback so the refresh indicator does not stay open forever
        this.fragment.refreshLayout.finishRefresh(10000);
    }

    public HealthHomeFragment$13(HealthHomeFragment fragment) {
        this.fragment = fragment;
    }
}
