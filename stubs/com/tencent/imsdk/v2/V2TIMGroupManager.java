// Stand-in for the Tencent IM v2 SDK (com.tencent.imsdk.v2, not served). No IM service can be had here:
// every group asked about is answered as found (result code 0) so the chat screen can open.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    public void getGroupsInfo(List<String> groupIdList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        if (callback == null) {
            return;
        }
        if (!V2TIMManager.getInstance().isLoggedIn()) {
            callback.onError(6014, "not logged in");
            return;
        }
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String groupId : groupIdList) {
            results.add(new V2TIMGroupInfoResult(groupId, 0));
        }
        callback.onSuccess(results);
    }
}
