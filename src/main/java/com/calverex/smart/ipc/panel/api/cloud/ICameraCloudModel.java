package com.calverex.smart.ipc.panel.api.cloud;

import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;

/**
 * A camera's cloud recordings as the cloud playback presenter asks for them. Answers come to the
 * handler the model was made with, as messages of the MSG_* kinds whose obj is a mvp Result holding
 * the answer; a failure comes as the kind + FAILED, its Result holding the error code and text.
 */
public interface ICameraCloudModel {
    /** The CloudStatusBean of the camera's cloud storage. */
    int MSG_CLOUD_STATUS = 2001;
    /** The List of CloudDayBean, oldest first. */
    int MSG_CLOUD_DAYS = 2002;
    /** The List of TimePieceBean of the asked day. */
    int MSG_TIME_PIECES = 2003;
    /** The List of TimeRangeBean of the asked day. */
    int MSG_TIME_RANGES = 2004;
    /** A play asked has started (the TimePieceBean asked). */
    int MSG_PLAY_START = 2005;
    /** The play has reached its end. */
    int MSG_PLAY_FINISH = 2006;
    /** The video was paused (true) or resumed (false). */
    int MSG_PLAY_PAUSE = 2007;
    /** The web page where cloud storage is bought. */
    int MSG_STORAGE_URL = 2008;
    /** Failures of the asks above come as what + FAILED. */
    int FAILED = 100;

    void queryCloudServiceStatus();

    void getCloudDays();

    void getTimePieces(CloudDayBean day);

    void getTimeRanges(CloudDayBean day);

    /** Plays from playTime (seconds) in the recording of startTime..endTime. */
    void playCloudData(int startTime, int endTime, int playTime, boolean isEvent);

    void pausePlay();

    void resumePlay();

    void stopPlay();

    void getCloudStorageUrl(long homeId);

    /** Binds the page's video view to the cloud camera's stream. */
    void generateMonitor(Object view);

    int getSdkProvider();

    String getDevId();

    void onDestroy();
}
