package com.calverex.smart.ws.channel.api.listener;

import com.calverex.smart.ws.channel.api.bean.WSChannelMessage;

import java.nio.ByteBuffer;

/** Hears the websocket channel's messages and status changes. */
public interface IWSChannelListener {

    void didReceiveMessage(ByteBuffer data);

    void didReceiveMessage(WSChannelMessage message);

    void statusChanged(int status, String errorCode, String errorMsg);
}
