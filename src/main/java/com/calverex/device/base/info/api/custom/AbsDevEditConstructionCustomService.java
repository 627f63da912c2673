package com.calverex.device.base.info.api.custom;

import com.calverex.smart.api.service.MicroService;

/** A custom service an app can register to turn off parts of the device edit page. */
public abstract class AbsDevEditConstructionCustomService extends MicroService {
    public abstract boolean isSupportDevRename();

    public abstract boolean isSupportEditIcon();

    public abstract boolean isSupportEditPosition();
}
