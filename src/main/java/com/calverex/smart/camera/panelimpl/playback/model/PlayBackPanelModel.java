package com.calverex.smart.camera.panelimpl.playback.model;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.android.camera.sdk.bean.IPCRecordConfig;
import com.calverex.smart.android.camera.sdk.bean.IPCSnapshotConfig;
import com.calverex.smart.asynclib.Async;
import com.calverex.smart.asynclib.rx.Attaches.Promise;
import com.calverex.smart.asynclib.rx.data.Result;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.base.panelbase.BaseCameraModel;
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamLocalStorageRepository;
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamPlaybackPlayRepository;
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamPlaybackTimePieceRepository;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDataQueryResult;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackMonthDataBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.QuickPlayBackConfigBean;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;
import com.calverex.smart.ipc.panel.api.playback.contract.IModelListener;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SD playback model of one camera: the card's days and pieces (CamPlaybackTimePieceRepository),
 * their play (CamPlaybackPlayRepository) and the card's abilities (CamLocalStorageRepository) over the
 * camera's P2P link; the card's state, sleep and formatting from the camera's data points.
 */
public class PlayBackPanelModel extends BaseCameraModel implements IPlayBackModel {
    private static final String DP_SD_FORMAT = "sd_format";
    private static final String DP_SD_FORMAT_STATE = "sd_format_state";
    private static final String DP_PRIVATE = "basic_private";

    private final CamPlaybackTimePieceRepository mTimePieceRepos;
    private final CamPlaybackPlayRepository mPlayRepos;
    private final CamLocalStorageRepository mStorageRepos;
    private IModelListener mListener;
    private PlayVideoSpeed.Speed mSpeed = PlayVideoSpeed.Speed.THING_SPEED_10TIMES;
    private boolean mMute = true;
    private boolean mRecording;
    private boolean mDownloading;

    public PlayBackPanelModel(String devId) {
        super(devId);
        mTimePieceRepos = new CamPlaybackTimePieceRepository(devId, mThingSmartCamera, 0);
        mPlayRepos = new CamPlaybackPlayRepository(mThingSmartCamera);
        mStorageRepos = new CamLocalStorageRepository(devId);
        if (mThingSmartCamera != null) {
            mMute = mThingSmartCamera.getMute(ICameraP2P.PLAYMODE.PLAYBACK) == 1;
        }
    }

    @Override
    public void setListener(IModelListener listener) {
        mListener = listener;
    }

    @Override
    public IThingSmartCameraP2P<Object> getP2pCamera() {
        return mThingSmartCamera;
    }

