/*
 * Runs the full-screen two-way call screen between the phone and a camera device. onCreate reads a
 * ThingCall from the launching intent, builds a ScreenCameraViewModel keyed by mDevId, and
 * subscribes to its LiveData streams; each handler turns one stream (PTZ support, volume, stream
 * state, clarity, mic, phone camera, speaker, call state, toasts) into view changes on three
 * bindings. Clicks and PTZ touches go back to view model actions. Call states move the layout
 * between a ringing form (callingUI) and an in-call form (acceptUI), and terminal states set the
 * view model's hang-up flag and finish. onCreate must assign binding and viewModel before any
 * observer, listener or lifecycle callback touches them.
 */
package com.calverex.smart.ipc.camera.panel.ui.screen;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.call.module.api.bean.ThingCall;
import com.calverex.smart.call.module.api.bean.ThingCallChannel;
import com.calverex.smart.call.module.api.bean.ThingTargetState;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.panelimpl.screen.ScreenCameraViewModel;
import com.calverex.smart.camera.panelimpl.screen.bean.CameraOperaStatus;
import com.calverex.smart.camera.panelimpl.screen.bean.ThingCallUIState;
import com.calverex.smart.camera.panelimpl.screen.bean.VideoPlayerStatus;
import com.calverex.smart.camera.panelimpl.screen.bean.VideoTalkStatus;
import com.calverex.smart.camera.uiview.seekbar.TouchSeekBar;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.view.NewUIPTZControlView;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.AudioUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.databinding.ActivityScreenCameraPanelBinding;
import com.calverex.smart.ipc.camera.panel.ui.databinding.ScreenCameraMobileWindowBinding;
import com.calverex.smart.ipc.camera.panel.ui.databinding.ScreenCameraOperaLayoutBinding;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.modular.annotation.ThingOptionalApi;

import java.util.List;

/**
 * Typed with the float-window service interface that onStart later looks up through the micro
 * service manager.
 */
@ThingOptionalApi(types = AbsCameraFloatWindowService.class)
public class ScreenCameraPanelActivity extends BaseCameraActivity implements View.OnClickListener {
    private static final String TAG = "ScreenCameraPanelActivity";
    /**
     * Root layout binding, inflated in onCreate; every UI helper here dereferences it, so none of
     * them may run before onCreate has inflated it.
     */
    private ActivityScreenCameraPanelBinding binding;
    /**
     * Assigned in onCreate only after the intent is found to carry a call; the PTZ listener, the
     * video callback and all click handling call into it.
     */
    private ScreenCameraViewModel viewModel;

    /**
     * Alias for the included phone preview window layout, taken from binding in onCreate.
     */
    private ScreenCameraMobileWindowBinding mobileWindowBinding;
    /**
     * Alias for the included device operation bar (volume, clarity, play), taken from binding in
     * onCreate.
     */
    private ScreenCameraOperaLayoutBinding operaLayoutBinding;

    /**
     * Latch so adapterMobileWindowSize runs once, the first time updateCameraStatus sees a
     * successful phone camera result.
     */
    private boolean isGetMobileWindowSize = false;
    /**
     * Set and cleared by the PTZ open and close clicks; cleanUIMode reads it to decide whether the
     * open PTZ pad or the PTZ toggle button is hidden or shown.
     */
    private boolean isShowPtz = false;
    /**
     * Filled in onCreate from the call's extra map; when false, callingUI dims and disables both
     * answer buttons until PREVIEW_START re-enables them.
     */
    private boolean answerBeforePreview = false;
    /**
     * First entry of the camera's IPC video params, read lazily by adapterMobileWindowSize; once
     * non-null, the config is not parsed again.
     */
    private CameraInfoBean.MediaParams videoParams;

    /**
     * When the video view reports its created render object, it is handed to the view model as a
     * monitor target, in the same way onResume and PREVIEW_START hand over the created views.
     */
    private final AbsVideoViewCallback callback = new AbsVideoViewCallback() {
        @Override
        public void onCreated(Object o) {
            super.onCreated(o);
            viewModel.generateMonitor(o);
        }
    };

