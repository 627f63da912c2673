/*
 * Pull-to-refresh handler. It restarts every request through loadData and then re-posts the
 * selected tag id, so listeners on the tag refresh event reload that tag's content.
 */
package com.belnovia.belnovia.business.community;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新
 */
class CommunityChoiceFragment$2 implements OnRefreshListener {
    public final CommunityChoiceFragment fragment;

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        CommunityChoiceFragment fragment = this.fragment;
        fragment.loadData();
        // 刷新选项
        LiveEventBus.get("event_bus_tag_refresh").post(this.fragment.selectedTagId);
    }

    public CommunityChoiceFragment$2(CommunityChoiceFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
