// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a user shown in the IM screens:
//   account, name and avatar.
package com.qiyukf.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
