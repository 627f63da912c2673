/*
 * Drives SD-card playback for one camera device by relaying between a playback model and a view,
 * with most model calls finishing asynchronously through Observer callbacks that push state
 * objects to the view. onCreate registers the presenter as the model's listener and caches feature
 * flags. onResume checks online state and control permission, then handSdCardState either shows an
 * SD-card or connection state, connects, or calls startPlayBack. startPlayBack loads the day's
 * time pieces and startPlayVideo streams one piece; processPlayStatus and videoFrameInfo move on
 * to the next piece through playNextPiece. Shared fields such as lastEndTime, isReconnect,
 * isInBusy and lastSdCardState stop repeated starts, repeated reconnects and repeated SD-card
 * handling across these callbacks.
 */
package com.calverex.smart.camera.panelimpl.playback.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.asynclib.rx.Observer;
import com.calverex.smart.asynclib.rx.data.Result;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.base.panelbase.BaseCameraPresenter;
import com.calverex.smart.camera.panelimpl.playback.DefaultIPlayBackPanelMicroServiceImpl;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.base.basemvp.callback.BaseConsumer;
import com.calverex.smart.ipc.panel.api.base.basemvp.livedata.LiveDataObserver;
import com.calverex.smart.ipc.panel.api.base.mircoservice.MicroServiceHelper;
import com.calverex.smart.ipc.panel.api.bean.TimeTrackEventIn;
import com.calverex.smart.ipc.panel.api.bean.TrackEventOut;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDataQueryResult;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackMonthDataBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.QuickPlayBackConfigBean;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoStatusBean;
import com.calverex.smart.ipc.panel.api.playback.contract.IModelListener;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackModel;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackView;
import com.calverex.smart.ipc.panel.api.playback.service.AbsPlayBackPanelMicroService;
import com.calverex.smart.ipc.panel.api.playback.service.IPlayBackPanelMicroService;

import java.util.ArrayList;
import java.util.List;

public class PlayBackPanelPresenter extends BaseCameraPresenter<IPlayBackModel, IPlayBackView> implements IPlayBackPresenter, IModelListener {
    private static final String TAG = "PlayBackPanelPresenter";

    /**
     * Set true in onResume and false in onPause. While false, videoFrameInfo drops frame
     * timestamps and switchMute does not update the view.
     */
    private boolean isFront = false;
    /**
     * Set by dealBusy when a connect fails with a busy code. Cleared by handleConnect and by a
     * connectDevice call that is not a reconnect.
     */
    private boolean isInBusy;
    /**
     * Read from the model in onCreate. Together with extraLowPowerDevice, it makes
     * processShareResult wake the device instead of reading the SD state directly.
     */
    private boolean isLowerPower;
    /**
     * Set from outside through setLowPowerDevice and checked alongside isLowerPower.
     */
    private boolean extraLowPowerDevice;
    /**
     * Whether the device supports the "ipc_float_osd" data point, read in onCreate and passed to
     * the view with every frame timestamp.
     */
    private boolean showOsd;
    /**
     * Stored by initStartTime. When true, onPause also disconnects the device.
     */
    private boolean destroyCamera;
    /**
     * Last SD-card status handled, used to skip repeated sdcard_status_change events. onResume
     * resets it to 0, so any later nonzero status counts as a change.
     */
    private int lastSdCardState;
    /**
     * True until processShareResult overwrites it with the permission result's failure field.
     * hasControlPermission returns it.
     */
    private boolean hasShareControl = true;
    /**
     * Guards interceptReConnect so only one reconnect is scheduled at a time. Cleared when a
     * connect result arrives or a non-reconnect connect starts.
     */
    private boolean isReconnect;
    /**
     * Play time of the last piece started, or end time of the last next-piece request, so the same
     * value is not requested twice in a row. A value of 0 turns the guard off.
     */
    private int lastEndTime;
    /**
     * Looked up once by interface name and may be null; every use checks for null first.
     */
    private AbsCameraEventReportService eventReportService;

    public PlayBackPanelPresenter(String id) {
        super(id);
        eventReportService = (AbsCameraEventReportService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraEventReportService.class.getName());
    }

    @Override
    public boolean isCameraInit() {
        return mIModel.isInitCamera();
    }

    /**
     * Drops the three preview timing events that onObserverChanged otherwise reports when the
     * first frame arrives. Called when a connect attempt fails.
     */
    private void clearTrack() {
        if (null != eventReportService) {
            eventReportService.removeTrackEvent("playback choose date Preview outflow time",
                    "playback draw Preview outflow time", "playback Preview outflow time");
        }

    }

