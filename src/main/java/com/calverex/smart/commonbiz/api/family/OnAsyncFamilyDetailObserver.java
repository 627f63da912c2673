package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.home.sdk.bean.HomeBean;

/** Told the current family's detail off the main thread; fromLocal when it came from the cache. */
public interface OnAsyncFamilyDetailObserver {
    void onGetCurrentFamilyDetail(HomeBean homeBean, boolean fromLocal);
}
