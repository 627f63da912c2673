package com.calverex.smart.ipc.panel.api.cloud;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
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
    /** The speed now played (an Integer). */
    int MSG_PLAY_SPEED = 2009;
    /** The mute state now set (an Integer, 1 muted). */
    int MSG_MUTE = 2010;
    /** A local recording of the played video started (the file's path). */
    int MSG_RECORD_START = 2011;
    /** The local recording ended (the file's path). */
    int MSG_RECORD_STOP = 2012;
    /** The asked stretch of recordings was deleted. */
    int MSG_DELETE = 2013;
    /** A download started; its progress (an Integer percent); its end (the file's path); its cancel. */
    int MSG_DOWNLOAD_START = 2014;
    int MSG_DOWNLOAD_PROGRESS = 2015;
    int MSG_DOWNLOAD_FINISH = 2016;
    int MSG_DOWNLOAD_CANCEL = 2017;
    /** The camera's AI detection config (an AIDetectConfigBean). */
    int MSG_AI_CONFIG = 2018;
    /** The List of TimePieceBean of an asked stretch (not a day). */
    int MSG_CLOUD_URLS = 2019;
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

    void setPlaySpeed(int speed);

    void setMute(int mute);

    /** Saves the frame shown; callBack gets the picture's path. */
    void snapshot(OperationDelegateCallBack callBack);

    void startRecord();

    void stopRecord();

    void deleteCloudVideo(long startTime, long endTime);

    void startDownload(long startTime, long endTime);

    void cancelDownload();

    void queryAIDetectConfig();

    /** The recorded pieces from startTime to endTime (seconds), answered as MSG_CLOUD_URLS. */
    void getTimePieces(long startTime, long endTime);

    /** Binds the page's video view to the cloud camera's stream. */
    void generateMonitor(Object view);

    int getSdkProvider();

    String getDevId();

    void onDestroy();
}
