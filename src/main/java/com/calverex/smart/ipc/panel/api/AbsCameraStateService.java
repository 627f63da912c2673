package com.calverex.smart.ipc.panel.api;

import com.calverex.smart.api.service.MicroService;

/** Which cameras a camera screen is previewing now, for the screens that would share its session. */
public abstract class AbsCameraStateService extends MicroService {
    /** True while a screen previews the camera devId. */
    public abstract boolean isCameraPreviewing(String devId);
}
