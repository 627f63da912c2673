package com.calverex.smart.ws.channel.api;

import com.calverex.smart.ws.channel.api.listener.IThingASRListener;

import java.util.Map;

/**
 * A speech recognition session over a websocket channel: set up for a home and the audio format,
 * created, then started with its options; its listeners hear the text recognised.
 */
public interface IThingASRManager {

    void init(IWSChannel channel, long homeId, int sampleRate, int channels, int codec);

    boolean create();

    boolean isActive();

    boolean startDetect(Map options);

    void stopDetect();

    void addListener(IThingASRListener listener);

    void removeListener(IThingASRListener listener);

    void dispose();
}
