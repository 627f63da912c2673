/*
 * Connects the cloud-storage playback screen's views to its controller by finding every control in
 * the hosting activity and turning clicks into ViewClickAction values for one listener. The same
 * class then drives how those views look: it enables or dims controls for play, pause, record,
 * selection and end of playback, swaps between the portrait and landscape control sets, shows
 * loading, empty and error states, and runs the play-button fade and snapshot fly-out animations.
 * The shared isPortrait flag decides many of these choices, so screenChange must be called on each
 * rotation before other portrait-dependent calls give the right result.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.uiview.view.CameraCloudStorageVideoController;
import com.calverex.smart.camera.uiview.view.CameraCloudVideoOpera;
import com.calverex.smart.camera.uiview.view.CameraFullScreenOperateLayout;
import com.calverex.smart.camera.uiview.view.CameraFullToolBar;
import com.calverex.smart.camera.uiview.view.ChronometerLayout;
import com.calverex.smart.camera.uiview.view.FlickerImageView;
import com.calverex.smart.camera.uiview.view.MobileNetworkTipLayout;
import com.calverex.smart.camera.uiview.view.PhotoLayout;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudActivity;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

public class CloudViewVisibilityAssist implements RXClickUtils.IRxCallback {

    /**
     * Every view field is looked up once in findView; any id missing from the activity's layout
     * leaves its field null.
     */
    private View action_bar_layout;
    private CloudTimebarView mTimerBarView;
    private TextView mTitleView;
    private TextView cloudOverWarning;
    private RelativeLayout cameraVideoOperaRl;
    private ImageView mCloudMuteView;
    private FlickerImageView mIvCameraPhoto;
    private RelativeLayout mVideoLayout;
    private LoadingImageView mLoadingImageView;
    private ChronometerLayout mTimer;
    private PhotoLayout mCameraPhotoLayout;
    private ImageView mPlayBtn;
    /**
     * Starts true and is changed only by screenChange; showPlayBtn, showVideoLoading,
     * onSnapShotResult, startSnapshotAnimation and playAni's end callback all branch on it.
     */
    private boolean isPortrait = true;
    private ImageView calendarIv;
    private CameraCloudStorageVideoController mCameraVideoController;
    private CameraCloudVideoOpera mCameraCloudVideoOpera;
    /**
     * A second full-screen trigger outside the portrait controller; wherever the controller's
     * full-screen child is enabled or disabled, this view is toggled to match through
     * setChildEnabled.
     */
    private View iv_cloud_full_screen_1;
    private CameraFullToolBar cameraFullToolBar;
    private TextView mCloudSpeedPlayTxt;
    private TextView mCameraFullScreenSpeedPlay;
    private ImageView mFullPlayBtn;
    private CameraFullScreenOperateLayout mCameraFullScreenOperateLayout;

    private DecryptImageView playPreviewImg;
    private TextView playCurrentTimeTxt;
    private MobileNetworkTipLayout mobileNetworkTipLayout;

    private LinearLayout emptyContentLl;
    private TextView emptyTxt;
    private Button emptyBtn;
    private View mCloudEntrance;

    /**
     * Set once the mobile-data tip has been shown; nothing here clears it, so the tip appears at
     * most once per instance.
     */
    private boolean isShowNetTip;

    /**
     * Shared by every playAni call: true from an animation's start until its end, and while true
     * any new playAni request is dropped.
     */
    private boolean isAnimation = false;


    /**
     * Every click handled here is forwarded to the listener as one of these values, so the
     * activity reacts to actions rather than to view ids.
     */
    public enum ViewClickAction {
        ACTION_FULL_SCREEN,
        ACTION_PORTRAIT_SCREEN,
        ACTION_SNAPSHOT,
        ACTION_RECORD,
        ACTION_DELETE,
        ACTION_DOWNLOAD,
        ACTION_DELETE_ALL_DAY,
        ACTION_DELETE_SELECT,
        ACTION_DOWNLOAD_CHECK,
        ACTION_MUTE,
        ACTION_SPEED_PLAY,
        ACTION_PLAY_OR_PAUSE,
        ACTION_RETRY_LOAD,
        ACTION_GO_LOCAL_PHOTO,
        ACTION_CALENDAR,
        ACTION_WARING,
        ACTION_CLOUD_ENTRANCE,
        ACTION_TEST_GET_CLOUD_URLS,
        ACTION_AI_DETECT_CONFIG,
        ACTION_PLAY_SPEED_1X,
        ACTION_PLAY_SPEED_2X,
        ACTION_PLAY_SPEED_4X
    }

    private CameraCloudActivity activity;
    private ViewClickListener viewClickListener;

    /**
     * One callback receives every action; the constructor stores it without a null check, so it
     * must not be null.
     */
    public interface ViewClickListener {
        void onViewClick(ViewClickAction viewClickAction);
    }

    /**
     * findView runs right away and looks views up through the activity, so the activity's content
     * view must already be set when this is constructed.
     */
    public CloudViewVisibilityAssist(CameraCloudActivity cameraCloudActivity, @NonNull ViewClickListener viewClickListener) {
        this.activity = cameraCloudActivity;
        this.viewClickListener = viewClickListener;
        findView();
    }

    /**
     * Each lookup goes through the generic findViewById helper, so a layout view of an unexpected
     * type fails with a ClassCastException at the assignment.
     */
    private void findView() {
        iv_cloud_full_screen_1 = findViewById(R.id.iv_cloud_full_screen_1);
        action_bar_layout = findViewById(R.id.action_bar_layout);
        mTimerBarView = findViewById(R.id.camera_cloud_time_bar);
        mTitleView = findViewById(R.id.tb_title_view);
        cloudOverWarning = findViewById(R.id.camera_cloud_over_warning);
        cameraVideoOperaRl = findViewById(R.id.camera_cloud_opera_rl);
        mCloudMuteView = findViewById(R.id.iv_camera_cloud_mute);
        mCloudSpeedPlayTxt = findViewById(R.id.tv_cloud_speed_play);
        calendarIv = findViewById(R.id.iv_cloud_calendar);
        playPreviewImg = findViewById(R.id.iv_cloud_play_preview);
        playCurrentTimeTxt = findViewById(R.id.tv_cloud_play_bubble);
        mIvCameraPhoto = findViewById(R.id.camera_iv_photo);
        mCameraPhotoLayout = findViewById(R.id.camera_photo_layout);
        mobileNetworkTipLayout = findViewById(R.id.camera_network_layout);
        mLoadingImageView = findViewById(R.id.camera_cloud_loading_img);
        mVideoLayout = findViewById(R.id.cloud_video_layout);
        mTimer = findViewById(R.id.camera_record_ly);
        mPlayBtn = findViewById(R.id.iv_cloud_play);
        mPlayBtn.setContentDescription("thing_ipc_cloud_play");
        mCameraVideoController = findViewById(R.id.camera_cloud_controller);
        mCameraCloudVideoOpera = findViewById(R.id.camera_cloud_opera);
        cameraFullToolBar = findViewById(R.id.camera_full_screen_tool_bar);
        mCameraFullScreenOperateLayout = findViewById(R.id.camera_full_screen_ol);
        mCameraFullScreenSpeedPlay = findViewById(R.id.tv_cloud_full_screen_speed_play);
        mFullPlayBtn = findViewById(R.id.iv_camera_full_play);

        emptyContentLl = findViewById(R.id.empty_content_ll);
        emptyTxt = findViewById(R.id.empty_content);
        emptyBtn = findViewById(R.id.storage_opera_btn);
        mCloudEntrance = findViewById(R.id.camera_cloud_entrance);

        // In full screen the operate layout's talk button is used as the mute toggle: it gets the
        // themed operate background and starts on the themed mute image.
        ImageView mCameraFullMuteIcon = (ImageView) mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_talk_btn);
        mCameraFullMuteIcon.setBackgroundResource(ThemeUtils.getTypedValueByAttribute(activity, R.attr.camera_operate_bg).resourceId);
        mCameraFullMuteIcon.setImageResource(ThemeUtils.getTypedValueByAttribute(activity, R.attr.camera_mute).resourceId);
        // The full-screen toolbar's own mute and clarity entries are hidden, so mute is reached
        // only through the operate layout's button.
        cameraFullToolBar.getChildView(R.id.camera_full_mute).setVisibility(View.GONE);
        cameraFullToolBar.getChildView(R.id.camera_full_clarity).setVisibility(View.GONE);
        mCameraVideoController.setOnChildClickListener(new CameraCloudStorageVideoController.OnChildClickListener() {
            @Override
            public void onCameraVideoControllerChildClick(View view) {
                // Portrait controller clicks come through the controller's own child listener
                // instead of RXClickUtils and are mapped to actions here.
                if (view.getId() == R.id.iv_cloud_full_screen) {
                    viewClickListener.onViewClick(ViewClickAction.ACTION_FULL_SCREEN);
                } else if (view.getId() == R.id.iv_cloud_snapshot) {
                    viewClickListener.onViewClick(ViewClickAction.ACTION_SNAPSHOT);
                } else if (view.getId() == R.id.iv_cloud_record) {
                    viewClickListener.onViewClick(ViewClickAction.ACTION_RECORD);
                } else if (view.getId() == R.id.iv_cloud_delete) {
                    // While delete is pending, full screen, snapshot and download are disabled so
                    // a second operation can't start; record and the delete button keep their
                    // state.
                    viewClickListener.onViewClick(ViewClickAction.ACTION_DELETE);
                    setChildEnabled(false, iv_cloud_full_screen_1);
                    mCameraVideoController.setChildEnabled(false, R.id.iv_cloud_full_screen, R.id.iv_cloud_snapshot, R.id.iv_cloud_download);
                } else if (view.getId() == R.id.iv_cloud_download) {
                    // Same locking as delete: full screen, snapshot and delete are disabled while
                    // the download selection is active.
                    viewClickListener.onViewClick(ViewClickAction.ACTION_DOWNLOAD);
                    setChildEnabled(false, iv_cloud_full_screen_1);
                    mCameraVideoController.setChildEnabled(false, R.id.iv_cloud_full_screen, R.id.iv_cloud_snapshot, R.id.iv_cloud_delete);
                }
            }
        });
        mCameraVideoController.getChildView(R.id.iv_cloud_snapshot).setContentDescription("thing_ipc_cloud_snap");
        mCameraVideoController.getChildView(R.id.iv_cloud_record).setContentDescription("thing_ipc_cloud_record");
        // Each clickView call sends taps on that view to rxOnClick below, which maps view ids to
        // actions.
        RXClickUtils.clickView(mCameraFullMuteIcon, this);
        RXClickUtils.clickView(emptyBtn, this);
        RXClickUtils.clickView(mFullPlayBtn, this);
        RXClickUtils.clickView(mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_snapshot_btn), this);
        RXClickUtils.clickView(mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_record_btn), this);
        RXClickUtils.clickView(mCameraFullScreenSpeedPlay, this);
        RXClickUtils.clickView(cameraFullToolBar.getChildView(R.id.camera_toolbar_back), this);
        RXClickUtils.clickView(mCameraCloudVideoOpera.getChildView(R.id.ll_cloud_delete_today), this);
        RXClickUtils.clickView(mCameraCloudVideoOpera.getChildView(R.id.ll_cloud_download), this);
        RXClickUtils.clickView(mCameraCloudVideoOpera.getChildView(R.id.ll_cloud_delete), this);
        RXClickUtils.clickView(mCameraCloudVideoOpera.getChildView(R.id.ll_cloud_delete_select), this);
        RXClickUtils.clickView(mPlayBtn, this);
        RXClickUtils.clickView(calendarIv, this);
        RXClickUtils.clickView(mCloudSpeedPlayTxt, this);
        RXClickUtils.clickView(mCloudMuteView, this);
        RXClickUtils.clickView(cloudOverWarning, this);
        RXClickUtils.clickView(mCloudEntrance, this);
        RXClickUtils.clickView(iv_cloud_full_screen_1, this);
        // Only debug builds add a long-press on the download entry, which sends
        // ACTION_TEST_GET_CLOUD_URLS instead of the normal download check.
        if (AppUtils.isAppDebug()) {
        View testBtn = mCameraCloudVideoOpera.getChildView(R.id.ll_cloud_download);
            testBtn.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    viewClickListener.onViewClick(ViewClickAction.ACTION_TEST_GET_CLOUD_URLS);
                    return true;
                }
            });
        }
    }

    /**
     * 设置所有的控制按钮可用状态，包含视频未开始播放
     *
     * @param hasStart video是否开始过
     */
    public void allControllerBtnEnableState(boolean hasStart) {
        // Uses hasDevAbility true, so only hasStart decides the result.
        allControllerBtnEnableState(hasStart, true);
    }

    /**
     * hasStart gates every control handled here; hasDevAbility only further limits snapshot,
     * record, delete, download and bird-identity. Full screen follows hasStart alone. Disabled
     * controls are drawn at half alpha.
     */
    public void allControllerBtnEnableState(boolean hasStart, boolean hasDevAbility) {
        mCloudMuteView.setEnabled(hasStart);
        mCloudSpeedPlayTxt.setEnabled(hasStart);
        mCameraFullScreenSpeedPlay.setEnabled(hasStart);
        if (hasStart) {
            mCloudMuteView.setAlpha(1f);
            mCloudSpeedPlayTxt.setAlpha(1f);
            mCameraFullScreenSpeedPlay.setAlpha(1f);
        } else {
            // When playback hasn't started, the record timer's refresh is stopped so it doesn't
            // keep counting while controls are disabled.
            mTimer.stopRecordRefresh();
            mCloudMuteView.setAlpha(0.5f);
            mCloudSpeedPlayTxt.setAlpha(0.5f);
            mCameraFullScreenSpeedPlay.setAlpha(0.5f);
        }
        mCameraVideoController.setChildEnabled(hasStart && hasDevAbility, R.id.iv_cloud_snapshot, R.id.iv_cloud_record, R.id.iv_cloud_delete, R.id.iv_cloud_download, R.id.iv_cloud_bird_identity);
        setChildEnabled(hasStart, iv_cloud_full_screen_1);
        mCameraVideoController.setChildEnabled(hasStart, R.id.iv_cloud_full_screen);

        mCameraFullScreenOperateLayout.allControllerEnableByPlayState(hasStart, hasDevAbility);
        mFullPlayBtn.setEnabled(hasStart);
        mFullPlayBtn.setAlpha(hasStart ? 1f : 0.5f);
        // The calendar icon only changes alpha here; its enabled flag is set only by
        // showTimeBarSelectView.
        calendarIv.setAlpha(hasStart ? 1f : 0.5f);
    }

    public void videoPauseOrResume(boolean enable) {
        // Uses isSpeak true, so on resume the record button and the full-screen controls are all
        // re-enabled.
        videoPauseOrResume(enable, true);
    }

    /**
     * 设置除视频播放/暂停控制按钮可用状态，包含视频未播放
     *
     * @param enable 暂停中或结束播放将按钮全部设为不可用，其他状态都设为可用
     * @param isSpeak 开启关闭按钮在开启手机录音、讲话过程中不可用，其他状态都设为可用
     */
    public void videoPauseOrResume(boolean enable, boolean isSpeak) {
        // The enable branch sets the pause description and full-screen pause image and disables
        // mute, both speed labels, record and the full-screen controls; snapshot, delete and
        // download are left unchanged.
        if (enable) {
            mPlayBtn.setContentDescription("thing_ipc_cloud_pause");
            mCloudMuteView.setEnabled(false);
            mCloudMuteView.setAlpha(0.5f);
            mCloudSpeedPlayTxt.setEnabled(false);
            mCloudSpeedPlayTxt.setAlpha(0.5f);
            mCameraFullScreenSpeedPlay.setEnabled(false);
            mCameraFullScreenSpeedPlay.setAlpha(0.5f);
            mCameraVideoController.setChildEnabled(false, R.id.iv_cloud_record);
            mFullPlayBtn.setImageResource(R.drawable.camera_full_screen_new_pause);
            mCameraFullScreenOperateLayout.allControllerEnableByPlayState(false);
        } else {
            mPlayBtn.setContentDescription("thing_ipc_cloud_play");
            mCloudMuteView.setEnabled(true);
            mCloudMuteView.setAlpha(1f);
            mCloudSpeedPlayTxt.setEnabled(true);
            mCloudSpeedPlayTxt.setAlpha(1f);
            mCameraFullScreenSpeedPlay.setEnabled(true);
            mCameraFullScreenSpeedPlay.setAlpha(1f);
            // When isSpeak is false, record stays disabled and the full-screen layout is updated
            // through its speak-state method instead of being fully re-enabled.
            mCameraVideoController.setChildEnabled(isSpeak, R.id.iv_cloud_record);
            mFullPlayBtn.setImageResource(R.drawable.camera_full_screen_new_play);
            if (isSpeak) {
                mCameraFullScreenOperateLayout.allControllerEnableByPlayState(true);
            } else {
                mCameraFullScreenOperateLayout.otherControllerEnableBySpeakState(false);
            }
            // The tip is shown only when the connection type string equals "gprs", and only the
            // first time; other connection types don't set the flag, so a later resume on mobile
            // data can still show it.
            if (!isShowNetTip) {
                if ("gprs".equals(NetworkUtil.getNetConnType(AppUtils.getContext()))) {
                    mobileNetworkTipLayout.show();
                    isShowNetTip = true;
                }
            }
        }
    }

    /**
     * 设置除视频播放/暂停控制按钮可用状态，包含视频未开始播放
     *
     * @param enable 可用状态
     */
    public void otherControllerBtnEnableState(boolean enable) {
        // Unlike allControllerBtnEnableState, the record button and the portrait play button are
        // not changed; the full-screen layout is updated through its record-state method.
        setChildEnabled(enable, iv_cloud_full_screen_1);
        mCameraVideoController.setChildEnabled(enable, R.id.iv_cloud_full_screen, R.id.iv_cloud_snapshot, R.id.iv_cloud_delete, R.id.iv_cloud_download);
        mCloudMuteView.setEnabled(enable);
        mCloudSpeedPlayTxt.setEnabled(enable);
        mCameraFullScreenSpeedPlay.setEnabled(enable);
        mFullPlayBtn.setEnabled(enable);
        if (enable) {
            mFullPlayBtn.setAlpha(1f);
            mCloudMuteView.setAlpha(1f);
            mCloudSpeedPlayTxt.setAlpha(1f);
            mCameraFullScreenSpeedPlay.setAlpha(1f);
        } else {
            mFullPlayBtn.setAlpha(0.5f);
            mCloudMuteView.setAlpha(0.5f);
            mCloudSpeedPlayTxt.setAlpha(0.5f);
            mCameraFullScreenSpeedPlay.setAlpha(0.5f);
        }
        mCameraFullScreenOperateLayout.otherControllerEnableByRecordState(enable);
        calendarIv.setAlpha(enable ? 1f : 0.5f);
    }

    /**
     * Shows or hides both mute controls together, the portrait icon and the full-screen talk
     * button, using GONE when hidden.
     */
    public void setCloudMuteViewVisible(boolean visible) {
        ((ImageView) mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_talk_btn)).setVisibility(visible ? View.VISIBLE : View.GONE);
        mCloudMuteView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示loading页面
     *
     * @param type        加载状态
     * @param stringResId 文本提示
     */
    public void showVideoLoading(int type, int stringResId) {
        // Resolves the string resource and passes it to the String version.
        showVideoLoading(type, activity.getString(stringResId));
    }

    public void showVideoLoading(int type, String message) {
        // Type 3 takes the error path: the loader shows the message with a retry label, and its
        // tv_error child is registered so a tap reaches rxOnClick as ACTION_RETRY_LOAD. Other
        // types are passed to setState unchanged.
        if (type == 3) {
            mLoadingImageView.setErrorState(message, activity.getString(R.string.ipc_panel_monitor_retry));
            RXClickUtils.clickView(mLoadingImageView.getChildView(R.id.tv_error), this);
        } else {
            mLoadingImageView.setState(type, message);
            // Type 2 also reveals the operation row, but only in portrait; in landscape that row
            // stays hidden by screenChange.
            if (type == 2 && isPortrait) {
                cameraVideoOperaRl.setVisibility(View.VISIBLE);
            }
        }
        // Runs for every type so the operation row is drawn above the loading view.
        cameraVideoOperaRl.bringToFront();
    }


    /**
     * 录制状态刷新控制器状态
     *
     * @param recordState 是否正在录制
     */
    public void refreshRecordStatus(boolean recordState) {
        // The portrait controller, the timer and the full-screen layout are switched together, so
        // record state matches in both orientations.
        if (recordState) {
            mCameraVideoController.recordState(true);
            mCameraVideoController.getChildView(R.id.iv_cloud_record).setContentDescription("thing_ipc_cloud_record_on");
            // The timer starts counting with the activity and becomes visible; the off branch
            // stops and hides it.
            mTimer.startRecordRefresh(activity);
            mTimer.setVisibility(View.VISIBLE);
            mCameraFullScreenOperateLayout.recordState(true);
        } else {
            mCameraVideoController.getChildView(R.id.iv_cloud_record).setContentDescription("thing_ipc_cloud_record_off");
            mTimer.stopRecordRefresh();
            mTimer.setVisibility(View.GONE);
            mCameraVideoController.recordState(false);
            mCameraFullScreenOperateLayout.recordState(false);
        }
    }

    /**
     * 显示播放/暂停按钮，显示暂停图标时2秒后淡出
     *
     * @param playBtnState true 显示播放图标，false 显示暂停图标
     */
    public void showPlayBtn(boolean playBtnState) {
        // In landscape the portrait play button is always hidden, whatever the state passed in.
        if (isPortrait) {
            mPlayBtn.setVisibility(View.VISIBLE);
            mPlayBtn.setAlpha(1f);
            // Cancels any pending fade first, so a fade queued by an earlier pause icon can't hide
            // the newly shown button.
            mPlayBtn.removeCallbacks(runnable);
            if (playBtnState) {
                mPlayBtn.setImageResource(R.drawable.camera_cloud_storage_play);
            } else {
                mPlayBtn.setImageResource(R.drawable.camera_cloud_storage_pause);
                // Only the pause icon is queued to fade: after 2000 ms the runnable below starts.
                mPlayBtn.postDelayed(runnable, 2000);
            }
        } else {
            mPlayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Fades the play button from its current alpha to 0 over 300 ms and sets it GONE when the
     * animated value reaches 0, which ValueAnimator reaches on its final frame.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ValueAnimator animator = ValueAnimator.ofFloat(mPlayBtn.getAlpha(), 0).setDuration(300);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    mPlayBtn.setAlpha(alpha);
                    if (alpha == 0) {
                        mPlayBtn.setVisibility(View.GONE);
                    }
                }
            });
            animator.start();
        }
    };

    /**
     * Value 3 shows "2 X", value 7 shows "4 X", and any other value shows "1 X". The portrait mute
     * icon is drawn at full alpha only when the value is 1, otherwise at half; nothing happens
     * when isShow is false.
     */
    public void showPlaySpeed(boolean isShow, int speedVaule, TextView speedTv) {
        if (isShow) {
            switch (speedVaule) {
                case 3:
                    speedTv.setText("2 X");
                    break;
                case 7:
                    speedTv.setText("4 X");
                    break;
                default:
                    speedTv.setText("1 X");
                    break;
            }
            mCloudMuteView.setAlpha(speedVaule == 1 ? 1f : 0.5f);
        }
    }

    public void showPlaySpeed(boolean isShow, int speedVaule) {
        // Writes the same label to both the portrait and the full-screen speed text, so both stay
        // in step; the mute alpha is set twice with the same value.
        showPlaySpeed(isShow, speedVaule, mCloudSpeedPlayTxt);
        showPlaySpeed(isShow, speedVaule, mCameraFullScreenSpeedPlay);
    }
    // 时间轴
    public void showTimeBarSelectView(boolean isSelectView) {
        // Leaving selection mode hides the delete/download menu; entering it doesn't show the
        // menu, which showOperaMenu does.
        if (!isSelectView) {
            mCameraCloudVideoOpera.setVisibility(View.GONE);
        }
        // In selection mode full screen, snapshot, delete, download and the calendar are disabled
        // and dimmed to 0.5; leaving restores them.
        setChildEnabled(!isSelectView, iv_cloud_full_screen_1);
        mCameraVideoController.setChildEnabled(!isSelectView, R.id.iv_cloud_full_screen, R.id.iv_cloud_snapshot, R.id.iv_cloud_delete, R.id.iv_cloud_download);
        calendarIv.setEnabled(!isSelectView);
        calendarIv.setAlpha(isSelectView ? 0.5f : 1f);
    }

    //预览图
    public void showPlayPreviewBubble(boolean isShow, int state, String previewImgUrl, String deviceId) {
        // Showing the preview uses a white bubble on a fixed drawable; hiding it restores the
        // themed bubble text color and background.
        if (isShow) {
            playPreviewImg.setVisibility(View.VISIBLE);
            // Only state 2 with a non-empty device id uses the two-argument setImageURI, passing
            // the device id's bytes in the platform default charset; every other case loads the
            // URL directly.
            if (state == 2 && !TextUtils.isEmpty(deviceId)) {
                playPreviewImg.setImageURI(previewImgUrl, deviceId.getBytes());
            } else {
                playPreviewImg.setImageURI(previewImgUrl);
            }
            playCurrentTimeTxt.setTextColor(Color.WHITE);
            playCurrentTimeTxt.setBackgroundResource(R.drawable.camera_record_point_bg);
        } else {
            playPreviewImg.setVisibility(View.GONE);
            playCurrentTimeTxt.setTextColor(ThemeUtils.getTypedValueByAttribute(playCurrentTimeTxt.getContext(), R.attr.camera_cloud_time_bar_bubble_text_color).data);
            playCurrentTimeTxt.setBackgroundResource(ThemeUtils.getTypedValueByAttribute(playCurrentTimeTxt.getContext(), R.attr.camera_cloud_storage_bubble_bg).resourceId);
        }
    }

    /**
     * Static entry point to the private hidePhotoView, which only hides the landscape thumbnail.
     */
    public static void hideCameraPhoto(CloudViewVisibilityAssist cloudViewVisibilityAssist) {
        cloudViewVisibilityAssist.hidePhotoView();
    }

    /**
     * Picks the saved-video or saved-screenshot text. Portrait loads the photo layout and wires
     * its button; landscape loads the thumbnail and wires it. Both lead to ACTION_GO_LOCAL_PHOTO.
     */
    public Runnable onSnapShotResult(boolean isVedio, String snapshotPath) {
        String text = isVedio ? activity.getResources().getString(R.string.ipc_video_saved_tips_android) : activity.getResources().getString(R.string.ipc_screenshot_saved_tips_android);
        if (isPortrait) {
            mCameraPhotoLayout.loadImage(snapshotPath, text);
            RXClickUtils.clickView(mCameraPhotoLayout.getPhotoBtn(), this);
        } else {
            mIvCameraPhoto.loadImage(snapshotPath);
            RXClickUtils.clickView(mIvCameraPhoto, this);
            // Only landscape returns a Runnable that hides the thumbnail; portrait returns null,
            // so callers must check before running it.
            return () -> hidePhotoView();
        }
        return null;
    }

    /**
     * Unchecked cast to whatever type the receiving variable declares; it returns null if the
     * activity has no view with that id.
     */
    private <T> T findViewById(int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * Does nothing when isIncludeTime is false; when true, both the time bubble and the preview
     * image are hidden.
     */
    public void hidePreView(boolean isIncludeTime) {
        if (playPreviewImg != null && playCurrentTimeTxt != null) {
            if (isIncludeTime) {
                playCurrentTimeTxt.setVisibility(View.GONE);
                playPreviewImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The listener is built before the isAnimation check, so a dropped request still builds an
     * Animation that is never started.
     */
    private void playAni(final View playViewt, int id, final int visiable) {
        Animation animation = AnimationUtils.loadAnimation(activity, id);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // In portrait the time bar is always left visible when its animation ends, even
                // after a hide animation; other views get the requested visibility.
                if (playViewt.getId() == R.id.camera_cloud_time_bar && isPortrait) {
                    playViewt.setVisibility(View.VISIBLE);
                } else {
                    playViewt.setVisibility(visiable);
                }
                isAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // While another animation holds the flag, the request is dropped and the view keeps its
        // current visibility.
        if (isAnimation) {
            return;
        }
        if (playViewt != null) {
            playViewt.startAnimation(animation);
        }

    }

    public void screenChange(CloudVideoPlayStatus.PlayStatus currentPlayStatus, boolean isPortrait) {
        // Stored first, because showPlayBtn, showVideoLoading and playAni's end callback read the
        // new orientation.
        this.isPortrait = isPortrait;
        if (isPortrait) {
            setChildVisiable(true, action_bar_layout, cameraVideoOperaRl, mCameraVideoController);
            // Only a paused video shows the portrait play button again after rotation; in other
            // states it keeps its current visibility.
            if (currentPlayStatus == CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE) {
                mPlayBtn.setVisibility(View.VISIBLE);
            }
            cameraFullToolBar.setVisibility(View.GONE);
            mCameraFullScreenOperateLayout.setVisibility(View.GONE);
            mCameraFullScreenSpeedPlay.setVisibility(View.GONE);
            mFullPlayBtn.setVisibility(View.GONE);
        } else {
            // screenToolBarShow toggles, so whether the landscape bars slide in or out depends on
            // whether the full-screen operate layout is visible right now.
            screenToolBarShow();
            setChildVisiable(false, mPlayBtn, mCameraVideoController, cameraVideoOperaRl, action_bar_layout, iv_cloud_full_screen_1);
        }

        // The video area is resized for the new orientation, and both snapshot previews are hidden
        // in either orientation.
        resetVideoLayout(isPortrait);
        mCameraPhotoLayout.setVisibility(View.GONE);
        mIvCameraPhoto.setVisibility(View.GONE);
    }

    /**
     * Acts as a toggle keyed on the operate layout's visibility: hidden means the toolbar, play
     * button, operate layout and time bar slide in, visible means they slide out. The speed label
     * switches at once without animation.
     */
    public void screenToolBarShow() {
        if (!(mCameraFullScreenOperateLayout.getVisibility() == View.VISIBLE)) {
            playAni(cameraFullToolBar, R.anim.camera_push_down_in, View.VISIBLE);
            playAni(mFullPlayBtn, R.anim.camera_push_left_in, View.VISIBLE);
            playAni(mCameraFullScreenOperateLayout, R.anim.camera_newui_push_up_in, View.VISIBLE);
            playAni(mTimerBarView, R.anim.camera_c_push_up_in, View.VISIBLE);
            mCameraFullScreenSpeedPlay.setVisibility(View.VISIBLE);
        } else {
            playAni(cameraFullToolBar, R.anim.camera_push_up_out, View.GONE);
            playAni(mFullPlayBtn, R.anim.camera_push_left_out, View.GONE);
            playAni(mCameraFullScreenOperateLayout, R.anim.camera_newui_push_down_out, View.GONE);
            playAni(mTimerBarView, R.anim.camera_push_down_out, View.GONE);
            mCameraFullScreenSpeedPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Shows loading type 4 with the video-end text, hides the play button, then disables all
     * controls, which also stops the record timer.
     */
    public void onPlayEnd() {
        showVideoLoading(4, R.string.ipc_video_end);
        mPlayBtn.setVisibility(View.GONE);
        allControllerBtnEnableState(false);
    }

    /**
     * The activity supplies one LayoutParams object for the orientation, and the same object is
     * set on the video layout, the landscape thumbnail and the loading view.
     */
    public void resetVideoLayout(boolean isPortrait) {
        if (mVideoLayout == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = activity.getLayoutParamsForVideoView(isPortrait);
        mVideoLayout.setLayoutParams(layoutParams);
        mIvCameraPhoto.setLayoutParams(layoutParams);
        mLoadingImageView.setLayoutParams(layoutParams);
        mVideoLayout.requestLayout();
    }


    @Override
    public void rxOnClick(View v) {
        // Portrait and full-screen mute controls give the same action, as do the two speed labels
        // and the two play buttons.
        if (R.id.iv_camera_cloud_mute == v.getId() || R.id.camera_full_talk_btn == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_MUTE);
        } else if (R.id.tv_cloud_speed_play == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_SPEED_PLAY);
        } else if (R.id.tv_cloud_full_screen_speed_play == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_SPEED_PLAY);
        } else if (R.id.camera_toolbar_back == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_PORTRAIT_SCREEN);
        } else if (R.id.camera_full_snapshot_btn == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_SNAPSHOT);
        } else if (R.id.camera_full_record_btn == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_RECORD);
        } else if (R.id.iv_camera_full_play == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_PLAY_OR_PAUSE);
        } else if (R.id.iv_cloud_play == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_PLAY_OR_PAUSE);
        } else if (R.id.tv_error == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_RETRY_LOAD);
        } else if (R.id.camera_tv_goto_photos == v.getId() || R.id.camera_iv_photo == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_GO_LOCAL_PHOTO);
        } else if (R.id.camera_cloud_over_warning == v.getId() || R.id.storage_opera_btn == v.getId()) {
            if (v == emptyBtn && TextUtils.equals(emptyBtn.getText(), emptyBtn.getResources().getString(R.string.retry))) {
                viewClickListener.onViewClick(ViewClickAction.ACTION_RETRY_LOAD);
            } else {
                viewClickListener.onViewClick(ViewClickAction.ACTION_WARING);
            }
        } else if (R.id.ll_cloud_delete_today == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_DELETE_ALL_DAY);
        } else if (R.id.ll_cloud_download == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_DOWNLOAD_CHECK);
        } else if (R.id.ll_cloud_delete == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_DELETE_SELECT);
        } else if (R.id.iv_cloud_calendar == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_CALENDAR);
        } else if (R.id.camera_cloud_entrance == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_CLOUD_ENTRANCE);
        } else if (R.id.iv_cloud_full_screen_1 == v.getId()){
            viewClickListener.onViewClick(ViewClickAction.ACTION_FULL_SCREEN);
        }
    }

    /**
     * Null views are skipped; hidden views use GONE, so they leave no space in the layout.
     */
    public void setChildVisiable(boolean visiable, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visiable ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Null views are skipped; disabled views are dimmed to 0.5 alpha, matching the dimming used
     * elsewhere in this class.
     */
    public void setChildEnabled(boolean isEnabled, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(isEnabled);
                view.setAlpha(isEnabled ? 1f : 0.5f);
            }
        }
    }

    /**
     * 0 shows the unmute icons and any other value shows the mute icons; the portrait icon uses
     * fixed drawables while the full-screen icon uses themed attributes.
     */
    public void setMute(int mute) {
        ImageView mCameraFullMuteIcon = (ImageView) mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_talk_btn);
        if (mute == 0) {
            mCloudMuteView.setImageResource(R.drawable.camera_unmute);
            mCloudMuteView.setContentDescription("thing_ipc_cloud_speaker_on");
            mCameraFullMuteIcon.setImageResource(ThemeUtils.getTypedValueByAttribute(activity, R.attr.camera_unmute).resourceId);
        } else {
            mCloudMuteView.setImageResource(R.drawable.camera_mute);
            mCloudMuteView.setContentDescription("thing_ipc_cloud_speaker_off");
            mCameraFullMuteIcon.setImageResource(ThemeUtils.getTypedValueByAttribute(activity, R.attr.camera_mute).resourceId);
        }
    }


    private void hidePhotoView() {
        mIvCameraPhoto.setVisibility(View.GONE);
    }

    /**
     * Makes the menu visible and selects its download or delete layout; it stays visible until
     * showTimeBarSelectView(false) hides it.
     */
    public void showOperaMenu(boolean isDownload) {
        mCameraCloudVideoOpera.setVisibility(View.VISIBLE);
        if (isDownload) {
            mCameraCloudVideoOpera.showDownloadView();
        } else {
            mCameraCloudVideoOpera.showDeleteView();
        }
    }

    public void initTitle(String title) {
        mTitleView.setText(title);
    }

    /**
     * @param status 0:数据为空 3/10006:加载失败 10001:套餐没开通 10002:无云存储数据 10004:计划超出 10005:计划过期
     * @return 返回按钮图标资源id
     * 用于判断状态栏颜色初始化
     */
    public int showCloudServiceDataEmpty(int status, Toolbar toolbar) {
        // Only 10001 and 10005 show subscribe or renew buttons; statuses 0 and 10002 show the
        // no-data text with no button.
        switch (status) {
            case 0: {
                emptyContentLl.setVisibility(View.VISIBLE);
                emptyTxt.setText(R.string.ipc_cloudstorage_noDataTips);
                emptyBtn.setVisibility(View.GONE);
                break;
            }
            case 10001: {
                emptyContentLl.setVisibility(View.VISIBLE);
                emptyTxt.setText(R.string.ipc_cloudstorage_status_off);
                emptyBtn.setText(R.string.ipc_cloud_subscribe_now);
                emptyBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 10002: {
                emptyContentLl.setVisibility(View.VISIBLE);
                emptyTxt.setText(R.string.ipc_cloudstorage_noDataTips);
                emptyBtn.setVisibility(View.GONE);
                break;
            }

            case 10005: {
                emptyContentLl.setVisibility(View.VISIBLE);
                emptyTxt.setText(R.string.ipc_live_page_cstorage_expired);
                emptyBtn.setText(R.string.ipc_cstorage_button_renew);
                emptyBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 3:
            case 10006: {
                emptyContentLl.setVisibility(View.VISIBLE);
                emptyTxt.setText(R.string.ipc_errormsg_data_load_failed);
                emptyBtn.setText(R.string.retry);
                emptyBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 10004: {
                // 10004 hides the empty view and shows the over-limit warning, which a delayed
                // task hides again after 6000 ms.
                emptyContentLl.setVisibility(View.GONE);
                cloudOverWarning.setVisibility(View.VISIBLE);
                //6秒后自动消失
                cloudOverWarning.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cloudOverWarning.setVisibility(View.GONE);
                    }
                }, 6000);
                break;
            }
            // Any status not listed hides the empty view, so the toolbar falls through to the
            // transparent style.
            default: {
                emptyContentLl.setVisibility(View.GONE);
                break;
            }
        }
        // A white toolbar, black title and dark back icon are used only when the empty view is
        // visible under the old camera theme. For example, 10001 under that theme returns
        // thingsmart_back, while 10004 returns thingsmart_back_white. A null toolbar only skips
        // the background change.
        if (emptyContentLl.getVisibility() == View.VISIBLE && CameraUIThemeUtils.getCurrentThemeResId() == R.style.oldCameraTheme) {
            if (toolbar != null) {
                toolbar.setBackgroundColor(Color.WHITE);
            }
            mTitleView.setTextColor(Color.BLACK);
            return R.drawable.thingsmart_back;
        }
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.TRANSPARENT);
        }
        mTitleView.setTextColor(Color.WHITE);
        return R.drawable.thingsmart_back_white;
    }

    /**
     * Returns a {dx, dy} window-space offset from view to a point just left of targetView. If
     * either view has a zero or negative size (not yet laid out), it returns {0, 0} so the
     * animation doesn't move.
     */
    private int[] calculateTranslationForSnapshotAnimation(View view, float originScale, float targetScale, View targetView) {
        if (view.getWidth() <= 0
                || view.getHeight() <= 0
                || targetView.getHeight() <= 0
                || targetView.getWidth() <= 0) {
            return new int[]{0, 0};
        }
        int[] sourcePoints = new int[2];
        view.getLocationInWindow(sourcePoints);
        int[] targetPoints = new int[2];
        targetView.getLocationInWindow(targetPoints);
        int deltaX = 75;
        // Example: target x 1000 and view width 600 give 1000 - 75 - 102 = 823, since 600 × 0.17 =
        // 102.
        int targetPointX = targetPoints[0] - deltaX - (int) ((view.getWidth() * originScale));
        // Vertically centers the scaled view on the target. Example: target top 400 and height 100
        // with a view height 500 at scale 0.2 give 50 + 400 - 50 = 400.
        int targetPointY = targetView.getHeight() / 2 + targetPoints[1] - (int) (view.getHeight() * targetScale) / 2;

        return new int[]{(int) (1.0f * (targetPointX - sourcePoints[0])), (int) (1.0f * (targetPointY - sourcePoints[1]))};
    }

    public boolean startSnapshotAnimation(boolean isSnapShot) {
        if (!isPortrait) {
            int[] targetPoint;
            // With the snapshot flag the thumbnail flies toward the snapshot button, and without
            // it toward the record button. This only happens in landscape; true means the
            // animation was started.
            if (isSnapShot) {
                targetPoint = calculateTranslationForSnapshotAnimation(findViewById(R.id.rl_camera_panel), 0.17f, 0.2f, findViewById(R.id.camera_full_snapshot_btn));
            } else {
                targetPoint = calculateTranslationForSnapshotAnimation(findViewById(R.id.rl_camera_panel), 0.17f, 0.2f, findViewById(R.id.camera_full_record_btn));
            }
            // The same 0.17 and 0.2 scales passed to the offset calculation are reused here, with
            // a 1000 ms duration.
            mIvCameraPhoto.setFlickerAnimation(0.17f, 0.2f, targetPoint[0], targetPoint[1], 1000L, true);
            return true;
        }
        return false;
    }
}
