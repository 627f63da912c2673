package com.calverex.smart.android.user.api;

/** Gets a domain (a base URL) the cloud names for a business code and key, or why it couldn't. */
public interface IQurryDomainCallback {
    void onSuccess(String domain);

    void onError(String code, String error);
}
