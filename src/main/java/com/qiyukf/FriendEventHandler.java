/*
 * Reacts to incoming friend packets, choosing what to do by their command id; packets with ids
 * other than 1, 2 and 3 are ignored. For those three ids, a successful packet is first matched to
 * its typed response through StatManager, and that response is then applied to the local friend
 * store. After that, notifyResult is called whether or not the request succeeded.
 */
package com.qiyukf;

import com.qiyukf.nimlib.friend.FriendDBHelper;
import com.qiyukf.nimlib.sdk.friend.model.FriendChangedNotify;

public class FriendEventHandler extends ResponseHandler {
    @Override
    public void onReceive(BasePacket bas) {
        byte pktType = bas.getCommandId();
        if (pktType == 1) {
            // The cast throws ClassCastException if a packet with this command id is not a
            // ResponsePacket.
            BasePacket resp = (ResponsePacket) bas;
            if (resp.isSuccess()) {
                FriendStatusResponse res = (FriendStatusResponse) StatManager.getInstance().lookup(resp);
                // Only response types 1 and 3 are saved; a success of any other type changes
                // nothing locally but is still reported.
                if (res.getType() == 1 || res.getType() == 3) {
                    FriendCache.saveFriend(res.getFriend(), null);
                }
            }
            notifyResult(resp, null);
        } else if (pktType == 2) {
            BasePacket resp = (ResponsePacket) bas;
            if (resp.isSuccess()) {
                FriendDeleteResponse res = (FriendDeleteResponse) StatManager.getInstance().lookup(resp);
                String accid = res.getAccount();
                FriendDBHelper.deleteFriend(accid, res.getDeleteOption());
                // The notification carries only the deleted account, in its second argument; the
                // first argument is null.
                FriendChangedNotify notify = new FriendChangedNotify(null, accid);
                NotifyDispatcher.dispatch(notify);
            }
            notifyResult(resp, null);
        } else if (pktType == 3) {
            BasePacket resp = (ResponsePacket) bas;
            if (resp.isSuccess()) {
                FriendListResponse res = (FriendListResponse) StatManager.getInstance().lookup(resp);
                FriendCache.saveFriends(res.getResult());
            }
            notifyResult(resp, null);
        }
    }
}
