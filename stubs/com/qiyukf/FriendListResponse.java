// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the friends the IM server sends.
package com.qiyukf;

import java.util.List;

public class FriendListResponse extends BaseRequest {
    private final List<Record2> result;

    public FriendListResponse(List<Record2> result) {
        this.result = result;
    }

    public List<Record2> getResult() {
        return result;
    }
}
