package com.calverex.smart.interior.api;

import com.calverex.smart.android.user.api.IQurryDomainCallback;

/** The domains (base URLs) the cloud names for a business code and key, such as help pages. */
public interface IUserDomainPlugin {
    void queryDomainByBizCodeAndKey(String bizCode, String key, IQurryDomainCallback callback);
}
