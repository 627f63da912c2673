// Stand-in for the cameras and the camera cloud behind the camera SDK (live P2P streams, cloud
// storage, message videos; the messages themselves come from the smart-home cloud). No camera and no camera cloud can be reached from this build: every
// request that needs one answers its callback with a failure, nothing claims a service is bought,
// and no camera configuration is known.
package com.calverex.smart.android.camera.sdk;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.camera.sdk.api.IThingCameraMessage;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCloud;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.camera.sdk.api.IThingIPCMsg;
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnP2PCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.ipccamerasdk.msgvideo.IThingCloudVideo;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.List;

final class CameraStandIn {
    /** Error number the SDK's session callbacks get: the camera or its cloud can't be reached. */
    static final int ERR_UNREACHABLE = -10001;
    static final String CODE_UNREACHABLE = "CAMERA_CLOUD_UNREACHABLE";
    static final String MSG_UNREACHABLE = "no camera cloud can be reached";

    private CameraStandIn() {
    }

    static void fail(OperationCallBack callBack) {
        if (callBack != null) {
            callBack.onFailure(-1, -1, ERR_UNREACHABLE, null);
        }
    }

    /** The configuration of a camera whose camera cloud can't be asked: nothing known, asking fails. */
    static final ICameraConfigInfo UNKNOWN_CONFIG = new ICameraConfigInfo() {
        @Override
        public boolean isSupportVideoSegmentation() {
            return false;
        }

        @Override
        public com.calverex.smart.camera.camerasdk.bean.ThingVideoSplitInfo getCameraVideoSegmentationModel() {
            return null;
        }

        @Override
        public int getDefaultDefinition() {
            return -1;
        }

        @Override
        public String getRawDataJsonStr() {
            return null;
        }

        @Override
        public void queryCameraConfig(String devId, OperationDelegateCallBack callBack) {
            if (callBack != null) {
                callBack.onFailure(-1, -1, ERR_UNREACHABLE);
            }
        }

        @Override
        public boolean isSupportPickup() {
            return false;
        }
    };

    static final IThingIPCCore CORE = new IThingIPCCore() {
        @Override
        public ICameraConfigInfo getCameraConfig(String devId) {
            return CameraConfigs.of(devId);
        }

        @Override
        public boolean isLowPowerDevice(String devId) {
            return false;
        }

        @Override
        public <T> IThingSmartCameraP2P<T> createCameraP2P(int sdkProvider, String devId) {
            return CameraSdCards.hasCard(devId) ? new CameraSdCards.CardCamera<>(devId) : new UnreachableCamera<>();
        }

        /** No message broker links this build to the cameras: the message goes nowhere. */
        @Override
        public void publishWirelessWake(String topic, byte[] payload) {
        }
    };

    /** A camera whose P2P session never opens: connecting and previewing fail, stopping succeeds. */
    static class UnreachableCamera<T> implements IThingSmartCameraP2P<T> {
        private final java.util.List<OnP2PCameraListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Override
        public void generateCameraView(T view) {
        }

