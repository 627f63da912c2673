/*
 * Serves camera panel requests from a plugin container: cloud playback download, bird recognition,
 * P2P audio processing switches, cover images and whether full screen is allowed. Each device id
 * maps to a lazily created TTTCameraInfoHolder, which supplies both the P2P camera and the cloud
 * camera, so repeated calls for the same device reuse one holder. Results go back through success
 * and fail channel callbacks, usually through TUNIResultUtil, while download progress is pushed as
 * an event on TUNIEventBus. Container lifecycle hooks attach and detach the fold listener that
 * decides whether landscape is allowed, and the destroy hook tears down the bird recognition
 * presenter.
 */
package com.calverex.smart.ipc.camera.ttt.cameramanager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIEventBus;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.base.cover.CoverCallback;
import com.calverex.smart.camera.base.cover.IPCCoverImageUtil;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.PermissionUtils;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.camera.ttt.api.ITTTCameraManager;
import com.calverex.smart.ipc.camera.ttt.base.BaseUniImpl;
import com.calverex.smart.ipc.panel.api.base.utils.FoldableManager;
import com.calverex.smart.ipc.panel.api.recognition.AbsCameraBirdIdentityService;
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionView;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests from the container are answered asynchronously; a method returns before its callback
 * fires unless it answers at once, as the permission and argument checks do.
 */
public class TTTCameraManagerImpl extends BaseUniImpl implements ITTTCameraManager {

    public static final String TAG = "TTTCameraManagerImpl";

    /**
     * Holds one holder per device id for the life of this instance; nothing here removes entries,
     * and ensureCameraInfoReady is the only writer.
     */
    private volatile Map<String, TTTCameraInfoHolder> infoHolderMap = new HashMap<>();
    /**
     * Starts true and is changed only by onFoldableChanged, so full screen is reported as
     * supported until the fold tracker reports otherwise.
     */
    private boolean isSupportLandscape = true;
    /**
     * Stays null when no context was available at construction, which is why the pause and resume
     * hooks check it.
     */
    private FoldableManager mFoldableManager;

    public TTTCameraManagerImpl(TUNIContext context) {
        super(context);
        // Runs during construction, so the fold tracker is set up only if getContext() already
        // returns a value right after super(context).
        initFoldManager();
    }

    /**
     * Double-checked creation: a fast unlocked lookup, then a second lookup under a lock on the
     * class object, so two threads asking for the same new id create only one holder. The lock is
     * shared by every instance of this class, not just this one.
     */
    private TTTCameraInfoHolder ensureCameraInfoReady(String devId) {
        TTTCameraInfoHolder holder = infoHolderMap.get(devId);
        if (holder == null) {
            synchronized (TTTCameraManagerImpl.class) {
                holder = infoHolderMap.get(devId);
                if (holder == null) {
                    holder = new TTTCameraInfoHolder(getUniContext(), devId);
                    infoHolderMap.put(devId, holder);
                }
            }
        }
        return holder;
    }

    /**
     * Creates the holder as a side effect when the id is new; the camera it returns may be null,
     * which the audio methods check.
     */
    private IThingSmartCameraP2P getCamera(String devId) {
        return ensureCameraInfoReady(devId).getCamera();
    }

    /**
     * Also creates the holder on demand; callers here use the result directly without a null
     * check.
     */
    private IThingCloudCamera getCloudCamera(String devId) {
        return ensureCameraInfoReady(devId).getCloudCamera();
    }

