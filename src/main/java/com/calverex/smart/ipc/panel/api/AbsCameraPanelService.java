package com.calverex.smart.ipc.panel.api;

import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;

/** The camera side's panel service: told each time a camera panel route is entered. */
public abstract class AbsCameraPanelService extends MicroService {
    /** A camera panel route (path) is entered with its parameters. */
    public abstract void enterPanel(String path, Bundle bundle);
}