    /**
     * Maps each of the four direction callbacks to setPointDirection and finger release to
     * stopPTZ, so the head moves only while the pad is held; initListener attaches it to
     * cameraFullPtz.
     */
    private final NewUIPTZControlView.OnPTZTouchLisenter ptzTouchListener = new NewUIPTZControlView.OnPTZTouchLisenter() {
        @Override
        public void onDown() {
            viewModel.setPointDirection(PTZDirection.DOWN);
        }

        @Override
        public void onLeft() {
            viewModel.setPointDirection(PTZDirection.LEFT);
        }

        @Override
        public void onRight() {
            viewModel.setPointDirection(PTZDirection.RIGHT);
        }

        @Override
        public void onTouchEventUp() {
            viewModel.stopPTZ();
        }

        @Override
        public void onUp() {
            viewModel.setPointDirection(PTZDirection.UP);
        }
    };

    /**
     * Switches to the in-call layout: hides the ringing tip and both answer buttons, shows the
     * phone preview window, the operation bar and the mic, camera and speaker controls, and
     * relabels the close button as hang-up. Called from both answer clicks and the INITIATING
     * states.
     */
    private void acceptUI() {
        binding.screenIpcCallTip.setVisibility(View.GONE);
        binding.tvScreenCamVoiceAnswer.setVisibility(View.GONE);
        binding.tvScreenCamVideoAnswer.setVisibility(View.GONE);

        mobileWindowBinding.getRoot().setVisibility(View.VISIBLE);
        operaLayoutBinding.getRoot().setVisibility(View.VISIBLE);

        binding.llScreenCamControl.setVisibility(View.VISIBLE);
        binding.tvScreenCamMic.setVisibility(View.VISIBLE);
        binding.tvScreenCamCamera.setVisibility(View.VISIBLE);
        binding.tvScreenCamSpeaker.setVisibility(View.VISIBLE);
        binding.tvScreenCamClose.setText(R.string.ipc_two_way_call_hangup_title);
    }

    /**
     * Fits the phone preview window into an 84 x 112 dp box while keeping the stream's aspect
     * ratio. For example, a 1920 x 1080 stream has ratio 1.78, which is above the box ratio of
     * about 0.75, so the width stays 84 dp and the height becomes 84 / 1.78, about 47 dp. A 480 x
     * 640 stream has ratio 0.75, which is not above the box ratio, so the width is recomputed as
     * 112 * 0.75 = 84 dp.
     */
    private void adapterMobileWindowSize() {
        // The config is consulted only while no params are cached; a missing SDK instance, a
        // missing config, a parse failure or an empty list leaves videoParams null, and the
        // default box size is kept.
        if (videoParams == null) {
            IThingIPCCore instance = ThingIPCSdk.getCameraInstance();
            if (instance != null) {
                ICameraConfigInfo cameraConfig = instance.getCameraConfig(mDevId);
                if (cameraConfig != null) {
                    String cameraInfoBeanStr = cameraConfig.getRawDataJsonStr();
                    CameraInfoBean cameraInfoBean = null;
                    try {
                        // fastjson parse of the raw config JSON; on failure the error is logged
                        // and cameraInfoBean stays null, which skips the params lookup.
                        cameraInfoBean = JSON.parseObject(cameraInfoBeanStr, CameraInfoBean.class);
                    } catch (Exception e) {
                        L.e(TAG, "VideoCapture config cache cameraInfoBean parse error");
                    }
                    if (cameraInfoBean != null) {
                        List<CameraInfoBean.MediaParams> ipcVideoParams = cameraInfoBean.getIPCVideoParams();
                        if (ipcVideoParams != null && ipcVideoParams.size() > 0) {
                            videoParams = ipcVideoParams.get(0);
                        }
                    }
                }
            }
        }

        // Default box converted to pixels; these values are used unchanged when no video params
        // are known.
        int tempWidth = DensityUtil.dip2px(84f);
        int tempHeight = DensityUtil.dip2px(112f);

        if (videoParams != null) {
            // An exception from the params getters is swallowed, and the box keeps its default
            // size.
            try {
                float videoWidth = videoParams.getWidth() * 1.0f;
                float videoHeight = videoParams.getHeight() * 1.0f;

                float videoRatio = videoWidth / videoHeight;
                // A stream wider than the box keeps the box width and shrinks the height;
                // otherwise it keeps the box height and shrinks the width, so the result never
                // exceeds the box.
                if (videoRatio > 1.0f * tempWidth / tempHeight) {
                    tempHeight = (int) (tempWidth / videoRatio);
                } else {
                    tempWidth = (int) (tempHeight * videoRatio);
                }
            } catch (Exception ignore) {

            }
        }

        // The existing params object is changed in place and then passed back through
        // setLayoutParams at the end so that the new size is laid out.
        ViewGroup.LayoutParams params = mobileWindowBinding.getRoot().getLayoutParams();
        params.width = tempWidth;
        params.height = tempHeight;

        try {
            // If the window is taller than the space from the toolbar height down to the camera
            // view's top, it is anchored below the toolbar instead of above the camera view; if
            // the params are not RelativeLayout params, the cast fails and the exception leaves
            // the anchor rules unchanged.
            if (tempHeight > (binding.rlCameraView.getY() - binding.toolbarTopView.getHeight())) {
                ((RelativeLayout.LayoutParams) params).removeRule(RelativeLayout.ABOVE);
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.BELOW, binding.toolbarTopView.getId());
            }
        } catch (Exception ignore) { }

