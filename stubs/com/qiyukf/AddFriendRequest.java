// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): asks the IM server to add a friend.
package com.qiyukf;

public class AddFriendRequest extends BaseRequest {
    private final String account;
    private final String extra;

    public AddFriendRequest(String account, String extra) {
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
