package com.calverex.sdk.user.api;

import com.calverex.smart.android.user.api.IQurryDomainCallback;

/** The web domains the cloud names per business (help pages, mini programs...). */
public interface IThingUserDomainManager {
    void queryDomainByBizCodeAndKey(String bizCode, String bizKey, IQurryDomainCallback callback);
}
