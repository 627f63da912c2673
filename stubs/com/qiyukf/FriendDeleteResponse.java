// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): asks the IM server to delete a friend,
//   and whether its alias goes too.
package com.qiyukf;

public class FriendDeleteResponse extends BaseRequest {
    private final String account;
    private final boolean deleteOption;

    public FriendDeleteResponse(String account, boolean deleteOption) {
        this.account = account;
        this.deleteOption = deleteOption;
    }

    public String getAccount() {
        return account;
    }

    public boolean getDeleteOption() {
        return deleteOption;
    }
}
