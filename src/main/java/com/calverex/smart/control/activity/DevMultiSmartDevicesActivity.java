/*
 * Lets the user pick one device from room-grouped lists and opens a switch-detail screen for it,
 * then hands that screen's successful result back to whoever launched this one. onCreate reads the
 * launch extras and builds the toolbar. initView puts a PanelRoomAdapter into a
 * PanelDevListManager view pager with a tab strip. initData creates the presenter from the launch
 * intent and shows a loading view before requesting the device list. The presenter replies through
 * updateData or getDataFail, and both hide that loading view.
 */
package com.calverex.smart.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.calverex.smart.control.R;
import com.calverex.smart.control.adapter.PanelDeviceListAdapter;
import com.calverex.smart.control.adapter.PanelRoomAdapter;
import com.calverex.smart.control.bean.PanelDeviceBean;
import com.calverex.smart.control.presenter.PanelDeviceChoosePresenter;
import com.calverex.smart.control.view.IPanelDevicesChooseView;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.uispecs.component.tab.PagerTab;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.smart.device.list.api.bean.RoomUIBean;
import com.calverex.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class DevMultiSmartDevicesActivity extends BaseActivity implements IPanelDevicesChooseView, PanelDeviceListAdapter.OnItemClickListener {

    private static final String TAG = "DevMultiSmartDevicesActivity";

    public static final int ACTIVITY_REQUESTCODE = 1002;

    private PanelDevListManager mPanelDevListManager;
    private PagerTab mPagerTab;

    private PanelDeviceChoosePresenter mPresenter;
    private PanelRoomAdapter mPanelRoomAdapter;
    private String devId;
    private String schemaType;
    private String sourceDevId;

    private String dpId;

    /**
     * The extras use the keys that onCreate reads; "seletedDevIds" is not read in this class and
     * reaches the presenter only through the intent passed in initData. The result comes back to
     * the fragment under ACTIVITY_REQUESTCODE.
     */
    public static void gotoDevMultiSmartActivity(Fragment fragment, String devId, ArrayList<String> seletedDevIds, String schemaType, String dpId) {
        Intent intent = new Intent(fragment.getActivity(), DevMultiSmartDevicesActivity.class);
        intent.putExtra("devId", devId);
        intent.putExtra("seletedDevIds", seletedDevIds);
        intent.putExtra("schemaType", schemaType);
        intent.putExtra("dpId",dpId);
        ActivityUtils.startActivityForResult(fragment, intent, ACTIVITY_REQUESTCODE, 3);
    }

    private void initData() {
        // The presenter gets the whole launch intent so it can read the extras itself; the loading
        // view is shown before the request because the presenter's callbacks are what hide it.
        mPresenter = new PanelDeviceChoosePresenter(this, this, getIntent());
        ProgressUtils.showLoadViewInPage(this);
        mPresenter.getDevList();
    }

    /**
     * The adapter is set on the manager before the tab strip is bound to its pager; the manager
     * gets the tab last, and until then its notifyRoomDataChanged does nothing.
     */
    private void initView() {
        mPanelDevListManager = new PanelDevListManager(this);
        mPanelRoomAdapter = new PanelRoomAdapter(this);
        mPanelRoomAdapter.setOnItemClickListener(this);
        mPanelDevListManager.setRoomViewPagerAdapter(mPanelRoomAdapter);
        LinearLayout contentView = findViewById(R.id.ll_panel_content);
        contentView.addView(mPanelDevListManager.getContentView());

        mPagerTab = setPagerTabShow(mPanelDevListManager.getViewPager());
        mPagerTab.setHasIndicator(true);
        // Match-parent width makes the tab strip span the toolbar.
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPagerTab.setLayoutParams(layoutParams);
        mPanelDevListManager.setPagerTab(mPagerTab);
    }

    @Override
    public void getDataFail(String message) {
        ProgressUtils.hideLoadingViewInPage();
        ToastUtil.shortToast(this, message);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == PanelSmartDeviceSwitchActivity2.ACTIVITY_REQUESTCODE) {
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK, data);
                    finishActivity();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_dev_multi_smart);
        // Extras are read before initView and initData; the launch devId is kept as sourceDevId
        // and passed on when a device is picked.
        schemaType = getIntent().getStringExtra("schemaType");
        dpId = getIntent().getStringExtra("dpId");
        sourceDevId = getIntent().getStringExtra("devId");

        initToolbar();
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        if (mPanelRoomAdapter != null) {
            mPanelRoomAdapter.onDestroy();
            mPanelRoomAdapter = null;
        }
        if (mPanelDevListManager != null) {
            mPanelDevListManager.onDestroy();
            mPanelDevListManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(PanelDeviceBean item) {
        switch (item.type){
            case 1:
            case 2:
                break;
            default:
                PanelSmartDeviceSwitchActivity2.goPanelSmartSwitchDetailActivity(this, item.getDevId(), item.getName(), schemaType, dpId, sourceDevId);
                break;
        }
    }

    @Override
    public void updateData(List<RoomUIBean> rooms, List<PanelDeviceBean> panelDeviceBeans) {
        ProgressUtils.hideLoadingViewInPage();
        mPanelRoomAdapter.updateRoomUIData(rooms);
        mPanelRoomAdapter.updateHomeUIBeanData(panelDeviceBeans);
        mPanelRoomAdapter.notifyDataSetChanged();
        mPanelDevListManager.notifyRoomDataChanged();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
