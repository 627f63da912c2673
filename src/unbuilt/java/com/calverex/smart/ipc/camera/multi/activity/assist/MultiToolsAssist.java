/*
 * Routes the toolbar actions of a multi-camera screen (local recording, mute, two-way talk,
 * snapshot) to whichever MultiCameraView was last passed to setMultiCameraView, and shows snapshot
 * results in a PhotoLayout taken from the activity. Until a view is set, each method that needs it
 * first checks it for null and then does nothing, returns false or returns null.
 * checkRecordingAction lets a caller run a follow-up step only after any running recording has
 * been stopped, asking the user first through a dialog.
 */
package com.calverex.smart.ipc.camera.multi.activity.assist;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.calverex.smart.camera.base.callback.RecordDialogConfirmCallback;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.uiview.view.PhotoLayout;
import com.calverex.smart.camera.utils.PermissionUtils;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.multi.activity.CameraMultiActivity;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.camera.ui.MultiCameraView;
import com.calverex.smart.ipc.camera.multi.contract.IMultiPresenter;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.utils.DialogUtil;

public class MultiToolsAssist {
    /**
     * Owning activity; it supplies the PhotoLayout, dialog strings and the context for routing to
     * the local photo screen.
     */
    private final CameraMultiActivity mMultiActivity;
    private PhotoLayout mPhotoLayout;
    private IMultiPresenter mPresenter;
    private MultiCameraView mMultiCameraView;

    /**
     * findView runs here, so the activity's content view must already hold the snapshot layout
     * when this object is built.
     */
    public MultiToolsAssist(CameraMultiActivity activity, IMultiPresenter presenter) {
        mMultiActivity = activity;
        mPresenter = presenter;
        findView();
    }

    public void setMultiCameraView(MultiCameraView view) {
        mMultiCameraView = view;
    }

    private void findView() {
        mPhotoLayout = (PhotoLayout) mMultiActivity.findViewById(R.id.camera_nvr_flv_snapshot);
    }

    /**
     * Calling this when nothing is recording, or before a view is set, has no effect.
     */
    public void stopRecordLocalMp4() {
        if (mMultiCameraView != null && mMultiCameraView.isRecording()) {
            mMultiCameraView.stopRecordLocalMp4();
        }
    }

    /**
     * Yields null when no view or camera bean is set; the device bean itself is not checked for
     * null.
     */
    private String getDevId() {
        if (mMultiCameraView != null) {
            MultiCameraBean cameraBean = mMultiCameraView.getCameraBean();
            if (cameraBean != null) {
                return cameraBean.getDeviceBean().getDevId();
            }
        }
        return null;
    }

    /**
     * Always passes 1 for live playback, the value that setMuteClick switches to 0.
     */
    public void setMute() {
        if (mMultiCameraView != null) {
            mMultiCameraView.setMute(ICameraP2P.PLAYMODE.LIVE, 1);
        }
    }

    /**
     * While recording, the callback is deferred to a confirm dialog: the positive button stops
     * recording and then calls onConfirm, while any other button only records the analytics event.
     * Without recording, onConfirm runs at once. A null callback is allowed on both paths.
     */
    public void checkRecordingAction(final RecordDialogConfirmCallback recordDialogConfirmCallback) {
        if (isRecordMp4()) {
            DialogUtil.customDialog(mMultiActivity, mMultiActivity.getString(R.string.point_out),
                    mMultiActivity.getString(R.string.pps_video_shift_tip),
                    mMultiActivity.getString(R.string.Confirm), mMultiActivity.getString(R.string.cancel), "",
                    (dialog, which) -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            stopRecordLocalMp4();
                            if (recordDialogConfirmCallback != null) {
                                recordDialogConfirmCallback.onConfirm();
                            }
                        }
                        // Runs for every button, so cancels are tracked as well as confirms.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }).show();
        } else {
            if (recordDialogConfirmCallback != null) {
                recordDialogConfirmCallback.onConfirm();
            }
        }
    }

    public boolean isRecordMp4() {
        if (mMultiCameraView != null) {
            return mMultiCameraView.isRecording();
        }
        return false;
    }

    /**
     * Toggles between the two values: a current value of 1 becomes 0, and any other value (0
     * included) becomes 1.
     */
    public void setMuteClick() {
        if (mMultiCameraView != null) {
            int mute;
            if (mMultiCameraView.getMute() == 1) {
                mute = 0;
            } else {
                mute = 1;
            }
            mMultiCameraView.setMute(ICameraP2P.PLAYMODE.LIVE, mute);
        }
    }

    public void prepareTalking() {
        if (mMultiCameraView != null) {
            mMultiCameraView.prepareTalking();
        }
    }

    /**
     * Each permitted tap flips the recording state: it stops a running recording or starts a new
     * one. When requestPermission (request code 10) returns false, the tap does nothing more here.
     */
    public void recordMp4Click(Activity activity) {
        if (PermissionUtils.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            if (mMultiCameraView != null) {
                if (mMultiCameraView.isRecording()) {
                    mMultiCameraView.stopRecordLocalMp4();
                } else {
                    mMultiCameraView.startRecordLocalMp4(activity);
                }
            }
        }
    }

    /**
     * The device id is read now, not on click, so the photo button opens the gallery for the
     * camera that was set when the snapshot was shown, even if another view is set later.
     */
    public void showSnapShotView(String bmpPath, String s) {
        final String devId = getDevId();
        mPhotoLayout.loadImage(bmpPath, s);
        RXClickUtils.clickView(mPhotoLayout.getPhotoBtn(), view -> UrlRouterUtils.gotoLocalVideoPhoto(mMultiActivity, devId, CameraUIThemeUtils.getCurrentThemeId()));
    }

    /**
     * Same storage-permission gate as recordMp4Click; the snapshot is only taken when the check
     * returns true.
     */
    public void snapshotClick(Activity activity) {
        if (PermissionUtils.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            if (mMultiCameraView != null) {
                mMultiCameraView.snapshot(activity);
            }
        }
    }

    /**
     * Returns whatever startTalk reports, or false when no view is set, so callers can tell
     * whether talking began.
     */
    public boolean startSingeSpeaking(Activity activity) {
        if (mMultiCameraView != null) {
            return mMultiCameraView.startTalk(activity);
        }
        return false;
    }

    public void stopSingleSpeaking() {
        if (mMultiCameraView != null) {
            mMultiCameraView.stopTalking();
        }
    }
}
