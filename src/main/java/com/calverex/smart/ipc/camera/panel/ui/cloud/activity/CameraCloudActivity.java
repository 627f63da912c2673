/*
 * Runs the cloud-recording playback page for one device. A presenter obtained from a micro service
 * does the loading, playback, recording, download and delete work and reports back through the
 * ICameraCloudView callbacks here, while assist objects own the timeline ruler, the day and range
 * lists, dialogs, speed controls and button states. Taps arrive as ViewClickAction values in
 * onViewClick and are forwarded to the presenter, often after checkRecordingAction has let the
 * user stop a running recording. onCreate must build the presenter before the assists that take
 * it, and the assists before the toolbar. Orientation follows real and simulated configuration
 * changes plus sensor and fold listeners, and an optional bird identity service adds a
 * snapshot-based recognition button.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.callback.RecordCallback;
import com.calverex.smart.camera.base.pad.FakeConfigurator;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.panelimpl.cloud.DefaultICloudPaneMicroServiceImpl;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.panelimpl.util.HandlerUtil;
import com.calverex.smart.camera.uiview.calendar.CalendarManager;
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.OrientationListener;
import com.calverex.smart.camera.utils.PermissionUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudAITagsAssist;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudCalenderAssist;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudDialogAssist;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudRecyclerViewAssist;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudSpeedAssist;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudTimeLineAssist;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudVideoViewAssist;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudViewVisibilityAssist;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.base.mircoservice.MicroServiceHelper;
import com.calverex.smart.ipc.panel.api.base.utils.FoldableManager;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudView;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDownLoadStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudRecordStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;
import com.calverex.smart.ipc.panel.api.cloud.service.AbsCloudPaneMicroService;
import com.calverex.smart.ipc.panel.api.cloud.service.ICloudPaneMicroService;
import com.calverex.smart.ipc.panel.api.recognition.AbsCameraBirdIdentityService;
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionView;
import com.calverex.smart.ipc.panel.api.recognition.bean.RecognitionServiceEnum;
import com.calverex.smart.modular.annotation.ThingOptionalApi;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.FamilyDialog;
import com.calverex.smart.uispecs.component.dialog.FooterConfirmAndCancelManager;
import com.calverex.smart.uispecs.component.dialog.TitleAndTipManager;
import com.calverex.smart.utils.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * Cloud video management page
 */
@ThingOptionalApi(types = AbsCameraFloatWindowService.class)
public class CameraCloudActivity extends BaseCameraActivity implements ICameraCloudView, FakeConfigurator, CloudViewVisibilityAssist.ViewClickListener {

    /**
     * Log tag used by the orientation and fold callbacks; other log calls in the class pass their
     * own literal tag.
     */
    public String TAG = "CameraCloudActivity111";

    /**
     * Set once in initPresenter and read by nearly every callback, so any method that can run
     * before onCreate finishes must not rely on it.
     */
    public ICameraCloudPresenter mPresenter;
    /**
     * Guards destroyPresenter so the presenter's onDestroy runs at most once, even though both
     * onPause (when finishing) and onDestroy call it.
     */
    private boolean isDestroyed = false;//Add varuable whether window already destroyed.

    private CloudTimeLineAssist timeLineAssist;
    private CloudVideoViewAssist videoViewAssist;
    private CloudSpeedAssist cloudSpeedAssist;
    private CloudAITagsAssist cloudAITagsAssist;
    private CloudRecyclerViewAssist recyclerViewAssist;
    private CloudViewVisibilityAssist viewVisibilityAssist;
    private CloudCalenderAssist cloudCalenderAssist;


    /**
     * Holds delayed UI actions keyed by integer id; the snapshot result uses it, and onDestroy
     * calls its onDestroy.
     */
    private HandlerUtil handlerUtil = new HandlerUtil();


    /**
     * Kept as a field so showNoCloudDataView can reinstall the same back handler when it swaps the
     * toolbar icon.
     */
    private View.OnClickListener onBackClickListener;

    /**
     * Cleared while the fold is separated with direction 0.
     */
    private boolean isSupportLandscape = true;


    /** pull & drag the screen bar callback*/
    private CloudTimebarView.OnBarMoveListener mOnRulerMoveListener = new CloudTimebarView.OnBarMoveListener() {
        // Called repeatedly while the ruler is dragged. During a recording only the non-record
        // controls are disabled, so the user can still stop the recording; otherwise every control
        // is disabled until the drag ends.
        @Override
        public void onBarMove(long startTime, long endTime, long currentTime) {
            if (mPresenter.isRecording()) {
                viewVisibilityAssist.otherControllerBtnEnableState(false);
            } else {
                viewVisibilityAssist.allControllerBtnEnableState(false);
            }
        }

        @Override
        public void onBarActionDown() {
            //do nothing
        }

        // A finish with start, end and current all equal to -1 carries no playable position, so
        // controls are restored from the current play state and nothing new is played. Any other
        // finish asks about an active recording first and then plays from the dropped position.
        // Every path ends with setCanQueryData so the ruler may query data again.
        @Override
        public void onBarMoveFinish(long startTime, long endTime, long currentTime) {
            viewVisibilityAssist.hidePreView(true);
            if (-1 == startTime && -1 == endTime && -1 == currentTime) {
                if (mPresenter.isRecording()) {
                    viewVisibilityAssist.otherControllerBtnEnableState(false);
                } else if (mPresenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE) {
                    // A paused player gets enabled controls plus videoOnPause, which puts the
                    // pause-state UI back and hides the inline speed view.
                    viewVisibilityAssist.allControllerBtnEnableState(true, mPresenter.getPermission());
                    videoOnPause();
                } else if (mPresenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAYING) {
                    viewVisibilityAssist.allControllerBtnEnableState(true, mPresenter.getPermission());
                } else {
                    viewVisibilityAssist.allControllerBtnEnableState(false);
                }
                timeLineAssist.getTimerBarView().setCanQueryData();
                return;
            }
            // Read before the check, because the wrapped onStop in checkRecordingAction calls
            // stopCloudRecordLocalMP4 before this callback runs, so the presenter may no longer
            // report a recording by then.
            final boolean isRecround = mPresenter.isRecording();
            checkRecordingAction(new RecordCallback() {
                @Override
                public void onStop() {
                    if (isRecround) {
                        viewVisibilityAssist.otherControllerBtnEnableState(true);
                    } else {
                        viewVisibilityAssist.allControllerBtnEnableState(true, mPresenter.getPermission());
                    }
                    // The long timestamps are narrowed to int, so only values within the int range
                    // survive unchanged; a larger value wraps around.
                    com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean timePiece = new com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean();
                    timePiece.setStartTime((int) startTime);
                    timePiece.setPlayTime((int) currentTime);
                    timePiece.setEndTime((int) endTime);
                    // Playback restarts at the dropped position, so the play button overlay is
                    // hidden right after.
                    mPresenter.playByTimePieceData(timePiece);
                    timeLineAssist.getTimerBarView().setCanQueryData();
                    viewVisibilityAssist.showPlayBtn(false);
                }

                @Override
                public void onContinue() {
                    // Continuing keeps the current playback; the wrapper has already cleared the
                    // timeline, so only the query gate is reopened here.
                    timeLineAssist.getTimerBarView().setCanQueryData();
                }
            });
        }
    };

