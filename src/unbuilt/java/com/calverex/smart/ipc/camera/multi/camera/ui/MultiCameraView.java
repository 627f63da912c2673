/*
 * Each instance is one camera tile in a multi-camera grid: a FrameLayout that hands connection,
 * preview, mute, talk, recording, snapshot and PTZ commands to a MultiCameraHelper and shows the
 * results in loading, tip and focus-border views layered above a GL monitor. After fetchData
 * connects, a successful onConnect starts preview, and onPreview lazily builds the monitor that
 * the helper renders into. Helper callbacks may arrive off the main thread, so they are routed
 * through runOnUIThread before touching views or the shared muteValue and isRecording fields.
 * Operation results are passed out through the OnOperateCallBack listeners, and status changes go
 * to one external listener only while the tile has focus.
 */
package com.calverex.smart.ipc.camera.multi.camera.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.CameraFocus;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.PermissionUtils;
import com.calverex.smart.ipc.camera.multi.camera.CameraStatus;
import com.calverex.smart.ipc.camera.multi.camera.CounterP2p;
import com.calverex.smart.ipc.camera.multi.camera.MultiCameraHelper;
import com.calverex.smart.ipc.camera.multi.camera.OnOperateCallBack;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.listener.OnMultiP2PListener;
import com.calverex.smart.ipc.camera.multi.utils.ViewUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.yuv.monitor.MutliMonitor;
import com.calverex.smart.ipc.yuv.monitor.texture.GLESTextureView;

public class MultiCameraView extends FrameLayout {

    private static final String TAG = "MultiCameraView";

    /**
     * Created in init during construction, so every public method can use it without a null check.
     */
    MultiCameraHelper mMultiCameraHelper;

    private MultiCameraBean mCameraBean;
    /**
     * Both are built by the public factory methods below, which a subclass may override.
     */
    private IMultiCameraLoading mMultiLoading;
    private IMultiCameraTip mMultiCameraTip;

    /**
     * Holds the listeners added through addOperateListener and passes mute, record and snapshot
     * results on to them.
     */
    private final OnOperateCallBack mOperateHelper = new OnOperateCallBack();

    public MultiCameraView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public static final String PARENT_TAG = "MultiCamera";

    /**
     * Cached mute state, set at once in setMute before the device answers, then overwritten by the
     * result, by a rollback or by getMute; getMuteValue treats -1 as 1.
     */
    private int muteValue = 1;

    /**
     * A session status change stops both recording and talking, while a frame change stops only
     * recording. Unlike the other callbacks, onConnect is not routed to the UI thread.
     */
    private final OnMultiP2PListener mMultiP2PListener = new OnMultiP2PListener() {

        @Override
        public void onSessionStatusChanged() {
            runOnUIThread(() -> {
                if (isRecording) {
                    stopRecordLocalMp4();
                }
                if (mMultiCameraHelper.isTalking()) {
                    stopTalking();
                }
            });
        }

        @Override
        public void onFrameChanged() {
            runOnUIThread(() -> {
                if (isRecording) {
                    stopRecordLocalMp4();
                }
            });
        }

        @Override
        public void onPreview(boolean isViewValid) {
            runOnUIThread(() -> {
                if (isViewValid) {
                    showPreviewUI();
                }
            });
        }

        @Override
        public void onConnect(CounterP2p counterObj, boolean isSuccess) {
            // A failed connect does nothing here; the loading view only learns of it through the
            // status listener set up in init.
            if(isSuccess){
                mMultiCameraHelper.startPreview(counterObj);
            }
        }
    };

    /**
     * While true, status changes are also forwarded to mStatusListener.
     */
    private boolean isFocus;

    private CameraStatus.OnCameraStatusListener mStatusListener;

    /**
     * Returns null when the helper has no MQTT camera, and every PTZ and zoom method then does
     * nothing.
     */
    private IThingIPCPTZ getPTZManager() {
        MqttIPCCameraDeviceManager mv = mMultiCameraHelper.getMQTTCamera();
        return mv != null ? mv.getPTZManager() : null;
    }