        @Override
        public void registerP2PCameraListener(OnP2PCameraListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void removeOnP2PCameraListener(OnP2PCameraListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void connect(String devId, OperationDelegateCallBack callBack) {
            if (callBack != null) {
                callBack.onFailure(-1, -1, ERR_UNREACHABLE);
            }
        }

        @Override
        public void disconnect(OperationDelegateCallBack callBack) {
            if (callBack != null) {
                callBack.onSuccess(-1, -1, "");
            }
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void queryAlbumFileIndex(String albumName, OperationDelegateCallBack callBack) {
            unreachable(callBack);
        }

        @Override
        public void startDownloadAlbumFile(String albumName, String path, String filesJson, boolean thumbnail,
                                           OperationDelegateCallBack callBack, ProgressCallBack progressCallBack,
                                           com.calverex.smart.camera.camerasdk.thingplayer.callback.FileDownLoadProgressCallBack fileProgressCallBack,
                                           com.calverex.smart.camera.camerasdk.thingplayer.callback.FileDownloadFinishCallBack finishCallBack) {
            unreachable(callBack);
        }

        @Override
        public void cancelDownloadAlbumFile(OperationDelegateCallBack callBack) {
            unreachable(callBack);
        }

        @Override
        public void deleteAlbumFile(String albumName, String filesJson, OperationDelegateCallBack callBack, OperationDelegateCallBack finish) {
            unreachable(callBack);
        }

        @Override
        public void startPreview(int clarity, OperationDelegateCallBack callBack) {
            if (callBack != null) {
                callBack.onFailure(-1, -1, ERR_UNREACHABLE);
            }
        }

        @Override
        public void stopPreview(OperationDelegateCallBack callBack) {
            if (callBack != null) {
                callBack.onSuccess(-1, -1, "");
            }
        }

        @Override
        public void destroyP2P() {
            listeners.clear();
        }

        private int tag;
        private int liveMute = 1;
        private int playbackMute = 1;
        private int audioEffect;

        @Override
        public void destroyCameraBusiness() {
        }

        @Override
        public void setCameraTag(int tag) {
            this.tag = tag;
        }

        /** Muting is the phone's own playback of the camera's sound: it is kept here and succeeds. */
        @Override
        public void setMute(int mute, OperationDelegateCallBack callBack) {
            setMute(ICameraP2P.PLAYMODE.LIVE, mute, callBack);
        }

        @Override
        public void setMute(ICameraP2P.PLAYMODE playMode, int mute, OperationDelegateCallBack callBack) {
            if (playMode == ICameraP2P.PLAYMODE.PLAYBACK) {
                playbackMute = mute;
            } else {
                liveMute = mute;
            }
            if (callBack != null) {
                callBack.onSuccess(-1, -1, String.valueOf(mute));
            }
        }

        @Override
        public int getMute() {
            return liveMute;
        }

        @Override
        public int getMute(ICameraP2P.PLAYMODE playMode) {
            return playMode == ICameraP2P.PLAYMODE.PLAYBACK ? playbackMute : liveMute;
        }

        @Override
        public void setAudioEffect(int effect) {
            audioEffect = effect;
        }

        /** Talking needs the P2P session, which never opens. */
        @Override
        public void startAudioTalk(OperationDelegateCallBack callBack) {
            if (callBack != null) {
                callBack.onFailure(-1, -1, ERR_UNREACHABLE);
            }
        }

        /** Echo cancelling, gain control and noise suppression act on the talk-back: no session, no talk. */
        @Override
        public void enableAudioAEC(Boolean enable, OperationDelegateCallBack callBack) {
            startAudioTalk(callBack);
        }

        @Override
        public void enableAudioAGC(Boolean enable, OperationDelegateCallBack callBack) {
            startAudioTalk(callBack);
        }

        @Override
        public void enableAudioNS(Boolean enable, OperationDelegateCallBack callBack) {
            startAudioTalk(callBack);
        }

        @Override
        public void stopAudioTalk(OperationDelegateCallBack callBack) {
            if (callBack != null) {
                callBack.onSuccess(-1, -1, "");
            }
        }

        private final com.calverex.smart.camera.camerasdk.bean.CameraStatusBean status =
                new com.calverex.smart.camera.camerasdk.bean.CameraStatusBean();
        private java.util.concurrent.Executor executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        private boolean loudSpeaker = true;

        private static void unreachable(OperationDelegateCallBack callBack) {
            if (callBack != null) {
                callBack.onFailure(-1, -1, ERR_UNREACHABLE);
            }
        }

        /** The session never opens: never connecting, connected or previewing. */
        @Override
        public com.calverex.smart.camera.camerasdk.bean.CameraStatusBean getCameraStatus() {
            return status;
        }

        /** The state never changes, so the callback is never called. */
        @Override
        public void setCameraStatusUpdateCallback(com.calverex.smart.camera.camerasdk.thingplayer.callback.OnCameraStatusUpdateCallback callback) {
        }

        @Override
        public java.util.concurrent.Executor getExecutor() {
            return executor;
        }

        @Override
        public void setSync(java.util.concurrent.Executor executor) {
            if (executor != null) {
                this.executor = executor;
            }
        }

        @Override
        public boolean isRecording() {
            return false;
        }

        @Override
        public boolean isTalking() {
            return false;
        }

        @Override
        public void getVideoClarity(OperationDelegateCallBack callBack) {
            unreachable(callBack);
        }

        @Override
        public void startVideoTalk(OperationDelegateCallBack callBack) {
            unreachable(callBack);
        }

        @Override
        public void stopVideoTalk(OperationDelegateCallBack callBack) {
            unreachable(callBack);
        }

        @Override
        public void pauseVideoTalk(OperationDelegateCallBack callBack) {
            unreachable(callBack);
        }

        @Override
        public void resumeVideoTalk(OperationDelegateCallBack callBack) {
            unreachable(callBack);
        }

        /** No video talk reaches a camera here, so the phone's camera is not opened for one. */
        @Override
        public boolean startVideoCapture() {
            return false;
        }

        @Override
        public void stopVideoCapture() {
        }

        @Override
        public boolean switchCamera() {
            return false;
        }

        @Override
        public void startPreview(OperationDelegateCallBack callBack) {
            unreachable(callBack);
        }

        @Override
        public void setVideoClarity(int mode, OperationDelegateCallBack callBack) {
            unreachable(callBack);
        }

        /** The phone's own audio route: kept here. */
        @Override
        public void setLoudSpeakerStatus(boolean enable) {
            loudSpeaker = enable;
        }

        @Override
        public void snapshotWithConfig(android.content.Context context, com.calverex.smart.android.camera.sdk.bean.IPCSnapshotConfig config,
                                       OperationDelegateCallBack callBack) {
            unreachable(callBack);
        }

        @Override
        public void startRecordLocalMp4(String folderPath, android.content.Context context, int rotateMode, OperationDelegateCallBack callBack) {
            unreachable(callBack);
        }

        @Override
        public void stopRecordLocalMp4(com.calverex.smart.android.camera.sdk.bean.IPCRecordConfig config, OperationDelegateCallBack callBack) {
            unreachable(callBack);
        }

        @Override
        public void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack) {
            unreachable(callBack);
        }

        @Override
        public void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack) {
            unreachable(callBack);
        }

        @Override
        public void startPlayBack(int startTime, int stopTime, int playTime, OperationDelegateCallBack callBack, OperationDelegateCallBack finish) {
            unreachable(callBack);
        }

        @Override
        public void setPlayBackSpeed(int speed, OperationDelegateCallBack callBack) {
            unreachable(callBack);
        }

        @Override
        public void startPlayBackDownload(int startTime, int stopTime, String folderPath, String fileName, OperationDelegateCallBack callBack,
                                          ProgressCallBack progressCallBack, OperationDelegateCallBack finish) {
            unreachable(callBack);
        }

        @Override
        public void deletePlaybackDataByDay(String day, OperationDelegateCallBack callBack, OperationDelegateCallBack finish) {
            unreachable(callBack);
        }

        @Override
        public String getMonthKey() {
            return null;
        }

        @Override
        public String getDayKey() {
            return null;
        }

        @Override
        public void pausePlayBack(OperationDelegateCallBack callBack) {
            unreachable(callBack);
        }

        @Override
        public void resumePlayBack(OperationDelegateCallBack callBack) {
            unreachable(callBack);
        }

        @Override
        public void stopPlayBack(OperationDelegateCallBack callBack) {
            if (callBack != null) {
                callBack.onSuccess(-1, -1, "");
            }
        }

        @Override
        public void stopPlayBackDownload(OperationDelegateCallBack callBack) {
            if (callBack != null) {
                callBack.onSuccess(-1, -1, "");
            }
        }

        @Override
        public void setIgnoreAwaking(boolean ignore) {
        }
    }

