package com.calverex.smart.ipc.panel.api.cloud;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

import java.util.List;

/** The cloud playback page's presenter: the days with recordings, a day's ranges and pieces, and the play. */
public interface ICameraCloudPresenter {
    /** The handler the model answers to. */
    SafeHandler getHandler();

    /** Joins the page and the model and asks whether the camera's cloud storage is in use. */
    void attachMV(ICameraCloudView view, ICameraCloudModel model);

    /** The event range (index in the day's list) to play first; -1 for the day's first recording. */
    void setTimeRangeBeanStartTime(int startPosition);

    List<CloudDayBean> getCloudDays();

    CloudDayBean getCurrentCloudBean();

    void selectCloudDay(CloudDayBean dayBean);

    void playByTimeRangeData(TimeRangeBean timeRangeBean);

    void playByTimePieceData(TimePieceBean timePieceBean);

    CloudVideoPlayStatus.PlayStatus getPlayState();

    /** The time (seconds) of the frame last shown. */
    long getCurrentPlayTimestamp();

    void pauseVideo();

    void resumeVideo();

    void pauseOrResumeVideo();

    /** Asks everything again after a failure. */
    void retry();

    void getCloudStorageUrl(long homeId);

    void generateMonitor(Object view);

    void videoViewClick(boolean isPortrait);

    int getSdkProvider();

    /** Whether this account may act on the camera's recordings (the device is its own, not shared). */
    boolean getPermission();

    void getShareControlPermission();

    boolean isRecording();

    boolean isRequestMotionDetect();

    void onResume();

    void onPause();

    void onDestroy();

    /** Plays at speed: 1 normal, 3 double, 7 four times. */
    void setPlayCloudDataSpeed(int speed);

    /** The speed the camera last took (1, 3 for 2x, 7 for 4x). */
    int getLastMultiple();

    void switchMuteValue();

    /** Starts recording the played video into a local file, or ends the recording running. */
    void handleRecordClick();

    void stopCloudRecordLocalMP4();

    void snapshotClick();

    /** Saves the frame shown without telling the page; callBack gets the picture's path. */
    void snapshotSilence(OperationDelegateCallBack callBack);

    void startCloudDataDownload(long startTime, long endTime);

    void cancelDownload();

    /** Checks a deletion of startTime..endTime (seconds) with the listener, then deletes if it agrees. */
    void deleteSelect(long startTime, long endTime, CloudDeleteStatus.IDeleteStatusListener listener);

    /** Checks a deletion of the whole day shown with the listener, then deletes if it agrees. */
    void deleteToday(CloudDeleteStatus.IDeleteStatusListener listener);

    /** Lists the recordings of startTime..endTime in the log. */
    void getCloudUrls(long startTime, long endTime);

    void goAIDetectConfig();

    AIDetectConfigBean getAIDetectConfigBean();

    /** The AI detection codes picked as filters, joined by commas. */
    String getSelectedAiCodes();

    void aiTagItemClick(AIDetectEventBean bean);
}
