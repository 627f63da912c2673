/*
 * Adapts the playback screen to a lock device whose video is shown rotated. The rotation comes
 * from the "rotateZ" intent extra. It is read in initPresenter, where the presenter needs it, and
 * read again when the video view reports it is created, where it sets the view's rotate angle. A
 * quarter-turn rotation hides the full-screen button. Full-screen layout gives the video a fixed
 * share of the screen height below the action bar. The toolbar is kept white with a black title,
 * including after the no-SD-card state is toggled.
 */
package com.calverex.smart.camera.blackpanel.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.calverex.smart.camera.blackpanel.presenter.CameraLockPlaybackPresenter;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.ui.R;

@Deprecated
public class CameraLockPlaybackActivity extends CameraPlaybackActivity {
    @Override
    public void initView() {
        super.initView();
    }

    private void updateOtherUI() {
        mFLTimeBarView.getLayoutParams().height = DensityUtil.dip2px(110);
        mCameraVideoController.getLayoutParams().height = DensityUtil.dip2px(48);
        mTvMonth.getLayoutParams().height = DensityUtil.dip2px(40);
    }

    private boolean isPortrait() {
        // A rotation of 0 means landscape, so the modulo test is skipped.
        if (rotateZ == 0) {
            return false;
        }
        // Adding 360 keeps negative angles from giving a negative remainder. For 90: 450 % 180 =
        // 90, so portrait. For -90: 270 % 180 = 90, so portrait. For 180: 540 % 180 = 0, so not
        // portrait.
        return (rotateZ + 360) % 180 != 0;
    }

    @Override
    public void allControllerBtnEnableState(boolean enable) {
        super.allControllerBtnEnableState(enable);
        // The superclass may show the full-screen button again when controls are enabled. It is
        // hidden again for any rotation that is not a multiple of 180, such as 90 or -90.
        if (rotateZ != 0 && rotateZ % 180 != 0) {
            mIvFullScreen.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {
        // The presenter takes the rotation in its constructor, so the field must be set from the
        // intent before the presenter is built.
        rotateZ = getIntent().getIntExtra("rotateZ", 0);
        mPresenter = new CameraLockPlaybackPresenter(this, mDevId, this, getScreenWidth(), rotateZ);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        mToolBar.setBackgroundColor(Color.WHITE);
        mTBTitleView.setTextColor(Color.BLACK);
        setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back, null);
    }

    @Override
    public void initVideo() {
        mVideoView = (ThingCameraView) findViewById(R.id.camera_playback_video_view);
        mVideoView.setViewCallback(absVideoViewCallback);
        mVideoView.createVideoView(mPresenter.getSdkProvider());
        // Only the second zoom value is used, as the scale shown on the scale button.
        mVideoView.setZoomListener(new OnRenderZoomListener() {
            @Override
            public void onZoomFree(float i, float i1) {
                updateScaleButtonText(i1);
            }
        });
    }

    @Override
    public void requestVideoLayout(boolean isFullScreen) {
        super.requestVideoLayout(isFullScreen);
        // The resizing runs only when entering full screen and all three views exist. Otherwise
        // only the superclass layout applies.
        if (isFullScreen && mVideoView != null && mIvCameraPhoto != null && mLoadingImageView != null) {
            updateOtherUI();
            RelativeLayout.LayoutParams params = getLayoutParamsForVideoView(isFullScreen);
            int screenHeight = getScreenHeight();
            // The multiply comes before the divide so integer math keeps precision. The height is
            // about 492/812 (≈0.61) of the screen. For example, a 2400 px screen at density 3
            // gives 2400 × 1476 / 2436 = 1454 px.
            params.height = screenHeight * DensityUtil.dip2px(492) / DensityUtil.dip2px(812);
            params.addRule(RelativeLayout.BELOW, R.id.action_bar_layout);
            mVideoView.setLayoutParams(params);
            // The same params object is shared, so the snapshot image and loading overlay cover
            // exactly the video area.
            mIvCameraPhoto.setLayoutParams(params);
            mLoadingImageView.setLayoutParams(params);
            mVideoView.requestLayout();
        }
    }

    @Override
    public void setPlaybackNoSdcardVisibility(boolean visibility) {
        super.setPlaybackNoSdcardVisibility(visibility);
        // The superclass call may restyle the toolbar, so the white background, black title and
        // back icon are applied again.
        mToolBar.setBackgroundColor(Color.WHITE);
        mTBTitleView.setTextColor(Color.BLACK);
        setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back, null);
    }

    /**
     * Defaults to 0 (no rotation) when the intent has no "rotateZ" extra.
     */
    private int rotateZ = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public AbsVideoViewCallback absVideoViewCallback = new AbsVideoViewCallback() {
        @Override
        public void onCreated(Object o) {
            // The presenter gets the created render object before the view is configured.
            mPresenter.generateMonitor(o);
            mVideoView.setEapilViewTemple(mDevId, 4);
            mVideoView.setEapilViewMode(0);
            mVideoView.setEapilRenderType(0);
            // 启用自带旋转功能
            rotateZ = getIntent().getIntExtra("rotateZ", 0);
            mVideoView.setRotateAngle(rotateZ);
            if (isPortrait()) {
                mIvFullScreen.setVisibility(View.GONE);
            }
        }

        @Override
        public void videoViewClick() {
            // The current flag is passed before it is flipped, so each tap sends the opposite
            // value from the previous tap.
            mVideoView.setAutoRotation(autoRotation);
            autoRotation = !autoRotation;
            mPresenter.videoViewClick();
        }
    };
}
