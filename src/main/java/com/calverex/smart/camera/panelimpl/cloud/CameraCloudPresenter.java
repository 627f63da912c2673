package com.calverex.smart.camera.panelimpl.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudView;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDownLoadStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudRecordStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The cloud playback page's presenter. Once the camera's cloud storage is in use (status 10010) it
 * shows the days with recordings and opens the latest; a day shows its recorded pieces on the time
 * line and its event ranges by hour, and plays its first piece (or the range the page was opened
 * on). A tapped range plays from its start to the day's end.
 */
public class CameraCloudPresenter extends BasePresenter implements ICameraCloudPresenter {
    /** Cloud storage service status: in use. */
    static final int CLOUD_STATUS_IN_USE = 10010;
    /** The page's empty states: no recordings, loading failed. */
    static final int NO_CLOUD_DATA = 10002;
    static final int LOAD_FAILED = 10006;
    /** What the cloud model sends with each shown frame's time (seconds, a Long). */
    static final int MSG_FRAME_TIME = 2080;

    private final String devId;
    private ICameraCloudView view;
    private ICameraCloudModel model;
    private final List<CloudDayBean> cloudDays = new ArrayList<>();
    private CloudDayBean currentDay;
    private List<TimeRangeBean> timeRanges = new ArrayList<>();
    private CloudVideoPlayStatus.PlayStatus playState = CloudVideoPlayStatus.PlayStatus.STOP_PLAY_SUCCESS;
    private long currentPlayTimestamp;
    private int startPosition = -1;
    /** The day's first piece, waiting for the ranges when the page was opened on a range. */
    private TimePieceBean pendingPiece;
    /** The range the page was opened on began playing before the day's pieces came. */
    private boolean rangePlayed;
    private boolean requestMotionDetect;
    private boolean permission = true;
    private boolean recording;
    private int mute;
    private int askedSpeed = 1;
    /** The speed the camera last took (1, 3 for 2x, 7 for 4x). */
    private int lastMultiple = 1;
    private AIDetectConfigBean aiDetectConfig;
    private String selectedAiCodes = "";
    private final Context context;

    public CameraCloudPresenter(Context context, String devId) {
        super(context);
        this.context = context;
        this.devId = devId;
    }

    @Override
    public SafeHandler getHandler() {
        return mHandler;
    }

    @Override
    public void attachMV(ICameraCloudView view, ICameraCloudModel model) {
        this.view = view;
        this.model = model;
        queryCloudStatus();
    }

    private void queryCloudStatus() {
        if (view == null || model == null) {
            return;
        }
        view.loadingDialog(true);
        model.queryCloudServiceStatus();
    }

