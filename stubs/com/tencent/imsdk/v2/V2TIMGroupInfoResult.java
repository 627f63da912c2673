// Stand-in for the Tencent IM v2 SDK (com.tencent.imsdk.v2, not served): the lookup result of one group.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {
    private final String groupId;
    private final int resultCode;

    V2TIMGroupInfoResult(String groupId, int resultCode) {
        this.groupId = groupId;
        this.resultCode = resultCode;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getResultCode() {
        return resultCode;
    }
}