    @Override
    public void onContainerDestroy() {
        L.d(TAG, "----onContainerDestroy----");
        // The field is set only by startIdentifyingBirds, so this does nothing if recognition was
        // never started.
        if (mAbsCameraBirdIdentityService != null && mAbsCameraBirdIdentityService.getPresenter() != null) {
            mAbsCameraBirdIdentityService.getPresenter().onDestroy();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        L.d(TAG, "----onActivityResult----");
    }

    @Override
    public void isSupportFullScreen(ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        L.i(TAG, "isSupportFullScreen enter isSupportLandscape " + isSupportLandscape);

        // Answers at once with the current flag; the fail callback is never used here.
        ThingPluginResult result = new ThingPluginResult();
        result.data = isSupportLandscape;
        if (success != null) {
            success.invoke(JSON.toJSONString(result));
        }
    }

    @Override
    public void onContainerPause() {
        L.d(TAG, "----onContainerPause----");
        // The listener is removed on pause and added again on resume, so fold changes are only
        // tracked while the container is in the foreground.
        if (mFoldableManager != null) {
            mFoldableManager.removeWindowLayoutInfoListener();
        }
    }

    @Override
    public void onContainerResume() {
        L.d(TAG, "----onContainerResume----");
        if (mFoldableManager != null) {
            mFoldableManager.addWindowLayoutInfoListener(getContext());
        }
    }

    private void initFoldManager() {
        if (getContext() == null) {
            return;
        }
        // The lambda forwards every fold report to onFoldableChanged, which updates
        // isSupportLandscape.
        mFoldableManager = new FoldableManager();
        mFoldableManager.initWindowInfoTracker(
                getContext(),
                (isFoldable, foldOrientation) -> onFoldableChanged(isFoldable, foldOrientation)
        );
    }

    /**
     * Landscape is turned off while the device is foldable with fold orientation 0, and back on
     * otherwise.
     */
    public void onFoldableChanged(final boolean isFoldable, final int foldOrientation) {
        L.i(TAG, "FoldableManager callback foldable " + isFoldable + " foldDirection " + foldOrientation);
        // For example, a foldable report with orientation 1 leaves landscape allowed, as does any
        // report where isFoldable is false.
        isSupportLandscape = !(isFoldable && foldOrientation == 0);
    }

    @Override
    public void cancelDownloadCloudPlayBack(final String deviceId, final ITUNIChannelCallback<ThingPluginResult> success,
                                            final ITUNIChannelCallback<ThingPluginResult> fail) {
        L.i(TAG, "cancelDownloadCloudPlayBack enter");
        // Stops the current cloud download of this device; failure forwards the SDK error code
        // with an empty message.
        getCloudCamera(deviceId).stopCloudDataDownload(new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object tag) {
                TUNIResultUtil.success(success);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object tag) {
                TUNIResultUtil.error(fail, errCode, "");
            }
        });
    }

    @Override
    public void downloadCloudPlayBack(final JSONObject params, final ITUNIChannelCallback<ThingPluginResult<JSONObject>> success,
                                      final ITUNIChannelCallback<ThingPluginResult> fail) {
        L.i(TAG, "downloadCloudPlayBack enter");
        // If permission is not granted yet, this reports failure and returns.
        boolean writePermission = PermissionUtils.requestPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 10);
        if (!writePermission) {
            TUNIResultUtil.error(fail, -2903, "");
            return;

        }
        // deviceId falls back to an empty string, which still gets a holder from
        // ensureCameraInfoReady.
        final String deviceId;
        if (params.containsKey("deviceId")) {
            deviceId = params.getString("deviceId");
        } else {
            deviceId = "";
        }
        // A one-element array holds the prefix; a missing prefix becomes 0 and is rejected by the
        // next check.
        final int[] prefix = new int[1];
        if (params.containsKey("prefix")) {
            prefix[0] = params.getInteger("prefix");
        } else {
            prefix[0] = 0;
        }
        // Only a positive prefix is looked up, otherwise error -1310 is reported before any
        // network call.
        if (prefix[0] <= 0) {
            L.d(TAG, "playCloudVideo fail prefix<=0");
            TUNIResultUtil.error(fail, -1310, "playCloudVideo fail prefix<=0");
            return;
        }
        ArrayList<Integer> integers = new ArrayList<>();
        integers.add(prefix[0]);
        // Looks up the time line for this single prefix; only the first returned piece is used for
        // the download.
        getCloudCamera(deviceId).getTimeLineInfoWithPrefix(deviceId, integers, new IThingResultCallback<List<TimePieceBean>>() {
            @Override
            public void onSuccess(List<TimePieceBean> timePieceBeans) {
                // An empty or null list, or a null first piece, ends the request through the fail
                // callback.
                if (timePieceBeans != null && timePieceBeans.size() > 0) {
                    TimePieceBean timePieceBean = timePieceBeans.get(0);
                    if (timePieceBean == null) {
                        TUNIResultUtil.error(fail, -1, "");
                        return;
                    }
                    // deviceId is read again from params, giving the same value as the outer one.
                    String deviceId;
                    if (params.containsKey("deviceId")) {
                        deviceId = params.getString("deviceId");
                    } else {
                        deviceId = "";
                    }

                    String url;
                    if (params.containsKey("url")) {
                        url = params.getString("url");
                    } else {
                        url = "";
                    }
                    // The key is the text after the last '@' in the url, so "a@b@k" gives "k"; a
                    // url with no '@' or ending in '@' leaves the key empty and fails.
                    String encryptKey = "";
                    if (url.contains("@")) {
                        encryptKey = url.substring(url.lastIndexOf("@") + 1);
                    }
                    if (TextUtils.isEmpty(encryptKey)) {
                        L.d(TAG, "playCloudVideo fail encryptKey empty");
                        TUNIResultUtil.error(fail, -1310, "playCloudVideo fail encryptKey empty");
                        return;
                    }
                    // The segment size from the piece wins; the size from params is used only when
                    // the piece reports exactly 0, so a negative piece size still fails the next
                    // check.
                    int videoSegmentSize = timePieceBean.getSegmentSize();
                    if (videoSegmentSize == 0 && params.containsKey("videoSegmentSize")) {
                        videoSegmentSize = params.getInteger("videoSegmentSize");
                    }
                    if (videoSegmentSize <= 0) {
                        L.d(TAG, "playCloudVideo fail videoSegmentSize<=0");
                        TUNIResultUtil.error(fail, -1310, "playCloudVideo fail videoSegmentSize<=0");
                        return;
                    }
                    // videoSegments arrives as a JSON array string; when the key is absent the
                    // empty default fails the next check.
                    JSONArray videoSegments = new JSONArray();
                    if (params.containsKey("videoSegments")) {
                        videoSegments = JSON.parseArray(params.getString("videoSegments"));
                    }
                    if (videoSegments.isEmpty()) {
                        L.d(TAG, "playCloudVideo fail videoSegments empty");
                        TUNIResultUtil.error(fail, -1310, "playCloudVideo fail videoSegments empty");
                        return;
                    }
                    // The range runs from the first segment offset to the end of the last segment.
                    // For example, start time 1000, segments [0, 10, 20] and size 10 give start
                    // 1000 and end 1000 + 20 + 10 - 1 = 1029.
                    int startTime = timePieceBean.getStartTime() + videoSegments.getInteger(0);
                    int endTime = timePieceBean.getStartTime() + videoSegments.getInteger(videoSegments.size() - 1) + videoSegmentSize - 1;
                    final String recordPath = IPCCameraUtils.recordPathSupportQ(deviceId);
                    // The file name uses the current time in milliseconds, so repeated downloads
                    // of the same range get distinct names.
                    String recordName = "download_" + System.currentTimeMillis();
                    // Three callbacks follow in order: start result, progress, and finish result;
                    // only the finish callback reports success.
                    getCloudCamera(deviceId).startCloudDataDownload(startTime, endTime, timePieceBean.getAuthorityJson(), encryptKey, recordPath, recordName, new OperationCallBack() {
                        @Override
                        public void onSuccess(int sofarbyte, int totalbyte, String data, Object camera) {
                            // A successful start only logs; the caller waits for the finish
                            // callback.
                            L.i(TAG, "downloadCloudPlayBack startSuccess");
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                            L.i(TAG, "downloadCloudPlayBack startSuccess false errCode " + errCode);
                            // Start failure ends the request through fail with the SDK error code.
                            TUNIResultUtil.error(fail, errCode, "");
                        }
                    }, new ProgressCallBack() {
                        @Override
                        public void onProgress(int sessionId, int requestId, int pos, Object camera) {
                            L.i(TAG, "downloadCloudPlayBack onProgress  " + pos);
                            // This local map shadows the outer params; it carries only the
                            // progress value for the event.
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("progress", pos);
                            TUNIEventBus.sendEvent(getUniContext(), "TUNIIPCCameraManager.onCloudPlayBackDownloadProgress", params);
                        }
                    }, new OperationCallBack() {
                        @Override
                        public void onSuccess(int sofarbyte, int totalbyte, String data, Object camera) {
                            L.i(TAG, "downloadCloudPlayBack finishSuccess ");
                            JSONObject resultData = new JSONObject();
                            // The path is recordPath followed directly by the name and ".mp4",
                            // with no separator added here.
                            resultData.put("path", recordPath + recordName + ".mp4");
                            TUNIResultUtil.success(success, resultData);
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                            L.i(TAG, "downloadCloudPlayBack finishSuccess false errCode " + errCode);
                            TUNIResultUtil.error(fail, errCode, "");
                        }
                    });
                } else {
                    // A null or empty time line ends the request with error -1.
                    TUNIResultUtil.error(fail, -1, "");
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.i(TAG, "downloadCloudPlayBack finishSuccess false errCode " + errorCode);
                // The string error code is only logged; the caller gets -1 with the message.
                TUNIResultUtil.error(fail, -1, errorMessage);
            }
        });
    }

    /**
     * Set by startIdentifyingBirds and read by onContainerDestroy to destroy the presenter.
     */
    public AbsCameraBirdIdentityService mAbsCameraBirdIdentityService;

    @Override
    public void cancelIdentifyingBirds(@NonNull String clientId, String deviceId, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        // Looks the service up again instead of using the stored field, then cancels if a
        // presenter exists; success is reported whether or not anything was cancelled.
        AbsCameraBirdIdentityService service = MicroServiceManager.getInstance().findServiceByInterface(
                AbsCameraBirdIdentityService.class.getName());
        if (service != null && service.getPresenter() != null) {
            service.getPresenter().cancelBirdIdentity();
        }
        TUNIResultUtil.success(success);
    }

    @Override
    public void startIdentifyingBirds(@NonNull String clientId, String deviceId, final ITUNIChannelCallback success, final ITUNIChannelCallback<ThingPluginResult> fail) {
        // Unlike the download path, the permission is requested with getActivity(); without it
        // fail gets -2903 and recognition never starts.
        boolean writePermission = PermissionUtils.requestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 10);
        if (!writePermission) {
            if (fail != null) {
                ThingPluginResult result = new ThingPluginResult();
                result.errorCode = -2903;
                result.errorMsg = "";
                fail.invoke(JSON.toJSONString(result));
            }
            return;
        }
        // When no service is found, neither callback is invoked.
        mAbsCameraBirdIdentityService = MicroServiceManager.getInstance().findServiceByInterface(AbsCameraBirdIdentityService.class.getName());
        if (mAbsCameraBirdIdentityService != null) {
            // The view methods for loading, toasts, expiry and finishing are empty, so only the
            // end result and the context reach this class.
            mAbsCameraBirdIdentityService.initPresenter(deviceId, new IRecognitionView() {
                @Override
                public void showLoading() {

                }

                @Override
                public void hideLoading() {

                }

                @Override
                public void showLoading(int strId) {

                }

                @Override
                public void onServiceExpire() {

                }

                @Override
                public void finishActivity() {

                }

                @Override
                public void showToast(int strId) {

                }

                @Override
                public void showToast(String strInfo) {

                }

                @Override
                public void onRecognitionEnd(int code, JSONObject params) {
                    // Code 1 reports success and any code other than 1 or 2 is passed to fail as
                    // its error code.
                    if (code == 1) {
                        TUNIResultUtil.success(success);
                    } else if (code == 2) {
                        // code 2 is reported to neither callback
                    } else if (fail != null) {
                        ThingPluginResult result = new ThingPluginResult();
                        result.errorCode = code;
                        result.errorMsg = "";
                        fail.invoke(JSON.toJSONString(result));
                    }
                }

                @Override
                public void onRecognitionStart() {

                }

                @Override
                public Context getRecognitionContext() {
                    // Recognition runs against the container's activity, which may differ from
                    // getContext().
                    return getActivity();
                }
            });
            // Runs after initPresenter, in the order initPresenter, onCreate, startBirdIdentity;
            // the outcome arrives later through onRecognitionEnd.
            mAbsCameraBirdIdentityService.getPresenter().onCreate();
            mAbsCameraBirdIdentityService.getPresenter().startBirdIdentity(clientId);
        }
    }

    @Override
    public void enableAudioAEC(final String devId, final Boolean enable, final ITUNIChannelCallback<ThingPluginResult> success, final ITUNIChannelCallback<ThingPluginResult> fail) {
        // A null camera for this id is reported as an invalid device id instead of calling into
        // the SDK.
        IThingSmartCameraP2P camera = getCamera(devId);
        if (camera != null) {
            camera.enableAudioAEC(enable, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    TUNIResultUtil.success(success);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    // The SDK error code is dropped and replaced by a generic internal error.
                    TUNIResultUtil.error(fail, TUNIPluginError.INTERNAL_ERROR);
                }
            });
        } else {
            TUNIResultUtil.error(fail, TUNIPluginError.DEVICEKIT_DEVICE_ID_INVALID);
        }
    }

    @Override
    public void enableAudioAGC(final String devId, final Boolean enable, final ITUNIChannelCallback<ThingPluginResult> success, final ITUNIChannelCallback<ThingPluginResult> fail) {
        // Same flow as enableAudioAEC: invalid id when the camera is null, internal error on any
        // SDK failure.
        IThingSmartCameraP2P camera = getCamera(devId);
        if (camera != null) {
            camera.enableAudioAGC(enable, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    TUNIResultUtil.success(success);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    TUNIResultUtil.error(fail, TUNIPluginError.INTERNAL_ERROR);
                }
            });
        } else {
            TUNIResultUtil.error(fail, TUNIPluginError.DEVICEKIT_DEVICE_ID_INVALID);
        }
    }

    @Override
    public void enableAudioNS(final String devId, final Boolean enable, final ITUNIChannelCallback<ThingPluginResult> success, final ITUNIChannelCallback<ThingPluginResult> fail) {
        // Same flow as the other two audio switches, applied to the NS setting.
        IThingSmartCameraP2P camera = getCamera(devId);
        if (camera != null) {
            camera.enableAudioNS(enable, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    TUNIResultUtil.success(success);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    TUNIResultUtil.error(fail, TUNIPluginError.INTERNAL_ERROR);
                }
            });
        } else {
            TUNIResultUtil.error(fail, TUNIPluginError.DEVICEKIT_DEVICE_ID_INVALID);
        }
    }

    @Override
    public void getCameraCoverByDevId(String devId, CoverCallback callback) {
        // Delegates to the shared cover image utility; the result is delivered through the given
        // callback.
        IPCCoverImageUtil.INSTANCE.getLatestCoverImage(devId, callback);
    }

    @Override
    public void isSupportCameraCover(String devId, Business.ResultListener<Boolean> resultListener) {
        // Also delegates to the cover utility, passing this container's context; the answer
        // arrives through resultListener.
        IPCCoverImageUtil.INSTANCE.isSupportCoverShow(devId, getContext(), resultListener);
    }
}
