/*
 * Runs the screen for one incoming doorbell video call. It plays the device stream while the call
 * rings and lets the user accept, reject or hang up. After answering, the user can hold to talk,
 * send a canned voice reply, change the voice and unlock doors. The activity is the view half of
 * an MVP pair: it passes user actions to the presenter built in initPresenter, and the presenter
 * calls back through the IDoorBellDirectCameraView methods to switch UI states. The messageId
 * taken from the intent ties the SDK observer, the presenter and the global ActivityUtils state to
 * a single call. finishDoorBellCall is the common exit: it ends the call in the presenter,
 * finishes the activity and stops ringing.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.bean.ThingDoorBellCallModel;
import com.calverex.smart.android.camera.sdk.callback.ThingSmartDoorBellObserver;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.panelimpl.base.panelbase.BaseCameraMVPActivity;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.panelimpl.doorbell.video.DoorBellDirectCameraPresenter;
import com.calverex.smart.camera.push.DoorBellCallHandler;
import com.calverex.smart.camera.push.DoorBellCallService;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.camera.uiview.slideunlock.SlideUnlockView;
import com.calverex.smart.camera.uiview.utils.DoubleClickCheck;
import com.calverex.smart.camera.uiview.view.CameraWaitingTextView;
import com.calverex.smart.camera.uiview.view.ProgressViewToast;
import com.calverex.smart.camera.uiview.view.RippleGroupView;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.AudioUtils;
import com.calverex.smart.camera.panelimpl.base.util.DensityUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.ipc.camera.doorbellpanel.adapter.CameraLockAdapter;
import com.calverex.smart.ipc.camera.doorbellpanel.adapter.CameraLockItemDecoration;
import com.calverex.smart.ipc.camera.doorbellpanel.adapter.DoorVoiceTypeAdapter;
import com.calverex.smart.ipc.camera.doorbellpanel.popwindow.DoorbellVoiceReplyPopWindow;
import com.calverex.smart.ipc.camera.doorbellpanel.widget.HrLayout;
import com.calverex.smart.ipc.camera.doorbellpanel.widget.MenuItem;
import com.calverex.smart.ipc.camera.doorbellpanel.widget.SpacesItemDecoration;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPanelModel;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPresenter;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraView;
import com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.CameraLockBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;
import com.calverex.smart.modular.annotation.ThingOptionalApi;
import com.calverex.smart.utils.ToastUtil;

import java.util.List;

import kotlin.collections.CollectionsKt;

@ThingOptionalApi(types = AbsCameraFloatWindowService.class)
public class DoorBellDirectCameraActivity extends BaseCameraMVPActivity<IDoorBellDirectCameraPresenter> implements IDoorBellDirectCameraView, View.OnClickListener {
    private static final String TAG = "DoorBellDirectCameraActivity";
    /**
     * Holds the delayed background check that onStop posts. onResume clears pending posts once the
     * call is accepted, and onDestroy clears them and drops the handler.
     */
    private Handler postDestroyHandler = new Handler();

    /**
     * Read from the "extra_doorbell_auto_accept" extra in onCreate and onNewIntent. When true, the
     * accept button is clicked in code as soon as it becomes usable.
     */
    private boolean isAutoAccept = false;
    /**
     * Makes mPresenter.initMedia run only on the first window focus gain, not on every later one.
     * onDestroy resets it.
     */
    private boolean isInitMedia = false;
    /**
     * Passed to videoView.setMonitorScaleMultiple in onResume. initData loads it from per-user
     * preferences and updateDisplayModel changes it. It stays -2 when there is no home proxy or no
     * user.
     */
    private int displayMode = -2;

    private LoadingImageView mLoadingImageView;
    private CameraWaitingTextView doorbellSubTitleRl;
    private TextView speakerFailedTxt;
    private LinearLayout doorbellAcceptLl;
    private MenuItem doorbellAcceptTxt;
    private MenuItem doorbellRejectTxt;
    private LinearLayout speakerOpenLl;
    private LinearLayout speakerOperaLl;
    private RelativeLayout bottom_rl;
    private LinearLayout lockLl;
    private LinearLayout voice_change_ll;
    private LinearLayout llVoiceAnswer;

    private SlideUnlockView slideUnlockView;
    private TextView closeLockTxt;
    private TextView doorbellTitleTxt;
    private TextView tvSingleTalk;
    private MenuItem speaker_change;

    private ThingCameraView videoView;

    /**
     * Identifies the call this screen shows. Observer events, the answered-elsewhere check and the
     * ActivityUtils message id all compare against or publish this value.
     */
    private String messageId;

    /**
     * An accept click is handled only when isValid returns true. Otherwise onClick just tracks the
     * click and returns.
     */
    public DoubleClickCheck doubleClickCheck = new DoubleClickCheck(500);
    private RippleGroupView mRipSpeaking;

    private DoorVoiceTypeAdapter voiceTypeAdapter;
    private DoorbellVoiceReplyPopWindow mVoiceReplyPopWindow;
    private String msgType;
    private HrLayout hrLayout ;
    private RecyclerView voice_recycler;
    private CameraLockAdapter supportLockAdapter;
    private ImageView scroll_icon;

    /**
     * Registered in initListener and removed in onDestroy. Each callback acts only for the call
     * held in messageId, so events for other doorbell calls are ignored.
     */
    private final ThingSmartDoorBellObserver observer = new ThingSmartDoorBellObserver() {
        @Override
        public void doorBellCallDidAnsweredByOther(ThingDoorBellCallModel model) {
            if (isCurrentCall(model)) {
                CameraToastUtil.showToast(DoorBellDirectCameraActivity.this, R.string.ipc_video_call_accepted_warning);
                if (null != ThingIPCSdk.getDoorbell()) {
                    // Declines the call on this client before closing, so the call is not left
                    // ringing here after someone else answered it.
                    ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(messageId);
                }
                finishDoorBellCall();
            }
        }

        @Override
        public void doorBellCallDidCanceled(ThingDoorBellCallModel doorBellCalledModel, boolean isFromReply) {
            L.d(TAG, "doorBellCallDidCanceled" + doorBellCalledModel.toString());
            if (isCurrentCall(doorBellCalledModel)) {
                CameraToastUtil.showToast(DoorBellDirectCameraActivity.this, R.string.ipc_toast_hungup);
                finishDoorBellCall();
            }
        }

        @Override
        public void doorBellCallDidHangUp(ThingDoorBellCallModel model) {
            super.doorBellCallDidHangUp(model);
            if (isCurrentCall(model)) {
                CameraToastUtil.showToast(DoorBellDirectCameraActivity.this, R.string.ipc_toast_hungup);
                finishDoorBellCall();
            }
        }

        private boolean isCurrentCall(ThingDoorBellCallModel model) {
            // False for a null model or a null messageId, so events that arrive before initData
            // has read the id do nothing.
            return null != model && messageId != null && messageId.equals(model.getMessageId());
        }
    };

    /**
     * Called at the end of initView, once every view field is bound and mPresenter exists. The
     * callback is set before createVideoView so that the created render view reaches onCreated and
     * then generateMonitor.
     */
    private void initListener() {
        videoView.setViewCallback(callback);
        videoView.createVideoView(mPresenter.getSdkProvider());
        speakerFailedTxt.setOnClickListener(this);
        doorbellRejectTxt.setOnClickListener(this);
        doorbellAcceptTxt.setOnClickListener(this);
        // The retry child of the loading view's error state goes through onClick to
        // mPresenter.doRetry.
        mLoadingImageView.getChildView(R.id.tv_error).setOnClickListener(this);

        doorbellSubTitleRl.setWaitingTxt(R.string.ipc_video_call_connecting);
        if (null != ThingIPCSdk.getDoorbell()) {
            // Without a doorbell SDK instance the failure is only logged, and answered-elsewhere,
            // cancel and hang-up events are not received.
            ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().addObserver(observer);
        } else {
            L.e(TAG, "doorbell is null");
        }

        speakerOpenLl.setOnClickListener(this);
        closeLockTxt.setOnClickListener(this);

        slideUnlockView.setOnSwipeUnlockListener(new SlideUnlockView.OnSwipeUnlockListener() {
            @Override
            public void onSwipeUnlock() {
                // A completed swipe on the slider asks the presenter to open the door. The slider
                // is reset later through showResetSlideUnlockView.
                mPresenter.openDoorRequest();
            }
        });
        llVoiceAnswer.setOnClickListener(this);
        voice_change_ll.setOnClickListener(this);
        // A long press starts talking. Returning true consumes the long click.
        tvSingleTalk.setOnLongClickListener(v -> {
            L.i(TAG, "LongClickListener ");
            startSingeSpeaking();
            return true;
        });

        // Press and release are handled here. This listener always returns false, so the view
        // still detects the long press that starts talking.
        tvSingleTalk.setOnTouchListener((v, event) -> onSingleTalkTouch(this, v, event));
    }

    /**
     * Static touch handler for the hold-to-talk button. ACTION_DOWN shows the indicator. ACTION_UP
     * and ACTION_CANCEL stop talking and hide the ripple view. Every action returns false, so the
     * button's own press and long-click handling keep working.
     */
    public static boolean onSingleTalkTouch(DoorBellDirectCameraActivity activity, View v, MotionEvent event) {
        L.i(TAG, "MotionEvent " + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.mRipSpeaking.showMonidicator();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.stopSingleSpeaking();
                activity.mRipSpeaking.dismissMonidicator();
                activity.mRipSpeaking.setVisibility(View.GONE);
            default:
                return false;
        }
        return false;
    }

    /**
     * Builds the adapter, layout manager, spacing and pick listener only on the first call, using
     * that first list. Later calls from onSupportVoiceType or updateTheIntercomSoundEffects only
     * refresh the speaker icon.
     */
    private void initVoiceTypeAdapter(List<VoiceTypeBean> list) {
        if (voiceTypeAdapter == null) {
            L.e(TAG, "initVoiceTypeAdapter: " + list);
            voiceTypeAdapter = new DoorVoiceTypeAdapter(DoorBellDirectCameraActivity.this, list);
            voice_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            // Spacing values of 16 dp and 24 dp are converted to pixels for the horizontal voice
            // list.
            voice_recycler.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(16f), DensityUtil.dip2px(24f)));
            voice_recycler.setAdapter(voiceTypeAdapter);
            // Picking a voice shows its icon, hands the choice to the presenter and closes the
            // list that voice_change_ll opened.
            voiceTypeAdapter.setListener(voiceTypeBean -> {
                speaker_change.setIcon(voiceTypeBean.getDrawable());
                mPresenter.changeVoice(voiceTypeBean);
                voice_recycler.setVisibility(View.GONE);
            });
        }
        // The icon reflects the presenter's last chosen voice mode, mapped through getSpeakerIcon.
        speaker_change.setIcon(getSpeakerIcon(mPresenter.selectLastChangeVoiceMode()));
    }

    /**
     * Maps voice modes 1 to 4 to their icons and any other value to the default icon. For example,
     * 3 gives robot_icon, and 0 or 7 gives default_voice_icon.
     */
    private Drawable getSpeakerIcon(int selectPlayVoiceMode) {
        Drawable res;
        switch (selectPlayVoiceMode) {
            case 1:
                res = getResources().getDrawable(R.drawable.man_icon);
                break;
            case 2:
                res = getResources().getDrawable(R.drawable.uncle_icon);
                break;
            case 3:
                res = getResources().getDrawable(R.drawable.robot_icon);
                break;
            case 4:
                res = getResources().getDrawable(R.drawable.girl_icon);
                break;
            default:
                res = getResources().getDrawable(R.drawable.default_voice_icon);
                break;
        }
        return res;
    }

    private void startSingeSpeaking() {
        // The UI changes to the talking state only when the presenter reports that talking
        // started. A failed start leaves the button as it was.
        if (mPresenter.startSingeSpeaking()) {
            L.i(TAG, "startSingeSpeaking");
            mRipSpeaking.showMonidicator();
            mRipSpeaking.showWaveAnimation();
            tvSingleTalk.setText(R.string.ipc_basic_loosen_to_stop);
            tvSingleTalk.setPressed(true);
        }
    }

    /**
     * Disables and resets the button through showSingleTalkBtn(false) and clears the ripple before
     * telling the presenter to stop.
     */
    private void stopSingleSpeaking() {
        L.i(TAG, "stopSingleSpeaking");
        showSingleTalkBtn(false);
        mRipSpeaking.clearWaveAnimation();
        mRipSpeaking.setVisibility(View.GONE);
        mPresenter.stopSingleSpeaking();
    }

    @Override
    public int getLayoutId() {
        return R.layout.camera_activity_doorbell_direct_calling;
    }

    @Override
    public void setContentViewBefore(Bundle bundle) {
        super.setContentViewBefore(bundle);
        AudioUtils.getModel(AppUtils.getContext());
        // Lets an incoming call wake the screen, show above the lock screen and keep the display
        // on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because Android rejects window features requested after
        // the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        isAutoAccept = getIntent().getBooleanExtra("extra_doorbell_auto_accept", false);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Media start waits for the first focus gain, when the window is on screen. The flag stops
        // a repeat on later focus changes.
        if (hasFocus && !isInitMedia) {
            mPresenter.initMedia();
            isInitMedia = true;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for the running instance updates auto-accept. If accept is already enabled
        // and its row visible, it is clicked now; otherwise showCameraPlayView clicks it once the
        // stream is ready.
        isAutoAccept = intent.getBooleanExtra("extra_doorbell_auto_accept", false);
        if (isAutoAccept && doorbellAcceptTxt.isEnabled() && (doorbellAcceptLl.getVisibility() == View.VISIBLE)) {
            doorbellAcceptTxt.performClick();
        }
    }

    @Override
    public void onDestroy() {
        if (null != ThingIPCSdk.getDoorbell()) {
            // The observer is removed before the presenter is torn down, so SDK events no longer
            // reach this screen.
            ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().removeObserver(observer);
        }
        mPresenter.onDestroy();
        isInitMedia = false;
        // Drops any background check still pending from onStop so it cannot run after destruction.
        postDestroyHandler.removeCallbacksAndMessages(null);
        postDestroyHandler = null;
        // The reply popup is destroyed only when it is still showing.
        if (mVoiceReplyPopWindow != null && mVoiceReplyPopWindow.isShowing()) {
            mVoiceReplyPopWindow.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void initSystemBarColor() {
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Looks up the float window service by its interface name. If it is present, its floating
        // window is closed so the call uses this full-screen view.
        AbsCameraFloatWindowService windowService = (AbsCameraFloatWindowService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsCameraFloatWindowService.class.getName());
        if (windowService != null) {
            windowService.closeFloatWindow();//主动关闭画中画悬浮窗口
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        String tag = "Doorbell";
        L.d(tag, "onStop ");
        // Runs only when stopped without finishing. Earlier pending checks are removed first, so a
        // single check runs 5 * 1000 ms, that is 5 seconds, later.
        if (!isFinishing()) {
            postDestroyHandler.removeCallbacksAndMessages(null);
            postDestroyHandler.postDelayed(() -> {
                // If the app is back in the foreground by then, nothing happens. Otherwise an
                // accepted call is ended, while an unanswered one only stops its media and stays
                // open.
                if (!AppUtils.isAppOnBackground()) {
                    L.d(tag, "onStop ignore ");
                    return;
                }
                L.d(tag, "onStop -- ");
                if (mPresenter.isAccept()) {
                    finishDoorBellCall();
                } else {
                    mPresenter.stopMedia();
                }
            }, 5 * 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the global doorbell flag and message id are cleared; onResume sets them
        // again.
        ActivityUtils.setInDoorbellActivity(false);
        ActivityUtils.setCurrentDoorbellMessageId(null);
        videoView.onPause();
        mPresenter.onPause();
        // Keep-screen-on is removed while paused and added back in onResume.
        DoorBellDirectCameraActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A pause during finishing also ends the call through the presenter, covering exits such
        // as the back button.
        if (isFinishing()) {
            L.d("Doorbell", "onPause -- finish");
            finishDoorBellCall();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityUtils.setInDoorbellActivity(true);
        // The render view is handed to the presenter again on each resume, along with the saved
        // scale mode.
        mPresenter.generateMonitor(videoView.createdView());
        ActivityUtils.setCurrentDoorbellMessageId(messageId);
        videoView.setMonitorScaleMultiple(displayMode);
        videoView.onResume();
        // Only zoom reports with scale -1 or -2 are saved as the display mode. Any other scale,
        // such as 1.5, changes nothing.
        videoView.setZoomListener(new OnRenderZoomListener() {
            @Override
            public void onZoomFree(float scale, float scaleZoom) {
                if (scale == -1) {
                    updateDisplayModel(-1);
                } else if (scale == -2) {
                    updateDisplayModel(-2);
                }
            }
        });
        DoorBellDirectCameraActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Once the call is accepted, any background check posted by onStop is cancelled.
        if (mPresenter.isAccept()) {
            postDestroyHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void initData() {
        // The "msgid" extra becomes the call id for both this screen and the presenter.
        messageId = getIntent().getStringExtra("msgid");
        msgType = getIntent().getStringExtra("extra_camera_type");
        L.i(TAG, "messageId" + messageId);
        mPresenter.setMessageId(messageId);
        // The display mode is stored per user, in preferences named by the user's uid.
        if (null != ThingIPCSdk.getHomeProxy() && ThingIPCSdk.getHomeProxy().getUserInstance().getUser() != null) {
            //读取上次设置的显示模式
            String appEncryUid = ThingIPCSdk.getHomeProxy().getUserInstance().getUser().getUid();
            SharedPreferencesUtil preUtil = new SharedPreferencesUtil(this, appEncryUid);
            // Falls back to -1 when no mode has been stored.
            displayMode = preUtil.getIntValue("camera_doorbell_display_model", -1);
            //横屏且当前为 -2 模式时，切换成 -1 模式
            if (getScreenWidth() > getScreenHeight() && displayMode == -2) {
                displayMode = -1;
            }
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        hrLayout = findViewById(R.id.doorbell_dragView);
        scroll_icon = findViewById(R.id.scroll_icon);
        RelativeLayout relativeLayout =findViewById(R.id.touch_view);
        hrLayout.addTouchView(relativeLayout);
        voice_recycler = findViewById(R.id.voice_recycler);
        videoView = findViewById(R.id.camera_video_view);
        mLoadingImageView = findViewById(R.id.camera_loading_img);
        doorbellTitleTxt = findViewById(R.id.tv_doorbell_title);
        doorbellSubTitleRl = findViewById(R.id.doorbell_sub_title);
        speakerFailedTxt = findViewById(R.id.speaker_failed_txt);
        speakerOperaLl = findViewById(R.id.speaker_opera_ll);
        doorbellAcceptLl = findViewById(R.id.speaker_accept_ll);
        voice_change_ll = findViewById(R.id.voice_change_ll);
        doorbellAcceptTxt = findViewById(R.id.speaker_accept);
        doorbellRejectTxt = findViewById(R.id.speaker_reject);
        // Accept stays disabled and dimmed to 0.2 alpha until showCameraPlayView reports the
        // stream ready.
        doorbellAcceptTxt.setEnabled(false);
        doorbellAcceptTxt.setAlpha(0.2f);
        speakerOpenLl = findViewById(R.id.speaker_open_ll);
        bottom_rl = findViewById(R.id.bottom_rl);
        lockLl = findViewById(R.id.lock_ll);
        slideUnlockView = findViewById(R.id.doorbell_unlock_suv);
        closeLockTxt = findViewById(R.id.close_lock_tv);
        llVoiceAnswer = findViewById(R.id.ll_voice_answer);
        // The reply button is visible when replies are supported. Otherwise it is GONE when only
        // single talk applies, and INVISIBLE (keeping its space) in any other case.
        llVoiceAnswer.setVisibility(mPresenter.isSupportReply() ? View.VISIBLE : (mPresenter.isOnlySingleTalk() ? View.GONE : View.INVISIBLE));

        speaker_change = findViewById(R.id.speaker_change);
        tvSingleTalk = findViewById(R.id.tv_single_talk);
        // In only-single-talk mode the hold-to-talk button starts invisible; showSingleTalk later
        // fades it in.
        if (mPresenter.isOnlySingleTalk()) {
            tvSingleTalk.setVisibility(View.INVISIBLE);
        }
        mRipSpeaking = findViewById(R.id.camera_rgv_single_speaking);
        // 隐藏音色更换Icon
        voice_change_ll.setVisibility(View.GONE);

        String name = mPresenter.getModel().getDeviceName();
        // The device name replaces the layout's title only when it is non-empty.
        if (!TextUtils.isEmpty(name)) {
            doorbellTitleTxt.setText(name);
        }
        initListener();
        // The permission guide is shown once the views and listeners are ready.
        showPermissionDialog();
    }

    /**
     * Shown only until the "spu_doorbell_permission_guide" flag is set. Confirm, cancel and
     * dismiss all set it, so the dialog appears at most once until that flag is cleared.
     */
    private void showPermissionDialog() {
        boolean isGuide = com.calverex.smart.camera.utils.SharedPreferencesUtil.get("spu_doorbell_permission_guide");
        if (!isGuide) {
            CameraDialogUtil.getInstance().getConfirmAndCancelDialog(this,
                    getString(R.string.ipc_doorbell_permission_tip),
                    getString(R.string.ipc_doorbell_permission_content),
                    getString(R.string.ipc_doorbell_permission_set),
                    getString(R.string.ipc_doorbell_permission_ignore),
                    true, false,
                    (displayDialog, type) -> {
                        switch (type) {
                            case TYPE_CONFIRM:
                                // Opens the system app-details settings page for this package.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.parse("package:" + getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                                com.calverex.smart.camera.utils.SharedPreferencesUtil.set("spu_doorbell_permission_guide", true);
                                return true;
                            case TYPE_CANCEL:
                            case TYPE_DISMISS:
                                com.calverex.smart.camera.utils.SharedPreferencesUtil.set("spu_doorbell_permission_guide", true);
                                return true;
                        }
                        return true;
                    }).show();
        }
    }

    /**
     * Returns true only when the doorbell SDK exists, a call model is found for msgTag, and that
     * model says it was answered by another client. Any missing piece gives false.
     */
    public boolean isAnsweredByOther(String msgTag) {
        if (null == ThingIPCSdk.getDoorbell()) return false;
        ThingDoorBellCallModel model = ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().getCallModelByMessageId(msgTag);
        if (null != model && model.isAnsweredByOther()) {
            return true;
        }
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.speaker_accept) {
            // Ringing is stopped before the double-click check, so even a dropped repeat tap
            // silences the ring.
            if (null != DoorBellCallService.getSharedInstance())
                DoorBellCallService.getSharedInstance().stopRinging();
            if (null != DoorBellCallHandler.getSharedInstance()) {
                DoorBellCallHandler.getSharedInstance().stopForeground(true);
                DoorBellCallHandler.getSharedInstance().stopRinging();
            }
            // This early return skips the tracking call at the end of the method, so the click is
            // tracked here instead.
            if (!doubleClickCheck.isValid()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            onClickAccept();
        } else if (v.getId() == R.id.speaker_reject) {
            if (null != DoorBellCallService.getSharedInstance())
                DoorBellCallService.getSharedInstance().stopRinging();
            if (null != DoorBellCallHandler.getSharedInstance()) {
                DoorBellCallHandler.getSharedInstance().stopForeground(true);
                DoorBellCallHandler.getSharedInstance().stopRinging();
            }
            // The same button hangs up after the call is accepted and rejects it before.
            if (mPresenter.isAccept()) {
                onClickHangUp();
            } else {
                onClickReject();
            }
        } else if (v.getId() == R.id.tv_error) {
            mPresenter.doRetry();
        } else if (v.getId() == R.id.speaker_failed_txt) {
            mPresenter.turnOnSound();
        } else if (v.getId() == R.id.speaker_open_ll) {
            mPresenter.openDoor();
        } else if (v.getId() == R.id.close_lock_tv) {
            // Closing the lock panel tells the presenter and then brings back the operation row
            // through showAcceptOpenView.
            mPresenter.closeUnlock();
            showAcceptOpenView();
        } else if (v.getId() == R.id.ll_voice_answer) {
            // Loading is shown before the asynchronous fetch and hidden in the callback whatever
            // the outcome. A null or empty list shows a no-data toast, a failure shows a
            // load-error toast, and otherwise the items are cast to AudioBean and shown in the
            // popup.
            showLoading();
            mPresenter.getReplyData((success, replies) -> {
                hideLoading();
                if (success) {
                    if (replies == null || replies.size() == 0) {
                        ToastUtil.showToast(DoorBellDirectCameraActivity.this, getString(R.string.thing_no_data));
                    } else {
                        List<AudioBean> replyBeans = CollectionsKt.map(replies, item -> (AudioBean) item);
                        showReplyWindow(replyBeans, llVoiceAnswer);
                    }
                } else {
                    ToastUtil.showToast(DoorBellDirectCameraActivity.this, getString(R.string.load_error));
                }
                // The callback is typed to return a value, so it returns null.
                return null;
            });
        } else if (v.getId() == R.id.voice_change_ll) {
            // The voice list is opened only when it is GONE; a tap while it is visible does
            // nothing. Picking a voice closes it.
            boolean isGone = voice_recycler.getVisibility() == View.GONE;
            if (isGone) {
                TransitionManager.beginDelayedTransition(hrLayout);
                voice_recycler.setVisibility(View.VISIBLE);
            }
        }

        // Every click that reaches this line is reported to analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Before answering, the SDK's call model is checked. If another client already answered, this
     * client declines and closes. Otherwise the preview media stops and talking starts.
     */
    public void onClickAccept() {
        if (isAnsweredByOther(messageId)) {
            CameraToastUtil.showToast(this, R.string.ipc_video_call_accepted_warning);
            if (null != ThingIPCSdk.getDoorbell()) {
                ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(messageId);
            }
            finishDoorBellCall();
        } else {
            mPresenter.stopMedia();
            mPresenter.startTalk();
        }
    }

    @Override
    public void finishDoorBellCall() {
        mPresenter.finishDoorBellCall();
        finishActivity();
        if (null != DoorBellCallService.getSharedInstance()) {
            DoorBellCallService.getSharedInstance().stopRinging();
        }
        //停止响铃
        if (null != DoorBellCallHandler.getSharedInstance()) {
            DoorBellCallHandler.getSharedInstance().stopForeground(true);
            DoorBellCallHandler.getSharedInstance().stopRinging();
        }
    }

    public void onClickReject() {
        mPresenter.cancel();
        finishDoorBellCall();
    }

    public void onClickHangUp() {
        mPresenter.hangOff();
        finishDoorBellCall();
    }

    /**
     * When the video view creates its render view, the view is handed to the presenter.
     * initListener installs this callback before calling createVideoView.
     */
    private final AbsVideoViewCallback callback = new AbsVideoViewCallback() {
        @Override
        public void onCreated(Object view) {
            super.onCreated(view);
            mPresenter.generateMonitor(view);
        }
    };

    @Override
    public void showCameraInfoConnect(String msgTag) {
        // Resets the screen to the connecting state: connecting text, accept disabled and dimmed,
        // and loading state 1 tagged with msgTag.
        doorbellSubTitleRl.setWaitingTxt(R.string.ipc_video_call_connecting);
        doorbellAcceptTxt.setEnabled(false);
        doorbellAcceptTxt.setAlpha(0.2f);
        mLoadingImageView.setState(1, msgTag);
    }

    @Override
    public void showCameraInfoFailed() {
        doorbellAcceptTxt.setEnabled(false);
        doorbellAcceptTxt.setAlpha(0.2f);
        // The error state's retry child (tv_error) leads to mPresenter.doRetry through onClick.
        mLoadingImageView.setErrorState(getString(R.string.ipc_status_stream_failed), getString(R.string.ipc_video_call_retry));
    }


    @Override
    public void showCameraPlayView(boolean supportDrop) {
        // Only when supportDrop is false does the screen move to waiting and enable accept,
        // clicking it at once if auto-accept was requested. In both cases the loading view gets
        // state 2 and the monitor is regenerated.
        if (!supportDrop) {
            doorbellSubTitleRl.setWaitingTxt(R.string.ipc_video_call_waiting);
            doorbellAcceptTxt.setEnabled(true);
            doorbellAcceptTxt.setAlpha(1);
            if (isAutoAccept) {
                L.d(TAG, "Auto accept already");
                doorbellAcceptTxt.performClick();
            }
        }
        mLoadingImageView.setState(2, null);
        mPresenter.generateMonitor(videoView.createdView());
    }

    @Override
    public void onSupportVoiceType(List<VoiceTypeBean> list) {
        initVoiceTypeAdapter(list);
    }

    @Override
    public void updateTheIntercomSoundEffects(List<VoiceTypeBean> list) {
        initVoiceTypeAdapter(list);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 11, an empty or denied result shows a not-recording toast.
        if (requestCode == 11) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                CameraToastUtil.showToast(DoorBellDirectCameraActivity.this, getString(R.string.pps_not_recording));
            }
        }
    }

    @Override
    public void showReplySuccess() {
        ProgressViewToast toast = new ProgressViewToast(this);
        // Shows a progress toast filled to 100 with the default-voice reply text.
        toast.setProgressWithAnimation(100, getString(R.string.doorbell_call_answer_by_default_voice));
        toast.show();
    }

    @Override
    public void showSingleTalk() {
        tvSingleTalk.setVisibility(View.VISIBLE);
        // Fades the button in from transparent to opaque over 200 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(200);
        tvSingleTalk.setAnimation(alphaAnimation);
        tvSingleTalk.startAnimation(alphaAnimation);
    }

    @Override
    public void showSingleTalkBtn(boolean b) {
        // true enables the button at full opacity; false disables it at half opacity. Both reset
        // the label to hold-to-talk and clear the pressed state.
        if (tvSingleTalk != null) {
            tvSingleTalk.setEnabled(b);
            tvSingleTalk.setAlpha(b ? 1f : 0.5f);
            tvSingleTalk.setText(R.string.ipc_basic_hold_to_talk);
            tvSingleTalk.setPressed(false);
        }
    }

    @Override
    public void showSlideUnlockView() {
        // Swaps the operation and open-door rows for the lock slider; showAcceptOpenView reverses
        // this.
        speakerOperaLl.setVisibility(View.GONE);
        speakerOpenLl.setVisibility(View.GONE);
        lockLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSpeakView(boolean isSuccess) {
        // On success, the title, subtitle and accept row are hidden, and the talk-time controls
        // appear. On failure, the ringing layout stays and a toast reports it.
        doorbellTitleTxt.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        doorbellSubTitleRl.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        doorbellAcceptLl.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        // The voice change entry shows only when talking succeeded and the presenter does not ask
        // to hide it.
        voice_change_ll.setVisibility(!mPresenter.isSupportHideVoiceChange() && isSuccess ? View.VISIBLE : View.GONE);
        // The open-door entry needs both a successful talk and a bound lock.
        speakerOpenLl.setVisibility(isSuccess && mPresenter.hasBindLock() ? View.VISIBLE : View.GONE);
        if (isSuccess) {
            mLoadingImageView.setState(2, null);
        } else {
            showToast(R.string.ipc_video_call_intercom_failed);
        }
    }

    @Override
    public void showDoorLock() {
        speakerOpenLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSpeakerOpera(boolean isSuccess) {
        speakerFailedTxt.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showUnlockResult(boolean isSuccess) {
        if (isSuccess) {
            showToast(R.string.ipc_remote_unlock_success);
        } else {
            showToast(R.string.ipc_remote_unlock_failed);
        }
    }

    @Override
    public int getCurrentThemeResId() {
        return 1;
    }

    @NonNull
    @Override
    public IBasePresenter<IDoorBellDirectCameraPanelModel, IDoorBellDirectCameraView> initPresenter() {
        // The presenter receives this view and the mDevId that the base activity provides.
        return new DoorBellDirectCameraPresenter(this, mDevId);
    }

    @Override
    public void showAcceptOpenView() {
        speakerOperaLl.setVisibility(View.VISIBLE);
        speakerOpenLl.setVisibility(View.VISIBLE);
        lockLl.setVisibility(View.GONE);
    }

    @Override
    public void showResetSlideUnlockView() {
        slideUnlockView.reset();
    }

    @Override
    public void handleBluetoothUnlockResult(int state) {
        // A state of 1 counts as success; any other value counts as failure.
        showUnlockResult(state == 1);
    }

    @Override
    public void setCameraViewRotateAngle(int angle) {
        videoView.setRotateAngle(angle);
    }

    /** A reply item as the reply window lists it (the value mapper's ACTIVITY_AUDIO_BEAN). */
    public static AudioBean passThroughAudioBean(AudioBean item) {
        return item;
    }

    private void showReplyWindow(List<AudioBean> list, View anchor) {
        // A reply popup that is still showing is destroyed before a new one replaces it.
        if (mVoiceReplyPopWindow != null && mVoiceReplyPopWindow.isShowing()) {
            mVoiceReplyPopWindow.destroy();
        }
        // Choosing a reply shows loading, closes the popup and sends the chosen audio through the
        // presenter.
        mVoiceReplyPopWindow = new DoorbellVoiceReplyPopWindow(this, list, audioBean -> {
            showLoading();
            mVoiceReplyPopWindow.dismiss();
            mPresenter.reply(audioBean);
        });
        mVoiceReplyPopWindow.show(anchor);
    }

    @Override
    public void showSupportLocks(List<CameraLockBean> list) {
        // Enables dragging of the lock panel. The scroll icon shows the close image at any level
        // above 0 and the open image otherwise.
        hrLayout.setSupportDrag(true);
        scroll_icon.setVisibility(View.VISIBLE);
        hrLayout.setOnScrollStateListener(level -> {
            if (level > 0) {
                scroll_icon.setImageResource(R.drawable.camera_drag_view_close);
            } else {
                scroll_icon.setImageResource(R.drawable.camera_drag_view_open);
            }
        });
        bottom_rl.setVisibility(View.VISIBLE);
        RecyclerView rvLock = findViewById(R.id.ryLocks);
        // Tapping a lock asks the presenter to set the opposite of its current isUnLock state for
        // that dpCode.
        supportLockAdapter = new CameraLockAdapter(list, position -> {
            CameraLockBean bean = list.get(position);
            mPresenter.changeLockStatus(bean.getDpCode(), !bean.isUnLock());
        });
        rvLock.setAdapter(supportLockAdapter);
        rvLock.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        RecyclerView.ItemDecoration itemDecoration;
        // A single lock gets a fixed item width of thing_dp_114; several locks use the
        // decoration's default spacing.
        if (list.size() == 1) {
            int itemWidth = getResources().getDimensionPixelSize(R.dimen.thing_dp_114);
            itemDecoration = new CameraLockItemDecoration(this, itemWidth);
        } else {
            itemDecoration = new CameraLockItemDecoration(this);
        }
        rvLock.addItemDecoration(itemDecoration);
    }

    @Override
    public void updateSupportLock(int position) {
        supportLockAdapter.notifyItemChanged(position);
    }

    @Override
    public void showRemoteUnlockNotSupport() {
        showToast(R.string.ipc_remote_unlock_unsupport);
    }

    @Override
    public void showRemoteUnlockFailed() {
        showToast(R.string.ipc_remote_unlock_failed);
    }

    @Override
    public String getPageName() {
        return this.getLocalClassName();
    }

    /**
     * Updates the field and, when a user exists, saves the mode under the same per-user key that
     * initData reads. Without a user the mode lasts only for this instance.
     */
    private void updateDisplayModel(int displayMode) {
        this.displayMode = displayMode;
        if (ThingIPCSdk.getHomeProxy().getUserInstance().getUser() != null) {
            String appEncryUid = ThingIPCSdk.getHomeProxy().getUserInstance().getUser().getUid();
            SharedPreferencesUtil preUtil = new SharedPreferencesUtil(this, appEncryUid);
            preUtil.putIntValue("camera_doorbell_display_model", displayMode);
        }
    }
}
