package com.calverex.smart.ipc.panel.api;

import com.calverex.smart.api.service.MicroService;

/** Names the camera screens that other modules open, such as the screen of a doorbell call. */
public abstract class AbsCameraPanelUiService extends MicroService {
    /** The screen that answers a doorbell call of the push message type msgType. */
    public abstract Class getDoorbellActivityClass(String msgType);
}
