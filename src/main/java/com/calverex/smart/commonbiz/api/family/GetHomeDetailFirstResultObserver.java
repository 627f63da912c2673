package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.home.sdk.bean.HomeBean;

/** Told once, on the first home detail that arrives (from the local cache or the cloud). */
public interface GetHomeDetailFirstResultObserver {
    void onResult(HomeBean bean, boolean isLoadFromLocalCache);
}
