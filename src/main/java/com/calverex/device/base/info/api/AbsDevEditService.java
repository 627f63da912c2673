package com.calverex.device.base.info.api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

/** Opens the edit page of a device or a group (its name, icon and room). */
public abstract class AbsDevEditService extends MicroService {
    public abstract void gotoDeviceEditPage(Context context, String devId, String name);

    public abstract void gotoGroupEditPage(Context context, long groupId, String name);
}
