package com.calverex.smart.ipc.panel.api.cloud.bean;

/** The state of the cloud playback's video, with the text to show for a failure (may be empty). */
public class CloudVideoPlayStatus {
    private final PlayStatus status;
    private final String statusStr;

    public CloudVideoPlayStatus(PlayStatus status) {
        this(status, null);
    }

    public CloudVideoPlayStatus(PlayStatus status, String statusStr) {
        this.status = status;
        this.statusStr = statusStr;
    }

    public PlayStatus getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public enum PlayStatus {
        LOADING_STREAM,
        PREVIEW_PLAY,
        PREVIEW_PLAY_ERROR,
        LOAD_STREAM_FAIL,
        RECORD_EMPTY,
        EVENT_EMPTY,
        STOP_PLAY_ERROR,
        STOP_PLAY_SUCCESS,
        PLAYING,
        PLAY_RESUME,
        PLAY_PAUSE,
        PLAY_TIME_OVERFLOW
    }
}
