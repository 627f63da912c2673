package com.calverex.smart.ipc.panel.api.playback.contract;

import android.content.Context;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.ipc.panel.api.base.basemvp.callback.BaseConsumer;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.QuickPlayBackConfigBean;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoStatusBean;

import java.util.List;

/** What the SD playback page asks of its presenter. */
public interface IPlayBackPresenter {
    boolean isCameraInit();

    boolean inOnline();

    boolean hasControlPermission();

    boolean isInBusy();

    boolean isReconnect();

    boolean interceptReConnect();

    void retryPlay();

    String initStartTime(int startTime, boolean destroyCamera);

    void setLowPowerDevice(boolean lowPowerDevice);

    void generateMonitor(Object view);

    IThingSmartCameraP2P<Object> getP2PCamera();

    int getSdkProvider();

    boolean isXvrSubDevice();

    void getPlayBackCalendarDataFromMonth(boolean showCalendar, int year, int month);

    void startPlayBack(String day, boolean showLoading);

    void startPlayBackWithEventFilter(String day, boolean showLoading, List<PlayBackSupportEventBean> eventList);

    void seekPlayVideo(TimePieceBean timePieceBean);

    void stopPlayBack();

    void playBackPauseOrResume(boolean pause);

    VideoPlayStatus.PlayStatus checkPlayStatus();

    VideoPlayStatus.PlayStatus getPlayStatus();

    void deleteCurrentDayData();

    boolean isSupportDeleteByDay();

    void queryEventInfo();

    boolean isSupportEventFilter();

    boolean isSupportPlaySpeed();

    List<PlayVideoSpeed.Speed> getSupportSpeed();

    void setPlayBackSpeed(PlayVideoSpeed.Speed speed);

    void switchPlayBackSpeed();

    int currentPlayBackSpeed();

    QuickPlayBackConfigBean getQuickPlayConfig();

    void videoViewClick(boolean isShowControl, BaseConsumer<VideoStatusBean> baseListener);

    void switchMute();

    boolean isRecording();

    void startVideoRecord(Context context, int fileType, String doorbellName, String phone);

    void stopRecordVideo(boolean showDialog);

    void snapshot(Context context, int type, String filePath);

    boolean isSupportDownload();

    boolean isDownloading();

    void startDownload(long startTime, long endTime);

    void stopDownLoad();

    boolean isSupportScaleButton();

    void formatSdCard();

    void requestSDFormatPercent();

    void queryCloudStorageStatus();

    void queryBannerInfo(String bucket);
}
