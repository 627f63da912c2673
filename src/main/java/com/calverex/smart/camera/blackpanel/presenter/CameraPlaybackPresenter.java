package com.calverex.smart.camera.blackpanel.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.camera.blackpanel.view.ICameraPlaybackView;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.panelimpl.playback.presenter.PlayBackPanelPresenter;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The old panel's storage card playback: the camera's card is reached and played through the
 * playback panel's presenter and model (connect, card state, this month's days, a day's pieces, the
 * piece played), whose answers are shown on the old page.
 */
public class CameraPlaybackPresenter {
    private final ICameraPlaybackView mView;
    private final PlayBackPanelPresenter mPlayBack;
    private final String mDevId;

    public CameraPlaybackPresenter(Context context, String devId, ICameraPlaybackView view, int screenWidth) {
        mDevId = devId;
        mView = view;
        mPlayBack = new PlayBackPanelPresenter(devId);
        mPlayBack.attachMV(new PlayBackViewBridge(), mPlayBack.getModel(), (LifecycleOwner) context);
    }

    public void onCreate() {
        mPlayBack.onCreate();
    }

    public void onResume() {
        mPlayBack.onResume();
    }

    public void onPause() {
        mPlayBack.onPause();
    }

    public void onDestroy() {
        mPlayBack.onDestroy();
        mPlayBack.detachMV();
    }

    public int getSdkProvider() {
        return mPlayBack.getSdkProvider();
    }

    public void generateMonitor(Object monitor) {
        mPlayBack.generateMonitor(monitor);
    }

    /** A tap on the video pauses the recording, or plays it on. */
    public void videoViewClick() {
        playOrPause();
    }

    public void playOrPause() {
        VideoPlayStatus.PlayStatus status = mPlayBack.getPlayStatus();
        if (status == VideoPlayStatus.PlayStatus.PLAY || status == VideoPlayStatus.PlayStatus.PAUSE) {
            mPlayBack.playBackPauseOrResume(status == VideoPlayStatus.PlayStatus.PLAY);
        }
    }

    /** Plays the day picked (yyyyMMdd). */
    public void startPlayBack(String day) {
        mPlayBack.startPlayBack(day, true);
    }

    /** Plays the piece from its play time. */
    public void seekPlayVideo(TimePieceBean piece) {
        mPlayBack.seekPlayVideo(piece);
    }

    /** The playback presenter's answers, shown on the old page. */
    private class PlayBackViewBridge implements IPlayBackView {
        @Override
        public IBasePresenter initPresenter() {
            return mPlayBack;
        }

        @Override
        public void showLoading() {
            mView.showLoading();
        }

        @Override
        public void hideLoading() {
            mView.hideLoading();
        }

        @Override
        public void showToast(int resId) {
            mView.showToast(resId);
        }

        @Override
        public boolean isActivityFinishing() {
            return false;
        }

        @Override
        public void noShareControl() {
        }

        @Override
        public void onDeviceOnlineStatus(CameraDevOnlineStatus status) {
            if (status == CameraDevOnlineStatus.OFFLINE) {
                mView.showPlayStatus(R.string.equipment_offline);
            }
        }

        @Override
        public void onDevSleepStatus(boolean isSleep) {
        }

        @Override
        public void onWakeUpDev(boolean wakeUp) {
        }

        /**
         * Connecting shows over the video; a connected camera asks for this month's days; a day's
         * pieces come with its first play; a piece that plays or pauses makes the controls work.
         */
        @Override
        public void onPlayVideoStatus(VideoPlayStatus status) {
            switch (status.getStatus()) {
                case CONNECTING:
                    mView.allControllerBtnEnableState(false);
                    mView.showPlayStatus(status.getObject() != null ? R.string.ipc_errmsg_stream_connect : R.string.ipc_video_call_connecting);
                    break;
                case P2P_CONNECTED:
                    mView.showPlayStatus(0);
                    mView.setPlaybackNoSdcardVisibility(false);
                    Calendar today = Calendar.getInstance(CameraTimeUtil.getTimeZone(mDevId));
                    mPlayBack.getPlayBackCalendarDataFromMonth(false, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
                    break;
                case PREVIEW_PLAY:
                    PlayBackBean bean = (PlayBackBean) status.getObject();
                    mView.showDayPieces(bean.getTimePieceBeans(), bean.getTimePieceBean());
                    break;
                case PLAY:
                case PAUSE:
                    mView.showPlayStatus(0);
                    mView.allControllerBtnEnableState(true);
                    break;
                case NO_SDCARD:
                    mView.setPlaybackNoSdcardVisibility(true);
                    break;
                case RECORD_EMPTY:
                    mView.showPlayStatus(R.string.ipc_playback_no_records_today);
                    break;
                case OVER:
                    mView.showPlayStatus(R.string.ipc_video_end);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPlayBackCalendarDataFromMonth(Map<String, List<String>> monthDayMap) {
        }

        @Override
        public void onPlayBackDateList(List<PlayBackDateBean> dayList) {
            mView.showDays(dayList);
        }

        @Override
        public String onDeleteDataResult(boolean success) {
            return null;
        }

        @Override
        public void onSupportEventInfo(boolean success, ArrayList<PlayBackSupportEventBean> events) {
        }

        @Override
        public void onRecVideoFrameInfo(boolean showOsd, long timestamp) {
        }

        @Override
        public void onPlayBackSpeed(PlayVideoSpeed speed) {
        }

        @Override
        public void onMuteStatus(boolean success, boolean mute) {
        }

        @Override
        public void onRecordStatus(PlayBackRecordStatus status) {
        }

        @Override
        public void onSnapShootResult(boolean success, String path) {
        }

        @Override
        public void onDownLoadResult(PlayBackDownLoadStatus status) {
        }

        @Override
        public void onMaxScaleFactor(float maxScaleFactor) {
        }

        @Override
        public void onSdcardFormat(boolean success, String percent) {
        }

        @Override
        public void onSdcardFormatPercent(boolean success, int percent) {
        }

        @Override
        public void hasBuycloudStorage(boolean bought) {
        }

        @Override
        public void onBannerInfoFail(CameraCloudBannerBean bannerBean) {
        }

        @Override
        public void onBannerInfoSuccess(CameraCloudBannerBean bannerBean) {
        }
    }
}
