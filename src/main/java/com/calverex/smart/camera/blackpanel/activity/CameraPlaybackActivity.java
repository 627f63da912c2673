package com.calverex.smart.camera.blackpanel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.blackpanel.presenter.CameraPlaybackPresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraPlaybackView;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.ipc.camera.panel.ui.playback.adapter.PlayBackDayAdapter;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The old camera panel's storage card playback (extra extra_camera_uuid): the card's recordings in
 * the video, the month and its days with recordings, and the playing day's pieces on the time bar.
 * A day picked plays its first piece, the bar dragged plays from there; a tap on the video or the
 * play button pauses or plays on, the full screen button gives the video the page.
 */
public class CameraPlaybackActivity extends BaseCameraActivity implements ICameraPlaybackView {
    public CameraPlaybackPresenter mPresenter;
    public TextView mTBTitleView;
    public ThingCameraView mVideoView;
    public ImageView mIvCameraPhoto;
    public ImageView mLoadingImageView;
    public View mCameraVideoController;
    public ImageView mIvFullScreen;
    public TextView mTvMonth;
    public View mFLTimeBarView;
    /** Passed to the video view on a tap, then flipped. */
    public boolean autoRotation;

    private ImageView mIvPlay;
    private TextView mTvScale;
    private TextView mTvStatus;
    private TextView mTvNoSdcard;
    private RecyclerView mDayList;
    private CloudTimebarView mTimeBar;
    private PlayBackDayAdapter mDayAdapter;
    private boolean mFullScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_playback);
        initPresenter();
        initView();
        initToolbar();
        mPresenter.onCreate();
    }

    public void initPresenter() {
        mPresenter = new CameraPlaybackPresenter(this, mDevId, this, getScreenWidth());
    }

    public void initView() {
        mTBTitleView = findViewById(R.id.tb_title_view);
        mIvCameraPhoto = findViewById(R.id.camera_playback_photo);
        mLoadingImageView = findViewById(R.id.camera_playback_loading);
        mCameraVideoController = findViewById(R.id.camera_playback_controller);
        mIvPlay = findViewById(R.id.iv_playback_play);
        mTvScale = findViewById(R.id.tv_playback_scale);
        mIvFullScreen = findViewById(R.id.iv_playback_full_screen);
        mTvMonth = findViewById(R.id.tv_playback_month);
        mTvStatus = findViewById(R.id.tv_playback_status);
        mTvNoSdcard = findViewById(R.id.tv_playback_no_sdcard);
        mDayList = findViewById(R.id.rv_playback_days);
        mFLTimeBarView = findViewById(R.id.fl_playback_time_bar);
        mTimeBar = findViewById(R.id.ctv_playback);
        initVideo();

        mIvPlay.setOnClickListener(v -> mPresenter.playOrPause());
        mIvFullScreen.setOnClickListener(v -> {
            mFullScreen = !mFullScreen;
            requestVideoLayout(mFullScreen);
        });
        Calendar today = Calendar.getInstance(CameraTimeUtil.getTimeZone(mDevId));
        mTvMonth.setText(String.format(Locale.US, "%d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1));
        mDayList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDayAdapter = new PlayBackDayAdapter(this, bean -> {
            mDayAdapter.setSelectTime(bean.getYMDString());
            mPresenter.startPlayBack(bean.getYear() + bean.getMonth() + bean.getDay());
        });
        mDayList.setAdapter(mDayAdapter);
        mTimeBar.setTimeZone(CameraTimeUtil.getTimeZone(mDevId));
        mTimeBar.setOnBarMoveListener(new CloudTimebarView.OnBarMoveListener() {
            @Override
            public void onBarMove(long startTime, long endTime, long currentTime) {
            }

            @Override
            public void onBarActionDown() {
            }

            @Override
            public void onBarMoveFinish(long startTime, long endTime, long currentTime) {
                mTimeBar.setCanQueryData();
                if (startTime < 0 || endTime < 0 || currentTime < 0) {
                    return;
                }
                TimePieceBean piece = new TimePieceBean((int) startTime, (int) endTime);
                piece.setPlayTime((int) currentTime);
                mPresenter.seekPlayVideo(piece);
            }
        });
        allControllerBtnEnableState(false);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled();
        DeviceBean device = DeviceInfoUtils.getDeviceBean(mDevId);
        mTBTitleView.setText(device != null ? device.getName() : "");
    }

    public void initVideo() {
        mVideoView = findViewById(R.id.camera_playback_video_view);
        mVideoView.setViewCallback(new AbsVideoViewCallback() {
            @Override
            public void onCreated(Object o) {
                mPresenter.generateMonitor(o);
            }

            @Override
            public void videoViewClick() {
                mVideoView.setAutoRotation(autoRotation);
                autoRotation = !autoRotation;
                mPresenter.videoViewClick();
            }
        });
        mVideoView.createVideoView(mPresenter.getSdkProvider());
        mVideoView.setZoomListener((scale, maxScale) -> updateScaleButtonText(maxScale));
    }

    /** The video's zoom, as the scale button shows it. */
    public void updateScaleButtonText(float scale) {
        mTvScale.setText(String.format(Locale.US, "%.1fX", scale));
    }

    /** The video's frame: the page's width at 16:9, or the whole page in full screen. */
    public RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean isFullScreen) {
        int width = getScreenWidth();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,
                isFullScreen ? RelativeLayout.LayoutParams.MATCH_PARENT : width * 9 / 16);
        params.addRule(RelativeLayout.BELOW, R.id.action_bar_layout);
        return params;
    }

    /** Full screen gives the video the page below the title; the lists come back with the frame. */
    public void requestVideoLayout(boolean isFullScreen) {
        int lists = isFullScreen ? View.GONE : View.VISIBLE;
        mTvMonth.setVisibility(lists);
        mDayList.setVisibility(lists);
        mFLTimeBarView.setVisibility(lists);
        RelativeLayout.LayoutParams params = getLayoutParamsForVideoView(isFullScreen);
        mVideoView.setLayoutParams(params);
        mIvCameraPhoto.setLayoutParams(params);
        mLoadingImageView.setLayoutParams(params);
        ((RelativeLayout.LayoutParams) mCameraVideoController.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((RelativeLayout.LayoutParams) mCameraVideoController.getLayoutParams()).addRule(
                isFullScreen ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.BELOW,
                isFullScreen ? RelativeLayout.TRUE : R.id.camera_playback_video_view);
        mCameraVideoController.requestLayout();
    }

    @Override
    public void allControllerBtnEnableState(boolean enable) {
        mIvPlay.setEnabled(enable);
        mIvFullScreen.setEnabled(enable);
        mIvPlay.setAlpha(enable ? 1f : 0.4f);
        mIvFullScreen.setAlpha(enable ? 1f : 0.4f);
    }

    @Override
    public void setPlaybackNoSdcardVisibility(boolean visibility) {
        mTvNoSdcard.setVisibility(visibility ? View.VISIBLE : View.GONE);
        int lists = visibility ? View.GONE : View.VISIBLE;
        mTvMonth.setVisibility(lists);
        mDayList.setVisibility(lists);
        mFLTimeBarView.setVisibility(lists);
    }

    @Override
    public void showPlayStatus(int textRes) {
        mTvStatus.setVisibility(textRes == 0 ? View.GONE : View.VISIBLE);
        if (textRes != 0) {
            mTvStatus.setText(textRes);
        }
    }

    @Override
    public void showDays(List<PlayBackDateBean> days) {
        mDayAdapter.updateData(days);
        mDayAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDayPieces(List<TimePieceBean> pieces, TimePieceBean playing) {
        TimeZone zone = CameraTimeUtil.getTimeZone(mDevId);
        mDayAdapter.setSelectTime(CameraTimeUtil.parseDateToString(playing.getStartTime() * 1000L, "yyyy-MM-dd", zone));
        Calendar day = Calendar.getInstance(zone);
        day.setTimeInMillis(playing.getStartTime() * 1000L);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        mTimeBar.setCurrentTimeConfig(day.getTimeInMillis());
        mTimeBar.setRecordDataExistTimeClipsList(pieces);
        mTimeBar.setCurrentTimeInMillisecond(playing.getPlayTime() * 1000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoView.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
