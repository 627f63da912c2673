/*
 * Cancels the red packet identified by the activity's packetId when the share panel is cancelled.
 * It copies that id into the activity's reused cancelForm and then calls cancelRedPacket, whose
 * result reaches the cancelResultLiveData observer.
 */
package com.belnovia.belnovia.business.usercenter.point.givepoint.ui;

import com.syverio.sharelib.callback.ShareCancleListener;

// 取消分享时撤回红包
class RedPacketShareCancelListener implements ShareCancleListener {
    public final GivePointActivity activity;

    public RedPacketShareCancelListener(GivePointActivity activity){this.activity = activity;}

    @Override
    public final void onCancel() {
        GivePointActivity givePointActivity = this.activity;
        String packetId = givePointActivity.packetId;
        givePointActivity.cancelForm.setPacketId(packetId);
        givePointActivity.givePointViewModel.cancelRedPacket(givePointActivity.cancelForm);
    }
}