        mobileWindowBinding.getRoot().setLayoutParams(params);
    }

    /**
     * Ringing layout: shows the calling tip and both answer buttons, hides the preview window, the
     * operation bar and the call controls (made invisible, so they keep their space), and relabels
     * the close button as refuse.
     */
    private void callingUI() {
        binding.screenIpcCallTip.setVisibility(View.VISIBLE);
        binding.screenIpcCallTip.setText(R.string.ipc_two_way_call_someone_calling_tips);

        mobileWindowBinding.getRoot().setVisibility(View.GONE);
        operaLayoutBinding.getRoot().setVisibility(View.GONE);

        binding.llScreenCamControl.setVisibility(View.INVISIBLE);
        binding.tvScreenCamVoiceAnswer.setVisibility(View.VISIBLE);
        binding.tvScreenCamVideoAnswer.setVisibility(View.VISIBLE);

        // Without answerBeforePreview the buttons stay at half alpha and disabled until
        // handlePlayerStatus reaches PREVIEW_START, so the call cannot be answered before the
        // device stream is showing.
        if (!answerBeforePreview) {
            binding.tvScreenCamVoiceAnswer.setAlpha(0.5f);
            binding.tvScreenCamVideoAnswer.setAlpha(0.5f);

            binding.tvScreenCamVoiceAnswer.setEnabled(false);
            binding.tvScreenCamVideoAnswer.setEnabled(false);
        }

        binding.tvScreenCamClose.setText(R.string.ipc_two_way_call_refuse_title);
    }

    /**
     * Hides or shows all overlay controls together; isShowPtz picks between the open PTZ pad and
     * its toggle button, so clean mode restores whichever of the two was visible.
     */
    private void cleanUIMode(boolean isCleanMode) {
        mobileWindowBinding.ivScreenCamMobileChange.setVisibility(isCleanMode ? View.GONE : View.VISIBLE);
        if (isShowPtz) {
            binding.rlScreenCamPtzControl.setVisibility(isCleanMode ? View.GONE : View.VISIBLE);
        } else {
            binding.screenIpcPtz.setVisibility(isCleanMode ? View.GONE : View.VISIBLE);
        }
        operaLayoutBinding.getRoot().setVisibility(isCleanMode ? View.GONE : View.VISIBLE);
        binding.rlScreenCamControl.setVisibility(isCleanMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends every button to onClick and the pad to ptzTouchListener; each referenced view comes
     * from the three bindings, so this runs at the end of onCreate.
     */
    private void initListener() {
        binding.screenIpcPtz.setOnClickListener(this);
        binding.screenIpcPtzClose.setOnClickListener(this);

        binding.cameraFullPtz.setOnPTZTouchLisenter(ptzTouchListener);
        binding.tvScreenCamMic.setOnClickListener(this);
        binding.tvScreenCamCamera.setOnClickListener(this);
        binding.tvScreenCamSpeaker.setOnClickListener(this);
        binding.tvScreenCamVoiceAnswer.setOnClickListener(this);
        binding.tvScreenCamVideoAnswer.setOnClickListener(this);
        binding.tvScreenCamClose.setOnClickListener(this);

        operaLayoutBinding.ivScreenCamOperaVolume.setOnClickListener(this);
        // Only onProgressChanged forwards a value to setDeviceVolume; onProgress is left empty, so
        // those callbacks send nothing to the device.
        operaLayoutBinding.sbScreenCamOperaVolume.setOnProgressChangedListener(new TouchSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgress(View v, int progress) { }

            @Override
            public void onProgressChanged(View v, int progress) {
                viewModel.setDeviceVolume(progress);
            }
        });

        operaLayoutBinding.tvScreenCamOperaClarity.setOnClickListener(this);
        operaLayoutBinding.ivScreenCamOperaPlay.setOnClickListener(this);

        mobileWindowBinding.ivScreenCamMobileChange.setOnClickListener(this);
    }

    /**
     * Calls initData before subscribing, then binds each stream to this activity's lifecycle, so
     * LiveData delivers updates only while the screen is started. onCreate must already have set
     * the call and the video flag, because the tail of this method reads isVideoCall.
     */
    private void initLiveDataObserver(boolean isDeviceCall) {
        viewModel.initData();

        /*
         * 是否支持云台
         */
        viewModel.isSupportPTZ().observe(this, this::updatePtzVisibility);
        /*
         * 获取设备音量是否支持
         */
        viewModel.isSupportDeviceVolume().observe(this, this::updateVolumeVisibility);
        /*
         * 设置设备音量
         */
        viewModel.getDeviceVolume().observe(this, this::updateVolumeProgress);
        /*
         * 连接状态
         */
        viewModel.getConnectStatus().observe(this, this::handlePlayerStatus);
        /*
         * 视频清晰度
         */
        viewModel.getVideoClarity().observe(this, this::updateVideoClarity);
        /*
         * 对讲状态
         */
        viewModel.getAudioTalkStatus().observe(this, this::updateMicStatus);
        /*
         * 双向视频通话中，手机摄像头是否支持打开
         */
        viewModel.getMobileCameraStatus().observe(this, this::updateCameraStatus);
        /*
         * 双向通话中，喇叭状态
         */
        viewModel.getSpeakerStatus().observe(this, this::updateSpeakerStatus);
        /*
         * 双向通话UI状态
         */
        viewModel.getCallUiState().observe(this, this::handleCallUiState);
        /*
         * 提示消息
         */
        viewModel.getErrorToast().observe(this, this::showFailToast);
        /*
         * 手机忙碌
         */
        viewModel.getCallBusyStatus().observe(this, this::showCallPromptToast);

        // For a video call whose outgoing flag is set, the phone camera opens right away;
        // PREVIEW_START and ANSWERED then only connect the channel for that direction.
        if (viewModel.isVideoCall()) {
            if (isDeviceCall) {
                viewModel.openCamera(this);
            }
        }
    }

    /**
     * When PTZ is unsupported, an already open pad is also hidden, not only the toggle button.
     */
    private void updatePtzVisibility(Boolean isSupportStatus) {
        binding.screenIpcPtz.setVisibility(isSupportStatus ? View.VISIBLE : View.GONE);
        if (!isSupportStatus) {
            binding.rlScreenCamPtzControl.setVisibility(View.GONE);
        }
    }

    /**
     * The volume icon and the seek bar are shown or hidden together.
     */
    private void updateVolumeVisibility(Boolean isSupportStatus) {
        operaLayoutBinding.ivScreenCamOperaVolume.setVisibility(isSupportStatus ? View.VISIBLE : View.GONE);
        operaLayoutBinding.sbScreenCamOperaVolume.setVisibility(isSupportStatus ? View.VISIBLE : View.GONE);
    }

    /**
     * Moves the seek bar to the device volume reported by the view model.
     */
    private void updateVolumeProgress(Integer volumeProgress) {
        operaLayoutBinding.sbScreenCamOperaVolume.setProgress(volumeProgress);
    }

    /**
     * The integer is joined as digits after the fail text and a colon, for example the fail text
     * followed by ":5"; it is not resolved as a string resource.
     */
    private void showFailToast(Integer resId) {
        CameraToastUtil.showToast(this, getString(R.string.fail) + ":" + resId);
    }

    /**
     * Builds a two-line toast: the prompt from the view model, then the fixed ipc_call_prompt
     * text.
     */
    private void showCallPromptToast(String callPrompt) {
        String toastText = callPrompt +
                "\n" +
                getString(R.string.ipc_call_prompt);
        CameraToastUtil.showToast(this, toastText);
    }

    /**
     * Shows stream progress on the loading view using the state codes passed here. PREVIEW_START
     * clears the loader, enables the answer buttons, binds both render views, and then starts
     * audio and video according to the call's direction and answer state.
     */
    private void handlePlayerStatus(VideoPlayerStatus videoPlayerStatus) {
        switch (videoPlayerStatus) {
            case DEVICE_BUSY:
                binding.cameraLoadingImg.setState(3, getString(R.string.ipc_state_busy));
                break;
            case CONNECT_ERROR:
                binding.cameraLoadingImg.setState(3, getString(R.string.ipc_errmsg_stream_connectfail));
                break;
            case STREAM_LOADING:
                binding.cameraLoadingImg.setState(1, getString(R.string.ipc_status_stream));
                break;
            case STREAM_ERROR:
                binding.cameraLoadingImg.setState(1, getString(R.string.ipc_status_stream_failed));
                break;
            case P2P_CONNECTING:
                binding.cameraLoadingImg.setState(1, getString(R.string.ipc_errmsg_stream_connect));
                break;
            case PREVIEW_START:
                binding.tvScreenCamVoiceAnswer.setAlpha(1.0f);
                binding.tvScreenCamVideoAnswer.setAlpha(1.0f);

                binding.tvScreenCamVoiceAnswer.setEnabled(true);
                binding.tvScreenCamVideoAnswer.setEnabled(true);

                binding.cameraLoadingImg.setState(2, "");
                viewModel.generateMonitor(binding.cameraVideoView.createdView());
                viewModel.generateMonitor(mobileWindowBinding.ivScreenCamMobileView);

                // Outgoing call: only when the target state is ANSWER does it unmute, start talk
                // and, for video, connect the camera channel; the phone camera itself was opened
                // in initLiveDataObserver.
                if (viewModel.getCall() != null) {
                    if (viewModel.getCall().getOutgoing()) {
                        if (viewModel.getCall().getTargetState() == ThingTargetState.ANSWER) {
                            viewModel.setMute(0);
                            viewModel.startTalk(this);
                            if (viewModel.isVideoCall()) {
                                viewModel.connectCameraChannel();
                            }
                        }
                    } else {
                        // Incoming call: media starts only if the user has accepted and the target
                        // state is ALREADY_ANSWERED; the camera opens before the channel connects.
                        if (viewModel.isAccept()) {
                            /*
                             * 设备响应时，打开手机音频和视频
                             */
                            if (viewModel.getCall().getTargetState() == ThingTargetState.ALREADY_ANSWERED) {
                                viewModel.setMute(0);
                                viewModel.startTalk(this);
                                if (viewModel.isVideoCall()) {
                                    viewModel.openCamera(this);
                                    viewModel.connectCameraChannel();
                                }
                            }
                        } else {
                            // not accepted yet: keep muted
                            viewModel.setMute(1);
                        }
                    }
                }
                break;
            // Closing the preview only clears the loader; the answer buttons keep whatever state
            // they had.
            case PREVIEW_CLOSE:
                binding.cameraLoadingImg.setState(2, "");
                break;
        }
    }

    /**
     * Re-enables the clarity and play buttons that onClick disabled while a request was pending. A
     * value of 4 shows the pps_hd label, 2 the pps_standard label, and 65535 hides the label,
     * shows the cameraVideoClose overlay and marks play as selected; any other value changes only
     * the enabled state.
     */
    private void updateVideoClarity(Integer clarity) {
        operaLayoutBinding.tvScreenCamOperaClarity.setEnabled(true);
        operaLayoutBinding.ivScreenCamOperaPlay.setEnabled(true);
        if (clarity == 4) {
            binding.cameraVideoClose.setVisibility(View.GONE);
            operaLayoutBinding.tvScreenCamOperaClarity.setVisibility(View.VISIBLE);
            operaLayoutBinding.tvScreenCamOperaClarity.setText(R.string.pps_hd);
            operaLayoutBinding.ivScreenCamOperaPlay.setSelected(false);
            operaLayoutBinding.tvScreenCamOperaPlay.setText(R.string.ipc_two_way_call_device_video_play);
        } else if (clarity == 2) {
            binding.cameraVideoClose.setVisibility(View.GONE);
            operaLayoutBinding.tvScreenCamOperaClarity.setVisibility(View.VISIBLE);
            operaLayoutBinding.tvScreenCamOperaClarity.setText(R.string.pps_standard);
            operaLayoutBinding.ivScreenCamOperaPlay.setSelected(false);
            operaLayoutBinding.tvScreenCamOperaPlay.setText(R.string.ipc_two_way_call_device_video_play);
        } else if (clarity == 65535) {
            binding.cameraVideoClose.setVisibility(View.VISIBLE);
            operaLayoutBinding.tvScreenCamOperaClarity.setVisibility(View.GONE);
            operaLayoutBinding.ivScreenCamOperaPlay.setSelected(true);
            operaLayoutBinding.tvScreenCamOperaPlay.setText(R.string.ipc_two_way_call_device_video_close);
        }
    }

    /**
     * The mic is selected when the result is false, which matches the preselected state set in
     * onCreate. A failure toast appears only for a negative error code: -20007 gets the
     * device-on-talking text and any other negative code the generic start-fail text, while
     * non-negative failure codes show nothing.
     */
    private void updateMicStatus(CameraOperaStatus cameraOperaStatus) {
        binding.tvScreenCamMic.setEnabled(cameraOperaStatus.getEnable());
        binding.tvScreenCamMic.setSelected(!cameraOperaStatus.getResult());
        if (!cameraOperaStatus.getResult()) {
            if (cameraOperaStatus.getErrorCode() < 0) {
                if (cameraOperaStatus.getErrorCode() == -20007) {
                    CameraToastUtil.shortToast(this, R.string.ipc_two_way_call_device_on_talking);
                } else {
                    CameraToastUtil.shortToast(this, R.string.ipc_two_way_call_start_fail_tips);
                }
            }
        }
    }

    /**
     * On success, the window is sized on the first result only, the placeholder and avatar are
     * hidden, and the phone preview resumes; on failure, the placeholder and avatar come back and
     * the preview is paused.
     */
    private void updateCameraStatus(VideoTalkStatus videoTalkStatus) {
        binding.tvScreenCamCamera.setEnabled(videoTalkStatus.getEnable());
        boolean result = videoTalkStatus.getResult();
        videoTalkStatus.getConnect();
        if (result) {
            if (!isGetMobileWindowSize) {
                adapterMobileWindowSize();
                isGetMobileWindowSize = true;
            }
            binding.tvScreenCamCamera.setSelected(false);
            mobileWindowBinding.ivScreenCamMobileWindowDefault.setVisibility(View.GONE);
            mobileWindowBinding.ivScreenCamMobileAvatar.setVisibility(View.GONE);

            mobileWindowBinding.ivScreenCamMobileView.onResume();
        } else {
            binding.tvScreenCamCamera.setSelected(true);
            mobileWindowBinding.ivScreenCamMobileWindowDefault.setVisibility(View.VISIBLE);
            mobileWindowBinding.ivScreenCamMobileAvatar.setVisibility(View.VISIBLE);

            mobileWindowBinding.ivScreenCamMobileView.onPause();
        }
    }

    /**
     * Unlike the mic, the speaker is selected when the result is true.
     */
    private void updateSpeakerStatus(CameraOperaStatus cameraOperaStatus) {
        binding.tvScreenCamSpeaker.setEnabled(cameraOperaStatus.getEnable());
        binding.tvScreenCamSpeaker.setSelected(cameraOperaStatus.getResult());
    }

    /**
     * Ignored once the hang-up flag is set or the activity is finishing, so only the first
     * terminal state toasts and finishes. Each terminal case sets the flag before its toast and
     * finishActivity. ANSWERED starts talk in both directions and, for an accepted incoming video
     * call, also opens the camera and connects the channel; states not listed change nothing.
     */
    private void handleCallUiState(ThingCallUIState callUiState) {
        if (!viewModel.isHangUp()) {
            if (!isFinishing()) {
                switch (callUiState) {
                    case INITIATING_VOICE:
                    case INITIATING_VIDEO:
                        acceptUI();
                        break;
                    case RINGING:
                        callingUI();
                        break;
                    case TIMEOUT:
                        viewModel.setHangUp(true);
                        CameraToastUtil.showToast(this, R.string.call_timeout);
                        finishActivity();
                        break;
                    case OTHER_ANSWERED:/*回铃中被其他终端接听*/
                        viewModel.setHangUp(true);
                        CameraToastUtil.showToast(this, R.string.call_already_answered);
                        finishActivity();
                        break;
                    case CANCEL:
                        viewModel.setHangUp(true);
                        CameraToastUtil.showToast(this, R.string.call_cancel_error);
                        finishActivity();
                        break;
                    case BUSY:
                        viewModel.setHangUp(true);
                        CameraToastUtil.showToast(this, R.string.call_busy);
                        finishActivity();
                        break;
                    case STOP:
                        viewModel.setHangUp(true);
                        CameraToastUtil.showToast(this, R.string.call_call_finish);
                        finishActivity();
                        break;
                    case ALREADY_REJECTED:
                        viewModel.setHangUp(true);
                        CameraToastUtil.showToast(this, R.string.call_already_rejected);
                        finishActivity();
                        break;
                    case ANSWERED:
                        viewModel.startTalk(this);
                        if (viewModel.getCall() != null) {
                            if (!viewModel.getCall().getOutgoing()) {
                                if (viewModel.isAccept()) {
                                    if (viewModel.isVideoCall()) {
                                        viewModel.openCamera(this);
                                        viewModel.connectCameraChannel();
                                    }
                                }
                            }
                        }
                        break;
                    case NETWORK_ERROR:
                        viewModel.setHangUp(true);
                        CameraToastUtil.showToast(this, R.string.ipc_call_network_error);
                        finishActivity();
                        break;
                    case ERROR:
                        viewModel.setHangUp(true);
                        CameraToastUtil.showToast(this, R.string.call_execption);
                        finishActivity();
                        break;
                }
            }
        }
    }

    /**
     * Dispatches by view id to view model actions; the clarity and play branches disable their own
     * button until updateVideoClarity reports back.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_screen_cam_voice_answer){
            /*
             * 接听语音
             */
            viewModel.accept(this, false);
            acceptUI();
        } else if (id == R.id.tv_screen_cam_video_answer) {
            /*
             * 接听视频
             */
            viewModel.accept(this,  true);
            acceptUI();
        } else if (id == R.id.tv_screen_cam_close) {
            /*
             * 挂断或拒绝
             */
            viewModel.hangUp();
            // The activity finishes right after hangUp is requested, without waiting for a call
            // state update.
            finishActivity();
        } else if (id == R.id.screen_ipc_ptz) {
            /*
             * 显示手动调整云台视图
             */
            isShowPtz = true;
            binding.rlScreenCamPtzControl.setVisibility(View.VISIBLE);
            binding.screenIpcPtz.setVisibility(View.GONE);
        } else if (id == R.id.screen_ipc_ptz_close) {
            /*
             * 关闭手动调整云台视图
             */
            isShowPtz = false;
            binding.rlScreenCamPtzControl.setVisibility(View.GONE);
            binding.screenIpcPtz.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_screen_cam_opera_volume) {
            /*
             * 是否静音设备
             */
        } else if (id == R.id.tv_screen_cam_opera_clarity) {
            /*
             * 视频清晰度
             */
            if (viewModel.isEnableClarity()) {
                // Flips the clarity by reading the label: pps_hd requests 2, and any other text
                // requests 4.
                int clarity = operaLayoutBinding.tvScreenCamOperaClarity.getText().equals(getString(R.string.pps_hd)) ?
                        2 :
                        4;
                viewModel.setVideoClarity(clarity);
                operaLayoutBinding.tvScreenCamOperaClarity.setEnabled(false);
            }
        } else if (id == R.id.iv_screen_cam_opera_play) {
            /*
             * 视频暂停或播放
             */
            int clarity = viewModel.getDefaultVideoClarity();
            String text = operaLayoutBinding.tvScreenCamOperaClarity.getText() + "";
            if (text.equals(getString(R.string.pps_hd))) {
                clarity = 4;
            } else if (text.equals(getString(R.string.pps_standard))) {
                clarity = 2;
            }
            viewModel.changePlay(clarity);
            operaLayoutBinding.ivScreenCamOperaPlay.setEnabled(false);
        } else if (id == R.id.tv_screen_cam_mic) {
            /*
             * 是否开启或关闭麦克风
             */
            viewModel.changeTalk(this);
        } else if (id == R.id.tv_screen_cam_camera) {
            /*
             * 是否开启或关闭摄像头
             */
            viewModel.changeCamera(this);
        } else if (id == R.id.tv_screen_cam_speaker) {
            /*
             * 开启或关闭喇叭
             */
            viewModel.changeMute();
        } else if (id == R.id.iv_screen_cam_mobile_change) {
            /*
             * 切换摄像头
             */
            viewModel.chooseCamera();
        }
        // The click is reported to the analytics tracker after handling, for every id, including
        // ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void initTheme() {
        setTheme(R.style.newCameraTheme);
    }

    /**
     * Order matters: the window feature is requested before super.onCreate, the bindings are
     * inflated before any use, and a missing call finishes early before viewModel, observers or
     * listeners are set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentViewBefore(savedInstanceState);
        binding = ActivityScreenCameraPanelBinding.inflate(getLayoutInflater());
        mobileWindowBinding = binding.screenIpcMobileWindow;
        operaLayoutBinding = binding.screenIpcOpera;

        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // The call is passed as a Parcelable under the key "thing_call".
        ThingCall call = intent.getParcelableExtra("thing_call");
        if (call == null) {
            finishActivity();
            return;
        }

        boolean isDeviceCall = call.getOutgoing();
        // Only a channel type equal to the AUDIO value makes this a voice call; a null channel
        // type counts as video.
        boolean isVideoCall = call.getChannelType() == null ||
                call.getChannelType() != ThingCallChannel.AUDIO.getValue();

        // The factory gives the view model the device id and this activity's lifecycle;
        // ViewModelProvider returns the existing instance when one is already stored for this
        // activity.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new ScreenCameraViewModel(mDevId, getLifecycle());
            }
        }).get(ScreenCameraViewModel.class);

        viewModel.setCall(call);
        viewModel.setVideoCall(isVideoCall);

        // Only a Boolean value is taken; a missing extra or any other type leaves the flag false.
        Object answerBeforePreview = call.getExtra().get("answerBeforePreview");
        if (answerBeforePreview instanceof Boolean) {
            this.answerBeforePreview = (Boolean) answerBeforePreview;
        }

        L.i(TAG, "answerBeforePreview =" + this.answerBeforePreview);

        initLiveDataObserver(isDeviceCall);

        // All three controls start selected, the same look the status handlers use for mic off,
        // camera off and speaker on, until the observers report real states.
        binding.tvScreenCamMic.setSelected(true);
        binding.tvScreenCamCamera.setSelected(true);
        binding.tvScreenCamSpeaker.setSelected(true);

        binding.toolbarTitle.setText(viewModel.getDeviceName());
        binding.screenIpcCallTip.setText(R.string.ipc_two_way_call_someone_calling_tips);

        // The avatar image is set only when the view model supplies a user icon; otherwise the
        // layout's own image stays.
        if (viewModel.getUserIcon() != null) {
            mobileWindowBinding.ivScreenCamMobileAvatar.setImageURI(viewModel.getUserIcon());
        }

        // The callback is set before createVideoView so that the onCreated notification reaches
        // the view model.
        binding.cameraVideoView.setViewCallback(callback);
        binding.cameraVideoView.createVideoView(mDevId);


        initListener();
    }

    @Override
    public String getPageName() {
        return getLocalClassName();
    }

    /**
     * Lets the call screen show over the lock screen, turn the display on and keep it on; onPause
     * and onResume then toggle only the keep-on flag.
     */
    public void setContentViewBefore(Bundle savedInstanceState) {
        AudioUtils.getModel(AppUtils.getContext());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /**
     * Counts as granted if CAMERA appears with PERMISSION_GRANTED at any index, whatever the
     * request code. The camera is then opened, and the channel is connected only if the view model
     * already reports a connection.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isPermissionGranted = false;
        for (int index = 0; index < permissions.length; index++) {
            if (Manifest.permission.CAMERA.equals(permissions[index])
                    && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                isPermissionGranted = true;
                break;
            }
        }
        if (isPermissionGranted) {
            /*
             * 选择手机摄像头
             */
            viewModel.doOpenCamera();
            if (viewModel.isConnect()) {
                viewModel.connectCameraChannel();
            }
        }
    }

    @Override
    public void initSystemBarColor() {
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
    }

    /**
     * Pauses both render views and drops keep-screen-on; onResume restores both.
     */
    @Override
    public void onPause() {
        super.onPause();

        binding.cameraVideoView.onPause();
        mobileWindowBinding.ivScreenCamMobileView.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Each view is registered with the view model again before it resumes, so rendering
        // targets the current view objects.
        viewModel.generateMonitor(binding.cameraVideoView.createdView());
        binding.cameraVideoView.onResume();

        viewModel.generateMonitor(mobileWindowBinding.ivScreenCamMobileView);
        mobileWindowBinding.ivScreenCamMobileView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every time the screen becomes visible, any float window from the registered service is
     * closed; if no service is registered, nothing happens.
     */
    @Override
    public void onStart() {
        super.onStart();
        AbsCameraFloatWindowService service = (AbsCameraFloatWindowService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsCameraFloatWindowService.class.getName());
        if (service != null) {
            service.closeFloatWindow();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The screen does not outlive being hidden: once stopped while not already finishing, it
        // finishes itself.
        if (!isFinishing()) {
            finishActivity();
        }
    }

    /**
     * The new intent is not read, so a call delivered here does not replace the one taken in
     * onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