    // Bird service
    private Boolean isSupportBirdService = false;
    /**
     * Stays null when the micro service manager has no implementation registered, in which case
     * none of the recognition wiring in initBirdService is attached.
     */
    private AbsCameraBirdIdentityService absCameraBirdIdentityService = null;
    /**
     * Created in initBirdService even when the service is missing; the click handler checks it for
     * null before use.
     */
    private IRecognitionView iRecognitionView;
    private ImageView album_bird_identity = null;
    private ImageView anim_bird_recognition = null;
    private ImageView iv_bird_recognition_close = null;
    /**
     * Overlay shown while recognition runs; hidden on a routed result, on a negative error code,
     * or when the close icon is tapped.
     */
    private ConstraintLayout bird_recognition_layout = null;


    private OrientationListener mOrientationListener;
    private FoldableManager mFoldableManager;

    /**
     * sensor orientation listener, releases the requested orientation when system auto rotation is on
     * */
    private final OrientationListener.OnChangedListener mOnChangedListener = this::onOrientationChanged;

    /**
     * Starts true and is rewritten by screenViewConfigurationChanged; onViewClick uses it to pick
     * the speed dialog in portrait or the inline speed view in landscape.
     */
    private boolean isPortrait = true;

    /**
     * Package-visible and created in initView; showToast and showNoPermission check it for null
     * because they can be reached before or without initView.
     */
    CloudDialogAssist dialogAssist;

    /**
     * shows the bird identity button when the bird recognition service is supported
     * */
    private void birdIdentityBtnVisible() {
        // Two full-screen buttons exist: with recognition support the identify button and
        // iv_cloud_full_screen_1 are shown, and without it only iv_cloud_full_screen is shown.
        viewVisibilityAssist.setChildVisiable(isSupportBirdService, album_bird_identity, findViewById(R.id.iv_cloud_full_screen_1));
        viewVisibilityAssist.setChildVisiable(!isSupportBirdService, findViewById(R.id.iv_cloud_full_screen));
    }

