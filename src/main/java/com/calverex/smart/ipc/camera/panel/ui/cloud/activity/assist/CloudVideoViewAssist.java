/*
 * Connects the cloud-playback camera view in the activity to the presenter. The constructor looks
 * the view up, and init registers the callback and creates the render view, so init must come
 * after construction. Each created view goes to the presenter's monitor with a fixed template,
 * mode and render type. Taps alternate auto-rotation and are passed to an optional click listener,
 * and onResume hands the current view back to the presenter.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import android.app.Activity;

import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;

public class CloudVideoViewAssist {

    private ThingCameraView mVideoView;

    private Activity activity;

    private ICameraCloudPresenter presenter;

    private String mDevId;

    private VideoViewClick viewClick;

    public CloudVideoViewAssist(Activity activity, ICameraCloudPresenter presenter, String mDevId) {
        this.activity = activity;
        this.presenter = presenter;
        this.mDevId = mDevId;

        findView();
    }

    public void init(int renderType, VideoViewClick videoViewClick) {
        this.viewClick = videoViewClick;
        // The callback is registered before createVideoView so that the onCreated notice for this
        // view reaches it.
        mVideoView.setViewCallback(callback);
        mVideoView.createVideoView(renderType);
    }
    private boolean autoRotation = true;

    public AbsVideoViewCallback callback = new AbsVideoViewCallback() {
        @Override
        public void onCreated(Object view) {
            presenter.generateMonitor(view);
            mVideoView.setEapilViewTemple(mDevId, 4);
            mVideoView.setEapilViewMode(0);
            mVideoView.setEapilRenderType(0);
        }

        @Override
        public void videoViewClick() {
            // The current flag is applied and then flipped, so the first tap passes true, the
            // second false, and so on.
            mVideoView.setAutoRotation(autoRotation);
            autoRotation = !autoRotation;
            if (viewClick != null) {
                viewClick.onVideoClick();
            }

        }
    };

    private void findView() {
        mVideoView = findViewById(R.id.camera_cloud_video_view);
    }

    private <T> T findViewById(int id) {
        // Unchecked cast: the type the caller assigns the result to must match the real view
        // class, or a ClassCastException is thrown at the assignment.
        return (T) activity.findViewById(id);
    }

    public void onResume() {
        // The already created view is passed to the presenter again, so the monitor is re-attached
        // after the activity resumes.
        presenter.generateMonitor(mVideoView.createdView());
    }


    public interface VideoViewClick {
        void onVideoClick();
    }

}