    /**
     * lastSdCardState is reset before anything else so the first SD-card event after returning is
     * handled. Offline devices get OFFLINE without a permission check.
     */
    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
        lastSdCardState = 0;
        if (mIModel != null) {
            if (inOnline()) {
                mIModel.hasPermission()
                        .finish(result -> processShareResult(result));
            } else {
                mIView.onDeviceOnlineStatus(CameraDevOnlineStatus.OFFLINE);
            }
        }
    }

    /**
     * result.success decides whether control is allowed, and result.failure is stored as
     * hasShareControl. Low-power devices are woken and asked for their SD status with a loading
     * indicator. Other devices report SLEEP or ONLINE, and an online device has its SD state read
     * at once and routed through handSdCardState.
     */
    private void processShareResult(@NonNull Result result) {
        hasShareControl = (Boolean) result.failure;
        if (!(boolean) result.success) {
            mIView.noShareControl();
        } else {
            if (isLowerPower || extraLowPowerDevice) {
                L.i(TAG, "isLowerPower :" + isLowerPower + " extraLowPowerDevice:" + extraLowPowerDevice);
                mIModel.wakeupLowPowerDevice();
                mIView.showLoading();
                mIModel.querySDCardStatus();
            } else {
                if (mIModel.isDeviceSleep()) {
                    mIView.onDeviceOnlineStatus(CameraDevOnlineStatus.SLEEP);
                } else {
                    mIView.onDeviceOnlineStatus(CameraDevOnlineStatus.ONLINE);

                    lastSdCardState = mIModel.stateSDCard();
                    handSdCardState(lastSdCardState);
                }
            }
        }
    }

    private void processPlayStatus(@NonNull TimePieceBean timePieceBean, @NonNull VideoPlayStatus playStatus) {
        // Cleared on every status so that startPlayVideo accepts the same piece again after the
        // stream reports back.
        lastEndTime = 0;
        switch (playStatus.getStatus()) {
            case PLAY:
                handlePlay(playStatus);
                break;
            case FRAME_OVER:
                // FRAME_OVER carries the frame end time as an Integer. The next piece is requested
                // only when auto-seek is on and that time equals the current piece's end. Example:
                // current piece ends at 3600 and FRAME_OVER brings 3600, so playNextPiece(3600)
                // runs; 3500 does nothing.
                if (playStatus.getObject() != null && mIModel.isAutoSeekNextTimeSegment()) {
                    int frameEndTime = (Integer) playStatus.getObject();
                    if (mIModel.getCurrentTimePieceBean() != null
                            && frameEndTime == mIModel.getCurrentTimePieceBean().getEndTime()) {
                        playNextPiece(frameEndTime);
                    }
                    L.i(TAG, "playNextPiece call when frame over");
                } else {
                    L.d(TAG, "playNextPiece ignore when frame over");
                }
                break;
            case OVER:
                // Passing false makes handlePlayOver show the end-of-day state with the last
                // cached piece rather than the no-next-piece state.
                handlePlayOver(timePieceBean, false);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the network_error event. Passing netWorkError true makes the recording stop also put
     * the view back into CONNECTING.
     */
    private void doNetWorkError() {
        stopDownLoad();
        stopRecordVideo(false, true);
    }

    public void stopRecordVideoByNetWork() {
    }


    /**
     * Toggles playback and returns the status from before the toggle: PLAY pauses and PAUSE
     * resumes. Any other status is returned without a change.
     */
    @Override
    public VideoPlayStatus.PlayStatus checkPlayStatus() {
        VideoPlayStatus.PlayStatus status = VideoPlayStatus.PlayStatus.NONE;
        if (mIModel != null) {
            L.i(TAG, "checkPlayStatus: PlayStatus=" + mIModel.getPlayStatus());
            status = mIModel.getPlayStatus();
            if (mIModel.getPlayStatus() == VideoPlayStatus.PlayStatus.PLAY) {
                playBackPauseOrResume(true);
            } else if (mIModel.getPlayStatus() == VideoPlayStatus.PlayStatus.PAUSE) {
                playBackPauseOrResume(false);
            }
        }
        return status;
    }

    @Override
    public void deleteCurrentDayData() {
        // Does nothing when no day is selected.
        if (mIModel != null && !TextUtils.isEmpty(mIModel.getCurrentPlayDay())) {
            mIModel.deleteByDay(mIModel.getCurrentPlayDay())
                    .finish(new Observer<Boolean>() {
                        @Override
                        public void push(Boolean aBoolean) {
                            // Playback stops only if the delete succeeded. The view is told the
                            // result either way and returns the day to show next; a non-empty day
                            // restarts playback with loading.
                            if (aBoolean) {
                                stopPlayBack();
                            }
                            String day = mIView.onDeleteDataResult(aBoolean);
                            if (!TextUtils.isEmpty(day)) {
                                startPlayBack(day, true);
                            }

                        }
                    });
        }
    }

    /**
     * A session change stops any recording, shows CONNECTING with the session status code, and
     * disconnects. Reconnecting is left to later calls.
     */
    @Override
    public void devSessionChange(int sessionStatus) {
        super.devSessionChange(sessionStatus);
        L.e(TAG, "onSessionChange: devConnect " + " isFront =" + isFront);
        if (mIModel.isRecording()) {
            stopRecordVideo(false);
        }
        L.e(TAG, "onSessionStatusChanged sessionStatus =" + sessionStatus);
        mIView.onPlayVideoStatus(new VideoPlayStatus(false, VideoPlayStatus.PlayStatus.CONNECTING, sessionStatus));
        disConnectDevice();
    }

    @Override
    public void getPlayBackCalendarDataFromMonth(boolean showCalendar, int year, int month) {
        // Offline devices get OFFLINE and no query is made.
        if (!inOnline()) {
            mIView.onDeviceOnlineStatus(CameraDevOnlineStatus.OFFLINE);
            return;
        }
        L.i(TAG, "getPlayBackCalendarDataFromMonth: " + year + " " + month + " showCalendar=" + showCalendar);
        if (mIModel != null) {
            mIModel.getPlayBackCalendarDataFromMonth(year, month)
                    .finish(new Observer<PlayBackMonthDataBean>() {
                        @Override
                        public void push(PlayBackMonthDataBean bean) {
                            L.i(TAG, "getPlayBackCalendarDataFromMonth: " + bean);
                            if (bean != null) {
                                // The day map is pushed only when the calendar is to be shown. The
                                // day list is pushed whenever a bean arrives; a null bean pushes
                                // nothing.
                                if (showCalendar) {
                                    mIView.onPlayBackCalendarDataFromMonth(bean.getMonthDayMap());
                                }
                                mIView.onPlayBackDateList(bean.getDayList());

                            }
                        }
                    });
        }
    }

    /**
     * Maps an SD-card status code to a view state: 7 shows loading, 4 is SDCARD_FORMAT, 5 clears
     * the current piece and shows NO_SDCARD, and 2 is SDCARD_ERROR. Any other code starts playback
     * of the current day if connected, or shows CONNECTING and connects if not. Returns early when
     * the model or the view is missing.
     */
    public void handSdCardState(int sdcardStatus) {
        L.i(TAG, "handSdCardState: sdcardStatus=" + sdcardStatus);
        if (mIModel == null || mIView == null) {
            return;
        }
        if (7 == sdcardStatus) {
            mIView.showLoading();
        } else {
            mIView.hideLoading();
            if (4 == sdcardStatus) {
                mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.SDCARD_FORMAT));
            } else if (5 == sdcardStatus) {
                mIModel.deleteCurrentTimePieceBean();
                mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.NO_SDCARD));
            } else if (2 == sdcardStatus) {
                mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.SDCARD_ERROR));
            } else if (mIModel.isConnect()) {
                if (mIModel.isSupportScaleButton()) {
                    mIView.onMaxScaleFactor(mIModel.getMaxScaleFactor());
                }
                mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.P2P_CONNECTED));
                // showLoading false, so playback that is running now is not stopped before the day
                // is loaded.
                startPlayBack(mIModel.getCurrentPlayDay(), false);

            } else {
                mIView.onPlayVideoStatus(new VideoPlayStatus(false, VideoPlayStatus.PlayStatus.CONNECTING));
                connectDevice(false);
            }
        }
    }

    @Override
    public String initStartTime(int startTime, boolean destroyCamera) {
        L.i(TAG, "initStartTime: " + startTime + " destroyCamera=" + destroyCamera);
        this.destroyCamera = destroyCamera;
        String showTime = "";
        if (startTime > 0) {
            long startExpected = startTime;
            // The value is widened to long before multiplying; about 2,000,000,000 seconds times
            // 1000 would overflow an int.
            startExpected = startExpected * 1000;
            String date = CameraTimeUtil.parseDateToString(startExpected, "yyyyMMdd", CameraTimeUtil.getTimeZone(devId));
            showTime = CameraTimeUtil.parseDateToString(startExpected, "yyyy-MM-dd", CameraTimeUtil.getTimeZone(devId));
            if (null != mIModel) {
                mIModel.setCurrentPlayDay(date, startTime);
            }
        }
        return showTime;
    }

    @Override
    public boolean interceptReConnect() {
        if (isReconnect) {
            L.d(TAG, "no need reconnect");
            return false;
        }
        L.d(TAG, "start reconnect");
        isReconnect = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connectDevice(true);
            }
        });
        return true;
    }

    @Override
    public void queryEventInfo() {
        if (mIModel != null) {
            mIModel.getEventInfoList()
                    .finish(new Observer<ArrayList<PlayBackSupportEventBean>>() {
                        @Override
                        public void push(ArrayList<PlayBackSupportEventBean> arrayList) {
                            // A null list is reported as unsupported with no data.
                            if (arrayList != null) {
                                mIView.onSupportEventInfo(true, arrayList);
                            } else {
                                mIView.onSupportEventInfo(false, null);
                            }
                        }
                    });
        }
    }

    @Override
    public void onCreate() {
        if (mIModel != null) {
            // Registers as the model's listener so model callbacks reach the presenter's
            // IModelListener methods; the flags below are read once here.
            mIModel.setListener(this);
            showOsd = mIModel.isDPSupportByCode("ipc_float_osd");
            isLowerPower = mIModel.isLowPowerDevice();
        }
    }

    private void connectDevice(boolean isReconnect) {
        if (mIModel != null && mIView != null) {
            // Only a fresh connect clears the busy and reconnect flags. A reconnect keeps
            // isReconnect set until its result arrives.
            if (!isReconnect) {
                isInBusy = false;
                this.isReconnect = false;
            }
            // Resets the speed in the UI only (onlySetUi true), even when already connected.
            resetPlayBackSpeed(true);
            // Nothing further happens if the model already reports a connection.
            if (!mIModel.isConnect()) {
                mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.CONNECTING));
                mIModel.connectDevice()
                        .finish(new Observer<Result<Boolean, Integer>>() {
                            @Override
                            public void push(Result<Boolean, Integer> result) {
                                PlayBackPanelPresenter.this.isReconnect = false;
                                if (!result.success) {
                                    clearTrack();
                                    // Failure codes -23, -104 and -113 are treated as busy and go
                                    // to dealBusy. Every other result, success or failure, goes to
                                    // handleConnect.
                                    if (result.failure == -23 || result.failure == -104 || result.failure == -113) {
                                        dealBusy();
                                    } else {
                                        handleConnect(result);
                                    }
                                } else {
                                    handleConnect(result);
                                }

                            }
                        });
            }
        }
    }

    /**
     * Decides from the model's connection state, not from result.success. When connected, it
     * continues through the SD-card path. When not connected and not asleep, it shows CONNECTING
     * with the failure code.
     */
    private void handleConnect(Result<Boolean, Integer> result) {
        isReconnect = false;
        isInBusy = false;
        if (mIModel.isConnect()) {
            L.d(TAG, "p2p connect success");
            handSdCardState(mIModel.stateSDCard());
            if (mIModel.isSupportScaleButton()) {
                mIView.onMaxScaleFactor(mIModel.getMaxScaleFactor());
            }
        } else {
            L.d(TAG, "p2p connect failure");
            if (!mIModel.isDeviceSleep()) {
                mIView.onPlayVideoStatus(new VideoPlayStatus(false, VideoPlayStatus.PlayStatus.CONNECTING, result.failure));
            }
        }
    }

    @Override
    public void onDevSleep(boolean connect, String id, String errorDpItemName) {
        L.e(TAG, "onDevSleep: " + connect);
        if (mIModel != null && 1 == mIModel.stateSDCard() && connect) {
            boolean isSleep = mIModel.isDeviceSleep();
            mIView.onDevSleepStatus(isSleep);
            if (isSleep) {
                disConnectDevice();
            } else {
                if (!mIModel.isConnect()) {
                    connectDevice(false);
                }
            }
        }
    }

    /**
     * Marks the presenter busy, shows BUS, disconnects if connected and stops playback, so a later
     * connect must come from a fresh connectDevice call.
     */
    private void dealBusy() {
        isInBusy = true;
        mIView.onDeviceOnlineStatus(CameraDevOnlineStatus.BUS);
        if (mIModel.isConnect()) {
            disConnectDevice();
        }
        stopPlayBack();
    }

    private void disConnectDevice() {
        if (mIModel != null) {
            // The disconnect result is only logged; the view is not updated here.
            mIModel.disConnectDevice().finish(new Observer<Result<Boolean, Integer>>() {

                @Override
                public void push(Result<Boolean, Integer> result) {
                    L.i(TAG, "disConnectDevice: " + result.success);
                }

            });
        }
    }

    @Override
    public void onObserver() {
        super.onObserver();
        observer("sdcard_status_change", Integer.class);
        observer("connect_try", Boolean.class);
        observer("network_error", Boolean.class);
    }

    @Override
    public void onObserverChanged(String action, Object result, LiveDataObserver observer) {
        super.onObserverChanged(action, result, observer);
        switch (action) {
            case "sdcard_status_change":
                int msg = (Integer) result;
                L.i(TAG, "SDCARD_STATUS_CHANGE " + msg + " lastSdCardState " + lastSdCardState);
                // Codes 4 and 5 are handled every time they arrive, even if repeated, and clear
                // the current piece first. Other codes are handled only when they differ from the
                // last one. Example: last 1, event 1 is ignored; event 7 shows loading.
                if (msg == 4 || 5 == msg) {
                    if (mIModel != null) {
                        mIModel.deleteCurrentTimePieceBean();
                    }
                    handSdCardState(msg);
                    lastSdCardState = msg;
                    return;
                } else {
                    if (msg != lastSdCardState) {
                        handSdCardState(msg);
                    }
                    lastSdCardState = msg;
                }
                break;
            case "network_error":
                doNetWorkError();
                break;
            case "video_first_frame":
                if (null != eventReportService) {
                    // Closes the three preview timing events that clearTrack removes on connect
                    // failure.
                    eventReportService.trackEventOut(TrackEventOut.create(devId,
                            "playback choose date Preview outflow time",
                            "playback draw Preview outflow time",
                            "playback Preview outflow time"));
                }
                break;
            case "connect_try":
                retryPlay();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
        if (mIModel != null) {
            // Recording is stopped only while the activity is not finishing. Playback is stopped
            // in every case, while disconnecting depends on destroyCamera.
            if (!mIView.isActivityFinishing()) {
                stopRecordVideo(false);
            }
            stopPlayBack();
            if (destroyCamera) {
                disConnectDevice();
            }
            if (mIModel.isDownloading()) {
                stopDownLoad();
            }
        }
    }

    @Override
    public void startDownload(long startTime, long endTime) {
        if (mIModel != null) {
            mIModel.startPlayBackDownload(startTime, endTime).finish(new Observer<PlayBackDownLoadStatus>() {
                @Override
                public void push(PlayBackDownLoadStatus status) {
                    L.i(TAG, "startDownload: " + status);
                    mIView.onDownLoadResult(status);
                }
            });
        }
        if (null != eventReportService) {
            eventReportService.trackEventIn(TimeTrackEventIn.create(devId, "video download rate"));
        }
    }

    @Override
    public boolean isDownloading() {
        return mIModel != null && mIModel.isDownloading();
    }

    @Override
    public void stopDownLoad() {
        if (mIModel != null) {
            L.i(TAG, "stopDownLoad isDownloading=" + mIModel.isDownloading());
            // Calls the model only while a download is running; the view gets the resulting
            // status.
            if (mIModel.isDownloading()) {
                mIModel.stopPlayBackDownload()
                        .finish(new Observer<PlayBackDownLoadStatus>() {
                            @Override
                            public void push(PlayBackDownLoadStatus status) {
                                L.i(TAG, "stopDownLoad: " + status);
                                mIView.onDownLoadResult(status);
                            }
                        });
            }
        }
    }

    @Override
    public void seekPlayVideo(@NonNull TimePieceBean timePieceBean) {
        if (mIModel != null && mIView != null) {
            L.i(TAG, "seekPlayVideo: timePieceBean=" + timePieceBean + " isConnect=" + mIModel.isConnect());
            if (!mIModel.isConnect()) {
                mIView.onPlayVideoStatus(new VideoPlayStatus(false, VideoPlayStatus.PlayStatus.CONNECTING));
            } else {
                mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.LOADING_STREAM, Boolean.TRUE));
                startPlayVideo(timePieceBean);
            }
        }
    }


    @Override
    public void startPlayBack(String day, boolean showLoading) {
        L.i(TAG, "startPlayBack: " + day + " byChoose=" + showLoading);
        if (mIModel != null) {
            if (showLoading) {
                if (!mIModel.isMuting()) {
                    mIModel.setMutePause(true);
                }
                stopPlayBack();
            }
            mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.LOADING_STREAM, Boolean.FALSE));
            mIModel.getPlaybackDataByDay(day, showLoading, null)
                    .finish(new Observer<PlayBackDataQueryResult<TimePieceBean>>() {
                        @Override
                        public void push(PlayBackDataQueryResult<TimePieceBean> result) {
                            L.i(TAG, "getPlaybackDataByDay : " + result);
                            if (!result.isSuccess()) {
                                mIView.onPlayVideoStatus(new VideoPlayStatus(false,
                                        VideoPlayStatus.PlayStatus.RECORD_LOADING));
                                return;
                            }
                            if (!result.isEmpty()) {
                                TimePieceBean timePieceBean = result.getData();
                                if (timePieceBean != null) {
                                    // If the result comes from data already loaded and the stream
                                    // has ended, the end state is shown before the piece restarts.
                                    if (result.isFromCurrentData()
                                            && (mIModel.getPlayStatus() == VideoPlayStatus.PlayStatus.OVER)) {
                                        handlePlayOver(timePieceBean, false);
                                    }
                                    // Undoes the sound pause set above before the new piece
                                    // starts.
                                    mIModel.setMutePause(false);
                                    PlayBackBean playBackBean = new PlayBackBean(
                                            mIModel.getPlaybackDataByDayFromCache(mIModel.getCurrentPlayDay()),
                                            timePieceBean);
                                    mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.PREVIEW_PLAY, playBackBean));
                                    startPlayVideo(timePieceBean);
                                } else {
                                    L.e(TAG, "startPlayback: not found timePieceBean");
                                }
                            } else {
                                L.e(TAG, "getPlaybackDataByDay: result is empty");
                                mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.RECORD_EMPTY));
                            }
                        }
                    });
        }

    }

    @Override
    public void startPlayBackWithEventFilter(String day, boolean showLoading, List<PlayBackSupportEventBean> eventList) {
        L.i(TAG, "startPlayBackWithEventFilter: " + day + " byChoose=" + showLoading);
        if (mIModel != null) {
            if (showLoading) {
                if (!mIModel.isMuting()) {
                    mIModel.setMutePause(true);
                }
                stopPlayBack();
            }
            mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.LOADING_STREAM, Boolean.FALSE));
            mIModel.getPlaybackDataByDay(day, showLoading, eventList)
                    .finish(new Observer<PlayBackDataQueryResult<TimePieceBean>>() {
                        @Override
                        public void push(PlayBackDataQueryResult<TimePieceBean> result) {
                            L.i(TAG, "getPlaybackDataByDay : " + result);
                            if (!result.isSuccess()) {
                                mIView.onPlayVideoStatus(new VideoPlayStatus(false,
                                        VideoPlayStatus.PlayStatus.RECORD_LOADING));
                                return;
                            }
                            if (!result.isEmpty()) {
                                TimePieceBean timePieceBean = result.getData();
                                if (timePieceBean != null) {
                                    if (result.isFromCurrentData()
                                            && (mIModel.getPlayStatus() == VideoPlayStatus.PlayStatus.OVER)) {
                                        handlePlayOver(timePieceBean, false);
                                    }
                                    mIModel.setMutePause(false);
                                    PlayBackBean playBackBean = new PlayBackBean(
                                            mIModel.getPlaybackDataByDayFromCache(mIModel.getCurrentPlayDay()),
                                            timePieceBean);
                                    mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.PREVIEW_PLAY, playBackBean));
                                    startPlayVideo(timePieceBean);
                                } else {
                                    L.e(TAG, "startPlayBackWithEventFilter: not found timePieceBean");
                                }
                            } else {
                                L.e(TAG, "startPlayBackWithEventFilter: result is empty");
                                mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.RECORD_EMPTY));
                            }
                        }
                    });
        }

    }

    public void startPlayVideo(@NonNull TimePieceBean timePieceBean) {
        L.i(TAG, "startPlayVideo: timePieceBean=" + timePieceBean);
        // Drops a start whose play time equals the last one started, unless that value is 0.
        // Example: lastEndTime 3600 and the piece's play time 3600 means the call is ignored.
        // processPlayStatus resets lastEndTime to 0 when the stream reports any status.
        if (lastEndTime == timePieceBean.getPlayTime() && 0 != lastEndTime) {
            L.i(TAG, "startPlayVideo: timePieceBean playtime same cancel:" + timePieceBean);
            return;
        }
        // Recorded before the asynchronous start, so a second call made before the stream responds
        // is dropped.
        lastEndTime = timePieceBean.getPlayTime();
        if (mIModel != null) {
            mIModel.startPlayback(timePieceBean)
                    .finish(playStatus -> processPlayStatus(timePieceBean, playStatus));
        }

    }

    @Override
    public void stopPlayBack() {
        if (null != mIModel) {
            L.i(TAG, "stopPlayBack " + mIModel.getPlayStatus().name());
            lastEndTime = 0;
            resetPlayBackSpeed(false);
            if (mIModel.getPlayStatus() != VideoPlayStatus.PlayStatus.NONE &&
                    mIModel.getPlayStatus() != VideoPlayStatus.PlayStatus.OVER) {
                mIModel.stopPlayback()
                        .finish(new Observer<Result<Boolean, Integer>>() {
                            @Override
                            public void push(Result<Boolean, Integer> result) {
                                L.i(TAG, "stopPlayBack: finish" + result.success + " " + result.failure);
                            }
                        });
            }
        }
    }

    @Override
    public void setPlayBackSpeed(PlayVideoSpeed.Speed speed) {
        if (mIModel != null) {
            mIModel.setPlayBackSpeed(speed).
                    finish(playVideoSpeed -> processSetSpeed(playVideoSpeed));
        }

    }

    @Override
    public void switchPlayBackSpeed() {
        if (mIModel != null) {
            mIModel.switchPlayBackSpeed()
                    .finish(playVideoSpeed -> processSwitchSpeed(playVideoSpeed));
        }

    }

    @Override
    public int currentPlayBackSpeed() {
        if (mIModel != null) {
            return mIModel.getCurrentSpeed();
        }
        // Reports 1 when there is no model.
        return 1;
    }

    @Override
    public void playBackPauseOrResume(boolean pause) {
        L.i(TAG, "playBackPause: " + pause);
        if (mIModel != null) {
            mIModel.playBackPauseOrResume(pause)
                    .finish(new Observer<VideoPlayStatus>() {
                        @Override
                        public void push(VideoPlayStatus videoPlayStatus) {
                            L.i(TAG, "playBackPause: " + videoPlayStatus);
                            // A PAUSE result goes straight to the view. Any other result goes
                            // through handlePlay, which acts only on PLAY.
                            if (videoPlayStatus.getStatus() == VideoPlayStatus.PlayStatus.PAUSE) {
                                mIView.onPlayVideoStatus(videoPlayStatus);
                            } else {
                                handlePlay(videoPlayStatus);
                            }

                        }
                    });
        }

    }

    /**
     * A successful PLAY pushes the day's cached pieces with the current piece. A failed PLAY stops
     * playback and recording and shows PLAY with success false. Other statuses are ignored.
     */
    private void handlePlay(@NonNull VideoPlayStatus playStatus) {
        L.i(TAG, "handlePlay: " + playStatus);
        if (playStatus.getStatus() == VideoPlayStatus.PlayStatus.PLAY) {
            if (playStatus.isSuccess()) {
                List<TimePieceBean> data = mIModel.getPlaybackDataByDayFromCache(mIModel.getCurrentPlayDay());
                TimePieceBean timePieceBean = mIModel.getCurrentTimePieceBean();
                PlayBackBean playBackBean = new PlayBackBean(data, timePieceBean);
                mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.PLAY, playBackBean));
            } else {
                stopPlayBack();
                stopRecordVideo(false);
                mIView.onPlayVideoStatus(new VideoPlayStatus(false, VideoPlayStatus.PlayStatus.PLAY));

            }
        }
    }

    private void handlePlayOver(TimePieceBean timePieceBean, boolean needPlayNextPiece) {
        L.i(TAG, "handlePlayOver: " + timePieceBean + " isFromNext=" + needPlayNextPiece);
        // needPlayNextPiece true comes from playNextPiece when no next piece exists, and shows
        // OVER with no bean.
        if (needPlayNextPiece) {
            mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.OVER, null));
        } else {
            //判断是否有SD卡
            //校验是否有SD卡
            int stateSDCard = mIModel.stateSDCard();
            // With SD state 5 the end state is not shown at all; the Chinese comments above say
            // this checks whether an SD card exists.
            if (5 == stateSDCard) {
                L.i(TAG, "handleVideoPlaybackOver fail, no sd card");
            } else {
                stopRecordVideo(false);
                List<TimePieceBean> data = mIModel.getPlaybackDataByDayFromCache(mIModel.getCurrentPlayDay());
                if (data != null && !data.isEmpty()) {
                    // The view is given the last cached piece of the day instead of the one passed
                    // in. Example: three cached pieces means the third one. An empty or null cache
                    // keeps the argument.
                    timePieceBean = data.get(data.size() - 1);
                }
                PlayBackBean playBackBean = new PlayBackBean(data, timePieceBean);
                mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.OVER, playBackBean));
            }

        }
    }

    @Override
    public void queryCloudStorageStatus() {
        // Status code 10010 reports cloud storage as bought, and any other code as not bought. A
        // null bean only logs a warning.
        mIModel.queryCloudStorageStatus()
                .finish(new Observer<CloudStatusBean>() {
                    @Override
                    public void push(CloudStatusBean cloudStatusBean) {
                        if (cloudStatusBean != null) {
                            L.i(TAG, "cloudStatus:" + cloudStatusBean.getStatus());
                            mIView.hasBuycloudStorage(cloudStatusBean.getStatus() == 10010);
                        } else {
                            L.w(TAG, "queryCloudStorageStatus fail");
                        }

                    }
                });
    }


    @Override
    public void videoViewClick(boolean isShowControl, BaseConsumer<VideoStatusBean> baseListener) {
        // Returns without calling the listener while recording or when there is no model.
        if (null == mIModel || isRecording()) {
            return;
        }
        boolean isSupportQuickPlayBack = mIModel.getQuickPlayConfig().isSupport();
        // The listener gets the recording state, quick-playback support and play status in one
        // bean.
        VideoStatusBean videoStatusBean = new VideoStatusBean(isRecording(), isSupportQuickPlayBack, getPlayStatus());
        if (null != baseListener) {
            baseListener.accept(videoStatusBean);
        }
        if (isShowControl) {
            if (isSupportQuickPlayBack) {
                return;
            }
            if (getPlayStatus() == VideoPlayStatus.PlayStatus.PLAY || getPlayStatus() == VideoPlayStatus.PlayStatus.PAUSE) {
                return;
            }
        }
    }

    @Override
    public boolean isSupportDownload() {
        return mIModel != null && mIModel.isSupportDownload();
    }

    @Override
    public QuickPlayBackConfigBean getQuickPlayConfig() {
        // With no model, quick playback is reported as unsupported with 0.
        return mIModel != null ? mIModel.getQuickPlayConfig() : new QuickPlayBackConfigBean(false, 0);
    }

    @Override
    public VideoPlayStatus.PlayStatus getPlayStatus() {

        // NONE when there is no model.
        return mIModel != null ? mIModel.getPlayStatus() : VideoPlayStatus.PlayStatus.NONE;
    }

    @Override
    public boolean isSupportPlaySpeed() {
        return mIModel != null && mIModel.isSupportPlaySpeed();
    }

    @Override
    public List<PlayVideoSpeed.Speed> getSupportSpeed() {
        // An empty list when there is no model.
        return mIModel != null ? mIModel.getSupportSpeed() : new ArrayList<>();
    }

    @Override
    public boolean isInBusy() {
        return isInBusy;
    }

    @Override
    public boolean isReconnect() {
        return isReconnect;
    }

    @Override
    public boolean inOnline() {
        return mIModel != null && mIModel.inOnline();
    }

    @Override
    public IPlayBackModel getModel() {
        // Gets the model for this device id from the playback panel micro service, using
        // DefaultIPlayBackPanelMicroServiceImpl as the default implementation.
        return (IPlayBackModel) MicroServiceHelper.create(AbsPlayBackPanelMicroService.class)
                .setDefaultServiceImpl(DefaultIPlayBackPanelMicroServiceImpl.class)
                .getService(IPlayBackPanelMicroService.class).getModel(devId).getResult();
    }

    @Override
    public boolean isSupportDeleteByDay() {
        return mIModel != null && mIModel.isSupportDeleteByDay();
    }

    @Override
    public boolean isSupportScaleButton() {
        return mIModel != null && mIModel.isSupportScaleButton();
    }

    @Override
    public void videoFrameInfo(long timestamp) {
        super.videoFrameInfo(timestamp);
        //根据时间戳以及selectTimePiece判断是否要继续播放
        if (!isFront) {
            return;
        }
        if (mIModel != null) {
            TimePieceBean currentPiece = mIModel.getCurrentTimePieceBean();
            if (currentPiece != null && timestamp >= currentPiece.getEndTime()) {
                if (mIModel.getPlayStatus() != VideoPlayStatus.PlayStatus.PAUSE) {
                    //当前这段播放完了,判断是否需要播放下一段
                    if (mIModel.isAutoSeekNextTimeSegment()) {
                        if (!mIModel.isSupportPlayMode()) {
                            playNextPiece(currentPiece.getEndTime());
                            L.i(TAG, "playNextPiece call when timestamp changed");
                        } else {
                            L.d(TAG, "playNextPiece ignore when timestamp changed & SupportPlayMode");
                        }
                    } else {
                        L.d(TAG, "playNextPiece ignore when timestamp changed");
                    }
                } else {
                    L.i(TAG, "videoFrameInfo playNextPiece fail ,playback state is pause");
                }
            } else if (currentPiece != null) {
                currentPiece.setPlayTime((int) timestamp);
            }
            // The view gets every frame timestamp together with the OSD flag, whether or not a
            // piece change happened.
            mIView.onRecVideoFrameInfo(showOsd, timestamp);
        }
    }

    private void playNextPiece(int timeStamp) {
        // Both FRAME_OVER and videoFrameInfo can ask for the same end time; only the first request
        // goes on. Example: two requests for 3600 cause one lookup.
        if (lastEndTime == timeStamp) {
            return;
        }
        lastEndTime = timeStamp;
        if (mIModel != null) {
            mIModel.getNextTimePiece(timeStamp)
                    .finish(new Observer<Result<Boolean, TimePieceBean>>() {
                        @Override
                        public void push(Result<Boolean, TimePieceBean> result) {
                            // An unsuccessful lookup does nothing. On success, the failure field
                            // carries the next piece, or null when none is left.
                            if (!result.success) {
                                return;
                            }
                            L.i(TAG, "getNextTimePrice: " + result.failure);
                            if (result.failure != null) {
                                startPlayVideo(result.failure);
                            } else {
                                handlePlayOver(mIModel.getCurrentTimePieceBean(), true);
                                // With no next piece, lastEndTime is cleared so a later request
                                // for the same end time is accepted again.
                                lastEndTime = 0;
                            }
                        }
                    });
        }

    }

    @Override
    public void videoFrameInfoChange(boolean reconnect) {
        super.videoFrameInfoChange(reconnect);
        if (reconnect && isRecording()) {
            mIView.onRecordStatus(new PlayBackRecordStatus(true,
                    false, mIModel.getPlayStatus(), -1));
            stopRecordVideo(true);
        }
    }

    @Override
    public void startVideoRecord(Context context, int fileType, String doorbellName, String phone) {
        if (mIModel != null) {
            mIModel.startVideoRecord(context, fileType, doorbellName, phone)
                    .finish(new Observer<Result<Boolean, String>>() {

                        @Override
                        public void push(Result<Boolean, String> result) {
                            // The view gets a start status whose success and detail string come
                            // from the model result.
                            mIView.onRecordStatus(new PlayBackRecordStatus(true, result.success, mIModel.getPlayStatus(), result.failure));
                        }
                    });
        }
    }

    /**
     * Stops recording without the network-error follow-up.
     */
    @Override
    public void stopRecordVideo(boolean showDialog) {
        stopRecordVideo(showDialog, false);
    }

    public void stopRecordVideo(boolean docPath, boolean netWorkError) {
        if (mIModel != null) {
            L.i(TAG, "stopRecordVideo: isRecording=" + mIModel.isRecording());
            // Does nothing unless recording. The view gets a stop status with the model result,
            // and with netWorkError also CONNECTING.
            if (mIModel.isRecording()) {
                mIModel.stopVideoRecord()
                        .finish(new Observer<Result<Boolean, String>>() {

                            @Override
                            public void push(Result<Boolean, String> result) {
                                L.i(TAG, "stopRecordVideo: " + result.success);
                                mIView.onRecordStatus(new PlayBackRecordStatus(false, result.success, mIModel.getPlayStatus(), result.failure));
                                if (netWorkError) {
                                    mIView.onPlayVideoStatus(new VideoPlayStatus(false, VideoPlayStatus.PlayStatus.CONNECTING));
                                }

                            }
                        });
            }
        }
    }

    @Override
    public boolean isRecording() {
        return mIModel != null && mIModel.isRecording();
    }

    @Override
    public void snapshot(Context context, int type, String filePath) {
        if (null != mIModel) {
            // The snapshot uses the application context, not the caller's context.
            mIModel.snapShoot(context.getApplicationContext(), type, filePath
            ).finish(new Observer<Result<Boolean, String>>() {
                @Override
                public void push(Result<Boolean, String> result) {
                    mIView.onSnapShootResult(result.success, result.failure);
                }
            });
        }
    }

    @Override
    public boolean hasControlPermission() {
        // True until processShareResult has stored a permission result.
        return hasShareControl;
    }

    @Override
    public void retryPlay() {
        if (mIModel != null && mIView != null) {
            if (mIModel.isDeviceSleep()) {
                if (!mIModel.isShare()) {
                    mIView.onWakeUpDev(true);
                    mIModel.wakeUpDevice(false);
                } else {
                    mIView.onWakeUpDev(false);
                }
            } else {
                L.i(TAG, "retryPlay");
                onResume();
            }
        }
    }

    @Override
    public void switchMute() {
        if (mIModel != null) {
            boolean mute = mIModel.isMuting();
            // Unmuting is refused while the speed is not 1; muting is allowed at any speed.
            if (mute && mIModel.getCurrentSpeed() != 1) {
                L.d(TAG, "switchMute ignore: " + mIModel.getCurrentSpeed());
                return;
            }
            mIModel.setMute(!mute)
                    .finish(new Observer<Result<Boolean, Boolean>>() {

                        @Override
                        public void push(Result<Boolean, Boolean> result) {
                            L.i(TAG, "switchMute: isFront=" + isFront + " success=" + result.success + " ismute=" + result.failure);
                            // The result reaches the view only while it is in front.
                            if (isFront) {
                                mIView.onMuteStatus(result.success, result.failure);
                            }
                        }
                    });
        }
    }


    @Override
    public void formatSdCard() {
        if (null != mIModel) {
            mIModel.formatSDCard();
        }
    }

    @Override
    public void requestSDFormatPercent() {
        if (mIModel != null) {
            mIModel.requestSDFormatPercent();
        }
    }

    @Override
    public void onSdcardFormat(boolean success, String percent) {
        L.e(TAG, "onSdcardFormat: " + success + " " + percent);
        mIView.onSdcardFormat(success, percent);
    }

    @Override
    public void onSdcardFormatPercent(boolean success, Object progress) {
        L.e(TAG, "onSdcardFormatPercent: " + success + " " + progress);
        if (success) {
            // Progress is parsed from its string form, so text that is not an integer throws
            // NumberFormatException. A failed report shows 0.
            int percent = Integer.parseInt(String.valueOf(progress));
            mIView.onSdcardFormatPercent(true, percent);
        } else {
            mIView.onSdcardFormatPercent(false, 0);
        }
    }

    @Override
    public IThingSmartCameraP2P<Object> getP2PCamera() {
        return mIModel.getP2pCamera();
    }

    @Override
    public void generateMonitor(Object v) {
        mIModel.generateMonitor(v);
    }

    @Override
    public void deviceOnlineUpdate(boolean isOnline) {
        super.deviceOnlineUpdate(isOnline);
    }

    @Override
    public boolean isSupportEventFilter() {
        return mIModel != null && mIModel.isSupportEventFilter();
    }

    @Override
    public int getSdkProvider() {
        return mIModel != null ? mIModel.getSdkProvider() : 0;
    }


    /**
     * onlySetUi is true when called from connectDevice and false from stopPlayBack; the view gets
     * the resulting speed either way. There is no model null check here, and both callers check
     * first.
     */
    private void resetPlayBackSpeed(boolean onlySetUi) {
        L.i(TAG, "resetPlayBackSpeed: isOnlyUI=" + onlySetUi);
        mIModel.resetPlayBackSpeed(onlySetUi)
                .finish(new Observer<PlayVideoSpeed>() {
                    @Override
                    public void push(PlayVideoSpeed playVideoSpeed) {
                        L.i(TAG, "resetPlayBackSpeed: " + playVideoSpeed);
                        mIView.onPlayBackSpeed(playVideoSpeed);
                    }
                });
    }

    private void processSetSpeed(@NonNull PlayVideoSpeed playVideoSpeed) {
        L.i(TAG, "setPlayBackSpeed: " + playVideoSpeed);
        mIView.onPlayBackSpeed(playVideoSpeed);
        // Speed changes force mute: a speed other than 1 with sound on calls switchMute, which
        // mutes, because muting is allowed at any speed. Example: switching to speed 2 with sound
        // on ends muted.
        if (!mIModel.isMuting() && mIModel.getCurrentSpeed() != 1) {
            switchMute();
        }
    }

    private void processSwitchSpeed(@NonNull PlayVideoSpeed playVideoSpeed) {
        L.i(TAG, "switchPlayBackSpeed: " + playVideoSpeed);
        mIView.onPlayBackSpeed(playVideoSpeed);
        // Same mute rule as processSetSpeed, applied after switchPlayBackSpeed.
        if (!mIModel.isMuting() && mIModel.getCurrentSpeed() != 1) {
            switchMute();
        }
    }

    @Override
    public void setLowPowerDevice(boolean lowPowerDevice) {
        this.extraLowPowerDevice = lowPowerDevice;
    }

    @Override
    public boolean isXvrSubDevice() {
        return mIModel.isXvrSubDevice();
    }

    @Override
    public void queryBannerInfo(String bucket) {
        mIModel.getBannerInfo(bucket);
    }

    @Override
    public void onBannerInfoFail(CameraCloudBannerBean bannerBean) {
        mIView.onBannerInfoFail(bannerBean);
    }

    @Override
    public void onBannerInfoSuccess(CameraCloudBannerBean bannerBean) {
        mIView.onBannerInfoSuccess(bannerBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