    /**
     * Offers the recognition service for purchase when the click handler finds it never bought,
     * expired or in its default state. Confirming passes the device id to the service presenter's
     * buyCloudStorage; cancel does nothing more.
     */
    private void buyCloudStorage() {
        FooterConfirmAndCancelManager buttonDatum = new FooterConfirmAndCancelManager(this, getString(R.string.thing_cancel), getString(R.string.scene_buy), new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object object) {
                return true;
            }

            @Override
            public boolean onConfirm(Object object) {
                absCameraBirdIdentityService.getPresenter().buyCloudStorage(mDevId);
                return true;
            }
        });
        buttonDatum.setConfirmAndCancelColor(ContextCompat.getColor(this, R.color.orange_58), ContextCompat.getColor(this, R.color.uispecs_text_color_title_second));
        FamilyDialog.Builder.create()
                .TitleBuild(new TitleAndTipManager(this, getString(R.string.thing_warm_tips), getString(R.string.bird_id_no_tips), true))
                .FooterBuild(buttonDatum)
                .CancelBuild(true)
                .build().show(this);

    }

    /**
     * Safe to call from both onPause and onDestroy; the flag is set even when mPresenter is null,
     * so a later call never reaches the presenter.
     */
    private void destroyPresenter() {
        if (!isDestroyed) {
            if (mPresenter != null) {
                mPresenter.onDestroy();
            }
            isDestroyed = true;
        }
    }

    /**
     * Starts the loading animation first so the overlay is ready whenever recognition starts. The
     * two capability queries only ever raise isSupportBirdService from false to true, so either
     * one reporting support keeps the button visible regardless of the other's answer or order.
     */
    private void initBirdService() {
        // Animatable is checked because only animated drawables can be started; a static drawable
        // is set as is.
        Drawable anim = getDrawable(R.drawable.bird_recognition_loading);
        if (anim instanceof Animatable) {
            ((Animatable) anim).start();
        }
        anim_bird_recognition.setImageDrawable(anim);

        absCameraBirdIdentityService = (AbsCameraBirdIdentityService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsCameraBirdIdentityService.class.getName());
        iRecognitionView = new IRecognitionView() {
            @Override
            public Context getRecognitionContext() {
                return CameraCloudActivity.this;
            }

            @Override
            public void onRecognitionStart() {
                // Screen capture and start recognition
                startBirdIdentity();
            }

            @Override
            public void onRecognitionEnd(final int errorCode, final JSONObject result) {
                CameraCloudActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (errorCode == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", result);
                            bundle.putString("url", "godzilla://tyicbdtz3h6jt2hu1p");
                            UrlRouter.execute(UrlRouter.makeBuilder(CameraCloudActivity.this, "miniApp", bundle));
                            bird_recognition_layout.setVisibility(View.GONE);
                        } else if (errorCode < 0) {
                            String errorStr = getString(R.string.ipc_bird_identify_error) + "(" + errorCode + ")";
                            showToast(errorStr);
                            bird_recognition_layout.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void showLoading(int message) {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void showToast(final int message) {
                CameraCloudActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(CameraCloudActivity.this, message);
                    }
                });
            }

            @Override
            public void showToast(final String message) {
                CameraCloudActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(CameraCloudActivity.this, message);
                    }
                });
            }

            @Override
            public void finishActivity() {

            }

            @Override
            public void onServiceExpire() {
                buyCloudStorage();
            }
        };
        // Returning here means no capability query is made and neither click listener is set, so
        // the identify and close icons do nothing.
        if (absCameraBirdIdentityService == null) {
            return;
        }
        absCameraBirdIdentityService.initPresenter(mDevId, iRecognitionView);
        absCameraBirdIdentityService.getPresenter().onCreate();

        absCameraBirdIdentityService.getPresenter().getBirdIdentityCapacity(mDevId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean data, String error) {
                // A failed query leaves the flag as it was; the button visibility is still
                // refreshed so it matches the current flag.
                if (!isSupportBirdService) {
                    isSupportBirdService = false;
                }
                birdIdentityBtnVisible();
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean data, String error) {
                if (!isSupportBirdService) {
                    isSupportBirdService = data;
                }
                birdIdentityBtnVisible();
            }
        });

        absCameraBirdIdentityService.getPresenter().getBirdIdentityService("bird_identify",
                new Business.ResultListener<RecognitionServiceEnum>() {
                    @Override
                    public void onFailure(BusinessResponse response, RecognitionServiceEnum data, String error) {
                        if (!isSupportBirdService) {
                            isSupportBirdService = false;
                        }
                        birdIdentityBtnVisible();
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, RecognitionServiceEnum data, String error) {
                        if (!isSupportBirdService) {
                            // Only a RUNNING service counts as supported; any other state keeps
                            // the previous value.
                            isSupportBirdService = RecognitionServiceEnum.RUNNING == data;
                        }
                        birdIdentityBtnVisible();
                    }
                });

        // Each tap re-checks the service state instead of trusting the flag from startup. A failed
        // check is reported as recognition error -1301, which shows the error toast.
        album_bird_identity.setOnClickListener(v -> {
            // Recognition: check the service state, then start recognition or offer to buy the service
            absCameraBirdIdentityService.getPresenter().getBirdIdentityService("bird_identify",
                    new Business.ResultListener<RecognitionServiceEnum>() {
                        @Override
                        public void onFailure(BusinessResponse response, RecognitionServiceEnum data, String error) {
                            if (iRecognitionView != null) {
                                iRecognitionView.onRecognitionEnd(-1301, null);
                            }
                        }

                        @Override
                        public void onSuccess(BusinessResponse response, RecognitionServiceEnum data, String error) {
                            if (iRecognitionView != null) {
                                // A null state would make this switch throw a
                                // NullPointerException; enum values not listed here fall through
                                // and do nothing.
                                switch (data) {
                                    case RUNNING:
                                        iRecognitionView.onRecognitionStart();
                                        break;
                                    case NEVER:
                                    case EXPIRE:
                                    case DEFAULT:
                                        iRecognitionView.onServiceExpire();
                                        break;
                                }
                            }
                        }
                    });
        });

        iv_bird_recognition_close.setOnClickListener(v -> {
            // Cancel recognition
            bird_recognition_layout.setVisibility(View.GONE);
            absCameraBirdIdentityService.getPresenter().cancelBirdIdentity();
        });

    }


    /**
     * Shows the overlay first, then takes a silent snapshot of the current frame and hands it to
     * the service, keyed by the current time in milliseconds as a string. A failed snapshot still
     * starts recognition, with a null file. Without a registered service the overlay is shown but
     * nothing else happens.
     */
    private void startBirdIdentity() {
        bird_recognition_layout.setVisibility(View.VISIBLE);
        AbsCameraBirdIdentityService absCameraBirdIdentityService = (AbsCameraBirdIdentityService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsCameraBirdIdentityService.class.getName());
        if (absCameraBirdIdentityService != null) {
            mPresenter.snapshotSilence(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    absCameraBirdIdentityService.getPresenter().startBirdIdentity("" + System.currentTimeMillis(), new File(data));
                }


                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    absCameraBirdIdentityService.getPresenter().startBirdIdentity("" + System.currentTimeMillis(), null);
                }
            });
        }
    }

    /**
     * The presenter must exist before the model, because the model is built with the presenter's
     * handler; attachMV then links this view and that model.
     */
    private void initPresenter() {
        mPresenter = (ICameraCloudPresenter) getService().getPresenter(this, mDevId).getResult();

        //Get the model from micro service
        final ICameraCloudModel cloudModel = (ICameraCloudModel) getService().getModel(this, mDevId, mPresenter.getHandler()).getResult();
        mPresenter.attachMV(this, cloudModel);

        // A missing extra yields -1, and 0 is mapped to -1 as well, so an extra of 0 behaves like
        // no extra while 5 passes through as 5.
        int startPosition = getIntent().getIntExtra("extra_position", -1);
        if (startPosition == 0) {
            startPosition = -1;
        }

        mPresenter.setTimeRangeBeanStartTime(startPosition);
    }

    /**
     * Assists take mPresenter, so initPresenter must have run. The controls start disabled and are
     * enabled later from onVideoPlayStatus once playback begins.
     */
    private void initView() {
        cloudAITagsAssist = new CloudAITagsAssist(this, mPresenter, this);
        cloudCalenderAssist = new CloudCalenderAssist(this, mDevId, getScreenWidth());
        dialogAssist = new CloudDialogAssist(this);
        viewVisibilityAssist = new CloudViewVisibilityAssist(this, this);
        viewVisibilityAssist.showPlaySpeed(true, 1);
        recyclerViewAssist = new CloudRecyclerViewAssist(this, mPresenter);
        recyclerViewAssist.init(mDevId, getScreenWidth());
        timeLineAssist = new CloudTimeLineAssist(this);
        timeLineAssist.init(mDevId, mOnRulerMoveListener);
        videoViewAssist = new CloudVideoViewAssist(this, mPresenter, mDevId);

        // Provider value 1 is handed to the video view as 2; every other value passes through
        // unchanged.
        int sdkProvider = mPresenter.getSdkProvider();
        if (sdkProvider == 1) {
            sdkProvider = 2;
        }

        videoViewAssist.init(sdkProvider, this::onInitViewClick);
        viewVisibilityAssist.resetVideoLayout(true);
        viewVisibilityAssist.allControllerBtnEnableState(false);

        album_bird_identity = findViewById(R.id.iv_cloud_bird_identity);
        anim_bird_recognition = findViewById(R.id.anim_bird_recognition);
        bird_recognition_layout = findViewById(R.id.bird_recognition_layout);
        iv_bird_recognition_close = findViewById(R.id.iv_bird_recognition_close);
        cloudSpeedAssist = new CloudSpeedAssist(this, mPresenter, this);

        // Mute view visibility depends on the camera's pickup support. Cached config is used when
        // its raw JSON is present; otherwise the config is queried and the view is updated on the
        // UI thread on success. A failed query leaves the mute view as initView left it.
        IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
        if (cameraInstance != null) {
            ICameraConfigInfo cameraConfig = cameraInstance.getCameraConfig(mDevId);
            String rawDataJsonStr = cameraConfig.getRawDataJsonStr();
            if (TextUtils.isEmpty(rawDataJsonStr)) {
                cameraConfig.queryCameraConfig(mDevId, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ICameraConfigInfo cameraConfig = cameraInstance.getCameraConfig(mDevId);
                                viewVisibilityAssist.setCloudMuteViewVisible(cameraConfig.isSupportPickup());
                            }
                        });
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {

                    }
                });
            } else {
                viewVisibilityAssist.setCloudMuteViewVisible(cameraConfig.isSupportPickup());
            }
        }
    }

    /**
     * Builds the service lookup with DefaultICloudPaneMicroServiceImpl as fallback; initPresenter
     * calls it twice, and onDestroy removes the helper's entry for AbsCloudPaneMicroService.
     */
    public ICloudPaneMicroService getService() {
        return MicroServiceHelper.create(AbsCloudPaneMicroService.class)
                .setDefaultServiceImpl(DefaultICloudPaneMicroServiceImpl.class).getService(ICloudPaneMicroService.class);
    }

    @NonNull
    @Override
    public String getPageName() {
        return getString(R.string.ipc_cloudstorage_title);
    }

    /**
     * Returning false means the base class does not apply its default orientation; this page
     * manages rotation itself.
     */
    @Override
    public boolean isDefaultScreenOrientation() {
        return false;
    }

    /**
     * Uses viewVisibilityAssist, so it may only run after initView, which is why onCreate calls it
     * after initView.
     */
    @Override
    public void initToolbar() {
        super.initToolbar();
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        viewVisibilityAssist.initTitle(getPageName());
        onBackClickListener = this::onBackIconClick;
        setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back_white, onBackClickListener);
    }

    private void onBackIconClick(View v) {
        onBackPressed();
    }

    @Override
    public void initSystemBarColor() {
        // FLAG_FULLSCREEN is only touched when the base class allows window full-screen changes;
        // landscape adds it back in screenViewConfigurationChanged.
        if (operateWindowFullScreenFlag()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Order matters: presenter, then views, then toolbar, then the share permission request and
     * recognition setup, which both use the presenter. The fold tracker is created last and
     * delivers changes through onFoldableChangedOnUi.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_newui_camera_cloud);
        initPresenter();
        initView();
        initToolbar();
        mPresenter.getShareControlPermission();
        initBirdService();

        mFoldableManager = new FoldableManager();
        mFoldableManager.initWindowInfoTracker(this, this::onFoldableChangedOnUi);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Entering this page closes any floating camera window, if that service is registered.
        AbsCameraFloatWindowService absCameraFloatWindowService = (AbsCameraFloatWindowService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraFloatWindowService.class.getName());
        if (absCameraFloatWindowService != null) {
            absCameraFloatWindowService.closeFloatWindow();
        }
        // Paired with removeWindowLayoutInfoListener in onStop, so fold updates only arrive while
        // the page is visible.
        mFoldableManager.addWindowLayoutInfoListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mFoldableManager.removeWindowLayoutInfoListener();
    }

    /**
     * Enters range-selection mode and pauses playback; showOpera decides whether the operation
     * menu is shown, true for download and false for delete selection.
     */
    final void showSelectView(boolean showOpera) {
        recyclerViewAssist.setTimeBarViewVisibility(View.VISIBLE);

        timeLineAssist.showSelectTimeArea(true);
        viewVisibilityAssist.showOperaMenu(showOpera);
        viewVisibilityAssist.showTimeBarSelectView(true);
        mPresenter.pauseVideo();
    }

    /**
     * Leaves range-selection mode; playback resumes only when resumePlay is true, so callers that
     * delete or pause the page pass false.
     */
    public void hideTimeBarSelectView(boolean resumePlay) {
        recyclerViewAssist.setTimeBarViewVisibility(View.GONE);

        timeLineAssist.showSelectTimeArea(false);
        viewVisibilityAssist.showTimeBarSelectView(false);
        if (resumePlay) {
            mPresenter.resumeVideo();
        }
    }

    private void onCancelDownloadClick() {
        mPresenter.cancelDownload();
    }

    /**
     * Taps are ignored during a recording. A tap that did not change the view toggles the toolbar
     * and closes the inline speed view; one that did change it hides the play button when paused.
     */
    @Override
    public void onVideoViewClick(boolean viewChanged, boolean isRecording, boolean isPause) {
        if (isRecording) {
            return;
        }
        if (!viewChanged) {
            viewVisibilityAssist.screenToolBarShow();
            cloudSpeedAssist.hideSpeedView();
        } else {
            if (isPause) {
                viewVisibilityAssist.showPlayBtn(false);
            }
        }
    }

    @Override
    public void onSpeedPlay(boolean isSuccess, int targetPlaySpeed) {
        if (isSuccess) {
            viewVisibilityAssist.showPlaySpeed(true, targetPlaySpeed);
        } else {
            showToast(R.string.fail, 1);
        }
    }

    @Override
    public void onViewFrameInfo(boolean success, long timeStamp) {
        if (success) {
            updateTimerRulerCurrentTime(timeStamp * 1000);
        } else {
            viewVisibilityAssist.showVideoLoading(3, R.string.ipc_status_cloudstorage_stream_failed);
            viewVisibilityAssist.allControllerBtnEnableState(false);
        }

    }

    @Override
    public void onVideoPlayStatus(CloudVideoPlayStatus status) {
        switch (status.getStatus()) {
            case LOADING_STREAM: {
                viewVisibilityAssist.showVideoLoading(1, R.string.ipc_status_stream);
                viewVisibilityAssist.allControllerBtnEnableState(false);
                break;
            }
            case PREVIEW_PLAY:
                viewVisibilityAssist.showVideoLoading(2, R.string.ipc_status_stream);
                videoOnResume();
                viewVisibilityAssist.allControllerBtnEnableState(true, mPresenter.getPermission());
                break;
            case PREVIEW_PLAY_ERROR:
                videoOnPause();
                if (TextUtils.isEmpty(status.getStatusStr())) {
                    viewVisibilityAssist.showVideoLoading(3, R.string.ipc_status_stream_failed);
                } else {
                    viewVisibilityAssist.showVideoLoading(3, status.getStatusStr());
                }
                viewVisibilityAssist.allControllerBtnEnableState(false);
                break;
            case LOAD_STREAM_FAIL:
                viewVisibilityAssist.showVideoLoading(3, R.string.ipc_status_stream_failed);
                viewVisibilityAssist.allControllerBtnEnableState(false);
                break;
            case RECORD_EMPTY:
                viewVisibilityAssist.showVideoLoading(4, R.string.ipc_cloudstorage_no_data);
                viewVisibilityAssist.allControllerBtnEnableState(false);
                break;
            case EVENT_EMPTY:
                // An empty event list switches the list to its empty state instead of the video
                // loading view.
                recyclerViewAssist.listDataEmpty(true);
                viewVisibilityAssist.allControllerBtnEnableState(false);
                break;
            case STOP_PLAY_ERROR:
                viewVisibilityAssist.showVideoLoading(3, R.string.ipc_status_cloudstorage_stream_failed);
                viewVisibilityAssist.allControllerBtnEnableState(false);
                break;
            case PLAY_RESUME:
                videoOnResume();
                break;
            case PLAY_PAUSE:
                videoOnPause();
                break;
            case PLAY_TIME_OVERFLOW:
                timeLineAssist.clearTimeLine();
                break;
            case STOP_PLAY_SUCCESS:
                viewVisibilityAssist.onPlayEnd();
                cloudSpeedAssist.onPlayEnd();
                break;
        }
    }

    /**
     * Turns off the ruler's new-data query flag while video is playing and restores the
     * playing-state buttons using the presenter's permission.
     */
    public void videoOnResume() {
        timeLineAssist.getTimerBarView().setQueryNewVideoData(false);
        viewVisibilityAssist.videoPauseOrResume(false, mPresenter.getPermission());
    }

    /**
     * Also closes the inline speed view, because speed changes are not offered while paused.
     */
    public void videoOnPause() {
        viewVisibilityAssist.videoPauseOrResume(true);
        cloudSpeedAssist.hideSpeedView();
    }

    @Override
    public void onViewClick(CloudViewVisibilityAssist.ViewClickAction action) {
        // Central dispatcher for every control on the page; most cases forward directly to the
        // presenter, whose results come back through the ICameraCloudView callbacks.
        switch (action) {
            case ACTION_RECORD: {
                // The record and snapshot actions run only when requestPermission reports
                // WRITE_EXTERNAL_STORAGE as available, using request code 10.
                if (PermissionUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                    mPresenter.handleRecordClick();
                }
                break;
            }
            case ACTION_MUTE:
                mPresenter.switchMuteValue();
                break;
            case ACTION_SNAPSHOT: {
                if (PermissionUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                    mPresenter.snapshotClick();
                }
                break;
            }
            case ACTION_AI_DETECT_CONFIG: {
                mPresenter.goAIDetectConfig();
                break;
            }
            case ACTION_FULL_SCREEN:
                // Blocked while a separated fold with direction 0 has disabled landscape; a toast
                // explains instead.
                if (isSupportLandscape) {
                    switchToLandscape();
                } else {
                    CameraToastUtil.shortToast(this, R.string.ipc_full_screen_not_support);
                }
                break;
            case ACTION_PORTRAIT_SCREEN:
                switchToPortrait();
                break;
            case ACTION_CALENDAR:
                checkRecordingAction(new RecordCallback() {
                    @Override
                    public void onStop() {
                        // The calendar is not shown during preview play or while a motion-detect
                        // request is pending. A chosen day is applied only if its position in the
                        // day list is found, that is not negative, and the day list view is moved
                        // to the same position.
                        if (mPresenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY || mPresenter.isRequestMotionDetect()) {
                            return;
                        }
                        cloudCalenderAssist.calendarManagerShow(mPresenter.getCloudDays(), mPresenter.getCurrentCloudBean(), new CloudCalenderAssist.CalenderListener() {
                            @Override
                            public void onCalenderChoose(CalendarManager calendarManager, String value) {
                                List<CloudDayBean> dayList = mPresenter.getCloudDays();
                                int dayListPosition = cloudCalenderAssist.getChoosePosition(dayList, value);
                                if (dayListPosition >= 0) {
                                    mPresenter.selectCloudDay(dayList.get(dayListPosition));
                                    recyclerViewAssist.setSelectDayView(dayListPosition);
                                }

                            }
                        });
                    }
                });
                break;
            case ACTION_RETRY_LOAD: {
                mPresenter.retry();
                hideTimeBarSelectView(false);
                break;
            }
            case ACTION_WARING: {
                // Both the warning and the cloud entrance actions fetch the cloud storage page URL
                // for the current home; onCloudStorageUrl opens it or shows an error toast.
                mPresenter.getCloudStorageUrl(FamilyManagerUtils.getCurrentHomeId());
                break;
            }
            case ACTION_CLOUD_ENTRANCE: {
                mPresenter.getCloudStorageUrl(FamilyManagerUtils.getCurrentHomeId());
                break;
            }
            case ACTION_SPEED_PLAY: {
                // Portrait toggles a speed dialog; landscape toggles the inline speed view and
                // shows the toolbar before opening it.
                if (isPortrait) {
                    if (cloudSpeedAssist.isShowSpeedDlg()) {
                        cloudSpeedAssist.dismissSpeedDlg();
                    } else {
                        cloudSpeedAssist.showSpeedDlg();
                    }
                } else {
                    if (cloudSpeedAssist.isShowSpeedView()) {
                        cloudSpeedAssist.hideSpeedView();
                    } else {
                        if (!isPortrait) {
                            viewVisibilityAssist.screenToolBarShow();
                        }
                        cloudSpeedAssist.showSpeedView();
                    }
                }

                break;
            }
            case ACTION_DELETE: {
                showDeleteSelectPopWindow();
                break;
            }
            case ACTION_DOWNLOAD: {
                showSelectView(true);
                break;
            }

            case ACTION_DELETE_SELECT: {
                // The presenter reports the delete status for the selected range; the user's
                // answer is always passed back through deleteCheckListener. On acceptance a
                // progress dialog is shown, which onDeleteStatus dismisses; a refusal keeps the
                // selection mode open.
                mPresenter.deleteSelect(timeLineAssist.getSelectStartTime(), timeLineAssist.getSelectEndTime(), new CloudDeleteStatus.IDeleteStatusListener() {
                    @Override
                    public void onDeleteStatusCheck(CloudDeleteStatus.DeleteStatus status, long startTime, long endTime, boolean isRecording, boolean isRequestMotionDetect, @NonNull CloudDeleteStatus.DeleteCheckListener deleteCheckListener) {
                        dialogAssist.showDeleteDialog(status, startTime, endTime, isRecording, isRequestMotionDetect, isAccept -> {
                            if (isAccept) {
                                dialogAssist.showDeleteProgress(getResources().getString(R.string.ipc_cloud_delete));
                            }
                            deleteCheckListener.onDeleteCheck(isAccept);
                        });
                    }
                });
                break;
            }
            case ACTION_DOWNLOAD_CHECK: {
                dialogAssist.showDownLoadCheckDialog(new CloudDialogAssist.DialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // Downloads the range currently selected on the timeline; progress and
                        // results return through onDownLoadStatus.
                        mPresenter.startCloudDataDownload(timeLineAssist.getSelectStartTime(), timeLineAssist.getSelectEndTime());
                    }

                    @Override
                    public void onDismiss() {
                        // Dismissing the check dialog leaves selection mode and resumes playback.
                        hideTimeBarSelectView(true);
                    }
                });
                break;
            }
            case ACTION_DELETE_ALL_DAY: {
                // Same flow as the range delete, except that a refusal also leaves selection mode
                // and resumes playback.
                mPresenter.deleteToday(new CloudDeleteStatus.IDeleteStatusListener() {
                    @Override
                    public void onDeleteStatusCheck(CloudDeleteStatus.DeleteStatus status, long startTime, long endTime, boolean isRecording, boolean isRequestMotionDetect, @NonNull CloudDeleteStatus.DeleteCheckListener deleteCheckListener) {
                        dialogAssist.showDeleteDialog(status, startTime, endTime, isRecording, isRequestMotionDetect, isAccept -> {
                            if (isAccept) {
                                dialogAssist.showDeleteProgress(getResources().getString(R.string.ipc_cloud_delete));
                            } else {
                                hideTimeBarSelectView(true);
                            }
                            deleteCheckListener.onDeleteCheck(isAccept);
                        });
                    }
                });
                break;
            }
            case ACTION_PLAY_OR_PAUSE: {
                mPresenter.pauseOrResumeVideo();
                // The play button visibility is read from the play state right after the toggle is
                // requested, not from a later status callback.
                viewVisibilityAssist.showPlayBtn(mPresenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAYING);
                break;
            }

            case ACTION_GO_LOCAL_PHOTO:
                UrlRouterUtils.gotoLocalVideoPhoto(this, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                break;
            case ACTION_PLAY_SPEED_1X: {
                mPresenter.setPlayCloudDataSpeed(1);
                break;
            }
            case ACTION_PLAY_SPEED_2X: {
                mPresenter.setPlayCloudDataSpeed(3);
                break;
            }
            case ACTION_PLAY_SPEED_4X: {
                mPresenter.setPlayCloudDataSpeed(7);
                break;
            }
            case ACTION_TEST_GET_CLOUD_URLS: {
                // Requests the cloud URLs for the selected timeline range, using the same bounds
                // as download and delete.
                mPresenter.getCloudUrls(timeLineAssist.getSelectStartTime(), timeLineAssist.getSelectEndTime());
                break;
            }
            default:
                break;
        }
    }

    /**
     * AI detect
     */
    @Override
    public void updateAITag(AIDetectConfigBean aiDetectConfigBean) {
        cloudAITagsAssist.updateAITagData(aiDetectConfigBean);
    }

    @Override
    public void updateAITag() {
        cloudAITagsAssist.updateAITagData();
    }

    /**
     * calender selected
     */
    @Override
    public void updateDayListView(int cloudDataType, CloudDayBean dayBean, List<CloudDayBean> dayBeans) {
        // The ruler is moved to the chosen day's start before the lists refresh; the range list is
        // hidden while the day list is rebuilt.
        timeLineAssist.setCurrentTimeConfig(dayBean.getCurrentStartDayTime());
        recyclerViewAssist.hideRangeListView(true);
        recyclerViewAssist.updateDayListView(cloudDataType, dayBeans);
    }

    @Override
    public void updateTimeRangeListView(List<TimeRangeBean> timePieceBeanList, List<CloudTimeRangeGroupBean> groupBeanList, String videoProviderId) {
        // A null or empty list switches the range list to its empty state and skips the update;
        // otherwise the current play timestamp is passed along so the list is built against the
        // playing position.
        if (timePieceBeanList == null || timePieceBeanList.size() == 0) {
            recyclerViewAssist.listDataEmpty(true);
            return;
        }
        recyclerViewAssist.listDataEmpty(false);
        long currentPlayTimestamp = mPresenter.getCurrentPlayTimestamp();
        recyclerViewAssist.updateTimeRangeList(timePieceBeanList, groupBeanList, currentPlayTimestamp, videoProviderId);
    }

    @Override
    public void updateAITimerRuler(List<AITimePieceBean> timePieceList) {
        timeLineAssist.updateAITimerRuler(timePieceList);
    }

    @Override
    public void updateTimerRuler(List<TimePieceBean> timePieceList, long targetTime) {
        timeLineAssist.updateTimerRuler(timePieceList, targetTime);
    }

    /**
     * time line update
     */
    public void updateTimerRulerCurrentTime(long currentTimeMillis) {
        // Keeps the ruler and the range list in step: the ruler moves to the given millisecond
        // time and the list scrolls to the matching entry.
        timeLineAssist.updateTimerRulerCurrentTime(currentTimeMillis);
        recyclerViewAssist.scrollSelectedPotion(currentTimeMillis);
    }

    @Override
    public void showPlayPreviewBubble(boolean play, int left, String time, String timeDuring) {
        viewVisibilityAssist.showPlayPreviewBubble(play, left, time, timeDuring);
    }


    /**
     * updates window flags and child views for the given orientation
     * */
    public void screenViewConfigurationChanged(Configuration newConfig) {

        // Reached from onConfigurationChanged and from fakeConfigurationChanged, so it must rely
        // only on the orientation field of newConfig.
        isPortrait = Configuration.ORIENTATION_PORTRAIT == newConfig.orientation;
        timeLineAssist.setChangeOrientation(true, newConfig.orientation);

        if (isPortrait) {
            if (operateWindowFullScreenFlag()) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            // let the layout fill the whole screen
            ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(false);

            if (operateWindowFullScreenFlag()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        timeLineAssist.screenChange(isPortrait);
        recyclerViewAssist.screenChange(isPortrait);
        viewVisibilityAssist.screenChange(mPresenter.getPlayState(), isPortrait);
        if (isPortrait) {
            // Returning to portrait restores the second full-screen button according to
            // recognition support and closes the inline speed view; entering landscape closes the
            // portrait speed dialog, so only one speed control is ever open.
            viewVisibilityAssist.setChildVisiable(isSupportBirdService, findViewById(R.id.iv_cloud_full_screen_1));
            cloudSpeedAssist.hideSpeedView();
        } else {
            cloudSpeedAssist.dismissSpeedDlg();
        }
    }

    /**
     * lets the user choose between selecting a time range and deleting the whole day
     */
    private void showDeleteSelectPopWindow() {
        // Playback pauses before the choice. Position 0 enters range selection without the
        // operation menu; any other position deletes the whole day through the same confirmation
        // flow as the all-day action. Cancelling resumes playback.
        mPresenter.pauseVideo();
        dialogAssist.showDeleteSelectPopWindow(new CloudDialogAssist.SingleChooseListener() {
            @Override
            public void onChoose(int position) {
                if (position == 0) {
                    showSelectView(false);
                } else {
                    mPresenter.deleteToday(new CloudDeleteStatus.IDeleteStatusListener() {
                        @Override
                        public void onDeleteStatusCheck(CloudDeleteStatus.DeleteStatus status, long startTime, long endTime, boolean isRecording, boolean isRequestMotionDetect, @NonNull CloudDeleteStatus.DeleteCheckListener deleteCheckListener) {
                            dialogAssist.showDeleteDialog(status, startTime, endTime, isRecording, isRequestMotionDetect, isAccept -> {
                                if (isAccept) {
                                    dialogAssist.showDeleteProgress(getResources().getString(R.string.ipc_cloud_delete));
                                } else {
                                    hideTimeBarSelectView(true);
                                }
                                deleteCheckListener.onDeleteCheck(isAccept);
                            });
                        }
                    });
                }
            }

            @Override
            public void onCancelClick() {
                hideTimeBarSelectView(true);
            }
        });
    }

    @Override
    public void onDeleteStatus(CloudDeleteStatus.DeleteStatus status, String errorMsg) {
        // The progress dialog is dismissed first for every status. Success leaves selection mode
        // without resuming and shows a completion dialog; an error shows the presenter's message.
        dialogAssist.dismissDeleteProgress();
        switch (status) {
            case DELETE_TIME_SUCCESS:
                hideTimeBarSelectView(false);
                dialogAssist.showConfirmDialog(this, getResources().getString(R.string.ipc_cloud_delete_success), getResources().getString(R.string.ipc_cloud_delete_complete_message),
                        getResources().getString(R.string.ipc_confirm_sure));
                break;
            case DELETE_TIME_ERROR:
                dialogAssist.showConfirmDialog(this, getResources().getString(R.string.ipc_cloud_delete_failure), errorMsg, getResources().getString(R.string.ipc_confirm_sure));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDownLoadStatus(CloudDownLoadStatus downLoadstatus) {
        // Drives the download dialog from start through progress to completion. Finishing and
        // cancelling both leave selection mode and resume playback.
        switch (downLoadstatus.getStatus()) {

            case DOWN_LOAD_START_SUCCESS: {
                dialogAssist.showDownloadStart(this::onCancelDownloadClick);
                break;
            }

            case DOWN_LOAD_PROGRESS: {
                int downloadPercent = downLoadstatus.getProgress();
                dialogAssist.showDownloadProgress(downloadPercent);
                break;
            }

            case DOWN_LOAD_END_SUCCESS: {
                dialogAssist.showDownLoadFinish(mDevId);
                hideTimeBarSelectView(true);
                break;
            }

            case DOWN_LOAD_CANCEL: {
                hideTimeBarSelectView(true);
                dialogAssist.dismissDownloadProgress();
                break;
            }

            case DOWN_LOAD_END_ERROR:
                // An error during the download first closes the progress dialog, then shares the
                // error reporting with a failed start.
                dialogAssist.dismissDownloadProgress();
                // falls through to report the error
            case DOWN_LOAD_START_ERROR: {
                // The code arrives as a string and is parsed, so a null or non-numeric code throws
                // NumberFormatException. -20002 selects the video-not-found message, -30090 an
                // empty message, and any other code the network message.
                String error = downLoadstatus.getErrorCode();
                int errorCode = Integer.parseInt(error);
                String errorInfo = getResources().getString(R.string.ipc_errmsg_cdf_network);
                if (errorCode == -20002) {
                    errorInfo = getResources().getString(R.string.ipc_errmsg_cdf_cant_found_video);
                } else if (errorCode == -30090) {
                    errorInfo = "";
                }
                dialogAssist.showConfirmDialog(this, getResources().getString(R.string.ipc_cloud_download_failed), errorInfo, getResources().getString(R.string.ipc_confirm_sure));
                break;
            }
            default:
                break;
        }

    }

    /**
     * Type 0 uses the success background, 1 the error background, and any other value the alert
     * background. The toast is placed at the top, 102 dp down, and is skipped when dialogAssist
     * does not exist yet.
     */
    public void showToast(int textRes, int type) {
        int bgRes;
        if (type == 0) {
            bgRes = R.drawable.camera_success_tip;
        } else if (type == 1) {
            bgRes = R.drawable.camera_error_tip;
        } else {
            bgRes = R.drawable.camera_alert_tip;
        }
        if (dialogAssist != null) {
            dialogAssist.showTipToast(this, getString(textRes), bgRes, 0, Gravity.TOP, 0, DensityUtil.dip2px(102));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The orientation listener is created once and then enabled on each resume; onPause
        // disables it, so rotation is only tracked while the page is in front.
        if (videoViewAssist != null) {
            videoViewAssist.onResume();
        }
        mPresenter.onResume();
        if (mOrientationListener == null) {
            mOrientationListener = new OrientationListener(this, mOnChangedListener);
        }
        mOrientationListener.enable();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mPresenter != null) {
            mPresenter.onPause();
            // Selection mode is closed without resuming playback. A finishing activity releases
            // the presenter now instead of waiting for onDestroy; otherwise video is just paused.
            hideTimeBarSelectView(false);
            if (dialogAssist != null) {
                dialogAssist.onPause();
            }
            if (this.isFinishing()) {
                destroyPresenter();
            } else {
                mPresenter.pauseVideo();
            }
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    @Override
    public void onDestroy() {
        // destroyPresenter is a no-op when onPause already ran it for a finishing activity. The
        // recognition presenter, pending handler actions and the speed dialog are released too,
        // and the cloud pane service entry is removed from the helper.
        destroyPresenter();
        if (absCameraBirdIdentityService != null) {
            absCameraBirdIdentityService.getPresenter().onDestroy();
        }
        super.onDestroy();

        if (handlerUtil != null) {
            handlerUtil.onDestroy();
        }
        cloudSpeedAssist.dismissSpeedDlg();
        MicroServiceHelper.remove(AbsCloudPaneMicroService.class);
    }

    /**
     * view state methods
     */

    public void showPlayBtn(boolean isShow) {
        viewVisibilityAssist.showPlayBtn(isShow);
    }


    @Override
    public void showNoCloudDataView(int noCloudType) {
        // The assist swaps in the empty-state layout and returns the back icon to use with it, so
        // the same back handler is reinstalled with the new icon.
        setDisplayHomeAsUpEnabled(viewVisibilityAssist.showCloudServiceDataEmpty(noCloudType, mToolBar), onBackClickListener);
    }


    /**
     * tells the user that the cloud storage is not shared with them and closes the page on confirm
     */
    @Override
    public void showNoPermission() {
        // Confirming the no-permission dialog closes the page; dismissing it leaves the page open.
        if (dialogAssist != null) {
            dialogAssist.showConfirmDialog(this, this.getResources()
                    .getString(R.string.thing_warm_tips), this.getResources()
                    .getString(R.string.ipc_share_no_cloud_auth_tips), this.getResources()
                    .getString(R.string.ipc_confirm_sure), new CloudDialogAssist.DialogClickListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
        }
    }

    /**
     * checked the recording action and is recording
     */
    public void checkRecordingAction(final RecordCallback recordCallback) {
        // Wraps the caller's callback: continuing first clears the timeline, and stopping first
        // stops the local MP4 recording, then the caller's callback runs. A null callback is
        // allowed, in which case only these steps run.
        dialogAssist.checkRecordingAction(mPresenter.isRecording(), new RecordCallback() {
            @Override
            public void onContinue() {
                super.onContinue();
                timeLineAssist.clearTimeLine();
                if (recordCallback != null) {
                    recordCallback.onContinue();
                }
            }

            @Override
            public void onStop() {
                super.onStop();
                mPresenter.stopCloudRecordLocalMP4();
                if (recordCallback != null) {
                    recordCallback.onStop();
                }
            }
        });
    }


    @Override
    public void onCloudStorageUrl(boolean success, String url) {
        // A successful lookup opens the URL in the H5 page; a failure shows the no-network error
        // toast.
        if (success) {
            UrlRouterUtils.gotoH5(url);
        } else {
            showToast(R.string.voice_nonetwork, 1);
        }

    }


    @Override
    public void onMuteStatus(boolean success, int muteStat) {
        if (success) {
            viewVisibilityAssist.setMute(muteStat);
        } else {
            showToast(R.string.fail, 1);
        }
    }


    @Override
    public void onRecordStatus(CloudRecordStatus recordStatus) {
        // While a recording starts, only the record control stays enabled. When it ends, the other
        // controls come back only if the video is still playing. Errors also show a failure toast,
        // and an interrupted recording only shows its own message.
        switch (recordStatus.getStatus()) {
            case PREVIEW_RECORD:
                viewVisibilityAssist.refreshRecordStatus(true);
                viewVisibilityAssist.otherControllerBtnEnableState(false);
                break;
            case PREVIEW_ERROR:
                viewVisibilityAssist.refreshRecordStatus(false);
                showToast(R.string.fail, 1);
                viewVisibilityAssist.otherControllerBtnEnableState(true);
                break;
            case RECORD_END_SUCCESS:
                viewVisibilityAssist.refreshRecordStatus(false);
                if (mPresenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAYING) {
                    viewVisibilityAssist.otherControllerBtnEnableState(true);
                }
                break;
            case RECORD_END_ERROR:
                viewVisibilityAssist.refreshRecordStatus(false);
                if (mPresenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAYING) {
                    viewVisibilityAssist.otherControllerBtnEnableState(true);
                }
                showToast(R.string.fail, 1);
                break;
            case RECORD_INTERCEPT:
                showToast(R.string.ipc_para_change_rec_break, 1);
                break;
            default:
                break;
        }
    }


    @Override
    public void onSnapShotResult(boolean success, boolean isCloud, String fileName) {
        if (success) {
            // Snapshot actions share handler id 2096: a pending action under that id is cancelled
            // only when the animation reports it needs a delay, and the runnable returned by the
            // assist is then posted under the same id to run after 3000 ms.
            boolean needAddDelay = viewVisibilityAssist.startSnapshotAnimation(isCloud);
            if (needAddDelay) {
                handlerUtil.cancelAction(2096);
            }
            Runnable r = viewVisibilityAssist.onSnapShotResult(isCloud, fileName);
            if (r != null) {
                handlerUtil.postAction(2096, r, 3000);
            }
        } else {
            showToast(R.string.ipc_errmsg_record_failed, 1);
        }
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    @Override
    public void onBackPressed() {
        // Back goes through the recording check. After stopping, it first leaves range selection
        // with playback resumed, and only a second back closes the page. This callback does not
        // override onContinue, so continuing only clears the timeline and stays on the page.
        checkRecordingAction(new RecordCallback() {
            @Override
            public void onStop() {
                super.onStop();

                if (timeLineAssist.isSelectTimeArea()) {
                    hideTimeBarSelectView(true);
                } else {
                    CameraCloudActivity.super.onBackPressed();
                }
            }
        });
    }

    /**
     * Maps the presenter's loading flag onto the base activity's loading dialog.
     */
    @Override
    public void loadingDialog(boolean isShow) {
        if (isShow) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        screenViewConfigurationChanged(newConfig);
        L.d("CameraCloudActivity", "onConfigurationChanged");
    }

    @Override
    public RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean isPortrait) {
        if (isPortrait) {
            int screenWidth = getScreenWidth();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
            params.width = screenWidth;
            // Portrait height is a 16:9 frame plus 108 dp. With a screen width of 1080 px: 1080
            // * 9 / 16 = 607 (integer division), plus dip2px(108).
            params.height = screenWidth * 9 / 16 + DensityUtil.dip2px(108);
            return params;
        } else {
            // Landscape lets the video fill its parent in both directions.
            return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void fakeConfigurationChanged(boolean isLandscape) {
        Configuration fakeCfg = new Configuration();
        fakeCfg.orientation = isLandscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;

        screenViewConfigurationChanged(fakeCfg);
    }

    /**
     * listening device Screen bar rotation callback
     * */
    private void onOrientationChanged(int currentOrientation) {
        // When system auto-rotation is on and landscape is allowed, a sensor orientation that
        // disagrees with the locked request releases the lock. For example, after landscape was
        // requested, turning the device to portrait sets UNSPECIFIED so the system can rotate
        // back.
        final boolean systemAutoRotation = isSystemAutoRotateEnabled();
        L.i(TAG, "isSystemAutoRotateEnabled=" + systemAutoRotation +
                " currentOrientation " + currentOrientation);

        if (systemAutoRotation && isSupportLandscape) {
            final boolean currentLandScreen = currentOrientation == Configuration.ORIENTATION_LANDSCAPE && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            final boolean currentPortraitScreen = currentOrientation == Configuration.ORIENTATION_PORTRAIT && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            if (currentLandScreen || currentPortraitScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }

    /**
     * Invoked on the UI thread through onFoldableChangedOnUi, since it changes the requested
     * orientation.
     */
    private void onFoldableChanged(boolean isSeparate, int foldDirection) {
        L.i(TAG, "FoldableManager callback foldable " + isSeparate +
                " foldDirection " + foldDirection);
        // A separated fold with direction 0 pins the page to portrait; while it lasts the
        // full-screen button only shows a toast. Any other fold state allows landscape again.
        isSupportLandscape = !(isSeparate && foldDirection == 0);
        if (!isSupportLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Reads the system accelerometer rotation setting, defaulting to 0 when it is absent, so a
     * missing setting counts as auto-rotation off.
     */
    private boolean isSystemAutoRotateEnabled() {
        return Settings.System.getInt(MicroContext.getApplication().getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /**
     * Handed to the video view assist as its click handler; the presenter receives the current
     * orientation with each tap.
     */
    private void onInitViewClick() {
        mPresenter.videoViewClick(isPortrait());
    }

    /**
     * The fold tracker's callback is moved to the UI thread; runOnUiThread runs it at once when
     * already on that thread.
     */
    private void onFoldableChangedOnUi(boolean isSeparate, int foldDirection) {
        runOnUiThread(() -> onFoldableChanged(isSeparate, foldDirection));
    }
}
