// Stand-in for SmartRefreshLayout 1.x (not served): makes the footer of each new layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface DefaultRefreshFooterCreator extends com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);

    @NonNull
    @Override
    default com.scwang.smart.refresh.layout.api.RefreshFooter createRefreshFooter(@NonNull Context context,
            @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        return new SmartRefreshLayout.FooterComponent(createRefreshFooter(context, (RefreshLayout) layout), (RefreshLayout) layout);
    }
}
