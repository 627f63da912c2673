package com.calverex.smart.camera.blackpanel.presenter;

import com.calverex.smart.camera.blackpanel.model.CameraPanelModel;
import com.calverex.smart.camera.blackpanel.view.ICameraPanelView;
import com.calverex.smart.camera.panelimpl.base.panelbase.BaseCameraPresenter;
import com.calverex.smart.ipc.camera.ui.R;

import kotlin.Unit;

/**
 * The camera live panel (camera_panel_2): while the panel is in front it reaches the camera over
 * P2P and plays its video; talk-back and sound go through the same session. When the camera can't
 * be reached the panel says so and offers a retry.
 */
public class CameraPanelPresenter extends BaseCameraPresenter<CameraPanelModel, ICameraPanelView> {

    public CameraPanelPresenter(String devId) {
        super(devId);
    }

    @Override
    public CameraPanelModel getModel() {
        return new CameraPanelModel(devId);
    }

    @Override
    public void generateMonitor(Object view) {
        mIModel.generateMonitor(view);
    }

    @Override
    public void onCreate() {
        mIView.showDeviceName(mIModel.getDeviceName());
    }

    @Override
    public void onResume() {
        super.onResume();
        connectAndPlay();
    }

    @Override
    public void onPause() {
        mIModel.stopTalk(null);
        mIModel.stopPlay();
        super.onPause();
    }

    /** Reaches the camera (again) and plays its video. */
    public void connectAndPlay() {
        mIView.showConnecting();
        mIModel.connect(() -> {
            mIModel.startPlay(() -> {
                if (mIView != null) mIView.showPlaying();
                return Unit.INSTANCE;
            }, this::connectFailed);
            return Unit.INSTANCE;
        }, this::connectFailed);
    }

    private Unit connectFailed() {
        if (mIView != null) {
            mIView.showConnectFailed();
        }
        return Unit.INSTANCE;
    }

    /** Starts talking to the camera, or stops. */
    public void onTalkClick() {
        if (mIModel.isTalking()) {
            mIModel.stopTalk(() -> {
                if (mIView != null) mIView.showTalking(false);
                return Unit.INSTANCE;
            });
            return;
        }
        if (!mIModel.isPlaying()) {
            mIView.showToast(R.string.ipc_errmsg_stream_connect);
            return;
        }
        mIModel.startTalk(() -> {
            if (mIView != null) mIView.showTalking(true);
            return Unit.INSTANCE;
        }, () -> {
            if (mIView != null) mIView.showToast(R.string.ipc_errmsg_stream_connect);
            return Unit.INSTANCE;
        });
    }

    /** Turns the camera's sound on or off. */
    public void onMuteClick() {
        if (!mIModel.isPlaying()) {
            mIView.showToast(R.string.ipc_errmsg_stream_connect);
            return;
        }
        int value = mIModel.isMute() ? 0 : 1;
        mIModel.setMute(value, () -> {
            if (mIView != null) mIView.showMute(value == 1);
            return Unit.INSTANCE;
        }, () -> {
            if (mIView != null) mIView.showToast(R.string.ipc_errmsg_stream_connect);
            return Unit.INSTANCE;
        });
    }

    public String getDevId() {
        return devId;
    }
}
