package com.calverex.smart.device.info.api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

/**
 * Opens a device's information page (id, IP, MAC, time zone...), found through MicroServiceManager
 * by this class's name.
 */
public abstract class AbsDeviceInfoService extends MicroService {

    public abstract void gotoDeviceInfoPage(Context context, String devId);
}
