/*
 * Dispatches server responses by command id, updates the local user, friend, push-message and
 * settings stores when a response succeeds, and reports each handled response through onResult.
 * Most branches fetch the originating request from StatManager using the response, because the
 * data to store (account, extra, user infos, record) is read from that request. Ids 15, 10, 7, 5,
 * 3 and 13 are handled. Any other id falls through with no store update and no onResult call.
 */
package com.qiyukf;

import com.qiyukf.nimlib.user.UserInfoDBHelper;
import com.qiyukf.nimlib.user.UserInfoEntry;

import java.util.ArrayList;

public class MessageResponseHandler extends ResponseHandler {
    @Override
    public void handleMessage(Response packet) {
        byte id = packet.getCommandId();
        // The nested inequality checks act as a switch: 15 reaches the outermost else, 10, 7, 5
        // and 3 reach their own else branches, and 13 reaches the innermost branch.
        if (id != 15) {
            if (id != 10) {
                if (id != 7) {
                    if (id != 5) {
                        if (id != 3) {
                            if (id == 13) {
                                StatusResponse response = (StatusResponse) packet;
                                // Only a 200 result code marks the stored push message as handled;
                                // onResult runs either way, with no data.
                                if (response.getResultCode() == 200) {
                                    PushMessageRequest pushMessageReq = (PushMessageRequest) StatManager.getInstance().getRequest(response);
                                    PushMessage msg = pushMessageReq.getMessage();
                                    msg.setHandled(true);
                                    UserSettingsStore.savePushMessage(msg);
                                }
                                onResult(response, null);
                            }
                        } else {
                            StatusResponse response2 = (StatusResponse) packet;
                            // On 200, the account and extra are taken from the original add
                            // request looked up through StatManager.
                            if (response2.getResultCode() == 200) {
                                AddFriendRequest addFriendRequest = (AddFriendRequest) StatManager.getInstance().getRequest(response2);
                                UserInfoStore.onFriendAdded(addFriendRequest.getAccount(), addFriendRequest.getExtra());
                            }
                            onResult(response2, null);
                        }
                    } else {
                        StatusResponse response3 = (StatusResponse) packet;
                        if (response3.getResultCode() == 200) {
                            DeleteFriendRequest deleteFriendRequest = (DeleteFriendRequest) StatManager.getInstance().getRequest(response3);
                            UserInfoStore.onFriendDeleted(deleteFriendRequest.getAccount(), deleteFriendRequest.getExtra());
                        }
                        onResult(response3, null);
                    }
                } else {
                    UserInfoListResponse response4 = (UserInfoListResponse) packet;
                    ArrayList<UserInfoEntry> arrayList = new ArrayList<>();
                    // Records are converted only for a 200 result. Otherwise the list stays empty,
                    // storage is skipped, and onResult receives the empty list rather than null.
                    if (response4.getResultCode() == 200) {
                        for (Record2 record : response4.getRecords()) {
                            arrayList.add(UserInfoEntry.fromRecord(record));
                        }
                    }
                    if (arrayList.size() > 0) {
                        UserInfoStore.saveUserInfos(arrayList);
                    }
                    onResult(response4, arrayList);
                }
            } else {
                GetUserInfoResponse getMultiUserInfoReq = (GetUserInfoResponse) packet;
                if (getMultiUserInfoReq.isSuccess()) {
                    GetUserInfoRequest respone = (GetUserInfoRequest) StatManager.getInstance().getRequest(getMultiUserInfoReq);
                    // A missing request skips all storage, but the result is still reported below.
                    if (respone != null) {
                        UserInfoStore.saveUserInfos(respone.getUserInfos());
                        // A positive time tag is written both to the in-memory sync manager and to
                        // the database entry for the current account; a tag of 0 or less leaves
                        // both unchanged.
                        if (getMultiUserInfoReq.getTimeTag() > 0) {
                            UserInfoSyncManager.Holder.INSTANCE.updateTimeTag(getMultiUserInfoReq.getTimeTag());
                            UserInfoDBHelper.updateTimeTag(com.qiyukf.nimlib.SdkRuntime.getAccount(), getMultiUserInfoReq.getTimeTag());
                        }
                    }
                }
                onResult(getMultiUserInfoReq, null);
            }
        } else {
            SyncUserInfoResponse getAndSyncUserInfoReq = (SyncUserInfoResponse) packet;
            if (getAndSyncUserInfoReq.isSuccess()) {
                SyncUserInfoRequest response5 = (SyncUserInfoRequest) StatManager.getInstance().getRequest(getAndSyncUserInfoReq);
                if (response5 != null) {
                    // The time tag is saved before the record is scanned, so it is kept even if
                    // parsing below throws.
                    UserSettingsStore.saveTimeTag(getAndSyncUserInfoReq.getTimeTag());
                    Record2 record = response5.getRecord();
                    // needLog defaults to true when the record has no key 1. For key 1 the string
                    // is parsed as an int, so "1" gives true and "0" or "2" give false. A
                    // non-numeric value makes Integer.parseInt throw before onResult is reached.
                    boolean needLog = true;
                    for (int i = 0; i < record.values.size(); i++) {
                        if (record.values.keyAt(i) == 1) {
                            needLog = Integer.parseInt(record.getString(i)) == 1;
                            UserSettingsStore.setNeedLog(needLog);
                        }
                    }
                    // LogSettings always receives the final value, while UserSettingsStore is
                    // written only when key 1 is present.
                    LogSettings.setNeedLog(needLog);
                }
            }
            onResult(getAndSyncUserInfoReq, null);
        }
    }
}
