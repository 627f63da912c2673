// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served):
// the 1.x refresh states, one for one with the served 2.x kernel's states.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh,
    ReleaseToLoad, ReleaseToTwoLevel, TwoLevelReleased, RefreshReleased, LoadReleased, Refreshing,
    Loading, TwoLevel, RefreshFinish, LoadFinish, TwoLevelFinish;

    /** The 1.x state of a 2.x kernel state (same name). */
    public static RefreshState of(com.scwang.smart.refresh.layout.constant.RefreshState state) {
        return state == null ? None : valueOf(state.name());
    }
}