    static final IThingIPCCloud CLOUD = new IThingIPCCloud() {
        @Override
        public IThingCloudCamera createCloudCamera() {
            return new CameraCloudStorage.CloudCamera() {
                @Override
                public void createCloudDevice(String cachePath, String devId) {
                    openedDevId = devId;
                }

                /** Cloud storage is paid for: in use only for a camera it was bought for (CameraCloudStorage). */
                @Override
                public void queryCloudServiceStatus(String devId, IThingResultCallback<CloudStatusBean> callback) {
                    CameraCloudStorage.queryStatus(devId, callback);
                }

                @Override
                public void queryCloudDiskProperty(String devId, IThingResultCallback<JSONObject> callback) {
                    if (callback != null) {
                        callback.onError(CODE_UNREACHABLE, MSG_UNREACHABLE);
                    }
                }

                @Override
                public void getVideoCheckUrlConfig(String checkType, long periodId, boolean isMessage, String msgId, String uuid,
                                                   String extra, String lang, Business.ResultListener<JSONObject> listener) {
                    if (listener != null) {
                        BusinessResponse response = new BusinessResponse();
                        response.setSuccess(false);
                        response.setErrorCode(CODE_UNREACHABLE);
                        response.setErrorMsg(MSG_UNREACHABLE);
                        listener.onFailure(response, null, "videoCheckUrlConfig");
                    }
                }

                @Override
                public void getCloudStorageUrl(long gid, String devId, IThingResultCallback<String> callback) {
                    if (callback != null) {
                        callback.onError(CODE_UNREACHABLE, MSG_UNREACHABLE);
                    }
                }

                @Override
                public void getTimeLineInfoWithPrefix(String devId, java.util.ArrayList<Integer> prefixes,
                                                      IThingResultCallback<List<TimePieceBean>> callback) {
                    if (callback != null) {
                        callback.onError(CODE_UNREACHABLE, MSG_UNREACHABLE);
                    }
                }

                @Override
                public void startCloudDataDownload(int startTime, int endTime, String authorityJson, String encryptKey, String folder,
                                                   String fileName, OperationCallBack onStart, ProgressCallBack progress,
                                                   OperationCallBack onFinish) {
                    fail(onStart);
                }

                /** Nothing is ever downloading from a cloud that can't be reached: stopping succeeds. */
                @Override
                public void stopCloudDataDownload(OperationCallBack callBack) {
                    if (callBack != null) {
                        callBack.onSuccess(-1, -1, "", null);
                    }
                }

                @Override
                public void generateCloudCameraView(IRegistorIOTCListener view) {
                }
            };
        }

        @Override
        public boolean isSupportCloudStorage(String devId) {
            return false;
        }
    };

