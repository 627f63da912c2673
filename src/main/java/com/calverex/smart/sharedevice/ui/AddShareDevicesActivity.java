/*
 * Deprecated screen for choosing which devices to share. In add-user mode, the chosen ids go to
 * the presenter to open the new-person screen. In add-devices mode, the presenter adds them to a
 * member. The presenter loads rooms and devices through getData and returns them through
 * updateData. Each device toggle arrives through updateDeviceShareStatus, which keeps the bean
 * flags, the checked id list and the count in the commit title in step. The screen is on the event
 * bus from onCreate to onDestroy, and any page-close event finishes it.
 */
package com.calverex.smart.sharedevice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.ShareRoomAdapter;
import com.calverex.smart.sharedevice.bean.HomeWrapperBean;
import com.calverex.smart.sharedevice.bean.ShareDeviceUIBean;
import com.calverex.smart.sharedevice.presenter.DeviceToSharePresenter;
import com.calverex.smart.sharedevice.utils.ShareDevListManager;
import com.calverex.smart.sharedevice.view.ISelectDevsToShareView;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.smart.device.list.api.bean.RoomUIBean;
import com.calverex.stencil.event.PageCloseEvent;
import com.calverex.stencil.event.type.PageCloseEventModel;
import com.calverex.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AddShareDevicesActivity extends BaseActivity implements ISelectDevsToShareView, PageCloseEvent {

    /**
     * 用户 action 类型
     */
    public static final String INTENT_ACTION_TYPE = "intent action type";
    /**
     * 用户行为添加设备
     */
    public static final int INTENT_ACTION_TYPE_ADD_DEVICES = 0x1001;
    /**
     * 用户行为添加用户
     */
    public static final int INTENT_ACTION_TYPE_ADD_USER = 0x1002;
    /**
     * 用户id
     */
    public static final String INTENT_ACTION_USER_ID = "intent action userId";
    /**
     * Extra key for the ids the member already holds. It is read only in add-devices mode.
     */
    public static final String INTENT_ACTION_DEVICE_SHARED_LIST = "device shared list";
    private static final String TAG = "AddShareDevicesActivity";
    private ArrayList<String> mCheckedDevsIdList;
    private List<ShareDeviceUIBean> shareDeviceUIBeanListBak;
    private List<RoomUIBean> roomUIBeanListBak;
    private View deviceListView;
    private View defaultView;
    private View notSupportShareView;
    private TextView notSupportShareContentView;
    private TextView notSupportShareCheckView;
    private MenuItem menuItem;
    private String textInfo;
    private ShareDevListManager mFamilyDeviceListManager;
    private ShareRoomAdapter mShareRoomAdapter;
    private DeviceToSharePresenter mPresenter;
    /**
     * Stays -1 until initMenu reads the mode.
     */
    private int typeIndex = -1;
    //分享者之前已经分享的设备
    private ArrayList<String> mSharedDevsIdList;

    private void initMenu() {
        Intent intent = getIntent();
        // If no mode extra is given, the screen behaves as add-user.
        typeIndex = intent.getIntExtra(INTENT_ACTION_TYPE, INTENT_ACTION_TYPE_ADD_USER);
        mCheckedDevsIdList = new ArrayList<>();
        setTitle(getString(R.string.personal_add_share));

        setMenu(R.menu.sharedevice_toolbar_stencil_config, new Toolbar.OnMenuItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onMenuItemClick(MenuItem item) {
                // In both modes, committing with nothing checked does nothing, though the item
                // stays clickable.
                if (INTENT_ACTION_TYPE_ADD_USER == typeIndex) {
                    if (0 < mCheckedDevsIdList.size()) {
                        mPresenter.gotoAddNewPersonShareActivity(mCheckedDevsIdList);
                    }
                } else if (INTENT_ACTION_TYPE_ADD_DEVICES == typeIndex) {
                    if (0 < mCheckedDevsIdList.size()) {
                        mPresenter.addDevicesToMember(mCheckedDevsIdList);
                    }
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return false;
            }
        });

        setDisplayHomeAsUpEnabled();

        // Kept so updateAddViewText can rewrite the title as the selection changes.
        menuItem = mToolBar.getMenu().findItem(R.id.action_commit);

        if (INTENT_ACTION_TYPE_ADD_DEVICES == typeIndex) {
            setTitle(getString(R.string.personal_add_share_devices));
            menuItem.setTitle(getString(R.string.personal_device_add));
            mSharedDevsIdList = intent.getStringArrayListExtra(INTENT_ACTION_DEVICE_SHARED_LIST);
        } else if (INTENT_ACTION_TYPE_ADD_USER == typeIndex) {
            setTitle(getString(R.string.personal_add_share));
            menuItem.setTitle(getString(R.string.personal_device_share));
        }

        // Saves the mode-specific label without a count, as the base for updateAddViewText.
        textInfo = menuItem.getTitle().toString();
    }

    private void initView() {

        deviceListView = findViewById(R.id.ll_content);
        defaultView = findViewById(R.id.no_device_to_share);
        mFamilyDeviceListManager = new ShareDevListManager(this);
        mShareRoomAdapter = new ShareRoomAdapter(this);
        mFamilyDeviceListManager.setRoomViewPagerAdapter(mShareRoomAdapter);
        ((LinearLayout) findViewById(R.id.ll_content)).addView(mFamilyDeviceListManager.getContentView());

        notSupportShareView = findViewById(R.id.ll_not_share_content);
        notSupportShareContentView = (TextView) findViewById(R.id.tv_not_content);
        notSupportShareCheckView = (TextView) findViewById(R.id.tv_check_content);
        notSupportShareCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(AddShareDevicesActivity.this, NotSupportShareDeviceActivity.class);
                ActivityUtils.startActivity(AddShareDevicesActivity.this, intent, 3, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void updateDeviceShareList(HomeWrapperBean homeWrapperBean) {

    }

    /**
     * For example, with a label of "Share" and two checked ids, the title becomes "Share(2)". With
     * zero checked ids, it goes back to the plain label.
     */
    private void updateAddViewText() {
        if (mCheckedDevsIdList.size() > 0) {
            menuItem.setTitle(textInfo + "(" + mCheckedDevsIdList.size() + ")");
        } else {
            menuItem.setTitle(textInfo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedevice_activity_add_share_devices);

        initToolbar();
        initMenu();
        initView();
        initPresenter();
        initData();
        // Registered only after the presenter exists, since onEvent can arrive at any time after
        // this. onDestroy unregisters it.
        ThingSdk.getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThingSdk.getEventBus().unregister(this);
        mPresenter.onDestroy();
        mFamilyDeviceListManager.onDestroy();
        mShareRoomAdapter.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Stores both lists so updateDeviceShareStatus can change them and push them back. The adapter
     * gets both lists, but the pager and adapter are told to refresh only when updateRoomUIData
     * returns true.
     */
    public void updateData(List<RoomUIBean> roomUIBeanList, List<ShareDeviceUIBean> shareDeviceUIBeanList) {
        roomUIBeanListBak = roomUIBeanList;
        shareDeviceUIBeanListBak = shareDeviceUIBeanList;
        if (mShareRoomAdapter != null) {
            boolean hasData = mShareRoomAdapter.updateRoomUIData(roomUIBeanList);
            mShareRoomAdapter.updateHomeUIBeanData(shareDeviceUIBeanList);
            if (hasData) {
                mFamilyDeviceListManager.notifyRoomDataChanged();
                mShareRoomAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Needs updateData to have run first, because it walks the stored device list. For each bean
     * whose id matches, it flips the checked flag. An unchecked device is flipped to checked, and
     * its id, not yet in the list, is added. A second tap flips it back to unchecked, and because
     * the id is already listed, it is removed.
     */
    public void updateDeviceShareStatus(ShareDeviceUIBean data) {
        for (ShareDeviceUIBean bean : shareDeviceUIBeanListBak) {
            if (TextUtils.equals(data.getDevId(), bean.getDevId())) {
                bean.setHasChecked(!bean.hasChecked());
                if (!mCheckedDevsIdList.contains(data.getDevId())) {
                    mCheckedDevsIdList.add(data.getDevId());
                } else {
                    if (!bean.hasChecked()) {
                        mCheckedDevsIdList.remove(data.getDevId());
                    }
                }
            }
        }
        // Updates the count in the title, then pushes the same lists back so the adapter redraws
        // the changed check marks.
        updateAddViewText();

        updateData(roomUIBeanListBak, shareDeviceUIBeanListBak);
    }

    private void initData() {
        mPresenter.getData();
    }

    private void initPresenter() {
        mPresenter = new DeviceToSharePresenter(this, this);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * Any PageCloseEventModel closes this screen, whatever it contains.
     */
    @Override
    public void onEvent(PageCloseEventModel event) {
        finish();
    }
}
