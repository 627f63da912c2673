package com.calverex.smart.device.info.view;

import com.calverex.smart.device.info.api.bean.BaseDeviceInfo;

/** A tap on a device information row's operation (copy, show the IP address, set the channel...). */
public interface OnOperationClickListener {
    void onOperationClick(BaseDeviceInfo info);
}