    static final IThingIPCMsg MSG = new IThingIPCMsg() {
        @Override
        public IThingCameraMessage createCameraMessage() {
            // The cameras' messages are kept by the smart-home cloud, which the message module asks.
            return new com.calverex.smart.camera.middleware.CloudSecretManager();
        }

        @Override
        public IThingCloudVideo createVideoMessagePlayer() {
            return new IThingCloudVideo() {
                @Override
                public void createCloudDevice(String cachePath, String devId, OperationDelegateCallBack callBack) {
                    if (callBack != null) {
                        callBack.onFailure(-1, -1, ERR_UNREACHABLE);
                    }
                }

                @Override
                public void deinitCloudVideo() {
                }

                @Override
                public void generateCloudCameraView(IRegistorIOTCListener view) {
                }

                @Override
                public void registorOnP2PCameraListener(OnP2PCameraListener listener) {
                }

                @Override
                public void removeOnDelegateP2PCameraListener() {
                }

                @Override
                public void playVideo(String url, int startTime, String encryptKey, OperationCallBack onStart, OperationCallBack onFinish) {
                    fail(onStart);
                }

                @Override
                public void pauseVideo(OperationCallBack callBack) {
                    fail(callBack);
                }

                @Override
                public void resumeVideo(OperationCallBack callBack) {
                    fail(callBack);
                }

                @Override
                public void stopVideo(OperationCallBack callBack) {
                    fail(callBack);
                }

                @Override
                public void setCloudVideoMute(int mute, OperationDelegateCallBack callBack) {
                    if (callBack != null) {
                        callBack.onFailure(-1, -1, ERR_UNREACHABLE);
                    }
                }

                @Override
                public void audioClose() {
                }

                @Override
                public void startVideoMessageDownload(String url, String encryptKey, String folder, String fileName, String coverName,
                                                      OperationCallBack onStart, ProgressCallBack progress, OperationCallBack onFinish) {
                    fail(onStart);
                }

                @Override
                public void cancelCloudDataDownload(OperationCallBack callBack) {
                    fail(callBack);
                }

                @Override
                public void playAudio(String url, int startTime, String encryptKey, OperationCallBack onStart, OperationCallBack onFinish) {
                    fail(onStart);
                }

                @Override
                public void pauseAudio(OperationCallBack callBack) {
                    fail(callBack);
                }

                @Override
                public void resumeAudio(OperationCallBack callBack) {
                    fail(callBack);
                }

                @Override
                public void stopAudio(OperationCallBack callBack) {
                    fail(callBack);
                }

                @Override
                public void startConvertIFrameToImageForVideoMessage(String url, String encryptKey, String path, OperationDelegateCallBack callBack) {
                    if (callBack != null) {
                        callBack.onFailure(-1, -1, ERR_UNREACHABLE);
                    }
                }

                @Override
                public void cancelConvertIFrameToImageForVideoMessage() {
                }
            };
        }
    };
}
