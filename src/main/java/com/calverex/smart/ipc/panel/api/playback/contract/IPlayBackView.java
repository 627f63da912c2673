package com.calverex.smart.ipc.panel.api.playback.contract;

import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseView;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The SD playback page as its presenter sees it. */
public interface IPlayBackView extends IBaseView {
    boolean isActivityFinishing();

    void noShareControl();

    void onDeviceOnlineStatus(CameraDevOnlineStatus status);

    void onDevSleepStatus(boolean isSleep);

    void onWakeUpDev(boolean wakeUp);

    void onPlayVideoStatus(VideoPlayStatus status);

    void onPlayBackCalendarDataFromMonth(Map<String, List<String>> monthDayMap);

    void onPlayBackDateList(List<PlayBackDateBean> dayList);

    /** A day's recordings were deleted (or not); answers the day to play next, if any. */
    String onDeleteDataResult(boolean success);

    void onSupportEventInfo(boolean success, ArrayList<PlayBackSupportEventBean> events);

    void onRecVideoFrameInfo(boolean showOsd, long timestamp);

    void onPlayBackSpeed(PlayVideoSpeed speed);

    void onMuteStatus(boolean success, boolean mute);

    void onRecordStatus(PlayBackRecordStatus status);

    void onSnapShootResult(boolean success, String path);

    void onDownLoadResult(PlayBackDownLoadStatus status);

    void onMaxScaleFactor(float maxScaleFactor);

    void onSdcardFormat(boolean success, String percent);

    void onSdcardFormatPercent(boolean success, int percent);

    void hasBuycloudStorage(boolean bought);

    void onBannerInfoFail(CameraCloudBannerBean bannerBean);

    void onBannerInfoSuccess(CameraCloudBannerBean bannerBean);
}
