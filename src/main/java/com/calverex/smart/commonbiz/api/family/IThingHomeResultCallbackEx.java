package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

/** A home detail callback that also learns whether the detail came from the local cache. */
public abstract class IThingHomeResultCallbackEx implements IThingHomeResultCallback {
    public abstract void onSuccess(HomeBean bean, boolean isLoadFromLocalCache);

    @Override
    public void onSuccess(HomeBean bean) {
        onSuccess(bean, false);
    }

    public void onSuccessEx(HomeBean bean, boolean isLoadFromLocalCache) {
        onSuccess(bean, isLoadFromLocalCache);
    }
}
