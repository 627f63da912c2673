/*
 * One object serves as both the swipe-to-refresh listener and the message type adapter's item
 * click listener. A pull reloads the message list, and a tapped position selects that
 * classification.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calverex.smart.ipc.messagecenter.adapter.CameraMessageTypeAdapter;

public final class MessageCenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener, CameraMessageTypeAdapter.OnItemClickListener {
    public final IPCCameraMessageCenterActivity activity;

    public MessageCenterRefreshListener(IPCCameraMessageCenterActivity iPCCameraMessageCenterActivity) {
        this.activity = iPCCameraMessageCenterActivity;
    }

    @Override
    public final void onClick(int i) {
        this.activity.selectClassifyAt(i);
    }

    @Override
    public final void onRefresh() {
        this.activity.refreshMessageList();
    }
}
