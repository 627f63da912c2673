package com.tencent.ai.tvs.core.account;

/**
 * Stand-in for the TVS SDK's user info store (com.tencent.ai.tvs, not served): the profile of the
 * signed-in account as the SDK keeps it.
 */
public abstract class UserInfoManager {

    public abstract String getHeadImgUrl();

    public abstract String getNickname();

    public abstract String getPhoneNumber();

    /** Sex as the account platform reports it; -1 when unknown. */
    public abstract int getSex();

    public abstract void setPhoneNumber(String phoneNumber);
}
