package com.calverex.smart.ws.channel.api.bean;

/** A message that came over the websocket channel. */
public class WSChannelMessage {
}
