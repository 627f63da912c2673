/*
 * Lets the user choose which devices and groups are controlled in sync with one device; saving is
 * offered only while there is a change. onCreate finds the views first, then initData reads devId,
 * creates the presenter, starts loading and builds the list. Clicks, item checks and back presses
 * are all handed to the presenter. The presenter answers through showData, updateTextState and
 * finishOut, so the screen only closes when the presenter calls finishOut.
 */
package com.calverex.smart.control.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.control.R;
import com.calverex.smart.control.adapter.DevSyncControlAdapter;
import com.calverex.smart.control.presenter.DevSyncControlPresenter;
import com.calverex.smart.control.view.IDevSyncControl;
import com.calverex.smart.device.multicontrol.bean.DeviceSyncControlBean;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.uispecs.component.util.ViewUtil;
import com.calverex.stencil.base.activity.BaseActivity;

public class DevSyncControlActivity extends BaseActivity implements IDevSyncControl.IDevSyncControlView, View.OnClickListener, DevSyncControlAdapter.onItemCheckListener {

    private final String TAG = "DevSyncControlActivity";
    private DeviceSyncControlBean mDevSyncControlBean;
    private RecyclerView mDeviceRv;
    private DevSyncControlAdapter mDevSyncControlAdapter;
    private TextView mClearChooseTv;
    private TextView mCancelTv;
    private TextView mSaveTv;
    private LinearLayout mEmptyListLl;
    private LinearLayout mDeviceListLl;
    private DevSyncControlPresenter devSyncControlPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_dev_sync_control);

        initToolbar();
        initView();
        initData();
    }

    private void initData() {

        // With no devId the method returns before the presenter, adapter and list are set up, and
        // no loading view is shown.
        Bundle bundle = getIntent().getExtras();
        String devId = bundle.getString("devId");
        if (devId == null) {
            return;
        }
        devSyncControlPresenter = new DevSyncControlPresenter(this,this, devId);
        devSyncControlPresenter.initData(devId);

        mDevSyncControlAdapter = new DevSyncControlAdapter(this, mDevSyncControlBean);
        mDevSyncControlAdapter.setOnItemCheckListener(this);
        // The default item params are overridden so each row fills the width and wraps its height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDeviceRv.setLayoutManager(linearLayoutManager);
        DevSyncControlAdapter.DevSyncControlItemDecoration devSyncControlItemDecoration = new DevSyncControlAdapter.DevSyncControlItemDecoration();
        mDeviceRv.addItemDecoration(devSyncControlItemDecoration);
        mDeviceRv.setAdapter(mDevSyncControlAdapter);

        // Shown last; showData hides it once the presenter delivers data.
        ProgressUtils.showLoadViewInPage(this);
    }

    private void initView() {
        mDeviceRv = findViewById(R.id.rv_ry_devices);
        mDeviceListLl = findViewById(R.id.ll_device_list);
        mEmptyListLl = findViewById(R.id.ll_empty_list);
        mClearChooseTv = findViewById(R.id.tv_clear_choose);
        mClearChooseTv.setOnClickListener(this);
        mCancelTv = findViewById(R.id.tv_cancel);
        mSaveTv = findViewById(R.id.tv_menu_title);
        // The save title starts dimmed to 0.2 and has no click listener; updateTextState switches
        // both.
        mSaveTv.setTextColor(getResources().getColor(R.color.primary_button_bg_color));
        mSaveTv.setAlpha(0.2f);

        mCancelTv.setOnClickListener(this);
        hideTitleBarLine();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        devSyncControlPresenter.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onDestroy() {
        devSyncControlPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showData(DeviceSyncControlBean devSyncControlBean) {

        ProgressUtils.hideLoadingViewInPage();
        if (devSyncControlBean.getMcGroups().size() == 0 && devSyncControlBean.getDeviceList().size() == 0) {//空白
            mEmptyListLl.setVisibility(View.VISIBLE);
            mDeviceListLl.setVisibility(View.GONE);
        } else {
            mDevSyncControlAdapter.updateData(devSyncControlBean);
        }

    }

    @Override
    public void updateTextState(boolean change) {
        if (change) {
            mSaveTv.setAlpha(1.0f);
            ViewUtil.preventRepeatedClick(mSaveTv, this);
        } else {
            mSaveTv.setAlpha(0.2f);
            mSaveTv.setOnClickListener(null);
        }

        devSyncControlPresenter.updateChangeState(change);
    }

    @Override
    public void finishOut() {
        finish();
    }

    @Override
    public void onBackPressed() {
        devSyncControlPresenter.quit();
    }

    @Override
    public void onItemChecked(int position) {
        devSyncControlPresenter.onItemCheck(position);

    }
}
