package com.calverex.smart.ws.channel.api;

import com.calverex.smart.ws.channel.api.listener.IWSChannelListener;

/** A websocket channel: its status (2 connected, 3 failed) and the listeners told of its messages. */
public interface IWSChannel {

    int getStatus();

    /** Opens the channel when it is not open. */
    void connect();

    void add(IWSChannelListener listener);

    void remove(IWSChannelListener listener);
}
