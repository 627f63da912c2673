/*
 * Routes three UI callbacks of the Matter share manager screen to static forwarding methods on
 * MatterShareManagerFragment: pull-to-refresh, a tap on a fabric row and swipe-menu creation. Each
 * call passes along the fragment this listener was built with. The listener keeps no state beyond
 * that fragment reference, so one instance can serve the refresh layout, the adapter and the swipe
 * list together.
 */
package com.calverex.smart.sharedevice.ui.fragment;

import android.view.View;

import com.calverex.smart.sdk.bean.OperationalFabricInfo;
import com.calverex.smart.sharedevice.adapter.MatterShareManagerAdapter;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;

public final class MatterShareManagerListener implements OnRefreshListener, MatterShareManagerAdapter.OnItemClickListener, SwipeMenuCreator {
    /**
     * Fragment that every callback is forwarded to; it is set once in the constructor and never
     * replaced.
     */
    public final MatterShareManagerFragment matterFragment;

    @Override
    public final void onRefresh() {
        MatterShareManagerFragment.forwardReadFabrics(this.matterFragment);
    }

    public MatterShareManagerListener(MatterShareManagerFragment matterShareManagerFragment) {
        this.matterFragment = matterShareManagerFragment;
    }

    @Override
    public final void onItemClick(View view, OperationalFabricInfo operationalFabricInfo) {
        MatterShareManagerFragment.forwardGotoDetail(this.matterFragment, view, operationalFabricInfo);
    }

    @Override
    public final void onCreateMenu(SwipeMenu swipeMenu, SwipeMenu swipeMenu2, int i) {
        MatterShareManagerFragment.forwardAddDeleteMenu(this.matterFragment, swipeMenu, swipeMenu2, i);
    }
}
