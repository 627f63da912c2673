package com.calverex.smart.ipc.panel.api.playback.contract;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.asynclib.Async;
import com.calverex.smart.asynclib.rx.data.Result;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseModel;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDataQueryResult;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackMonthDataBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.QuickPlayBackConfigBean;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;

import java.util.ArrayList;
import java.util.List;

/** The camera side of the SD playback page: the card's recordings, their play, and the camera's state. */
public interface IPlayBackModel extends IBaseModel {
    void setListener(IModelListener listener);

    boolean isInitCamera();

    boolean isConnect();

    boolean inOnline();

    boolean isShare();

    int getSdkProvider();

    IThingSmartCameraP2P<Object> getP2pCamera();

    void generateMonitor(Object view);

    boolean isDPSupportByCode(String dpCode);

    boolean isLowPowerDevice();

    boolean isDeviceSleep();

    boolean isXvrSubDevice();

    void wakeupLowPowerDevice();

    void wakeUpDevice(boolean wake);

    Async<Result<Boolean, Boolean>> hasPermission();

    Async<Result<Boolean, Integer>> connectDevice();

    Async<Result<Boolean, Integer>> disConnectDevice();

    int stateSDCard();

    void querySDCardStatus();

    void formatSDCard();

    void requestSDFormatPercent();

    String getCurrentPlayDay();

    void setCurrentPlayDay(String day, int startTime);

    Async<PlayBackMonthDataBean> getPlayBackCalendarDataFromMonth(int year, int month);

    Async<PlayBackDataQueryResult<TimePieceBean>> getPlaybackDataByDay(String day, boolean byChoose, List<PlayBackSupportEventBean> filterEvents);

    List<TimePieceBean> getPlaybackDataByDayFromCache(String day);

    TimePieceBean getCurrentTimePieceBean();

    void deleteCurrentTimePieceBean();

    Async<Result<Boolean, TimePieceBean>> getNextTimePiece(int timeStamp);

    Async<Boolean> deleteByDay(String day);

    Async<ArrayList<PlayBackSupportEventBean>> getEventInfoList();

    boolean isSupportEventFilter();

    boolean isAutoSeekNextTimeSegment();

    boolean isSupportPlayMode();

    Async<VideoPlayStatus> startPlayback(TimePieceBean timePieceBean);

    Async<VideoPlayStatus> playBackPauseOrResume(boolean pause);

    Async<Result<Boolean, Integer>> stopPlayback();

    VideoPlayStatus.PlayStatus getPlayStatus();

    boolean isSupportPlaySpeed();

    List<PlayVideoSpeed.Speed> getSupportSpeed();

    int getCurrentSpeed();

    Async<PlayVideoSpeed> setPlayBackSpeed(PlayVideoSpeed.Speed speed);

    Async<PlayVideoSpeed> switchPlayBackSpeed();

    Async<PlayVideoSpeed> resetPlayBackSpeed(boolean onlySetUi);

    QuickPlayBackConfigBean getQuickPlayConfig();

    boolean isMuting();

    Async<Result<Boolean, Boolean>> setMute(boolean mute);

    void setMutePause(boolean pause);

    boolean isRecording();

    Async<Result<Boolean, String>> startVideoRecord(Context context, int fileType, String doorbellName, String phone);

    Async<Result<Boolean, String>> stopVideoRecord();

    Async<Result<Boolean, String>> snapShoot(Context context, int type, String filePath);

    boolean isSupportDownload();

    boolean isDownloading();

    Async<PlayBackDownLoadStatus> startPlayBackDownload(long startTime, long endTime);

    Async<PlayBackDownLoadStatus> stopPlayBackDownload();

    boolean isSupportDeleteByDay();

    boolean isSupportScaleButton();

    float getMaxScaleFactor();

    Async<CloudStatusBean> queryCloudStorageStatus();

    void getBannerInfo(String bucket);
}
