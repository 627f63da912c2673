/*
 * Shows the doorbell ring matching screen for one camera. onCreate inflates the layout, finds the
 * match button and the no-ring text, sets up the toolbar, and then builds a
 * CameraDoorBellRingPresenter bound to this view and the device id. The button starts with no
 * click listener. Only after the presenter calls showNoMatchRingView does it become visible and
 * clickable, and a tap then reaches the presenter's addRing. Pause, resume and destroy are passed
 * to the presenter, and exit lets the presenter close the screen.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.view.DrawableTextView;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraDoorBellRingPresenter;
import com.calverex.smart.ipc.panelmore.view.ICameraDoorBellRingView;

import java.util.List;

public class CameraMatchDoorBellRingActivity extends BaseCameraActivity implements
        ICameraDoorBellRingView, View.OnClickListener {

    private static final String TAG = "CameraMatchDoorBellRingActivity";

    private CameraDoorBellRingPresenter mPresenter;
    private Button mBtnMatchRing;
    private DrawableTextView mDtvNoRingView;

    /**
     * Builds the launch intent. The camera id goes under the same extra key that every other
     * launcher in this package uses.
     */
    public static Intent gotoCameraDoorBellRingActivity(String uuid, Context context) {
        Intent intent = new Intent(context, CameraMatchDoorBellRingActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    private void initView() {
        mBtnMatchRing = findViewById(R.id.btn_do_match_ring);
        mDtvNoRingView = findViewById(R.id.dtv_ring_not_exist);
        // Clears any listener, so the button does nothing until showNoMatchRingView attaches this
        // activity.
        mBtnMatchRing.setOnClickListener(null);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_settings_ring);
        // Passing null selects the default back-arrow handler in the override below.
        setDisplayHomeAsUpEnabled(null);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the match button starts work, but the tracking call still runs for any view routed
        // here.
        if (R.id.btn_do_match_ring == view.getId()) {
            mPresenter.addRing();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_newui_door_bell_ring);
        initView();
        initToolbar();
        // The presenter is created last, so any view callback from it finds mBtnMatchRing and
        // mDtvNoRingView already set.
        initPresent();
    }

    @Override
    public void updateSettingList(List<IDisplayableItem> items) {

    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mPresenter != null) mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mPresenter != null) mPresenter.onResume();
        super.onResume();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        // Does nothing when the base class has no toolbar. When there is one, the content
        // description is set before the listener in both branches.
        if (mToolBar != null) {
            mToolBar.setNavigationContentDescription(getResources().getString(R.string.auto_test_toolbar_navigation));
            if (listener != null) {
                mToolBar.setNavigationOnClickListener(listener);
            } else {
                // Fallback used when listener is null: the navigation icon acts like the back key.
                mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    @Override
    public void showNoMatchRingView() {
        mBtnMatchRing.setVisibility(View.VISIBLE);
        mDtvNoRingView.setVisibility(View.VISIBLE);
        // Attaching the listener here is what makes the button respond; onClick then filters by
        // view id.
        mBtnMatchRing.setOnClickListener(this);
    }

    private void initPresent() {
        mPresenter = new CameraDoorBellRingPresenter(this, mDevId, this);
    }

    @Override
    public void exit() {
        finish();
    }
}
