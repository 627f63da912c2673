/*
 * Runs one doorbell call screen. It connects to the camera through the panel model, starts the
 * video stream and opens talk: two-way after record permission is granted, or the single-talk view
 * on one-way devices. When talk starts on a call this client has not yet answered, the call is
 * answered through the doorbell manager. Most model operations are asynchronous and report back
 * through the private Unit-returning callbacks, which update the view only while it is attached.
 * messageId identifies the call for answering, hang-up, refusal and the answered check, so it must
 * be set before those run. Values on observed keys drive the remote-unlock flow, and the bound
 * lock id comes from the bind-list query that onCreate starts.
 */
package com.calverex.smart.camera.panelimpl.doorbell.video;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorbell;
import com.calverex.smart.android.camera.sdk.bean.ThingDoorBellCallModel;
import com.calverex.smart.camera.panelimpl.R;
import com.calverex.smart.camera.panelimpl.base.panelbase.BaseCameraPresenter;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.PermissionUtils;
import com.calverex.smart.ipc.panel.api.base.basemvp.livedata.LiveDataObserver;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPanelModel;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPresenter;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraView;
import com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.CameraLockBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.component.media.MediaUtils;
import com.calverex.stencil.component.media.PlayMediaEnum;

import util2.CommonHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class DoorBellDirectCameraPresenter extends BaseCameraPresenter<IDoorBellDirectCameraPanelModel, IDoorBellDirectCameraView>
        implements IDoorBellDirectCameraPresenter {

    private static final String TAG = "DoorBellDirectPresenter";

    /**
     * Device id of the lock bound to this doorbell, set by bindLockFound. While it is null or
     * empty, hasBindLock is false, openDoor does nothing and the lock view is never shown.
     */
    private String bindLockId;
    /**
     * Identifies the current call to the doorbell manager and is set through setMessageId. Until
     * then, answer, hang-up, refuse and the call-model lookup are given null.
     */
    private String messageId;

    /**
     * Lets showUnlockResult display only the first result that arrives after a slide-unlock view
     * opens. Whichever of the unlock-result or monitor keys reports first wins, and
     * showSlideUnlockView clears the flag.
     */
    private boolean isShowedUnlockResult = false;
    /**
     * Set when a positive unlock request shows the slide view, so repeated positive reports don't
     * show it again. A zero report, an open-door request and closeUnlock all clear it.
     */
    private boolean isOpening = false;

    /**
     * Used for string lookups, ringing, permission requests and building the panel model.
     */
    private final Context mContext;

    public DoorBellDirectCameraPresenter(Context context, String deviceId) {
        super(deviceId);
        mContext = context;
    }

    /**
     * 更新对讲视图; 开启时若尚未接听则先接听呼叫, 并打开声音
     */
    private void handleSpeak(boolean isSpeaking) {
        // Answers the call only when this client has not answered it yet, then turns sound on.
        // Passing false only updates the view and leaves the sound as it is.
        if (isSpeaking) {
            if (!isAccept()) {
                ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().answerDoorBellCall(messageId);
            }
            turnOnSound();
        }
        if (mIView != null) {
            mIView.showSpeakView(isSpeaking);
        }
    }

    /**
     * 连接相机
     */
    private void connect(Function1<Boolean, Unit> consumer) {
        // When already connected, the consumer runs synchronously with true and no connect request
        // is sent.
        if (mIModel.isConnect()) {
            consumer.invoke(true);
        } else {
            L.i(TAG, "connect requestCameraInfo --------------");
            mIView.showCameraInfoConnect(mContext.getString(R.string.ipc_errmsg_stream_connect));
            // onConnectResult re-checks isConnect before reporting, and connectFailed reports
            // false, so each path invokes the consumer once with the outcome.
            mIModel.connect(() -> onConnectResult(consumer), () -> connectFailed(consumer));
        }

    }

    /**
     * 播放门铃铃声
     */
    @Override
    public void initMedia() {
        try {
            long[] pattern = {2000, 1000};
            // Starts the long bell. stopMedia ends it and is called on destroy and when the call
            // finishes.
            MediaUtils.playMedia(mContext, true, true, pattern, true, PlayMediaEnum.LONGBELL);
        } catch (Exception e) {
        }
    }

    @Override
    public void stopMedia() {
        MediaUtils.stopMedia(mContext);
    }

    //------------------------------------------Presenter---------------------------------------------

    @Override
    public void onResume() {
        // The model resumes before doRetry, which reconnects and restarts the stream, plus talk if
        // the call is answered.
        super.mIModel.onResume();

        doRetry();

    }

    @Override
    public void onPause() {
        // Talk stops first, then sound, then video, and only after that does the model pause.
        stopTalk();

        turnOffSound();
        //关闭视频
        stopPlay();
        super.mIModel.onPause();
    }

    @Override
    public void onCreate() {
        // The bound-lock query and the lock-support request answer through callbacks, while the
        // voice-type list is filled immediately.
        queryBoundDoorLock();
        getSupportVoiceType();
        accessLockSupport();
    }

    @Override
    public void onDestroy() {
        // Ringing stops before the model and then the base presenter are torn down.
        stopMedia();

        super.mIModel.onDestroy();
        super.onDestroy();
    }

    public void stopPlay() {
        // Stop is sent only while playing, and with no callbacks, so the view gets no result from
        // it.
        if (super.mIModel.isPlaying()) {
            super.mIModel.stopPlay(null, null);
        }
    }

    public void onPauseMute() {
        // Sound is muted only for a call this client has answered.
        if (isAccept()) {
            turnOffSound();
        }
    }

    public void onResumeMute() {
        //非单向音频
        if (isAccept() && !super.mIModel.isOnlySingleTalk()) {
            //恢复
            turnOnSound();
        }
    }

    @Override
    public void doRetry() {
        // When offline, the failure view is shown and no connection is tried. When online,
        // retryPlayAndTalk gets the connect outcome and does nothing if it was false.
        if (!super.mIModel.inOnline()) {
            L.i(TAG, "device is offline");
            if (super.mIView != null) {
                super.mIView.showCameraInfoFailed();
            }
        } else {
            connect(isSucceeded -> retryPlayAndTalk(isSucceeded));
        }
    }

    private void startPlay() {
        if (super.mIView != null) {
            super.mIView.showCameraInfoConnect(mContext.getString(R.string.ipc_status_stream));
        }
        // The streaming status text stays up until showCameraPlay or showPlayFailed replaces it.
        super.mIModel.startPlay(() -> showCameraPlay(), () -> showPlayFailed());
    }

    @Override
    public IDoorBellDirectCameraPanelModel getModel() {
        // Returns a new model instance on every call, built from this presenter's context and
        // device id.
        return new DoorBellDirectCameraPanelModel(mContext, super.devId);
    }

    /**
     * 开始接听,开启对讲.
     * 1. 区分多通道, 单通道
     */
    @Override
    public void startTalk() {
        // Ignores the request while talk is already running or when no view is attached.
        if (super.mIModel.isTalking() || mIView == null) {
            return;
        }
        // Single-talk devices skip the permission check and the model talk start: the view
        // switches to the single-talk control, and handleSpeak answers the call if needed and
        // turns sound on. Other devices need record permission. With it, loading shows until
        // onTalkStarted or onTalkStopped hides it; without it, permission is requested with code
        // 11 and talk does not start.
        if (super.mIModel.isOnlySingleTalk()) {
            mIView.showSingleTalk();
            handleSpeak(true);
        } else {
            if (PermissionUtils.hasRecordPermission()) {
                mIView.showLoading();
                super.mIModel.startTalk(() -> onTalkStarted(), () -> onTalkStopped());
            } else {
                PermissionUtils.requestPermission(mContext, Manifest.permission.RECORD_AUDIO, 11);
            }
        }
    }

    @Override
    public void stopTalk() {
        // Stops only an active talk, with no callbacks.
        if (super.mIModel.isTalking()) {
            super.mIModel.stopTalk(null, null);
        }
    }

    @Override
    public void hangOff() {
        // Hangs up only when the doorbell instance exists; otherwise nothing is sent.
        if (ThingIPCSdk.getDoorbell() != null) {
            ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().hangupDoorBellCall(messageId);
        }
    }

    @Override
    public void cancel() {
        // Refuses the current call by its messageId.
        cancel(messageId);
    }

    @Override
    public boolean isAccept() {
        // True only when the manager has a call model for messageId marked as answered by this
        // client. A missing doorbell instance or call model counts as not answered.
        IThingIPCDoorbell instance = ThingIPCSdk.getDoorbell();
        if (instance != null) {
            ThingDoorBellCallModel callModel = ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().getCallModelByMessageId(messageId);
            if (callModel != null && callModel.isAnsweredBySelf()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasBindLock() {
        // An empty id counts the same as no bound lock.
        return !TextUtils.isEmpty(bindLockId);
    }

    @Override
    public boolean isSupportReply() {
        return super.mIModel.isSupportReply();
    }

    @Override
    public boolean isSupportHideVoiceChange() {
        return super.mIModel.isSupportHideVoiceChange();
    }

    @Override
    public boolean isOnlySingleTalk() {
        return super.mIModel.isOnlySingleTalk();
    }

    @Override
    public void onObserver() {
        super.onObserver();

        // Registers the six keys handled in onObserverChanged. The value types here must match the
        // casts there, or the cast throws ClassCastException.
        observer("4110", Integer.class);
        observer("4111", Boolean.class);
        observer("4112", Integer.class);
        observer("4113", Integer.class);
        observer("4115", Integer.class);
        observer("4120", Boolean.class);
    }

    @Override
    public void onObserverChanged(String key, Object t, LiveDataObserver observer) {
        // Each key's value is cast and then unboxed, so a null value on the integer or boolean
        // keys throws NullPointerException.
        switch (key) {
            case "4120":
                if (super.mIView != null) {
                    super.mIView.finishDoorBellCall();
                }
                break;
            case "4115":
                if (super.mIView != null) {
                    super.mIView.updateSupportLock((int) t);
                }
                break;
            case "4110":
                handleUnlockRequest((int) t);
                break;
            case "4111":
                handleUnlockResult((boolean) t);
                break;
            case "4112":
                handleUnlockMonitor((int) t);
                break;
            case "4113":
                handleBluetoothUnlockResult((int) t);
                break;
            default:
                break;
        }

    }

    /**
     * Bluetooth unlock results are ignored unless this client answered the call.
     */
    private void handleBluetoothUnlockResult(int result) {
        if (isAccept()) {
            if (mIView != null) {
                mIView.hideLoading();
                mIView.handleBluetoothUnlockResult(result);
            }
        }
    }

    private void handleUnlockMonitor(int result) {
        if (isAccept()) {
            if (mIView != null) {
                mIView.hideLoading();
                // A result of zero counts as success. Any other value is shown as failure and
                // logged with its code.
                showUnlockResult(result == 0);
                if (result != 0) {
                    CommonHelper.logInfo("unlock failed:", result, "DoorBellDirectCameraPresenter");
                }
            }
        }
    }

    /**
     * 处理远程开门上报
     *
     * @param result 0 关闭按钮    >0显示滑动开门按钮
     */
    private void handleUnlockRequest(int result) {
        // Example: a report of 2 while not opening shows the slide view and sets isOpening, and a
        // following 1 is ignored. A later 0 shows the accept-open view and clears isOpening, so
        // the next positive report shows the slide view again.
        if (!isAccept()) {
            return;
        }

        if (result > 0) {
            if (!isOpening) {
                showSlideUnlockView();
                isOpening = true;
            }

        } else {
            if (mIView != null) {
                mIView.showAcceptOpenView();
            }
            isOpening = false;
        }
    }

    private void handleUnlockResult(boolean isSuccess) {
        if (isAccept()) {
            if (mIView != null) {
                mIView.hideLoading();
                showUnlockResult(isSuccess);
            }
        }
    }

    private void showUnlockResult(boolean isSuccess) {
        // Assumes an attached view; both callers check mIView before calling.
        if (!isShowedUnlockResult) {
            mIView.showUnlockResult(isSuccess);
            isShowedUnlockResult = true;
        }
    }

    @Override
    public void openDoor() {
        // Checks run in order: the bound lock is known to the home data, the lock is online, and
        // the model supports a remote unlock request. The first check that fails shows its message
        // and stops.
        if (hasBindLock()) {
            //查看设备是否存在
            DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(bindLockId);
            if (deviceBean == null) {
                mIView.showToast(R.string.no_device_found);
                return;
            }
            //离线
            if (!deviceBean.getIsOnline()) {
                mIView.showToast(R.string.equipment_offline);
                return;
            }
            if (!super.mIModel.isSupportRemoteUnlockRequest()) {
                mIView.showRemoteUnlockNotSupport();
                return;
            }
            showSlideUnlockView();
        }
    }

    @Override
    public void openDoorRequest() {
        mIView.showLoading();
        // Loading stays up until a callback. On success it is hidden right away only when no
        // unlock result, monitor or Bluetooth report is supported, because otherwise those reports
        // hide it.
        super.mIModel.openDoorRequest(bindLockId, // LockId
                isSuccess -> onOpenDoorSuccess(isSuccess),
                () -> onOpenDoorError());
        // Cleared as soon as the request is sent, before either callback runs.
        isOpening = false;
    }

    @Override
    public void closeUnlock() {
        // The close request is sent only when remote unlock requests are supported, but isOpening
        // is cleared either way.
        if (super.mIModel.isSupportRemoteUnlockRequest()) {
            super.mIModel.sendRemoteUnlockCloseRequest();
        }
        isOpening = false;
    }

    private void showSlideUnlockView() {
        // Cleared so the first result after this slide view can be shown.
        isShowedUnlockResult = false;
        if (mIView != null) {
            mIView.showSlideUnlockView();
        }
    }

    public void showDoorLockView() {
        // Needs both a bound lock and an answered call. bindLockFound calls this once when the
        // lock id arrives, so a call still unanswered at that moment shows no lock view from that
        // path.
        if (hasBindLock() && isAccept()) {
            if (mIView != null) {
                mIView.showDoorLock();
            }
        }
    }

    @Override
    public void finishDoorBellCall() {
        // Talk, video and ringing stop before the hang-up, and the hang-up is sent only for a call
        // this client answered.
        stopTalk();
        stopPlay();
        stopMedia();

        if (isAccept()) {
            hangOff();
        }

        // The connection stays open when the screen is currently previewing this same device;
        // otherwise it is disconnected. An empty preview id means nothing is being previewed.
        String inPreviewDevId = ActivityUtils.getInScreenCameraDeviceId();
        if (TextUtils.isEmpty(inPreviewDevId) || !inPreviewDevId.equals(super.devId)) {
            super.mIModel.disconnect();
        } else {
            L.i(TAG, "inPreviewDevId true");
        }
    }

    @Override
    public boolean startSingeSpeaking() {
        // Any talk in progress is stopped before the permission check, whether or not talk then
        // restarts.
        if (super.mIModel.isTalking()) {
            L.i(TAG, "isTalking " + true);
            super.mIModel.stopTalk(null, null);
        } else {
            L.i(TAG, "isTalking " + false);
        }
        //权限
        if (PermissionUtils.requestPermission(mContext, Manifest.permission.RECORD_AUDIO, 11)) {
            //开始对讲
            super.mIModel.startTalk(null, null);
            //通话模式为 1 且未静音时开启静音
            if (super.mIModel.getCallMode() == 1) {
                if (!super.mIModel.isMuting()) {
                    super.mIModel.setMute(1);
                }
            }
            // True tells the caller that talk was started. False means talk did not start and
            // permission was requested.
            return true;
        } else {
            PermissionUtils.requestPermission(mContext, Manifest.permission.RECORD_AUDIO, 11);
            return false;
        }
    }

    @Override
    public void stopSingleSpeaking() {
        // Both callbacks show the single-talk button, so it returns whether the stop succeeds or
        // fails. Unmuting is sent right away without waiting for the stop.
        super.mIModel.stopTalk(() -> showSingleTalkButton(), () -> restoreSingleTalkButton());
        //取消静音
        super.mIModel.setMute(0);
    }

    @Override
    public void turnOffSound() {
        // The result reaches the view's speaker indicator through one of the two callbacks.
        super.mIModel.stopPlaySound(() -> showSpeakerOpera(), () -> hideSpeakerOpera());
    }

    @Override
    public void turnOnSound() {
        super.mIModel.startPlaySound(() -> showSpeakerOperaOnSound(), () -> hideSpeakerOperaOnSound());
    }

    @Override
    public void generateMonitor(Object data) {
        super.mIModel.generateMonitor(data);
    }

    /**
     * These Unit-returning helpers adapt view updates to the model's Kotlin callback types. Each
     * returns null and skips the view when it is detached.
     */
    private Unit showSpeakerOpera() {
        if (super.mIView != null) {
            super.mIView.showSpeakerOpera(true);
        }
        return null;
    }

    private Unit showSingleTalkButton() {
        if (super.mIView != null) {
            super.mIView.showSingleTalkBtn(true);
        }
        return null;
    }

    private Unit restoreSingleTalkButton() {
        if (super.mIView != null) {
            super.mIView.showSingleTalkBtn(true);
        }
        return null;
    }

    private Unit showPlayFailed() {
        if (super.mIView != null) {
            super.mIView.showCameraInfoFailed();
        }
        return null;
    }

    private Unit onConnectResult(Function1<Boolean, Unit> consumer) {
        // Reports the actual connection state rather than trusting the success signal, so a
        // success callback without a live connection still fails the consumer.
        if (super.mIModel.isConnect()) {
            L.d(TAG, "connect p2p requestCameraInfo success");
            consumer.invoke(true);
        } else {
            L.d(TAG, "connect p2p requestCameraInfo failure");
            if (mIView != null) {
                mIView.showCameraInfoFailed();
            }
            consumer.invoke(false);
        }
        return null;
    }

    private Unit showCameraPlay() {
        if (super.mIView != null) {
            // Passes whether the call is answered, so the view can choose its layout.
            super.mIView.showCameraPlayView(isAccept());
        }
        return null;
    }

    private Unit hideSpeakerOpera() {
        if (mIView != null) {
            mIView.showSpeakerOpera(false);
        }
        return null;
    }

    private Unit connectFailed(Function1<Boolean, Unit> consumer) {
        L.d(TAG, "connect p2p requestCameraInfo failure");
        if (mIView != null) {
            mIView.showCameraInfoFailed();
        }
        consumer.invoke(false);
        return null;
    }

    /**
     * Hides loading and sends false to handleSpeak, which updates only the speak view.
     */
    private Unit onTalkStopped() {
        if (mIView != null) {
            mIView.hideLoading();
        }
        handleSpeak(false);
        return null;
    }

    /**
     * Hides loading, and handleSpeak then answers the call if needed and turns sound on.
     */
    private Unit onTalkStarted() {
        if (mIView != null) {
            mIView.hideLoading();
        }
        handleSpeak(true);
        return null;
    }

    private Unit hideSpeakerOperaOnSound() {
        if (mIView != null) {
            mIView.showSpeakerOpera(false);
        }
        return null;
    }

    private Unit showSpeakerOperaOnSound() {
        if (mIView != null) {
            mIView.showSpeakerOpera(true);
        }
        return null;
    }

    private Unit showLockChangeSuccess() {
        if (mIView != null) {
            mIView.showToast(R.string.success);
        }
        return null;
    }

    private Unit showLockChangeFailure() {
        if (mIView != null) {
            mIView.showToast(R.string.fail);
        }
        return null;
    }

    //--------------------------------------门铃相关逻辑---------------------------------------

    private Unit showLockSupport() {
        if (mIView != null) {
            // Reads the lock list the model holds once the support request completes.
            mIView.showSupportLocks(super.mIModel.getLockModel());
        }
        return null;
    }

    public void queryBoundDoorLock() {
        // Only a success callback is given, so a failed query leaves bindLockId unset and the lock
        // controls stay hidden.
        super.mIModel.getBindList(lockId -> bindLockFound(lockId), null);
    }

    private Unit onOpenDoorSuccess(Boolean isSuccess) {
        // Ignored when the call is not answered by this client or the view is detached. Otherwise
        // the slide view resets and the accept-open view shows whichever branch ran.
        if (isAccept() && mIView != null) {
            if (super.mIModel.isSupportRemoteUnlockResult() || super.mIModel.isSupportRemoteUnlockMonitor() || super.mIModel.isSupportRemoteUnlockBluetooth()) {
                //等待 DP 上报开门结果
                L.i("DoorBellDirectCameraPresenter", "unlock success, waiting for dp update");
            } else {
                mIView.hideLoading();
                L.i("DoorBellDirectCameraPresenter", "unlock success, no dp ");
            }
            mIView.showResetSlideUnlockView();
            mIView.showAcceptOpenView();
        }
        return null;
    }

    private Unit onOpenDoorError() {
        if (isAccept() && mIView != null) {
            mIView.hideLoading();
            mIView.showResetSlideUnlockView();
            mIView.showRemoteUnlockFailed();
        }
        return null;
    }

    private Unit bindLockFound(String devId) {
        // Stores the lock id before showDoorLockView reads it through hasBindLock.
        this.bindLockId = devId;
        showDoorLockView();
        return null;
    }

    private static Unit invokeReplyCallback(Function2<? super Boolean, ? super List<? extends AudioBean>, Unit> consumer, Boolean success, List<? extends AudioBean> itemList) {
        // onResult is nullable, so results are passed on only when the caller supplied a callback.
        if (consumer != null) {
            consumer.invoke(success, itemList);
        }
        return null;
    }

    public void accessLockSupport() {
        // When the model finishes, showLockSupport pushes its lock list to the view.
        super.mIModel.accessLockSupport(() -> showLockSupport());
    }

    private Unit onReplyOk() {
        if (super.mIView != null) {
            super.mIView.hideLoading();
            super.mIView.showReplySuccess();
            // A successful reply also ends the call in the view.
            super.mIView.finishDoorBellCall();
        }
        return null;
    }

    private Unit onReplyError() {
        if (super.mIView != null) {
            super.mIView.hideLoading();
            super.mIView.showToast(R.string.fail);
        }
        return null;
    }

    private Unit sendVoiceReply(AudioBean audioBean, String bizCode) {
        // The payload is a JSON object with the product biz code under "code" and the chosen
        // audio's id under "id".
        JSONObject audioJson = JSONObject.parseObject("{}");
        audioJson.put("code", bizCode);
        audioJson.put("id", audioBean.getId());
        L.d(TAG, "chooseAudioId: replyMsg: " + audioJson.toJSONString() + " toString: " + audioJson);
        super.mIModel.replyVoice(
                audioJson.toJSONString(),
                () -> onReplyOk(),
                () -> onReplyError());
        return null;
    }

    public List<CameraLockBean> getLockModel() {
        return super.mIModel.getLockModel();
    }

    @Override
    public void changeLockStatus(String id, boolean status) {
        // The outcome is shown as a success or failure toast.
        super.mIModel.changeLockStatus(id, status,
                () -> showLockChangeSuccess(),
                () -> showLockChangeFailure());
    }

    @Override
    public int getSdkProvider() {
        return super.mIModel.getSdkProvider();
    }

    private Unit retryPlayAndTalk(Boolean connected) {
        // When the connection failed or the view is detached, nothing starts. Talk restarts only
        // for a call this client already answered.
        if (connected && mIView != null) {
            startPlay();
            if (isAccept()) {
                startTalk();
            }
        }
        return null;
    }

    @Override
    public void getReplyData(@Nullable Function2<? super Boolean, ? super List<? extends AudioBean>, Unit> onResult) {
        // Wraps the caller's callback so a null onResult is tolerated.
        super.mIModel.getReplyData((success, itemList) -> invokeReplyCallback(onResult, success, itemList));
    }

    @Override
    public void reply(AudioBean audioBean) {
        // The biz code is fetched first, and the reply is sent only from its callback.
        super.mIModel.getBizCodeByPid(bizCode -> sendVoiceReply(audioBean, bizCode));
    }

    public void cancel(String messageId) {
        // Refuses the given call only when the doorbell instance exists.
        if (ThingIPCSdk.getDoorbell() != null) {
            ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(messageId);
        }
    }

    @Override
    public void changeVoice(VoiceTypeBean bean) {
        super.mIModel.changeVoice(bean);
    }

    @Override
    public void setMessageId(String messageId) {
        // Must run before any answer, hang-up, refuse or isAccept call, or they use a stale or
        // null id.
        this.messageId = messageId;
    }

    public void getSupportVoiceType() {
        ArrayList<VoiceTypeBean> list = new ArrayList<>();
        // Five voice types with codes 0 to 4 are built locally instead of being queried from the
        // model.
        list.add(new VoiceTypeBean(0));
        list.add(new VoiceTypeBean(1));
        list.add(new VoiceTypeBean(2));
        list.add(new VoiceTypeBean(3));
        list.add(new VoiceTypeBean(4));
        mIView.updateTheIntercomSoundEffects(list);
    }

    @Override
    public int selectLastChangeVoiceMode() {
        // Read from the model, which keeps the last voice mode chosen.
        return super.mIModel.selectLastChangeVoiceMode();
    }

}
