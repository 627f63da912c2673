package com.calverex.smart.android.user.api;

import com.calverex.smart.android.user.bean.CommonConfigBean;

/** Gets the app's common links from the cloud, or why they couldn't be had. */
public interface ICommonConfigCallback {
    void onSuccess(CommonConfigBean bean);

    void onError(String code, String error);
}
