package com.calverex.smart.home.sdk.api;

import com.calverex.smart.activator.core.kit.bean.SearchDeviceInfoBean;

/** Gets each wired gateway found on the local network. */
public interface IGwSearchListener {
    void onDevResponse(SearchDeviceInfoBean deviceInfoBean);
}
