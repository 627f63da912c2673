package com.calverex.smart.personal.center.plug.api;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener;

/**
 * The personal-centre service: cells register here to hear when the tab is entered or left.
 */
public abstract class IPlugPersonalCenterService extends MicroService {

    public abstract void registerTabChangeListener(ITabChangeListener listener);

    public abstract void unregisterTabChangeListener(ITabChangeListener listener);
}
