package com.calverex.smart.panelapi;

import com.calverex.smart.api.service.MicroService;

/** The panel reload service as it is registered and looked up. */
public abstract class AbsPanelReloadService extends MicroService implements IPanelReloadService {
}
