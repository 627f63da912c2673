package com.calverex.smart.camera.blackpanel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.camera.base.callback.RecordDialogConfirmCallback;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.blackpanel.fragment.CameraCloudPlatformFragment;
import com.calverex.smart.camera.blackpanel.presenter.CameraPanelPresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraPanelView;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.panelimpl.base.panelbase.BaseCameraMVPActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;

/**
 * The camera's live panel (route camera_panel_2, for cameras whose panel is commonCamera2): the
 * camera's video with its state (connecting, could not connect with a retry), talk-back and sound
 * while it plays, and the camera's album and settings. Below them the panel's tabs
 * (CameraCloudPlatformFragment): cloud storage, pan/tilt control, saved points and cruise.
 */
public class CameraPanelActivity extends BaseCameraMVPActivity<CameraPanelPresenter>
        implements ICameraPanelView, View.OnClickListener {

    private ThingCameraView mVideoView;
    private TextView mStatusText;
    private TextView mRetryText;
    private TextView mTalkText;
    private TextView mMuteText;

    @Override
    public int getLayoutId() {
        return R.layout.camera_activity_panel;
    }

    @Override
    public int getCurrentThemeResId() {
        return -1;
    }

    @NonNull
    @Override
    public IBasePresenter initPresenter() {
        return new CameraPanelPresenter(mDevId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setDisplayHomeAsUpEnabled();
        mVideoView = findViewById(R.id.camera_video_view);
        mStatusText = findViewById(R.id.camera_panel_status);
        mRetryText = findViewById(R.id.camera_panel_retry);
        mTalkText = findViewById(R.id.camera_panel_talk);
        mMuteText = findViewById(R.id.camera_panel_mute);
        mRetryText.setOnClickListener(this);
        mTalkText.setOnClickListener(this);
        mMuteText.setOnClickListener(this);
        findViewById(R.id.camera_panel_album).setOnClickListener(this);
        findViewById(R.id.camera_panel_settings).setOnClickListener(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.camera_panel_platform, CameraCloudPlatformFragment.getInstance(mDevId))
                    .commit();
        }
    }

    /** A point was saved from the panel: the video flashes as the camera keeps its view. */
    public void addPointAnimation() {
        mVideoView.animate().cancel();
        mVideoView.setAlpha(0.3f);
        mVideoView.animate().alpha(1f).setDuration(300).start();
    }

    /**
     * Goes on (confirm) when the panel doesn't stand in the way: this panel keeps no recording of
     * its own, so nothing is lost by leaving it for a cloud recording.
     */
    public void isRecording(RecordDialogConfirmCallback callback) {
        if (callback != null) {
            callback.onConfirm();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.generateMonitor(mVideoView.createdView());
        mVideoView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.onPause();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.camera_panel_retry) {
            mPresenter.connectAndPlay();
        } else if (id == R.id.camera_panel_talk) {
            mPresenter.onTalkClick();
        } else if (id == R.id.camera_panel_mute) {
            mPresenter.onMuteClick();
        } else if (id == R.id.camera_panel_album) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_camera_uuid", mDevId);
            UrlRouter.execute(UrlRouter.makeBuilder(this, "camera_local_video_photo").putExtras(bundle));
        } else if (id == R.id.camera_panel_settings) {
            UrlRouterUtils.gotoCameraPanelMoreActivity(this, mDevId);
        }
    }

    @Override
    public void showDeviceName(String name) {
        setTitle(name);
    }

    @Override
    public void showConnecting() {
        mStatusText.setVisibility(View.VISIBLE);
        mStatusText.setText(R.string.ipc_video_call_connecting);
        mRetryText.setVisibility(View.GONE);
    }

    @Override
    public void showConnectFailed() {
        mStatusText.setVisibility(View.VISIBLE);
        mStatusText.setText(R.string.ipc_errmsg_stream_connect);
        mRetryText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPlaying() {
        mStatusText.setVisibility(View.GONE);
        mRetryText.setVisibility(View.GONE);
    }

    @Override
    public void showTalking(boolean talking) {
        mTalkText.setSelected(talking);
    }

    @Override
    public void showMute(boolean mute) {
        mMuteText.setSelected(!mute);
    }
}
