/*
 * Lets the user choose whether do-not-disturb covers all devices or a chosen subset. The
 * all-or-subset choice lives in the "nodisturb_select_all" preference. Each radio-row click writes
 * it, and each method that needs it reads it again. The subset lives in deviceSelected, which is
 * seeded from the launching intent and handed to the list adapter. onCreate builds the views,
 * applies the intent data and then asks the presenter for devices, which come back through
 * refreshDeviceList; on back, the selection goes to the presenter before the screen closes.
 */
package com.calverex.smart.message.base.activity.nodisturb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.adapter.nodisturb.DeviceSelectAdapter;
import com.calverex.smart.message.base.adapter.nodisturb.NodisturbDeviceAdapter;
import com.calverex.smart.message.base.adapter.nodisturb.NodisturbDeviceNoFamilyAdapter;
import com.calverex.smart.message.base.presenter.nodisturb.NodisturbDevicePresenter;
import com.calverex.smart.message.base.utils.DeviceUtils;
import com.calverex.smart.message.base.view.INodisturbDeviceView;
import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NodisturbDeviceActivity extends BaseActivity implements INodisturbDeviceView, View.OnClickListener{
    private LinearLayout llDeviceList;
    private ExpandableListView mExpandDeviceList;
    private RecyclerView recyclerDeviceList;
    private NodisturbDevicePresenter mPresenter;
    /**
     * refreshDeviceList assigns a new list to this field, and the adapters get the new data
     * through their refresh methods, not through this field.
     */
    public List<NodisturbDevicesBean> nodisturbDevicesBeans = new ArrayList<>();
    private DeviceSelectAdapter adapter;
    /**
     * Selection strings from the intent extra. The same instance is passed to whichever adapter
     * initViews creates, so this code only clears and refills it and never replaces it.
     */
    private Set<String> deviceSelected = new HashSet<>();
    private LinearLayout llEmpty;
    private ImageView mAllSelectView;
    private RelativeLayout mSectionSelectLayout;
    private ImageView mSectionSelectView;
    private RelativeLayout mAllSelectLayout;
    private static final String TAG = "NoDisturbTimerOptionActivity";
    private NodisturbDeviceAdapter mNodisturbDeviceAdapter;
    private NodisturbDeviceNoFamilyAdapter mNodisturbDeviceNoFamilyAdapter;
    /**
     * Cached copy of the select-all preference, read again from preferences before each use.
     */
    private boolean isSelectAll = true;
    private Context context;
    /**
     * Arrow icon: rotation 0 while the device list is shown, 180 after choosing all devices hides
     * it.
     */
    private ImageView mPullView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_nodisturb_device);
        context = this;
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.message_dnd_device));
        initViews();
        initData();
        initPresenter(this, this);
    }

    /**
     * Seeds the selection from the "extra_choose_day_mode" string array and expands the list when
     * a subset was chosen. Without that extra it returns early: the set stays empty, and the check
     * marks wait for refreshDeviceList to get a non-empty device list.
     */
    private void initData() {
        Intent intent = getIntent();
        String[] list = intent.getStringArrayExtra("extra_choose_day_mode");
        if (null == list) {
            return;
        }
        deviceSelected.clear();
        deviceSelected.addAll(Arrays.asList(list));
        isSelectAll = PreferencesUtil.getBoolean("nodisturb_select_all", true);
        initDeviceList();
        // Only one of the two list views exists (see initViews), so whichever one is non-null is
        // shown and the arrow is reset to 0.
        if (!isSelectAll) {
            if (mExpandDeviceList != null) {
                mExpandDeviceList.setVisibility(View.VISIBLE);
                mPullView.setRotation(0);
            } else if (recyclerDeviceList != null) {
                recyclerDeviceList.setVisibility(View.VISIBLE);
                mPullView.setRotation(0);
            }
        }
    }

    /**
     * Uses the grouped ExpandableListView when home management is supported, otherwise a flat
     * RecyclerView. Exactly one of mExpandDeviceList and recyclerDeviceList becomes non-null, and
     * later code tests for null to tell which one is in use.
     */
    private void initViews() {
        if (FamilyConfigUtil.isSupportHomeManager()) {
            mExpandDeviceList = (ExpandableListView) findViewById(R.id.elv_select_device);
            mNodisturbDeviceAdapter = new NodisturbDeviceAdapter(this, nodisturbDevicesBeans, deviceSelected);
            mExpandDeviceList.setAdapter(mNodisturbDeviceAdapter);
        } else {
            recyclerDeviceList = (RecyclerView) findViewById(R.id.rv_select_nofamily_device);
            List<NodisturbDevicesBean.DeviceBean> list = new ArrayList<>();
            // nodisturbDevicesBeans is still empty at this point, so the flat adapter starts with
            // no rows until refreshDeviceList fills it.
            if (nodisturbDevicesBeans.size() > 0) {
                list.addAll(nodisturbDevicesBeans.get(0).getDevices());
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mNodisturbDeviceNoFamilyAdapter = new NodisturbDeviceNoFamilyAdapter(this, list, deviceSelected);
            recyclerDeviceList.setAdapter(mNodisturbDeviceNoFamilyAdapter);
            recyclerDeviceList.setLayoutManager(linearLayoutManager);
        }
        llDeviceList = (LinearLayout) findViewById(R.id.ll_nodisturb_list);
        mAllSelectView = (ImageView) findViewById(R.id.iv_nodisturb_device_check);
        mSectionSelectView = (ImageView) findViewById(R.id.iv_nodisturb_section_device_check);
        mAllSelectLayout = (RelativeLayout) findViewById(R.id.rl_all_device_select);
        mSectionSelectLayout = (RelativeLayout) findViewById(R.id.rl_section_device_select);
        mAllSelectLayout.setOnClickListener(this);
        mSectionSelectLayout.setOnClickListener(this);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        mPullView = (ImageView) findViewById(R.id.iv_push_pull_icon);
    }

    /**
     * Shows the check mark on exactly one of the two rows; the default of true means all devices.
     */
    private void initDeviceList() {
        isSelectAll = PreferencesUtil.getBoolean("nodisturb_select_all", true);
        if (isSelectAll) {
            mAllSelectView.setVisibility(View.VISIBLE);
            mSectionSelectView.setVisibility(View.GONE);
        } else {
            mAllSelectView.setVisibility(View.GONE);
            mSectionSelectView.setVisibility(View.VISIBLE);
        }
    }

    private void initPresenter(Context context, INodisturbDeviceView iNodisturbDeviceView) {
        mPresenter = new NodisturbDevicePresenter(context, iNodisturbDeviceView);
        mPresenter.getNoDisturbDeviceList();
    }

    @Override
    public void onBackPressed() {
        isSelectAll = PreferencesUtil.getBoolean("nodisturb_select_all", true);
        if (isSelectAll) {
            deviceSelected.clear();
        }
        mPresenter.onBackPressed(deviceSelected);
        super.onBackPressed();
        finishActivity();
    }

    @Override
    public void refreshDeviceList(List<NodisturbDevicesBean> devicesList) {
        nodisturbDevicesBeans = DeviceUtils.filterNodisturbDeviceList(devicesList);
        if (null == nodisturbDevicesBeans || nodisturbDevicesBeans.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llDeviceList.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            llDeviceList.setVisibility(View.VISIBLE);
            initDeviceList();

            if (mNodisturbDeviceAdapter != null) {
                mNodisturbDeviceAdapter.refresh(nodisturbDevicesBeans);
            }
            if (mNodisturbDeviceNoFamilyAdapter != null) {
                if (nodisturbDevicesBeans.size() > 0) {
                    List<NodisturbDevicesBean.DeviceBean> list = new ArrayList<>(nodisturbDevicesBeans.get(0).getDevices());
                    mNodisturbDeviceNoFamilyAdapter.refresh(list);
                }

            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.rl_all_device_select) {
            PreferencesUtil.set("nodisturb_select_all", true);
            initDeviceList();
            if (mExpandDeviceList != null) mExpandDeviceList.setVisibility(View.GONE);
            if (recyclerDeviceList != null) recyclerDeviceList.setVisibility(View.GONE);
            mPullView.setRotation(180);
        } else if (v.getId() == R.id.rl_section_device_select) {
            PreferencesUtil.set("nodisturb_select_all", false);
            initDeviceList();
            if (mExpandDeviceList != null) mExpandDeviceList.setVisibility(View.VISIBLE);
            if (recyclerDeviceList != null) recyclerDeviceList.setVisibility(View.VISIBLE);
            mPullView.setRotation(0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    private void destroy_2() {
        mPresenter.onDestroy();
    }

    @Override
    protected void onDestroy() {
        destroy_2();
        super.onDestroy();
    }
}
