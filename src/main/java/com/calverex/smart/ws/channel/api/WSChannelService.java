package com.calverex.smart.ws.channel.api;

import com.calverex.smart.api.service.MicroService;

/** The app's websocket channel to the cloud, looked up by this class's name. */
public abstract class WSChannelService extends MicroService {

    public abstract IWSChannel getWSChannel();

    /** A new speech recognition session to run over the channel. */
    public abstract IThingASRManager newAsrManager();
}
