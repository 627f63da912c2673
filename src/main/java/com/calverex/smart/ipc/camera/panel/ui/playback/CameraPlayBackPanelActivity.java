package com.calverex.smart.ipc.camera.panel.ui.playback;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.panelimpl.base.panelbase.BaseCameraMVPActivity;
import com.calverex.smart.camera.panelimpl.playback.presenter.PlayBackPanelPresenter;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.OrientationListener;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.playback.adapter.PlayBackDayAdapter;
import com.calverex.smart.ipc.camera.panel.ui.playback.assist.PlaybackSpeedAssist;
import com.calverex.smart.ipc.camera.panel.ui.playback.widget.PlayBackEventFilterBottomSheet;
import com.calverex.smart.ipc.camera.panel.ui.playback.widget.QuickPlayView;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.ipc.panel.api.base.utils.FoldableManager;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * A camera's SD card playback (route camera_playback_panel, extras extra_camera_uuid,
 * extra_playback_start_time and destroyCamera): the card's recordings played in the video view,
 * the days of this month with recordings and the playing day's pieces; a day or piece picked
 * plays. A camera that records its events offers a filter: the event types chosen in the sheet
 * narrow the playing day's pieces to those of the chosen events.
 */
public class CameraPlayBackPanelActivity extends BaseCameraMVPActivity<PlayBackPanelPresenter>
        implements IPlayBackView {

    public static final String TAG = "CameraPlayBackPanelActivity";

    public ThingCameraView mVideoView;
    public QuickPlayView portraitQuickView;
    public PlaybackSpeedAssist mPlaybackSpeedAssist;
    /** The angle the video view starts with. */
    public float rotateZ;
    /** Passed to the video view on a tap, then flipped. */
    public boolean autoRotation;

    private ImageView mPlayButton;
    private TextView mStatusText;
    private PlayBackDayAdapter mDayAdapter;
    private PieceAdapter mPieceAdapter;
    private TextView mEventFilter;
    private ArrayList<PlayBackSupportEventBean> mSupportEvents;
    /** The playing day, yyyyMMdd. */
    private String mPlayDay;
    private OrientationListener mOrientationListener;
    private FoldableManager mFoldableManager;

    @Override
    public int getLayoutId() {
        return R.layout.camera_playback_activity_panel;
    }

    @Override
    public int getCurrentThemeResId() {
        return -1;
    }

    @NonNull
    @Override
    public IBasePresenter initPresenter() {
        return new PlayBackPanelPresenter(mDevId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setDisplayHomeAsUpEnabled();
        mStatusText = findViewById(R.id.tv_playback_status);
        mVideoView = findViewById(R.id.camera_playback_video_view);
        mVideoView.setViewCallback(new CameraPlayBackPanelActivity$19(this));
        mVideoView.createVideoView(mDevId);

        mPlayButton = findViewById(R.id.iv_playback_play);
        mPlayButton.setOnClickListener(v ->
                mPresenter.playBackPauseOrResume(mPresenter.getPlayStatus() == VideoPlayStatus.PlayStatus.PLAY));
        portraitQuickView = findViewById(R.id.playback_quick_view);
        portraitQuickView.setSupportQuick(mPresenter.getQuickPlayConfig().isSupport(), mPlayButton);
        mPlaybackSpeedAssist = new PlaybackSpeedAssist(this, mPresenter, speed -> mPresenter.setPlayBackSpeed(speed));

        RecyclerView days = findViewById(R.id.rv_playback_days);
        days.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDayAdapter = new PlayBackDayAdapter(this, bean -> {
            mDayAdapter.setSelectTime(bean.getYMDString());
            mPresenter.startPlayBack(bean.getYear() + bean.getMonth() + bean.getDay(), true);
        });
        days.setAdapter(mDayAdapter);
        RecyclerView pieces = findViewById(R.id.rv_playback_pieces);
        pieces.setLayoutManager(new LinearLayoutManager(this));
        mPieceAdapter = new PieceAdapter();
        pieces.setAdapter(mPieceAdapter);
        mEventFilter = findViewById(R.id.tv_playback_event_filter);
        mEventFilter.setOnClickListener(v -> showEventFilter());

        mOrientationListener = new OrientationListener(this, new PlaybackCallbacks(this));
        mFoldableManager = new FoldableManager();
        mFoldableManager.initWindowInfoTracker(this, new PlaybackCallbacks(this));
    }

    @Override
    public void initData() {
        mPresenter.initStartTime(getIntent().getIntExtra("extra_playback_start_time", 0),
                getIntent().getBooleanExtra("destroyCamera", false));
        if (mPresenter.isSupportEventFilter()) {
            mPresenter.queryEventInfo();
        }
    }

    /** The camera's event types to choose from; the choice plays the day with only their pieces. */
    private void showEventFilter() {
        PlayBackEventFilterBottomSheet sheet = new PlayBackEventFilterBottomSheet(this,
                getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        sheet.setFilterData(mSupportEvents);
        sheet.setListener((confirm, events) -> {
            if (confirm) {
                mPresenter.startPlayBackWithEventFilter(mPlayDay, true, events);
            }
        });
        sheet.show(getSupportFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoView.onResume();
        mOrientationListener.enable();
        mFoldableManager.addWindowLayoutInfoListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.onPause();
        mOrientationListener.disable();
        mFoldableManager.removeWindowLayoutInfoListener();
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public void screenToolBarShow(boolean show) {
        if (mToolBar != null) {
            mToolBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isScreenOperatorVisible() {
        return mToolBar != null && mToolBar.getVisibility() == View.VISIBLE;
    }

    /** From the fold tracker's thread: the change is applied on the UI thread. */
    public static void dispatchFoldable(CameraPlayBackPanelActivity activity, boolean foldable, int state) {
        activity.runOnUiThread(() -> applyFoldableChange(activity, foldable, state));
    }

    /** A fold that splits the screen side by side (direction 0) keeps the page in portrait. */
    public static void applyFoldableChange(CameraPlayBackPanelActivity activity, boolean foldable, int state) {
        L.i(TAG, "FoldableManager callback foldable " + foldable + " foldDirection " + state);
        if (foldable && state == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * With the system's auto-rotate on, a forced orientation the device was turned away from (in
     * degrees, 90 and 270 being landscape) is released to the sensor.
     */
    public static void dispatchOrientationChanged(CameraPlayBackPanelActivity activity, int orientation) {
        boolean systemAutoRotation = Settings.System.getInt(activity.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        if (!systemAutoRotation) {
            return;
        }
        boolean landscape = orientation == 90 || orientation == 270;
        int requested = activity.getRequestedOrientation();
        if ((landscape && requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                || (!landscape && requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public boolean isActivityFinishing() {
        return isFinishing();
    }

    @Override
    public void noShareControl() {
    }

    @Override
    public void onDeviceOnlineStatus(CameraDevOnlineStatus status) {
        L.i(TAG, "onDeviceOnlineStatus: " + status);
    }

    @Override
    public void onDevSleepStatus(boolean isSleep) {
    }

    @Override
    public void onWakeUpDev(boolean wakeUp) {
    }

    /**
     * Connecting (and a failed connect, which carries its code) shows in the status line; a
     * connected camera asks for this month's days; a day's pieces come with its first play.
     */
    @Override
    public void onPlayVideoStatus(VideoPlayStatus status) {
        L.i(TAG, "onPlayVideoStatus: " + status);
        switch (status.getStatus()) {
            case CONNECTING:
                mStatusText.setVisibility(View.VISIBLE);
                mStatusText.setText(status.getObject() != null ? R.string.ipc_errmsg_stream_connect : R.string.ipc_video_call_connecting);
                break;
            case P2P_CONNECTED:
                mStatusText.setVisibility(View.GONE);
                Calendar today = Calendar.getInstance(CameraTimeUtil.getTimeZone(mDevId));
                mPresenter.getPlayBackCalendarDataFromMonth(false, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
                break;
            case PREVIEW_PLAY:
                PlayBackBean bean = (PlayBackBean) status.getObject();
                mPlayDay = CameraTimeUtil.parseDateToString(bean.getTimePieceBean().getStartTime() * 1000L,
                        "yyyyMMdd", CameraTimeUtil.getTimeZone(mDevId));
                mDayAdapter.setSelectTime(CameraTimeUtil.parseDateToString(bean.getTimePieceBean().getStartTime() * 1000L,
                        "yyyy-MM-dd", CameraTimeUtil.getTimeZone(mDevId)));
                mPieceAdapter.update(bean.getTimePieceBeans());
                break;
            case RECORD_EMPTY:
                mStatusText.setVisibility(View.VISIBLE);
                mStatusText.setText(R.string.ipc_playback_no_records_today);
                mPieceAdapter.update(null);
                break;
            case PLAY:
                mStatusText.setVisibility(View.GONE);
                portraitQuickView.playStateChange(status.isSuccess());
                break;
            case PAUSE:
                portraitQuickView.playStateChange(false);
                break;
            case OVER:
                portraitQuickView.playStateChange(false);
                mPlaybackSpeedAssist.onPlayEnd();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayBackCalendarDataFromMonth(Map<String, List<String>> monthDayMap) {
    }

    @Override
    public void onPlayBackDateList(List<PlayBackDateBean> dayList) {
        mDayAdapter.updateData(dayList);
        mDayAdapter.notifyDataSetChanged();
    }

    @Override
    public String onDeleteDataResult(boolean success) {
        return null;
    }

    @Override
    public void onSupportEventInfo(boolean success, ArrayList<PlayBackSupportEventBean> events) {
        mSupportEvents = events;
        mEventFilter.setVisibility(success && events != null && !events.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRecVideoFrameInfo(boolean showOsd, long timestamp) {
    }

    @Override
    public void onPlayBackSpeed(PlayVideoSpeed speed) {
    }

    @Override
    public void onMuteStatus(boolean success, boolean mute) {
    }

    @Override
    public void onRecordStatus(PlayBackRecordStatus status) {
    }

    @Override
    public void onSnapShootResult(boolean success, String path) {
    }

    @Override
    public void onDownLoadResult(PlayBackDownLoadStatus status) {
    }

    @Override
    public void onMaxScaleFactor(float maxScaleFactor) {
        mVideoView.setMaxScaleFactor(maxScaleFactor);
    }

    @Override
    public void onSdcardFormat(boolean success, String percent) {
    }

    @Override
    public void onSdcardFormatPercent(boolean success, int percent) {
    }

    @Override
    public void hasBuycloudStorage(boolean bought) {
    }

    @Override
    public void onBannerInfoFail(CameraCloudBannerBean bannerBean) {
    }

    @Override
    public void onBannerInfoSuccess(CameraCloudBannerBean bannerBean) {
    }

    /** The playing day's pieces, each as its start and end time; a piece tapped plays from its start. */
    private class PieceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<TimePieceBean> mPieces = new ArrayList<>();

        void update(List<TimePieceBean> pieces) {
            mPieces.clear();
            if (pieces != null) {
                mPieces.addAll(pieces);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setPadding(32, 24, 32, 24);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TimePieceBean piece = mPieces.get(position);
            ((TextView) holder.itemView).setText(
                    CameraTimeUtil.parseDateToString(piece.getStartTime() * 1000L, "HH:mm:ss", CameraTimeUtil.getTimeZone(mDevId))
                            + " - "
                            + CameraTimeUtil.parseDateToString(piece.getEndTime() * 1000L, "HH:mm:ss", CameraTimeUtil.getTimeZone(mDevId)));
            holder.itemView.setOnClickListener(v -> {
                piece.setPlayTime(piece.getStartTime());
                mPresenter.seekPlayVideo(piece);
            });
        }

        @Override
        public int getItemCount() {
            return mPieces.size();
        }
    }
}