    @Override
    public void setTimeRangeBeanStartTime(int startPosition) {
        this.startPosition = startPosition;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (view == null) {
            return false;
        }
        Object obj = msg.obj instanceof Result ? ((Result<?>) msg.obj).getObj() : msg.obj;
        switch (msg.what) {
            case ICameraCloudModel.MSG_CLOUD_STATUS: {
                int status = obj instanceof CloudStatusBean ? ((CloudStatusBean) obj).getStatus() : LOAD_FAILED;
                if (status == CLOUD_STATUS_IN_USE) {
                    model.getCloudDays();
                } else {
                    view.loadingDialog(false);
                    view.showNoCloudDataView(status);
                }
                break;
            }
            case ICameraCloudModel.MSG_CLOUD_DAYS: {
                view.loadingDialog(false);
                cloudDays.clear();
                if (obj instanceof List) {
                    for (Object day : (List<?>) obj) {
                        cloudDays.add((CloudDayBean) day);
                    }
                }
                if (cloudDays.isEmpty()) {
                    view.showNoCloudDataView(NO_CLOUD_DATA);
                } else {
                    selectCloudDay(cloudDays.get(cloudDays.size() - 1));
                    if (aiDetectConfig == null) {
                        model.queryAIDetectConfig();
                    }
                }
                break;
            }
            case ICameraCloudModel.MSG_CLOUD_STATUS + ICameraCloudModel.FAILED:
            case ICameraCloudModel.MSG_CLOUD_DAYS + ICameraCloudModel.FAILED:
                view.loadingDialog(false);
                view.showNoCloudDataView(LOAD_FAILED);
                break;
            case ICameraCloudModel.MSG_TIME_PIECES:
                onTimePieces(obj instanceof List ? castList(obj, TimePieceBean.class) : new ArrayList<TimePieceBean>());
                break;
            case ICameraCloudModel.MSG_TIME_PIECES + ICameraCloudModel.FAILED:
                setPlayState(CloudVideoPlayStatus.PlayStatus.LOAD_STREAM_FAIL);
                break;
            case ICameraCloudModel.MSG_TIME_RANGES:
            case ICameraCloudModel.MSG_TIME_RANGES + ICameraCloudModel.FAILED:
                requestMotionDetect = false;
                onTimeRanges(obj instanceof List ? castList(obj, TimeRangeBean.class) : new ArrayList<TimeRangeBean>());
                break;
            case ICameraCloudModel.MSG_PLAY_START:
                if (obj instanceof TimePieceBean) {
                    currentPlayTimestamp = ((TimePieceBean) obj).getPlayTime();
                }
                setPlayState(CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY);
                playState = CloudVideoPlayStatus.PlayStatus.PLAYING;
                break;
            case ICameraCloudModel.MSG_PLAY_START + ICameraCloudModel.FAILED:
                setPlayState(CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY_ERROR);
                break;
            case ICameraCloudModel.MSG_PLAY_FINISH:
            case ICameraCloudModel.MSG_PLAY_FINISH + ICameraCloudModel.FAILED:
                setPlayState(CloudVideoPlayStatus.PlayStatus.STOP_PLAY_SUCCESS);
                break;
            case ICameraCloudModel.MSG_PLAY_PAUSE:
                if (Boolean.TRUE.equals(obj)) {
                    setPlayState(CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE);
                } else {
                    setPlayState(CloudVideoPlayStatus.PlayStatus.PLAY_RESUME);
                    playState = CloudVideoPlayStatus.PlayStatus.PLAYING;
                }
                break;
            case ICameraCloudModel.MSG_STORAGE_URL:
                view.onCloudStorageUrl(true, (String) obj);
                break;
            case ICameraCloudModel.MSG_STORAGE_URL + ICameraCloudModel.FAILED:
                view.onCloudStorageUrl(false, null);
                break;
            case ICameraCloudModel.MSG_PLAY_SPEED:
                lastMultiple = (Integer) obj;
                view.onSpeedPlay(true, (Integer) obj);
                break;
            case ICameraCloudModel.MSG_PLAY_SPEED + ICameraCloudModel.FAILED:
                view.onSpeedPlay(false, askedSpeed);
                break;
            case ICameraCloudModel.MSG_MUTE:
                mute = (Integer) obj;
                view.onMuteStatus(true, mute);
                break;
            case ICameraCloudModel.MSG_MUTE + ICameraCloudModel.FAILED:
                view.onMuteStatus(false, mute);
                break;
            case ICameraCloudModel.MSG_RECORD_START:
                recording = true;
                view.onRecordStatus(new CloudRecordStatus(CloudRecordStatus.RecordStatus.PREVIEW_RECORD));
                break;
            case ICameraCloudModel.MSG_RECORD_START + ICameraCloudModel.FAILED:
                recording = false;
                view.onRecordStatus(new CloudRecordStatus(CloudRecordStatus.RecordStatus.PREVIEW_ERROR));
                break;
            case ICameraCloudModel.MSG_RECORD_STOP:
                view.onRecordStatus(new CloudRecordStatus(CloudRecordStatus.RecordStatus.RECORD_END_SUCCESS));
                break;
            case ICameraCloudModel.MSG_RECORD_STOP + ICameraCloudModel.FAILED:
                view.onRecordStatus(new CloudRecordStatus(CloudRecordStatus.RecordStatus.RECORD_END_ERROR));
                break;
            case ICameraCloudModel.MSG_DELETE:
                view.onDeleteStatus(CloudDeleteStatus.DeleteStatus.DELETE_TIME_SUCCESS, null);
                model.getCloudDays();
                break;
            case ICameraCloudModel.MSG_DELETE + ICameraCloudModel.FAILED:
                view.onDeleteStatus(CloudDeleteStatus.DeleteStatus.DELETE_TIME_ERROR, errorOf(msg));
                break;
            case ICameraCloudModel.MSG_DOWNLOAD_START:
                view.onDownLoadStatus(new CloudDownLoadStatus(CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_START_SUCCESS, 0, null));
                break;
            case ICameraCloudModel.MSG_DOWNLOAD_START + ICameraCloudModel.FAILED:
                view.onDownLoadStatus(new CloudDownLoadStatus(CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_START_ERROR, 0, errorCodeOf(msg)));
                break;
            case ICameraCloudModel.MSG_DOWNLOAD_PROGRESS:
                view.onDownLoadStatus(new CloudDownLoadStatus(CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_PROGRESS, (Integer) obj, null));
                break;
            case ICameraCloudModel.MSG_DOWNLOAD_FINISH:
                view.onDownLoadStatus(new CloudDownLoadStatus(CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_END_SUCCESS, 100, null));
                break;
            case ICameraCloudModel.MSG_DOWNLOAD_FINISH + ICameraCloudModel.FAILED:
                view.onDownLoadStatus(new CloudDownLoadStatus(CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_END_ERROR, 0, errorCodeOf(msg)));
                break;
            case ICameraCloudModel.MSG_DOWNLOAD_CANCEL:
            case ICameraCloudModel.MSG_DOWNLOAD_CANCEL + ICameraCloudModel.FAILED:
                view.onDownLoadStatus(new CloudDownLoadStatus(CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_CANCEL, 0, null));
                break;
            case ICameraCloudModel.MSG_AI_CONFIG:
                aiDetectConfig = (AIDetectConfigBean) obj;
                view.updateAITag(aiDetectConfig);
                break;
            case ICameraCloudModel.MSG_AI_CONFIG + ICameraCloudModel.FAILED:
                view.updateAITag(null);
                break;
            case ICameraCloudModel.MSG_CLOUD_URLS:
                for (TimePieceBean piece : castList(obj, TimePieceBean.class)) {
                    L.i("CameraCloudPresenter", "cloud recording " + piece);
                }
                break;
            case MSG_FRAME_TIME:
                if (obj instanceof Long) {
                    currentPlayTimestamp = (Long) obj;
                    view.onViewFrameInfo(true, currentPlayTimestamp);
                }
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    private static String errorOf(Message msg) {
        return msg.obj instanceof Result ? ((Result<?>) msg.obj).getError() : null;
    }

    /** The failure's error code, a number (the page reads it as one). */
    private static String errorCodeOf(Message msg) {
        String code = msg.obj instanceof Result ? ((Result<?>) msg.obj).getErrorCode() : null;
        try {
            Integer.parseInt(code);
            return code;
        } catch (NumberFormatException e) {
            return "-1";
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> castList(Object list, Class<T> type) {
        List<T> answer = new ArrayList<>();
        for (Object item : (List<Object>) list) {
            if (type.isInstance(item)) {
                answer.add((T) item);
            }
        }
        return answer;
    }

    private void setPlayState(CloudVideoPlayStatus.PlayStatus state) {
        playState = state;
        if (view != null) {
            view.onVideoPlayStatus(new CloudVideoPlayStatus(state));
        }
    }

    private void onTimePieces(List<TimePieceBean> pieces) {
        if (pieces.isEmpty()) {
            view.updateTimerRuler(pieces, currentDay.getCurrentStartDayTime());
            setPlayState(CloudVideoPlayStatus.PlayStatus.RECORD_EMPTY);
            return;
        }
        TimePieceBean first = pieces.get(0);
        view.updateTimerRuler(pieces, first.getStartTime());
        first.setPlayTime(first.getStartTime());
        // The page opened on an event range plays that range once the ranges are known.
        if (rangePlayed) {
            rangePlayed = false;
        } else if (startPosition < 0) {
            playByTimePieceData(first);
        } else {
            pendingPiece = first;
        }
    }

    private void onTimeRanges(List<TimeRangeBean> ranges) {
        timeRanges = ranges;
        view.updateTimeRangeListView(ranges, groupByHour(ranges, devId), null);
        if (startPosition >= 0) {
            int position = startPosition;
            startPosition = -1;
            TimePieceBean piece = pendingPiece;
            pendingPiece = null;
            if (position < ranges.size()) {
                rangePlayed = piece == null;
                playByTimeRangeData(ranges.get(position));
            } else if (piece != null) {
                playByTimePieceData(piece);
            }
        }
    }

    /**
     * The ranges under the hour (in the camera's time zone) in which each starts, hours in the ranges'
     * order, each named as the range lists look an hour up (CameraTimeUtil.timeHourFormat).
     */
    static List<CloudTimeRangeGroupBean> groupByHour(List<TimeRangeBean> ranges, String devId) {
        List<CloudTimeRangeGroupBean> groups = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(CameraTimeUtil.getTimeZone(devId));
        CloudTimeRangeGroupBean group = null;
        long groupHour = Long.MIN_VALUE;
        for (TimeRangeBean range : ranges) {
            calendar.setTimeInMillis(range.getStartTime() * 1000L);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long hour = calendar.getTimeInMillis() / 1000L;
            if (group == null || hour != groupHour) {
                groupHour = hour;
                group = new CloudTimeRangeGroupBean(CameraTimeUtil.timeHourFormat(hour * 1000L, devId), hour, null);
                groups.add(group);
            }
            group.putTimeRange(range);
        }
        return groups;
    }

    @Override
    public List<CloudDayBean> getCloudDays() {
        return cloudDays;
    }

    @Override
    public CloudDayBean getCurrentCloudBean() {
        return currentDay;
    }

    @Override
    public void selectCloudDay(CloudDayBean dayBean) {
        if (dayBean == null || view == null || model == null) {
            return;
        }
        currentDay = dayBean;
        for (CloudDayBean day : cloudDays) {
            day.setStatus(day == dayBean ? CloudDayBean.STATUS.SELECT : CloudDayBean.STATUS.UN_SELECT);
        }
        view.updateDayListView(cloudDays.indexOf(dayBean), dayBean, cloudDays);
        requestMotionDetect = true;
        pendingPiece = null;
        rangePlayed = false;
        model.getTimePieces(dayBean);
        model.getTimeRanges(dayBean);
    }

    @Override
    public void playByTimeRangeData(TimeRangeBean timeRangeBean) {
        if (timeRangeBean == null || currentDay == null) {
            return;
        }
        int dayEnd = (int) currentDay.getCurrentDayEndTime();
        play(timeRangeBean.getStartTime(), dayEnd, timeRangeBean.getStartTime(), true);
    }

    @Override
    public void playByTimePieceData(TimePieceBean timePieceBean) {
        if (timePieceBean == null) {
            return;
        }
        play(timePieceBean.getStartTime(), timePieceBean.getEndTime(), timePieceBean.getPlayTime(), timePieceBean.isEvent());
    }

    private void play(int startTime, int endTime, int playTime, boolean isEvent) {
        if (model == null) {
            return;
        }
        setPlayState(CloudVideoPlayStatus.PlayStatus.LOADING_STREAM);
        model.playCloudData(startTime, endTime, playTime, isEvent);
    }

    @Override
    public CloudVideoPlayStatus.PlayStatus getPlayState() {
        return playState;
    }

    @Override
    public long getCurrentPlayTimestamp() {
        return currentPlayTimestamp;
    }

    @Override
    public void pauseVideo() {
        if (model != null && playState == CloudVideoPlayStatus.PlayStatus.PLAYING) {
            model.pausePlay();
        }
    }

    @Override
    public void resumeVideo() {
        if (model != null && playState == CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE) {
            model.resumePlay();
        }
    }

    @Override
    public void pauseOrResumeVideo() {
        if (playState == CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE) {
            resumeVideo();
        } else {
            pauseVideo();
        }
    }

    @Override
    public void retry() {
        queryCloudStatus();
    }

    @Override
    public void getCloudStorageUrl(long homeId) {
        if (model != null) {
            model.getCloudStorageUrl(homeId);
        }
    }

    @Override
    public void generateMonitor(Object view) {
        if (model != null) {
            model.generateMonitor(view);
        }
    }

    @Override
    public void videoViewClick(boolean isPortrait) {
        if (view != null) {
            view.onVideoViewClick(false, isRecording(), playState == CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE);
        }
    }

    @Override
    public int getSdkProvider() {
        return model == null ? com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant.DEFAULT_SDK_PROVIDER : model.getSdkProvider();
    }

    @Override
    public boolean getPermission() {
        return permission;
    }

    /** A camera shared with this account may be watched, but its recordings are not this account's to act on. */
    @Override
    public void getShareControlPermission() {
        DeviceBean bean = ScanHelperUtils.getDeviceBean2(devId);
        permission = bean == null || !bean.isShare();
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public int getLastMultiple() {
        return lastMultiple;
    }

    @Override
    public void setPlayCloudDataSpeed(int speed) {
        if (model != null) {
            askedSpeed = speed;
            model.setPlaySpeed(speed);
        }
    }

    @Override
    public void switchMuteValue() {
        if (model != null) {
            model.setMute(mute == 1 ? 0 : 1);
        }
    }

    @Override
    public void handleRecordClick() {
        if (recording) {
            stopCloudRecordLocalMP4();
        } else if (model != null && playState == CloudVideoPlayStatus.PlayStatus.PLAYING) {
            model.startRecord();
        }
    }

    @Override
    public void stopCloudRecordLocalMP4() {
        if (recording && model != null) {
            recording = false;
            model.stopRecord();
        }
    }

    @Override
    public void snapshotClick() {
        snapshotSilence(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.post(() -> {
                    if (view != null) {
                        view.onSnapShotResult(true, true, data);
                    }
                });
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.post(() -> {
                    if (view != null) {
                        view.onSnapShotResult(false, true, null);
                    }
                });
            }
        });
    }

    @Override
    public void snapshotSilence(OperationDelegateCallBack callBack) {
        if (model != null) {
            model.snapshot(callBack);
        }
    }

    @Override
    public void startCloudDataDownload(long startTime, long endTime) {
        if (model != null) {
            model.startDownload(startTime, endTime);
        }
    }

    @Override
    public void cancelDownload() {
        if (model != null) {
            model.cancelDownload();
        }
    }

    @Override
    public void deleteSelect(long startTime, long endTime, CloudDeleteStatus.IDeleteStatusListener listener) {
        boolean inDay = currentDay != null && startTime < endTime
                && startTime >= currentDay.getCurrentStartDayTime() && endTime <= currentDay.getCurrentDayEndTime();
        checkDelete(inDay, startTime, endTime, listener);
    }

    @Override
    public void deleteToday(CloudDeleteStatus.IDeleteStatusListener listener) {
        if (currentDay == null) {
            checkDelete(false, 0, 0, listener);
        } else {
            checkDelete(true, currentDay.getCurrentStartDayTime(), currentDay.getCurrentDayEndTime(), listener);
        }
    }

    /** The listener is asked to confirm a deletion it may make, or told that the range is wrong; agreed, it is made. */
    private void checkDelete(final boolean valid, final long startTime, final long endTime, CloudDeleteStatus.IDeleteStatusListener listener) {
        CloudDeleteStatus.DeleteStatus status = valid ? CloudDeleteStatus.DeleteStatus.DELETE_TIME_RECHECK
                : CloudDeleteStatus.DeleteStatus.DELETE_TIME_RANGE_ERROR;
        listener.onDeleteStatusCheck(status, startTime, endTime, isRecording(), isRequestMotionDetect(), canDelete -> {
            if (canDelete && valid && model != null) {
                model.deleteCloudVideo(startTime, endTime);
            }
        });
    }

    @Override
    public void getCloudUrls(long startTime, long endTime) {
        if (model != null) {
            model.getTimePieces(startTime, endTime);
        }
    }

    @Override
    public void goAIDetectConfig() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "camera_cloud_ai_detect_config", bundle));
    }

