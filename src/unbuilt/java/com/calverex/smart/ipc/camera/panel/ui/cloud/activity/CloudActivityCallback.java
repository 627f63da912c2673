/*
 * Takes four listener roles for CameraCloudActivity: progress-cancel, orientation-change,
 * foldable-state and video-view-click. Each one is handed to a matching static method on that
 * activity, together with the stored activity.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity;

import com.calverex.smart.camera.uiview.view.CloudProgressView;
import com.calverex.smart.camera.utils.OrientationListener;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudVideoViewAssist;
import com.calverex.smart.ipc.panel.api.base.utils.FoldableManager;

public final class CloudActivityCallback implements CloudProgressView.OnCancelListener, OrientationListener.OnChangedListener, FoldableManager.FoldableCallback, CloudVideoViewAssist.VideoViewClick {
    /**
     * Passed as the first argument of every forwarded call.
     */
    public final CameraCloudActivity activity;

    public CloudActivityCallback(CameraCloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void isFoldable(boolean foldable, int foldState) {
        // Passes both fold values through unchanged.
        CameraCloudActivity.onFoldableChanged(this.activity, foldable, foldState);
    }

    @Override
    public final void onCancel() {
        CameraCloudActivity.onProgressCancel(this.activity);
    }

    @Override
    public final void onChanged(int orientation) {
        CameraCloudActivity.OrientationBranch(this.activity, orientation);
    }

    @Override
    public final void onVideoClick() {
        // A video-view click re-runs the activity's initView.
        CameraCloudActivity.initView(this.activity);
    }
}