    @Override
    public void generateMonitor(Object view) {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.generateCameraView(view);
        }
    }

    @Override
    public boolean isDPSupportByCode(String dpCode) {
        return mMQTTCamera.querySupportByDPCode(dpCode);
    }

    @Override
    public boolean isLowPowerDevice() {
        return ThingIPCSdk.getCameraInstance() != null && ThingIPCSdk.getCameraInstance().isLowPowerDevice(getDevId());
    }

    /** The camera sleeps while its privacy mode (basic_private) is on. */
    @Override
    public boolean isDeviceSleep() {
        return mMQTTCamera.querySupportByDPCode(DP_PRIVATE)
                && Boolean.TRUE.equals(mMQTTCamera.queryValueByDPCode(DP_PRIVATE, Boolean.class));
    }

    /** A recorder's channel: a camera that hangs under a parent device. */
    @Override
    public boolean isXvrSubDevice() {
        return parentId != null && !parentId.isEmpty();
    }

    @Override
    public void wakeupLowPowerDevice() {
        wakeUpDevice(true);
    }

    @Override
    public void wakeUpDevice(boolean wake) {
        if (wake && mMQTTCamera.querySupportByDPCode(DP_PRIVATE)) {
            mMQTTCamera.publishDP(DP_PRIVATE, false, null);
        }
    }

    /** Playback is allowed; full control belongs to the camera's owner, not to those it is shared with. */
    @Override
    public Async<Result<Boolean, Boolean>> hasPermission() {
        return Async.action(new Promise<Result<Boolean, Boolean>>() {
            @Override
            public void call(Resolve<Result<Boolean, Boolean>> resolve) {
                resolve.resolve(new Result<>(true, !isShare()));
            }
        });
    }

    @Override
    public Async<Result<Boolean, Integer>> connectDevice() {
        return Async.action(new Promise<Result<Boolean, Integer>>() {
            @Override
            public void call(Resolve<Result<Boolean, Integer>> resolve) {
                if (mThingSmartCamera == null) {
                    resolve.resolve(new Result<>(false, -1));
                    return;
                }
                mThingSmartCamera.connect(getDevId(), resolvingSession(resolve));
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    @Override
    public Async<Result<Boolean, Integer>> disConnectDevice() {
        return Async.action(new Promise<Result<Boolean, Integer>>() {
            @Override
            public void call(Resolve<Result<Boolean, Integer>> resolve) {
                if (mThingSmartCamera == null) {
                    resolve.resolve(new Result<>(false, -1));
                    return;
                }
                mThingSmartCamera.disconnect(resolvingSession(resolve));
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    /** A P2P callback that answers the session call: success, or failure with the camera's error code. */
    private static OperationDelegateCallBack resolvingSession(Promise.Resolve<Result<Boolean, Integer>> resolve) {
        return new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                resolve.resolve(new Result<>(true, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                resolve.resolve(new Result<>(false, errCode));
            }
        };
    }

    /** The card's state (sd_status); a camera that reports none counts as having a working card (1). */
    @Override
    public int stateSDCard() {
        if (!mMQTTCamera.isSupportSDcardStatus()) {
            return 1;
        }
        Object status = mMQTTCamera.getSDCardStatusValue();
        return status instanceof Integer ? (Integer) status : 1;
    }

    @Override
    public void querySDCardStatus() {
        sendLiveData("sdcard_status_change", stateSDCard());
    }

    @Override
    public void formatSDCard() {
        mMQTTCamera.publishDP(DP_SD_FORMAT, true, null);
    }

    @Override
    public void requestSDFormatPercent() {
        if (mListener == null) {
            return;
        }
        Integer percent = mMQTTCamera.querySupportByDPCode(DP_SD_FORMAT_STATE)
                ? mMQTTCamera.queryValueByDPCode(DP_SD_FORMAT_STATE, Integer.class) : null;
        mListener.onSdcardFormatPercent(percent != null && percent >= 0, percent);
    }

    @Override
    public String getCurrentPlayDay() {
        return mTimePieceRepos.getCurrentPlayDay();
    }

    @Override
    public void setCurrentPlayDay(String day, int startTime) {
        mTimePieceRepos.initStartPlayTime(startTime);
    }

    @Override
    public Async<PlayBackMonthDataBean> getPlayBackCalendarDataFromMonth(int year, int month) {
        return mTimePieceRepos.getPlayBackCalendarDataFromMonth(year, month);
    }

    @Override
    public Async<PlayBackDataQueryResult<TimePieceBean>> getPlaybackDataByDay(String day, boolean byChoose, List<PlayBackSupportEventBean> filterEvents) {
        return mTimePieceRepos.getPlaybackDataByDay(day, byChoose, mStorageRepos.isSupportEventTimePiece(), filterEvents);
    }

    @Override
    public List<TimePieceBean> getPlaybackDataByDayFromCache(String day) {
        return mTimePieceRepos.getPlaybackDataByDayFromCache(day);
    }

    @Override
    public TimePieceBean getCurrentTimePieceBean() {
        return mTimePieceRepos.getCurrentTimePieceBean();
    }

    @Override
    public void deleteCurrentTimePieceBean() {
        mTimePieceRepos.deleteCurrentTimePieceBean();
    }

    @Override
    public Async<Result<Boolean, TimePieceBean>> getNextTimePiece(int timeStamp) {
        return mTimePieceRepos.getNextTimePiece();
    }

    @Override
    public Async<Boolean> deleteByDay(String day) {
        return mTimePieceRepos.deleteByDay(day);
    }

    @Override
    public Async<ArrayList<PlayBackSupportEventBean>> getEventInfoList() {
        return Async.action(new Promise<ArrayList<PlayBackSupportEventBean>>() {
            @Override
            public void call(Resolve<ArrayList<PlayBackSupportEventBean>> resolve) {
                mTimePieceRepos.getEventInfoList().finish(list -> resolve.resolve(list == null ? null : new ArrayList<>(list)));
            }
        });
    }

    @Override
    public boolean isSupportEventFilter() {
        return mTimePieceRepos.isSupportEventFilter();
    }

    /** At a piece's end the camera goes on with the next piece of the day. */
    @Override
    public boolean isAutoSeekNextTimeSegment() {
        return true;
    }

    /** Pieces are played one by one (no continuous play mode on the camera). */
    @Override
    public boolean isSupportPlayMode() {
        return false;
    }

    /** The piece becomes the current one, and the camera is asked to play it. */
    @Override
    public Async<VideoPlayStatus> startPlayback(TimePieceBean timePieceBean) {
        mTimePieceRepos.setCurrentTimePieceBean(timePieceBean);
        return mPlayRepos.startPlayback(timePieceBean).nextOn(ThreadEnv.ui());
    }

    @Override
    public Async<VideoPlayStatus> playBackPauseOrResume(boolean pause) {
        return mPlayRepos.playBackPauseOrResume(pause).nextOn(ThreadEnv.ui());
    }

    @Override
    public Async<Result<Boolean, Integer>> stopPlayback() {
        return mPlayRepos.stopPlayback().nextOn(ThreadEnv.ui());
    }

    @Override
    public VideoPlayStatus.PlayStatus getPlayStatus() {
        return mPlayRepos.getPlayStatus();
    }

    @Override
    public boolean isSupportPlaySpeed() {
        return mStorageRepos.isSupportHighSpeed();
    }

    @Override
    public List<PlayVideoSpeed.Speed> getSupportSpeed() {
        if (!isSupportPlaySpeed()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(PlayVideoSpeed.Speed.THING_SPEED_05TIMES, PlayVideoSpeed.Speed.THING_SPEED_10TIMES,
                PlayVideoSpeed.Speed.THING_SPEED_20TIMES, PlayVideoSpeed.Speed.THING_SPEED_40TIMES));
    }

    /** The speed as the camera takes it: 1 is normal speed (0 half speed, 2 one and a half...). */
    @Override
    public int getCurrentSpeed() {
        return mSpeed.ordinal();
    }

    @Override
    public Async<PlayVideoSpeed> setPlayBackSpeed(PlayVideoSpeed.Speed speed) {
        return Async.action(new Promise<PlayVideoSpeed>() {
            @Override
            public void call(Resolve<PlayVideoSpeed> resolve) {
                if (mThingSmartCamera == null) {
                    resolve.resolve(new PlayVideoSpeed(false, mSpeed));
                    return;
                }
                mThingSmartCamera.setPlayBackSpeed(speed.ordinal(), new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        mSpeed = speed;
                        resolve.resolve(new PlayVideoSpeed(true, speed));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        resolve.resolve(new PlayVideoSpeed(false, mSpeed));
                    }
                });
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    @Override
    public Async<PlayVideoSpeed> switchPlayBackSpeed() {
        List<PlayVideoSpeed.Speed> speeds = getSupportSpeed();
        if (speeds.isEmpty()) {
            return Async.action(new Promise<PlayVideoSpeed>() {
                @Override
                public void call(Resolve<PlayVideoSpeed> resolve) {
                    resolve.resolve(new PlayVideoSpeed(false, mSpeed));
                }
            });
        }
        int index = speeds.indexOf(mSpeed);
        return setPlayBackSpeed(speeds.get((index + 1) % speeds.size()));
    }

    @Override
    public Async<PlayVideoSpeed> resetPlayBackSpeed(boolean onlySetUi) {
        if (!onlySetUi && mSpeed != PlayVideoSpeed.Speed.THING_SPEED_10TIMES) {
            return setPlayBackSpeed(PlayVideoSpeed.Speed.THING_SPEED_10TIMES);
        }
        return Async.action(new Promise<PlayVideoSpeed>() {
            @Override
            public void call(Resolve<PlayVideoSpeed> resolve) {
                mSpeed = PlayVideoSpeed.Speed.THING_SPEED_10TIMES;
                resolve.resolve(new PlayVideoSpeed(true, mSpeed));
            }
        });
    }

    @Override
    public QuickPlayBackConfigBean getQuickPlayConfig() {
        return new QuickPlayBackConfigBean(false, 0);
    }

    @Override
    public boolean isMuting() {
        return mMute;
    }

    @Override
    public Async<Result<Boolean, Boolean>> setMute(boolean mute) {
        return Async.action(new Promise<Result<Boolean, Boolean>>() {
            @Override
            public void call(Resolve<Result<Boolean, Boolean>> resolve) {
                if (mThingSmartCamera == null) {
                    resolve.resolve(new Result<>(false, mMute));
                    return;
                }
                mThingSmartCamera.setMute(ICameraP2P.PLAYMODE.PLAYBACK, mute ? 1 : 0, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        mMute = mute;
                        resolve.resolve(new Result<>(true, mute));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        resolve.resolve(new Result<>(false, mMute));
                    }
                });
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    /** While paused (a new day loading) the sound is off; after it, the sound is as the user left it. */
    @Override
    public void setMutePause(boolean pause) {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.setMute(ICameraP2P.PLAYMODE.PLAYBACK, pause || mMute ? 1 : 0, null);
        }
    }

    @Override
    public boolean isRecording() {
        return mRecording;
    }

    @Override
    public Async<Result<Boolean, String>> startVideoRecord(Context context, int fileType, String doorbellName, String phone) {
        return Async.action(new Promise<Result<Boolean, String>>() {
            @Override
            public void call(Resolve<Result<Boolean, String>> resolve) {
                if (mThingSmartCamera == null) {
                    resolve.resolve(new Result<>(false, null));
                    return;
                }
                mThingSmartCamera.startRecordLocalMp4(IPCCameraUtils.recordPath(getDevId()), context, 0, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        mRecording = true;
                        resolve.resolve(new Result<>(true, data));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        resolve.resolve(new Result<>(false, String.valueOf(errCode)));
                    }
                });
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    @Override
    public Async<Result<Boolean, String>> stopVideoRecord() {
        return Async.action(new Promise<Result<Boolean, String>>() {
            @Override
            public void call(Resolve<Result<Boolean, String>> resolve) {
                if (mThingSmartCamera == null) {
                    resolve.resolve(new Result<>(false, null));
                    return;
                }
                IPCRecordConfig config = new IPCRecordConfig();
                config.setFolderPath(IPCCameraUtils.recordPath(getDevId()));
                mThingSmartCamera.stopRecordLocalMp4(config, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        mRecording = false;
                        resolve.resolve(new Result<>(true, data));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        mRecording = false;
                        resolve.resolve(new Result<>(false, String.valueOf(errCode)));
                    }
                });
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    @Override
    public Async<Result<Boolean, String>> snapShoot(Context context, int type, String filePath) {
        return Async.action(new Promise<Result<Boolean, String>>() {
            @Override
            public void call(Resolve<Result<Boolean, String>> resolve) {
                if (mThingSmartCamera == null) {
                    resolve.resolve(new Result<>(false, null));
                    return;
                }
                IPCSnapshotConfig config = new IPCSnapshotConfig();
                config.setDictionary(filePath != null ? filePath : IPCCameraUtils.recordSnapshotPath(getDevId()));
                config.setMode(type);
                mThingSmartCamera.snapshotWithConfig(context, config, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        resolve.resolve(new Result<>(true, data));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        resolve.resolve(new Result<>(false, String.valueOf(errCode)));
                    }
                });
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    @Override
    public boolean isSupportDownload() {
        return mStorageRepos.isSupportDownload();
    }

    @Override
    public boolean isDownloading() {
        return mDownloading;
    }

    @Override
    public Async<PlayBackDownLoadStatus> startPlayBackDownload(long startTime, long endTime) {
        return Async.action(new Promise<PlayBackDownLoadStatus>() {
            @Override
            public void call(Resolve<PlayBackDownLoadStatus> resolve) {
                if (mThingSmartCamera == null) {
                    resolve.resolve(new PlayBackDownLoadStatus(false, PlayBackDownLoadStatus.DownLoadStatus.START, null));
                    return;
                }
                String fileName = startTime + "_" + endTime + ".mp4";
                mThingSmartCamera.startPlayBackDownload((int) startTime, (int) endTime, IPCCameraUtils.recordPath(getDevId()), fileName,
                        new OperationDelegateCallBack() {
                            @Override
                            public void onSuccess(int sessionId, int requestId, String data) {
                                mDownloading = true;
                                resolve.resolve(new PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.START, data));
                            }

                            @Override
                            public void onFailure(int sessionId, int requestId, int errCode) {
                                resolve.resolve(new PlayBackDownLoadStatus(false, PlayBackDownLoadStatus.DownLoadStatus.START, errCode));
                            }
                        }, new ProgressCallBack() {
                            @Override
                            public void onProgress(int sessionId, int requestId, int pos, Object camera) {
                                resolve.resolve(new PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.PROGRESS, pos));
                            }
                        }, new OperationDelegateCallBack() {
                            @Override
                            public void onSuccess(int sessionId, int requestId, String data) {
                                mDownloading = false;
                                resolve.resolve(new PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.FINISH, data));
                            }

                            @Override
                            public void onFailure(int sessionId, int requestId, int errCode) {
                                mDownloading = false;
                                resolve.resolve(new PlayBackDownLoadStatus(false, PlayBackDownLoadStatus.DownLoadStatus.FINISH, errCode));
                            }
                        });
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    @Override
    public Async<PlayBackDownLoadStatus> stopPlayBackDownload() {
        return Async.action(new Promise<PlayBackDownLoadStatus>() {
            @Override
            public void call(Resolve<PlayBackDownLoadStatus> resolve) {
                if (mThingSmartCamera == null) {
                    resolve.resolve(new PlayBackDownLoadStatus(false, PlayBackDownLoadStatus.DownLoadStatus.STOP, null));
                    return;
                }
                mThingSmartCamera.stopPlayBackDownload(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        mDownloading = false;
                        resolve.resolve(new PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.STOP, data));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        resolve.resolve(new PlayBackDownLoadStatus(false, PlayBackDownLoadStatus.DownLoadStatus.STOP, errCode));
                    }
                });
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    @Override
    public boolean isSupportDeleteByDay() {
        return mStorageRepos.isSupportDeleteByDay();
    }

    /** The playback picture is shown as it comes, with no zoom control. */
    @Override
    public boolean isSupportScaleButton() {
        return false;
    }

    @Override
    public float getMaxScaleFactor() {
        return 1f;
    }

    @Override
    public Async<CloudStatusBean> queryCloudStorageStatus() {
        return Async.action(new Promise<CloudStatusBean>() {
            @Override
            public void call(Resolve<CloudStatusBean> resolve) {
                ThingIPCSdk.getCloud().createCloudCamera().queryCloudServiceStatus(getDevId(), new IThingResultCallback<CloudStatusBean>() {
                    @Override
                    public void onSuccess(CloudStatusBean result) {
                        resolve.resolve(result);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        resolve.resolve(null);
                    }
                });
            }
        }).nextOn(ThreadEnv.ui());
    }

    /** No banner service is known to the camera SDK: the page hears that no banner came. */
    @Override
    public void getBannerInfo(String bucket) {
        if (mListener != null) {
            mListener.onBannerInfoFail(null);
        }
    }

    @Override
    public void onDestroy() {
        mTimePieceRepos.onDestroy();
        super.onDestroy();
    }
}
