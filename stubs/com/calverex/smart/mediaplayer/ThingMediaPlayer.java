// Stand-in for the SDK's local media player (native decoder that hands decoded frames as YUV
// planes). There is no decoder here: the player goes through its states (prepared only for a file
// that can be read, running, paused) and no frame is ever decoded or handed over.
package com.calverex.smart.mediaplayer;

import com.calverex.smart.mediaplayer.bean.ThingRunningInfo;
import com.calverex.smart.mediaplayer.callback.MediaPlayerListener;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public class ThingMediaPlayer {
    private static final int STATE_IDLE = 0x00;
    private static final int STATE_INITIALIZED = 0x01;
    private static final int STATE_PREPARING = 0x02;
    private static final int STATE_PREPARED = 0x03;
    private static final int STATE_RUNNING = 0x04;
    private static final int STATE_PAUSED = 0x06;

    private final CopyOnWriteArrayList<MediaPlayerListener> listeners = new CopyOnWriteArrayList<>();
    private String source;
    private int state = STATE_IDLE;
    private int position;

    public void createMediaPlayer() {
        report(STATE_IDLE);
    }

    public void regesiterMediaPlayerListener(MediaPlayerListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void unRegesiterMediaPlayerListener(MediaPlayerListener listener) {
        listeners.remove(listener);
    }

    public void setDataSource(String path) {
        source = path;
        report(STATE_INITIALIZED);
    }

    public void asyncPrepare() {
        if (state != STATE_INITIALIZED) {
            return;
        }
        report(STATE_PREPARING);
        if (source != null && new File(source).canRead()) {
            report(STATE_PREPARED);
        }
    }

    public void startPlay() {
        if (state == STATE_PREPARED || state == STATE_PAUSED) {
            report(STATE_RUNNING);
        }
    }

    public void pause() {
        if (state == STATE_RUNNING) {
            report(STATE_PAUSED);
        }
    }

    public void seekTo(int msec) {
        position = Math.max(0, msec);
    }

    public void destroyMediaPlayer() {
        listeners.clear();
        state = STATE_IDLE;
        source = null;
    }

    private void report(int newState) {
        state = newState;
        ThingRunningInfo info = new ThingRunningInfo();
        info.ulError = newState;
        for (MediaPlayerListener listener : listeners) {
            listener.onReceiveRunningInfo(info);
        }
    }
}
