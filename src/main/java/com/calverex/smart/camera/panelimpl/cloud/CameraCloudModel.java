package com.calverex.smart.camera.panelimpl.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;

import java.io.File;
import java.util.List;
import java.util.TimeZone;

/**
 * A camera's cloud recordings over the camera SDK's cloud camera: the service status, the days with
 * recordings, a day's pieces and event ranges, and the play. Answers go to the presenter's handler.
 */
public class CameraCloudModel extends BaseCloudModel implements ICameraCloudModel {
    /** How many event ranges of a day are asked at once. */
    private static final int RANGE_LIMIT = 500;
    private static final String NO_CLOUD_CAMERA = "-1";

    public CameraCloudModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        if (mCloudCamera != null) {
            mCloudCamera.createCloudDevice(context.getCacheDir().getPath(), devId);
        }
    }

    private String timeZoneId() {
        String zone = mDeviceBean == null ? null : mDeviceBean.getTimezoneId();
        return TextUtils.isEmpty(zone) ? TimeZone.getDefault().getID() : zone;
    }

    private <T> IThingResultCallback<T> answerTo(final int what) {
        return new IThingResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                resultSuccess(what, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(what + FAILED, errorCode, errorMessage);
            }
        };
    }

    /** False (and the failure sent as what + FAILED) when no cloud camera could be made for the device. */
    private boolean hasCloudCamera(int what) {
        if (mCloudCamera == null || getDevId() == null) {
            resultError(what + FAILED, NO_CLOUD_CAMERA, "no cloud camera");
            return false;
        }
        return true;
    }

    @Override
    public void queryCloudServiceStatus() {
        if (hasCloudCamera(MSG_CLOUD_STATUS)) {
            mCloudCamera.queryCloudServiceStatus(getDevIdForCloudUrl(), this.<CloudStatusBean>answerTo(MSG_CLOUD_STATUS));
        }
    }

    @Override
    public void getCloudDays() {
        if (hasCloudCamera(MSG_CLOUD_DAYS)) {
            mCloudCamera.queryCloudDays(getDevId(), timeZoneId(), this.<List<CloudDayBean>>answerTo(MSG_CLOUD_DAYS));
        }
    }

    @Override
    public void getTimePieces(CloudDayBean day) {
        if (hasCloudCamera(MSG_TIME_PIECES)) {
            mCloudCamera.getTimeLineInfo(getDevId(), day.getCurrentStartDayTime(), day.getCurrentDayEndTime(),
                    this.<List<TimePieceBean>>answerTo(MSG_TIME_PIECES));
        }
    }

    @Override
    public void getTimeRanges(CloudDayBean day) {
        if (hasCloudCamera(MSG_TIME_RANGES)) {
            mCloudCamera.getMotionDetectionInfo(getDevId(), day.getCurrentStartDayTime(), day.getCurrentDayEndTime(),
                    RANGE_LIMIT, 0, this.<List<TimeRangeBean>>answerTo(MSG_TIME_RANGES));
        }
    }

    @Override
    public void playCloudData(int startTime, int endTime, int playTime, boolean isEvent) {
        if (!hasCloudCamera(MSG_PLAY_START)) {
            return;
        }
        final TimePieceBean piece = new TimePieceBean(startTime, endTime);
        piece.setPlayTime(playTime);
        piece.setEvent(isEvent);
        mCloudCamera.playCloudDataWithStartTime(playTime, endTime, isEvent, new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                resultSuccess(MSG_PLAY_START, piece);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                resultError(MSG_PLAY_START + FAILED, String.valueOf(errCode), "play failed");
            }
        }, new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                resultSuccess(MSG_PLAY_FINISH, piece);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                resultError(MSG_PLAY_FINISH + FAILED, String.valueOf(errCode), "play stopped");
            }
        });
    }

    private OperationDelegateCallBack pauseAnswer(final boolean paused) {
        return new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                resultSuccess(MSG_PLAY_PAUSE, paused);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                resultError(MSG_PLAY_PAUSE + FAILED, String.valueOf(errCode), paused ? "pause failed" : "resume failed");
            }
        };
    }

    @Override
    public void pausePlay() {
        if (hasCloudCamera(MSG_PLAY_PAUSE)) {
            mCloudCamera.pausePlayCloudVideo(pauseAnswer(true));
        }
    }

    @Override
    public void resumePlay() {
        if (hasCloudCamera(MSG_PLAY_PAUSE)) {
            mCloudCamera.resumePlayCloudVideo(pauseAnswer(false));
        }
    }

    @Override
    public void stopPlay() {
        if (mCloudCamera != null) {
            mCloudCamera.stopPlayCloudVideo(null);
        }
    }

    @Override
    public void getCloudStorageUrl(long homeId) {
        if (hasCloudCamera(MSG_STORAGE_URL)) {
            mCloudCamera.getCloudStorageUrl(homeId, getDevIdForCloudUrl(), this.<String>answerTo(MSG_STORAGE_URL));
        }
    }

    @Override
    public void generateMonitor(Object view) {
        if (mCloudCamera != null && view instanceof IRegistorIOTCListener) {
            mCloudCamera.generateCloudCameraView((IRegistorIOTCListener) view);
        }
    }

    private OperationDelegateCallBack answerAs(final int what, final Object answer) {
        return new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                resultSuccess(what, answer);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                resultError(what + FAILED, String.valueOf(errCode), "failed");
            }
        };
    }

    /** The folder the camera's pictures, recordings and downloads are saved in. */
    private String folder() {
        File folder = new File(mContext.getFilesDir(), "camera/" + getDevId());
        folder.mkdirs();
        return folder.getPath();
    }

    @Override
    public void setPlaySpeed(int speed) {
        if (hasCloudCamera(MSG_PLAY_SPEED)) {
            mCloudCamera.setPlayCloudDataSpeed(speed, answerAs(MSG_PLAY_SPEED, speed));
        }
    }

    @Override
    public void setMute(int mute) {
        if (hasCloudCamera(MSG_MUTE)) {
            mCloudCamera.setCloudVideoMute(mute, answerAs(MSG_MUTE, mute));
        }
    }

    @Override
    public void snapshot(OperationDelegateCallBack callBack) {
        if (mCloudCamera == null || getDevId() == null) {
            callBack.onFailure(-1, -1, -1);
            return;
        }
        mCloudCamera.snapshot(folder(), callBack);
    }

    private String recordingPath;

    @Override
    public void startRecord() {
        if (hasCloudCamera(MSG_RECORD_START)) {
            String fileName = "cloud_" + System.currentTimeMillis();
            recordingPath = folder() + File.separator + fileName + ".mp4";
            mCloudCamera.startRecordLocalMp4(folder(), fileName, answerAs(MSG_RECORD_START, recordingPath));
        }
    }

    @Override
    public void stopRecord() {
        if (hasCloudCamera(MSG_RECORD_STOP)) {
            mCloudCamera.stopRecordLocalMp4(answerAs(MSG_RECORD_STOP, recordingPath));
        }
    }

    @Override
    public void deleteCloudVideo(long startTime, long endTime) {
        if (hasCloudCamera(MSG_DELETE)) {
            mCloudCamera.deleteCloudVideo(getDevId(), startTime, endTime, this.<Boolean>answerTo(MSG_DELETE));
        }
    }

    @Override
    public void startDownload(long startTime, long endTime) {
        if (!hasCloudCamera(MSG_DOWNLOAD_START)) {
            return;
        }
        final String fileName = "cloud_" + startTime + "_" + endTime;
        final String path = folder() + File.separator + fileName + ".mp4";
        mCloudCamera.startCloudDataDownload((int) startTime, (int) endTime, "", "", folder(), fileName, new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                resultSuccess(MSG_DOWNLOAD_START, path);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                resultError(MSG_DOWNLOAD_START + FAILED, String.valueOf(errCode), "download failed");
            }
        }, new ProgressCallBack() {
            @Override
            public void onProgress(int sessionId, int requestId, int pos, Object camera) {
                resultSuccess(MSG_DOWNLOAD_PROGRESS, pos);
            }
        }, new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                resultSuccess(MSG_DOWNLOAD_FINISH, path);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                resultError(MSG_DOWNLOAD_FINISH + FAILED, String.valueOf(errCode), "download failed");
            }
        });
    }

    @Override
    public void cancelDownload() {
        if (hasCloudCamera(MSG_DOWNLOAD_CANCEL)) {
            mCloudCamera.stopCloudDataDownload(new OperationCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                    resultSuccess(MSG_DOWNLOAD_CANCEL, null);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                    resultError(MSG_DOWNLOAD_CANCEL + FAILED, String.valueOf(errCode), "cancel failed");
                }
            });
        }
    }

    @Override
    public void queryAIDetectConfig() {
        if (hasCloudCamera(MSG_AI_CONFIG)) {
            mCloudCamera.queryAIDetectConfig(getDevId(), this.<AIDetectConfigBean>answerTo(MSG_AI_CONFIG));
        }
    }

    @Override
    public void getTimePieces(long startTime, long endTime) {
        if (hasCloudCamera(MSG_CLOUD_URLS)) {
            mCloudCamera.getTimeLineInfo(getDevId(), startTime, endTime, this.<List<TimePieceBean>>answerTo(MSG_CLOUD_URLS));
        }
    }

    @Override
    public int getSdkProvider() {
        return sdkProvider;
    }

    @Override
    public void onDestroy() {
        stopPlay();
        super.onDestroy();
    }
}
