/*
 * Doorbell ring settings screen that switches between a ring list and an empty state with a match
 * button, as the presenter calls showMatchRingView or showNoMatchRingView. Checked, clicked and
 * progress events from list rows go straight to CameraDoorBellRingPresenter, and the match button
 * asks it to add a ring. onCreate lays out the views and toolbar first and creates the presenter
 * last, and onDestroy tears the presenter down before the activity's own teardown.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.a.l;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.view.DoorBellRecyclerView;
import com.calverex.smart.camera.uiview.view.DrawableTextView;
import com.calverex.smart.camera.uiview.adapter.CameraSettingCommonRecycleAdapter;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.old.panelmore.presenter.CameraDoorBellRingPresenter;
import com.calverex.smart.ipc.old.panelmore.view.ICameraDoorBellRingView;
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon;

import java.util.List;

public class CameraDoorBellRingActivity extends BaseCameraActivity implements ICameraDoorBellRingView, View.OnClickListener, OnItemOperateListener {

    private static final String TAG = "CameraDoorBellRingActivity";
    /**
     * Set only in onCreate and used by every event handler and onDestroy, so those all assume
     * onCreate has run.
     */
    private CameraDoorBellRingPresenter mPresenter;
    private Button mBtnMatchRing;
    private DrawableTextView mDtvNoRingView;
    private DoorBellRecyclerView mRvRing;
    /**
     * Rows arrive only through updateSettingList, which replaces all items at once.
     */
    public CameraSettingCommonRecycleAdapter mAdapter;

    private void initPresent() {
        // Built after the views so the adapter and ring views already exist if the presenter calls
        // back into this view.
        this.mPresenter = new CameraDoorBellRingPresenter(this, this.mDevId, this);
    }

    private void initView() {
        this.mAdapter = new CameraSettingCommonRecycleAdapter(this, this);
        this.mBtnMatchRing = (Button) findViewById(R.id.btn_do_match_ring);
        this.mDtvNoRingView = (DrawableTextView) findViewById(R.id.dtv_ring_not_exist);
        this.mRvRing = (DoorBellRecyclerView) findViewById(R.id.rv_ring);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(1);
        this.mRvRing.setLayoutManager(linearLayoutManager);
        this.mRvRing.setAdapter(this.mAdapter);
        // The match button starts without a listener; only showNoMatchRingView attaches one and
        // showMatchRingView removes it again, so taps reach addRing only in the empty state.
        this.mBtnMatchRing.setOnClickListener(null);
    }

    public static Intent gotoCameraDoorBellRingActivity(String devId, Context context) {
        return l.a(context, CameraDoorBellRingActivity.class, "extra_camera_uuid", devId);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_settings_ring);
        setDisplayHomeAsUpEnabled(ToolbarIcon.BACK.getResId(), null);
    }

    @Override
    public void onChecked(String key, boolean checked) {
        this.mPresenter.onChecked(key, checked);
    }

    @Override
    public void onClick(String key) {
        this.mPresenter.onClicked(key);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.camera_activity_door_bell_ring);
        initView();
        initToolbar();
        initPresent();
    }

    @Override
    public void onDestroy() {
        this.mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(String key, int progress) {
        this.mPresenter.onProgressChanged(key, progress);
    }

    @Override
    public void onSwitched(String key, boolean on) {
    }

    @Override
    public void showMatchRingView() {
        this.mBtnMatchRing.setVisibility(View.GONE);
        this.mBtnMatchRing.setOnClickListener(null);
        this.mDtvNoRingView.setVisibility(View.GONE);
        this.mRvRing.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPageName() {
        return "CameraDoorBellRingActivity";
    }

    @Override
    public void showNoMatchRingView() {
        this.mRvRing.setVisibility(View.GONE);
        this.mBtnMatchRing.setVisibility(View.VISIBLE);
        this.mDtvNoRingView.setVisibility(View.VISIBLE);
        this.mBtnMatchRing.setOnClickListener(this);
    }

    @Override
    public void updateSettingList(List<IDisplayableItem> list) {
        this.mAdapter.setItems(list);
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the match button's id is handled; the analytics tracking call below runs for any
        // clicked view.
        if (R.id.btn_do_match_ring == view.getId()) {
            this.mPresenter.addRing();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
