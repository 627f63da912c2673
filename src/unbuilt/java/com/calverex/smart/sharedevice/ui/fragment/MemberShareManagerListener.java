/*
 * Routes the member share list's UI callbacks to static methods on MemberShareManagerFragment, for
 * the fragment this listener was built with: pull-to-refresh, load-more paging, row taps and
 * swipe-menu creation. Refresh restarts from the first page while load-more asks for the next one,
 * so the paging state lives in the fragment rather than in this listener.
 */
package com.calverex.smart.sharedevice.ui.fragment;

import android.view.View;

import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;
import com.calverex.smart.sharedevice.adapter.MemberShareManagerAdapter;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;

public final class MemberShareManagerListener implements OnLoadMoreListener, OnRefreshListener, MemberShareManagerAdapter.OnItemClickListener, SwipeMenuCreator {
    public final MemberShareManagerFragment memberFragment;

    @Override
    public final void onRefresh() {
        MemberShareManagerFragment.refreshFromFirstPage(this.memberFragment);
    }

    public MemberShareManagerListener(MemberShareManagerFragment memberShareManagerFragment) {
        this.memberFragment = memberShareManagerFragment;
    }

    @Override
    public final void onItemClick(View view, SharedUserInfoExtBean sharedUserInfoExtBean) {
        MemberShareManagerFragment.onShareItemClick(this.memberFragment, view, sharedUserInfoExtBean);
    }

    @Override
    public final void onLoadMore() {
        MemberShareManagerFragment.loadNextPage(this.memberFragment);
    }

    @Override
    public final void onCreateMenu(SwipeMenu swipeMenu, SwipeMenu swipeMenu2, int i) {
        // The two SwipeMenu arguments and the int are passed through unchanged; the fragment's
        // addDeleteMenuItem decides what each one means.
        MemberShareManagerFragment.addDeleteMenuItem(this.memberFragment, swipeMenu, swipeMenu2, i);
    }
}