    private void init(Context context) {
        // Lets child views such as the focus border draw outside this view's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);

        mMultiLoading = getMultiLoading(context);
        mMultiCameraTip = getMultiCameraTip(context);

        // The status callback can fire from any thread, so it logs and updates views only inside
        // runOnUIThread.
        MultiCameraHelper multiCameraHelper = new MultiCameraHelper(new CameraStatus.OnCameraStatusListener() {
            @Override
            public void onChanged(int status) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        L.i(TAG, "onChanged: name: " + ((mCameraBean != null) ? mCameraBean.getDeviceBean().getName() : null) + " status: " + status + " isFocus: " + isFocus);
                        if(null != mMultiLoading){
                            mMultiLoading.showStatus(status);
                        }
                        // mStatusListener hears about changes only while this tile is focused;
                        // losing focus in setPTZFocus(false) also drops the listener.
                        if (isFocus && mStatusListener != null) {
                            mStatusListener.onChanged(status);
                        }
                    }
                });
            }
        }, mMultiP2PListener);

        mMultiCameraHelper = multiCameraHelper;
        // Pushes the helper's current status right away so the loading view starts in step with
        // it.
        mMultiLoading.showStatus(multiCameraHelper.getStatus());
    }

    private MutliMonitor mMonitor;

    private String name() {
        return null != mCameraBean ? mCameraBean.getDeviceBean().getName() : null;
    }

    /**
     * Posts to the Activity only when called off the main thread and the context is an Activity;
     * in every other case the runnable runs at once on the calling thread.
     */
    final void runOnUIThread(Runnable run) {
        Context context = getContext();
        if (Thread.currentThread() != Looper.getMainLooper().getThread() && context instanceof Activity) {
            ((Activity) context).runOnUiThread(run);
        } else {
            run.run();
        }
    }

    /**
     * The monitor is created once at full size and added at ViewLevel.NONE; later calls reuse it,
     * rebind it to the helper through generateView, resume it and make it visible again if it was
     * hidden.
     */
    final void showPreviewUI() {
        {
            if (mMonitor == null) {
                Context context = getContext();
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                mMonitor = new MutliMonitor(context);
                mMonitor.setLayoutParams(params);
                mMonitor.setOnRenderListener(mOnRenderListener);

                ViewUtil.addView(this, mMonitor, ViewUtil.ViewLevel.NONE);
            }

            if (mMonitor != null) {
                mMultiCameraHelper.generateView(mMonitor);
                {
                    mMonitor.onResume();
                }
                if (mMonitor.getVisibility() == View.GONE) {
                    mMonitor.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The status is checked on the render thread so that not every frame posts to the UI thread,
     * and checked again inside the runnable because it may have changed before the post runs.
     */
    private final GLESTextureView.OnRenderListener mOnRenderListener = new GLESTextureView.OnRenderListener() {
        @Override
        public void onFrame() {
            if (mMultiCameraHelper.getStatus() == 12) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMultiCameraHelper.getStatus() == 12) {
                            mMultiLoading.hideLoadingView();
                        }
                    }
                });
            }
        }
    };

    /**
     * Starts the connect chain that ends in showPreviewUI, and resumes a monitor kept from an
     * earlier release.
     */
    public void fetchData() {
        L.i(TAG, "fetchData: name: " + name());
        mMultiCameraHelper.connect();
        if (mMonitor != null) {
            mMonitor.onResume();
        }
    }

    /**
     * Adds a full-size view with the focused border drawable at ViewLevel.MEDIUM; setPTZFocus
     * keeps it in checkedView so only one is ever added.
     */
    public View getCheckedView(Context context){
        View view = new View(context);
        view.setBackgroundResource(R.drawable.camera_nvr_item_focused);
        ViewGroup.LayoutParams layoutP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutP);
        ViewUtil.addView(this, view, ViewUtil.ViewLevel.MEDIUM);
        return view;
    }

    /**
     * Asks the PTZ manager whether the device supports the "zoom_control" DP; false when there is
     * no MQTT camera.
     */
    public boolean isSupportFocus() {
        IThingIPCPTZ ptz = getPTZManager();
        if (ptz != null) {
            return ptz.querySupportByDPCode("zoom_control");
        } else {
            return false;
        }
    }


    /**
     * Same check as isSupportFocus, for the "ptz_control" DP.
     */
    public boolean isSupportPTZ() {
        IThingIPCPTZ ptz = getPTZManager();
        if (ptz != null) {
            return ptz.querySupportByDPCode("ptz_control");
        } else {
            return false;
        }
    }

    /**
     * The monitor is paused but stays attached, so a later fetchData can resume it.
     */
    public void release() {
        L.i(TAG, "release: name: " + name());
        mMultiCameraHelper.release(true);
        if (mMonitor != null) {
            mMonitor.onPause();
        }
    }

    /**
     * The tip size is updated on every call. The bean is compared by reference, so passing the
     * same object again does not rebind the helper.
     */
    public void setCameraBean(MultiCameraBean camera, int size) {
        mMultiCameraTip.setSize(size);
        if (mCameraBean == camera) {
            return;
        }

        mCameraBean = camera;
        mMultiCameraHelper.setMultiCameraBean(camera);
    }

    /**
     * The cache is updated before the device answers. For example, with muteValue 1, setMute(LIVE,
     * 0) sets it to 0 at once; on success it takes the value parsed from data, and on failure it
     * goes back to 1 and doMuteView(0, false) is reported.
     */
    public void setMute(ICameraP2P.PLAYMODE mode, int mute) {
        if(muteValue == mute){
            return;
        }
        final int previousMute = muteValue;
        muteValue = mute;

        mMultiCameraHelper.setMute(mode, mute, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        muteValue = Integer.parseInt(data);
                        mOperateHelper.doMuteView(muteValue, true);
                    }
                });

            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure, muteValue returns to its previous value and the requested
                        // value is reported with false.
                        muteValue = previousMute;
                        mOperateHelper.doMuteView(mute, false);
                    }
                });
            }
        });
    }

    private View checkedView;

    /**
     * On the first focus the border view is created; after that it is only shown or hidden.
     * Unfocusing clears mStatusListener only if a border view already exists.
     */
    public void setPTZFocus(boolean isFocus) {
        this.isFocus = isFocus;
            if (isFocus) {
                if(checkedView == null){
                    checkedView = getCheckedView(getContext());
                }else{
                    checkedView.setVisibility(VISIBLE);
                }

            } else {
                if(null != checkedView){
                    checkedView.setVisibility(GONE);
                    mStatusListener = null;
                }
            }
    }

    /**
     * Publishes the direction's DP value under "ptz_control"; stopPtz publishes "ptz_stop" to end
     * the movement.
     */
    public void startPtz(PTZDirection direction) {
        IThingIPCPTZ ptz = getPTZManager();
        if (ptz != null) {
            ptz.publishDps("ptz_control", direction.getDpValue(),null);
        }
    }

    /**
     * Set before the helper call, so a session or frame change during start-up still triggers
     * stopRecordLocalMp4.
     */
    boolean isRecording;

    /**
     * Does nothing when no bean is set. The file path is derived from the device id, and the flag
     * is reset only if the helper reports failure.
     */
    public void startRecordLocalMp4(Context context) {
        if (mCameraBean != null) {
            isRecording = true;
            String path = IPCCameraUtils.recordPath(mCameraBean.getDeviceBean().getDevId());
            mMultiCameraHelper.startRecordLocalMp4(path, context, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            mOperateHelper.doRecord(data, 1);
                            mMultiCameraTip.startRecord();
                        }
                    });
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            isRecording = false;
                            mOperateHelper.doRecord(null, 2);
                        }
                    });
                }
            });

        }

    }

    /**
     * Works as a toggle. If talking, it stops and returns false. Otherwise, with RECORD_AUDIO
     * granted, it starts talking, sets mute to 1 when getMuteValue is 0, and returns true. Without
     * the permission it requests it with code 11 and returns false, so the caller has to try
     * again.
     */
    public boolean startTalk(Activity activity) {
        if (mMultiCameraHelper.isTalking()) {
            stopTalking();
        } else {
            if (PermissionUtils.checkPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                startTalk();
                if (getMuteValue() == 0) {
                    setMute(ICameraP2P.PLAYMODE.LIVE, 1);
                }
                return true;
            } else {
                PermissionUtils.requestPermission(activity, Manifest.permission.RECORD_AUDIO, 11);
            }
        }
        return false;
    }

    public void stopPTZFocus() {
        IThingIPCPTZ ptz = getPTZManager();
        if (ptz != null) {
            ptz.publishDps("zoom_stop", true,null);
        }
    }

    public void stopPtz() {
        IThingIPCPTZ ptz = getPTZManager();
        if (ptz != null) {
            ptz.publishDps("ptz_stop", true,null);
        }
    }

    /**
     * The flag is cleared before the device answers, and the tip's recording state is ended
     * whether the stop succeeds or fails.
     */
    public void stopRecordLocalMp4() {
        isRecording = false;
        mMultiCameraHelper.stopRecordLocalMp4(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mOperateHelper.doRecord(data, 3);
                        mMultiCameraTip.stopRecord();
                    }
                });
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mOperateHelper.doRecord(null, 4);
                        mMultiCameraTip.stopRecord();
                    }
                });
            }
        });

    }

    /**
     * The tip is always told to stop, even when no talk is running. When talking, a muteValue of 1
     * is set back to 0, which reverses the change startTalk made, and realStopTalking runs on both
     * outcomes.
     */
    public void stopTalking() {
        mMultiCameraTip.stopTalking();

        if (!mMultiCameraHelper.isTalking()) {
            return;
        }
        if (this.muteValue == 1) {
            setMute(ICameraP2P.PLAYMODE.LIVE, 0);
        }
        mMultiCameraHelper.stopTalking(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mMultiCameraTip.realStopTalking();
                    }
                });
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mMultiCameraTip.realStopTalking();
                    }
                });
            }
        });

    }

    /**
     * Passes no callback, so a failure to start never reaches this view; the tip shows talking at
     * once.
     */
    private void startTalk() {
        mMultiCameraHelper.startTalk(null);
        mMultiCameraTip.startTalking();
    }

    /**
     * Publishes the zoom value straight through the MQTT camera rather than the PTZ manager;
     * stopPTZFocus ends it with "zoom_stop".
     */
    public void setPTZFocus(CameraFocus focus) {
        MqttIPCCameraDeviceManager mv = mMultiCameraHelper.getMQTTCamera();
        if (mv != null) {
            mv.publishDP("zoom_control",focus.getDpValue(), null);
        }
    }

    /**
     * Maps -1 to 1; every other value is returned as it is.
     */
    private int getMuteValue() {
        return muteValue == -1 ? 1 : muteValue;
    }


    public void addOperateListener(OnOperateCallBack.OnOperateListener listener){
        mOperateHelper.addOperateListener(listener);
    }

    public void checkToRefresh() {
        mMultiCameraHelper.checkToRefresh();
    }

    public void destroy() {
        mMultiCameraHelper.destroy();
    }

    public MultiCameraBean getCameraBean() {
        return mCameraBean;
    }


    /**
     * Both factories run from init inside the constructor, so a subclass override runs before that
     * subclass's own fields are initialised.
     */
    public IMultiCameraTip getMultiCameraTip(Context context){
        return new MultiCameraTip(context, this);
    }

    public IMultiCameraLoading getMultiLoading(Context context){
        // The render listener is attached only while the loading view is visible, so frames are
        // checked only while loading might still need hiding.
        return new MultiCameraLoading(context, this, new MultiCameraLoading.OnVisibleListener() {
            @Override
            public void onVisible(boolean visible) {
                if(mMonitor != null){
                    mMonitor.setOnRenderListener(visible?mOnRenderListener:null);
                }
            }
        });
    }

    /**
     * Refreshes the cache from the helper's LIVE mute state as well as returning it.
     */
    public int getMute() {
        muteValue =  mMultiCameraHelper.getMute(ICameraP2P.PLAYMODE.LIVE);
        return muteValue;
    }

    public int getStatus() {
        return mMultiCameraHelper.getStatus();
    }
    /**
     * True only when the helper's status equals 3.
     */
    public boolean isDeviceSleep() {
        return mMultiCameraHelper.getStatus() == 3;
    }

    public boolean isOffline() {
        return mMultiCameraHelper.isOffline();
    }

    public boolean isRecording() {
        return isRecording;
    }

    public boolean isUnSupport() {
        return mMultiCameraHelper.isUnSupport();
    }

    public void prepareTalking() {
        mMultiCameraTip.prepareTalking();
    }

    public void removeOperateListener(OnOperateCallBack.OnOperateListener listener){
        mOperateHelper.removeOperateListener(listener);
    }

    public void resetOperation() {
    }

    /**
     * Takes effect only while the tile is focused, and is cleared again when focus is removed.
     */
    public void setStatusListener(CameraStatus.OnCameraStatusListener listener){
        mStatusListener = listener;
    }

    /**
     * Only the loading view is resized here; the tip gets its size through setCameraBean.
     */
    public void setViewSize(int size) {
        mMultiLoading.setViewSize(size);
    }

    /**
     * Listeners receive the data string with true on success, or null with false on failure.
     */
    public void snapshot(Context context) {
        mMultiCameraHelper.snapshot(context, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mOperateHelper.doSnapshot(data, true);
                    }
                });
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mOperateHelper.doSnapshot(null, false);
                    }
                });
            }
        });
    }
}
