/*
 * Shows a horizontal room tab bar above a ViewPager that holds a single DeviceListFragment.
 * Choosing a page records selectedIndex and reloads that one fragment's devices with filters taken
 * from the chosen room, instead of switching between pages. Position 0 is the "所有设备" entry added
 * by buildRoomList, so position n maps to rooms.get(n - 1). initView2 must run before
 * refreshDeviceList, loadRooms or updateDeviceGroups, because they use the views, adapter, view
 * model and child fragment it creates. Room data and the report switch arrive through view model
 * observers and callbacks.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.calverex.smart.sdk.bean.GroupBean;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.classification.ui.CenterLayoutManager;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardPagerAdapter;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.RoomListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.viewmodel.SmartKitchenViewModel;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能设备-分类控制
 */
public class DeviceFenLeiFragment extends BaseFragment {

    /**
     * Position of the synthetic "all devices" tab, which is also the starting selection.
     */
    public static final int DEFAULT_INDEX = 0;
    public int selectedIndex = DEFAULT_INDEX;
    public SmartKitchenViewModel viewModel;
    public RecyclerView roomRecycler;
    public ViewPager viewPager;
    public DeviceFenleiAdapter adapter;
    public DeviceListFragment deviceListFragment;
    public ImageView fenleiButton;
    public SuperButton reportButton;
    public PopupWindow popupWindow;
    public CenterLayoutManager layoutManager;
    /**
     * Raw server rooms without the "all devices" entry, stored untyped and cast to
     * RoomListBean.RoomBean on every read.
     */
    public ArrayList rooms = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_wisdom_kitchen_device_fenlei;
    }

    @Override
    public final void initView2(View view) {
        roomRecycler = view.findViewById(R.id.rv_app_wisdom_kitchen_device_fenlei);
        // refreshDeviceList scrolls through this manager to bring the selected tab into view.
        layoutManager = new CenterLayoutManager(getActivity());
        roomRecycler.setLayoutManager(layoutManager);
        getActivity();
        adapter = new DeviceFenleiAdapter();
        roomRecycler.setAdapter(adapter);
        // Room bar item clicks go to a FragmentCallback built with code 1, distinct from codes 0
        // and 2 used for the other callbacks below.
        adapter.itemClickListener = new FragmentCallback(this, 1);
        reportButton = view.findViewById(R.id.btn_device_work_report);
        reportButton.setOnClickListener(v -> {
            WebActivityJumpProxy.startWebActivity(getActivity(), H5Path.iotReportUrl);
        });
        viewPager = view.findViewById(R.id.vp_app_wisdom_kitchen_device_fenlei_viewpager);
        fenleiButton = view.findViewById(R.id.iv_app_wisdom_kitchen_fenlei_btn);
        fenleiButton.setOnClickListener(new FragmentClickListener(this, 0));
        // Page changes keep selectedIndex in step with the pager and reload the device list.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                refreshDeviceList();
            }

            @SuppressLint("NewApi")
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The view model is scoped to this fragment, and the observers below are tied to this
        // fragment's lifecycle.
        viewModel = new ViewModelProvider(this).get(SmartKitchenViewModel.class);
        viewModel.roomList.observe(this, new FragmentObserver(this, 0));
        viewModel.deviceWorkReportSwitch.observe(this, new FragmentObserver(this, 1));
        LiveEventBus.get("event_key_add_device_success", String.class).observe(this, s -> {
            // 添加设备成功
        });


        // One title and one child fragment, so the pager has a single page whose filters
        // refreshDeviceList rewrites.
        String[] title = new String[]{""};
        ArrayList<Fragment> list = new ArrayList<>();
        deviceListFragment = new DeviceListFragment();
        new SceneListFragment();

        list.add(deviceListFragment);

        // Pages are managed by the activity's fragment manager, not this fragment's child manager.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        CashGiftCardPagerAdapter cashGiftCardPagerAdapter = new CashGiftCardPagerAdapter(fm, list, title);
        viewPager.setAdapter(cashGiftCardPagerAdapter);
        // buildRoomList returns one item per room plus the "all devices" entry, so with two rooms
        // the limit is 3.
        viewPager.setOffscreenPageLimit(buildRoomList().size());
        // setDatas also marks position 0 as selected.
        adapter.setDatas(buildRoomList());

        // 设备报告是否可用
        viewModel.getDeviceWorkReportSwitch(new FragmentCallback(this, 0));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 刷新设备面板
     */
    public final void refreshDeviceList() {
        // Scrolls the tab bar and marks the tab first. It then resets the device adapter before
        // loading so rows from the previous filter are cleared.
        layoutManager.smoothScrollToPosition(roomRecycler, new RecyclerView.State(), selectedIndex);
        adapter.selectRoom(selectedIndex);

        // Example: selectedIndex 0 blanks categoryKey and roomCode to load every device of the
        // kitchen home, while selectedIndex 2 reads rooms.get(1), the second server room.
        if (selectedIndex == 0) {
            String kitchenHomeId = ((SmartDeviceHomeActivity) getActivity()).kitchenHomeId;
            deviceListFragment.deviceAdapter.reset();
            deviceListFragment.categoryKey = "";
            deviceListFragment.roomCode = "";
            deviceListFragment.keyword = kitchenHomeId;
            // pageState records which tab the loaded list belongs to; updateDeviceGroups reads it.
            deviceListFragment.pageState = selectedIndex;
            deviceListFragment.loadDevices();
        } else {

            // The offset of one skips the "all devices" tab; the room's tyRoomId is used as
            // categoryKey.
            String tyRoomId = ((RoomListBean.RoomBean) rooms.get(selectedIndex - 1)).getTyRoomId();
            String roomCode = ((RoomListBean.RoomBean) rooms.get(selectedIndex - 1)).getRoomCode();
            String kitchenHomeId = ((SmartDeviceHomeActivity) getActivity()).kitchenHomeId;
            deviceListFragment.deviceAdapter.reset();
            deviceListFragment.categoryKey = tyRoomId;
            deviceListFragment.roomCode = roomCode;
            deviceListFragment.keyword = kitchenHomeId;
            deviceListFragment.pageState = selectedIndex;
            deviceListFragment.loadDevices();
        }

    }

    /**
     * 构建房间的列表
     * 增加了一个“全部”的项
     *
     * @return List
     */
    public final List<RoomListBean.RoomBean> buildRoomList() {
        // Only name and code are copied into fresh beans, so checked flags set later by the
        // adapter do not touch the beans in rooms. Example: two rooms give a three-item list with
        // "所有设备" first.
        ArrayList<RoomListBean.RoomBean> buildRooms = new ArrayList<>();
        RoomListBean.RoomBean room = new RoomListBean.RoomBean();
        room.setRoomName("所有设备");
        buildRooms.add(room);

        for (int i = 0; i < rooms.size(); i++) {
            room = new RoomListBean.RoomBean();
            room.setRoomName(((RoomListBean.RoomBean) rooms.get(i)).getRoomName());
            room.setRoomCode(((RoomListBean.RoomBean) rooms.get(i)).getRoomCode());
            buildRooms.add(room);
        }
        return buildRooms;
    }

    /**
     * 加载房间列表
     *
     * @param homeId Key
     */
    public final void loadRooms(String homeId) {
        // userRole 1 hides the room management button; any other value shows it.
        if (SmartDeviceHomeActivity.userRole == 1) {
            fenleiButton.setVisibility(View.GONE);
        } else {
            fenleiButton.setVisibility(View.VISIBLE);
        }
        // A null or empty id shows a toast instead of loading; a non-numeric id makes
        // Long.parseLong throw NumberFormatException.
        if (homeId != null && !homeId.isEmpty()) {
            viewModel.getRoomList(Long.parseLong(homeId), new FragmentCallback(this, 2));
        } else {
            showToast("homeId is null!");
        }
    }

    /**
     * 更新设备列表的分组信息
     */
    public final void updateDeviceGroups(Long homeId, String kitchenHomeId, List<GroupBean> groupBeans) {
        // New group data is applied only while the list shows the "all devices" tab (pageState 0);
        // on a room tab it is ignored.
        if (deviceListFragment.pageState == 0) {
            deviceListFragment.deviceAdapter.reset();
            deviceListFragment.groupBeans = groupBeans;
            deviceListFragment.homeId = homeId;
            deviceListFragment.keyword = kitchenHomeId;
            deviceListFragment.loadDevices();
        }
    }

    /**
     * Closes the popup and opens the room list page for the current kitchen home id; when no popup
     * exists, a click does nothing.
     */
    public class RoomListPopupClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (popupWindow != null) {
                popupWindow.dismiss();
                ActivityJumpProxy.startActivityByUrl(getActivity(), "belnovia://view/smartRoomList?homeID=" + ((SmartDeviceHomeActivity) getActivity()).kitchenHomeId, "");
            }
        }
    }
}
