package com.calverex.smart.sharedevice.api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

/**
 * Shares devices and groups with other accounts: opens the share pages and says whether a device
 * or group can be shared. Found through MicroServiceManager by this class's name.
 */
public abstract class AbsDeviceShareService extends MicroService {

    public abstract void gotoShareDevice(Context context, String devId);

    public abstract void gotoShareDeviceManager(Context context, String devId);

    public abstract void gotoShareGroup(Context context, Long groupId);

    public abstract boolean isSupportDeviceShare(String devId);

    public abstract boolean isSupportGroupShare(Long groupId);
}
