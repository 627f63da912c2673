// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): asks the IM server to delete a friend.
package com.qiyukf;

public class DeleteFriendRequest extends BaseRequest {
    private final String account;
    private final String extra;

    public DeleteFriendRequest(String account, String extra) {
        this.account = account;
        this.extra = extra;
    }

    public String getAccount() {
        return account;
    }

    public String getExtra() {
        return extra;
    }
}
