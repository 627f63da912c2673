/*
 * Full-screen landscape page that shows a camera snapshot and lets the user frame part of it with
 * a draggable rectangle before saving. ScreenNapShotPresenter is created after the views are
 * bound. As IScreenNapShotView, the activity receives the bitmap through renderBitmap and the
 * starting rectangle through setNapShotView. Each onActionUp from the drag view sends the new
 * bounds back to the presenter. Cancel finishes the page, and save asks the presenter to publish
 * the snapshot. Both buttons are wired through RXClickUtils.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.uiview.view.DrawableTextView;
import com.calverex.smart.camera.uiview.view.ScreenNapShotView;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.ScreenNapShotPresenter;
import com.calverex.smart.ipc.panelmore.view.IScreenNapShotView;

public class CameraScreenNapShotActivity extends BaseCameraActivity implements IScreenNapShotView,RXClickUtils.IRxCallback,
        ScreenNapShotView.IScreenNapShotCallback {

    private static final String TAG = "CameraScreenNapShotActivity";

    private ImageView mIvNapshot;
    private ScreenNapShotView mNapShotView;

    private ScreenNapShotPresenter mPresenter;

    private void initView() {
        // The status bar colour is set, then the content root stops reserving space for system
        // bars and FLAG_FULLSCREEN is added, so the layout fills the screen.
        StatusBarCompat.setStatusBarColor(this, 0xff161823);
        ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(false);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mIvNapshot = findViewById(R.id.iv_nap_shot);
        mNapShotView = findViewById(R.id.snv_drag_view);
        // This activity is the IRxCallback for both buttons, so their clicks arrive in rxOnClick.
        RXClickUtils.clickView(((DrawableTextView) findViewById(R.id.dtv_napshot_cancel)), this);
        RXClickUtils.clickView(((DrawableTextView) findViewById(R.id.dtv_napshot_save)), this);
        mNapShotView.setCallback(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces landscape; isDefaultScreenOrientation below also returns false for this page.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.camera_activity_nap_shot);
        // initView runs first so the image and drag views are bound before the presenter exists to
        // call renderBitmap or setNapShotView.
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        // Not null-checked because initPresenter always runs in onCreate before teardown.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        super.onResume();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public boolean isDefaultScreenOrientation() {
        return false;
    }

    @Override
    public void initSystemBarColor() {
        // Only clears FLAG_FULLSCREEN, the same flag initView adds.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void renderBitmap(Bitmap bitmap) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mIvNapshot.getLayoutParams();
        // Builds a ConstraintLayout ratio "w,W:H". A 1920x1080 bitmap gives "w,1920:1080", so the
        // width follows the height and the image keeps the bitmap's aspect ratio.
        params.dimensionRatio = String.format("w,%d:%d", bitmap.getWidth(), bitmap.getHeight());
        mIvNapshot.setLayoutParams(params);
        mIvNapshot.setImageBitmap(bitmap);
    }

    @Override
    public void setNapShotView(int left, int top, int width, int height) {
        // Passes the position and size to the drag view unchanged.
        mNapShotView.setRect(left, top, width, height);
    }

    @Override
    public void rxOnClick(View v) {
        // Any other view id is ignored.
        if (R.id.dtv_napshot_cancel == v.getId()) {
            finish();
        } else if (R.id.dtv_napshot_save == v.getId()) {
            mPresenter.publishSnapshot();
        }
    }

    @Override
    public void onActionUp(int left, int top, int right, int bottom) {
        // The drag view reports edges (right and bottom), not width and height, and they pass
        // through unchanged.
        mPresenter.setScreenSnapShot(left, top, right, bottom);
    }

    private void initPresenter() {
        mPresenter = new ScreenNapShotPresenter(this, mDevId, this);
    }

    public static Intent getScreenNapShotActivityIntent(String uuid, Context context) {

        Intent intent = new Intent(context, CameraScreenNapShotActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }
}