    @Override
    public AIDetectConfigBean getAIDetectConfigBean() {
        return aiDetectConfig;
    }

    @Override
    public String getSelectedAiCodes() {
        return selectedAiCodes;
    }

    /** A tapped AI kind is picked or let go as a filter; the day's ranges are asked again. */
    @Override
    public void aiTagItemClick(AIDetectEventBean bean) {
        if (bean == null || aiDetectConfig == null || aiDetectConfig.getAiItemList() == null) {
            return;
        }
        bean.setSelected(!bean.isSelected());
        StringBuilder codes = new StringBuilder();
        for (AIDetectEventBean item : aiDetectConfig.getAiItemList()) {
            if (item.isSelected()) {
                if (codes.length() > 0) {
                    codes.append(',');
                }
                codes.append(item.getAiCode());
            }
        }
        selectedAiCodes = codes.toString();
        if (view != null) {
            view.updateAITag();
        }
        if (model != null && currentDay != null) {
            requestMotionDetect = true;
            model.getTimeRanges(currentDay);
        }
    }

    @Override
    public boolean isRequestMotionDetect() {
        return requestMotionDetect;
    }

    @Override
    public void onPause() {
        pauseVideo();
    }

    @Override
    public void onDestroy() {
        if (model != null) {
            model.onDestroy();
        }
        view = null;
        super.onDestroy();
    }
}
