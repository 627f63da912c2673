/*
 * Runs the smart kitchen home screen. reloadData binds views, builds the device and scene tabs and
 * subscribes observers to the view model. The code after super.onCreate already uses
 * smartKitchenViewModel, so reloadData must have run by then. onCreate restores the saved role and
 * home ids, then either fetches the account binding or, with a saved user id, looks up the SDK
 * services and loads the home list. A selected home goes through loadHomeDetail, which registers
 * the status listener, switches the current family, refreshes scenes and pushes devices and groups
 * to the device tab. SDK events, event-bus messages and returns from the scene and scan pages all
 * lead back into these refresh methods.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingHomeChangeListener;
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.scene.business.api.IThingSceneBusinessService;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.belnovia.belnovia.AndroidBug5497Workaround;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.ui.TuYaDialogHomeListAdapter;
import com.belnovia.belnovia.business.spellgroup.mine.ui.IndexedCallback;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardPagerAdapter;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.InvitationInfoBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.KitchenHomeListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.viewmodel.SmartKitchenViewModel;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.RangeHoodSelectListActivity;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.uploadlog.UploadLogViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能厨电-我的设备
 */
@Route(path = "/view/smartHouse")
public class SmartDeviceHomeActivity extends AppBaseActivity {

    public TextView areaView;
    public LinearLayoutShape areaNameLayout;
    public TextView weatherInfoView;
    public ImageView addMenuButtonImage;

    public PagerSlidingTabStrip giftCardTabStrip;
    public ViewPager giftCardViewPager;
    public DeviceFenLeiFragment deviceFragment;
    public SceneListFragment sceneFragment;

    public RelativeLayout messageNoticeLayout;
    public SuperButton notificationNumberButton;
    public TextView homeNameView;
    /**
     * Server-side id of the selected kitchen home. It is restored from kitchen_home_id_key, and is
     * empty when nothing was saved.
     */
    public String kitchenHomeId;
    /**
     * Its currentHomeId is set by the home-list click handler to mark the selected row.
     */
    public TuYaDialogHomeListAdapter homeListAdapter;
    /**
     * Rows of the home-list popup, read by position when a row is tapped.
     */
    public ArrayList<KitchenHomeListBean.KitchenHomeBean> kitchenHomeList = new ArrayList<>();
    /**
     * Devices of the current SDK home. It is cleared and refilled on each detail load, and
     * isDeviceInScene reads it.
     */
    public ArrayList<DeviceBean> deviceList = new ArrayList<>();
    /**
     * Groups of the current SDK home, refilled with the devices and pushed to the device tab.
     */
    public ArrayList<GroupBean> groupList = new ArrayList<>();
    public KitchenHomeListBean.KitchenHomeBean kitchenHome = new KitchenHomeListBean.KitchenHomeBean();
    /**
     * Home-list popup. onKeyDown and the popup's own listeners dismiss it when it is showing.
     */
    public PopupWindow homeListPopup;
    /**
     * Add menu, built on the first click of addMenuButtonImage and reused after that.
     */
    public PopupWindow scenePopup;
    /**
     * Looked up together with familyService. A null familyService is the sign that the lookup has
     * not been done yet.
     */
    public IThingSceneBusinessService sceneBusinessService;
    public AbsBizBundleFamilyService familyService;

    public SmartKitchenViewModel smartKitchenViewModel;

    public UploadLogViewModel logViewModel;

    /**
     * SDK home id, boxed. The value 0 means no SDK home, which blocks detail loads and scene
     * editing. Positive values are the only ones with a registered status listener.
     */
    public Long tuyaHomeId = 0L;
    /**
     * Static, so all instances share it. Role 1 hides the add button; it stays 1 until a saved
     * role is read.
     */
    public static int userRole = 1;

    public SmartKitchenInvitationDialogFragment invitationDialog;
    public SmartKitchenAutoConnectDialogFragment autoConnectDialog;

    /**
     * User id from the SDK login. It is empty until the binding or login provides one, and being
     * empty routes home switches through a login first.
     */
    public String tuyaUserId;

    /**
     * Skips the reload on the first onResume, since onCreate has already started loading.
     */
    public boolean firstResume = true;

    /**
     * When true, refreshHomeList requests the list without showing the loading indicator.
     */
    public boolean silentRefresh = false;

    /**
     * Allows one re-login after a failed detail load. It is cleared the first time it is used, so
     * later failures show an empty device tab instead.
     */
    public boolean tuyaLoginPending = true;

    public int isShared = 0;//是否共享，0：不是共享；1：共享

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_wisdom_kitchen_main;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        return null;
    }

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built only for its effect on the window; the instance is not stored.
        new AndroidBug5497Workaround(this);
        StatusBarCompat.setTransparentStatusBar(this, false);
        // After a device is added, its mac is reported with the saved site location and the
        // current kitchen home. The home detail is then reloaded so the new device appears, and a
        // log entry is sent.
        LiveEventBus.get("event_key_add_tu_ya_device", String.class).observe(this, mac -> {
            //添加涂鸦设备的回调
            String lat = SharedPreferencesHelper.getInstance(this).getStringWithDefault("mingqijia_site_location_lat", "");
            String lon = SharedPreferencesHelper.getInstance(this).getStringWithDefault("mingqijia_site_location_lon", "");
            int siteId = SharedPreferencesHelper.getInstance(this).getInt("mingqijia_site_id", 1);
            // The saved site id (default 1) fills RangeHoodSelectListActivity.siteId only while
            // that static is still 0, so a site already set there is kept.
            if (RangeHoodSelectListActivity.siteId == 0) {
                RangeHoodSelectListActivity.siteId = siteId;
            }
            smartKitchenViewModel.updateLocation(String.valueOf(RangeHoodSelectListActivity.siteId), "T", mac, lon, lat, kitchenHomeId, IndexedCallback.INSTANCE_17);
            loadHomeDetail(tuyaHomeId);
            logViewModel.sendLog("LiveEventBus接收到：添加涂鸦设备监听回调", "涂鸦配网", "智家页面", new ServerFailureHandler(this, 1));
        });
        // Deleting or renaming a device or room only re-pushes the cached groups and reloads
        // rooms. The SDK home detail is not fetched again.
        LiveEventBus.get("event_key_delete_zi_jing_device", String.class).observe(this, s -> refreshDeviceFragment(this));
        LiveEventBus.get("event_key_update_name_zi_jing_device", String.class).observe(this, s -> refreshDeviceFragment(this));
        LiveEventBus.get("event_key_update_room_name_zi_jing_device", String.class).observe(this, s -> refreshDeviceFragment(this));
        // Login result. A non-empty user id is stored, the services are looked up and the home
        // change listener registered if that has not happened, the saved SDK home id is reloaded,
        // and the message badge is refreshed. The home list is refreshed even when the id is
        // empty.
        LiveEventBus.get("event_key_tu_ya_login_result", String.class).observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                tuyaUserId = s;
                // This check stops a repeated login result from registering the home change
                // listener a second time.
                if (null == familyService) {
                    sceneBusinessService = MicroContext.findServiceByInterface(IThingSceneBusinessService.class.getName());
                    familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
                    ThingHomeSdk.getHomeManagerInstance().registerThingHomeChangeListener(homeChangeListener);
                }
                tuyaHomeId = SharedPreferencesHelper.getInstance(this).getLong("tuya_home_id_key");
                refreshMessageNotice();
            }
            refreshHomeList();
        });
        // Restores the last selection saved by the home-list click handler; the role defaults to
        // 1.
        userRole = SharedPreferencesHelper.getInstance(this).getInt("kitchen_home_user_role_key", 1);
        tuyaHomeId = SharedPreferencesHelper.getInstance(this).getLong("tuya_home_id_key");
        kitchenHomeId = SharedPreferencesHelper.getInstance(this).getStringWithDefault("kitchen_home_id_key", "");
        tuyaUserId = SharedPreferencesHelper.getInstance(this).getStringWithDefault("tuya_user_id_key", "");
        // Without a saved user id, the binding relation is fetched first and its result goes to
        // the tuYaBindRelation observer. With a saved id, the services are looked up and homes are
        // loaded straight away.
        if (TextUtils.isEmpty(tuyaUserId)) {
            showCommonLoading();
            smartKitchenViewModel.getTuYaBindRelation(new SmartDeviceHomeFailureObserver(this, 2));
        } else {
            sceneBusinessService = MicroContext.findServiceByInterface(IThingSceneBusinessService.class.getName());
            familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
            ThingHomeSdk.getHomeManagerInstance().registerThingHomeChangeListener(homeChangeListener);
            refreshMessageNotice();
            refreshHomeList();
        }
    }

    @Override
    public final void reloadData() {
        // The view models are created first, because every observer and request below, and the
        // rest of onCreate, go through them.
        smartKitchenViewModel = new ViewModelProvider(this).get(SmartKitchenViewModel.class);
        logViewModel = new ViewModelProvider(this).get(UploadLogViewModel.class);
        smartKitchenViewModel.baseResult.observe(this, com.calverex.smart.timer.ui.activity.IgnoredResultObserver.DEVICE_HOME_BASE_RESULT);
        smartKitchenViewModel.updateLocationResult.observe(this, com.calverex.smart.timer.ui.activity.IgnoredResultObserver.DEVICE_HOME_LOCATION_UPDATE);
        // The int given to each SmartDeviceHomeObserver chooses which result it handles. Each
        // number is paired with one LiveData here, so they must stay matched.
        smartKitchenViewModel.bindDeviceListResult.observe(this, new SmartDeviceHomeObserver(this, 0));
        smartKitchenViewModel.gasAlarmBindDeviceList.observe(this, new SmartDeviceHomeObserver(this, 1));
        smartKitchenViewModel.gasAlarmBindResult.observe(this, new SmartDeviceHomeObserver(this, 2));
        smartKitchenViewModel.kitchenHomeList.observe(this, new SmartDeviceHomeObserver(this, 3));
        smartKitchenViewModel.weatherDetail.observe(this, new SmartDeviceHomeObserver(this, 4));
        smartKitchenViewModel.invitationInfoList.observe(this, new SmartDeviceHomeObserver(this, 5));
        smartKitchenViewModel.invitationApproveResult.observe(this, new SmartDeviceHomeObserver(this, 6));
        smartKitchenViewModel.tuYaBindRelation.observe(this, new SmartDeviceHomeObserver(this, 7));
        giftCardTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pst_app_gift_card_tab);
        giftCardViewPager = (ViewPager) findViewById(R.id.vp_app_gift_card_viewpager);
        messageNoticeLayout = (RelativeLayout) findViewById(R.id.rl_message_notice);
        notificationNumberButton = (SuperButton) findViewById(R.id.iv_app_user_center_notification_number);
        IconFontTextView left_back_icon = (IconFontTextView) findViewById(R.id.tv_left_back_icon);
        left_back_icon.setOnClickListener(new HomeManagerClickListener(this, 0));
        homeNameView = (TextView) findViewById(R.id.tv_home_name);
        weatherInfoView = (TextView) findViewById(R.id.tv_weather_info);
        addMenuButtonImage = (ImageView) findViewById(R.id.iv_add_menu_button_img);
        areaView = (TextView) findViewById(R.id.tv_area);
        areaNameLayout = (LinearLayoutShape) findViewById(R.id.ll_area_name);
        messageNoticeLayout.setOnClickListener(new HomeManagerClickListener(this, 1));
        homeNameView.setOnClickListener(new HomeManagerClickListener(this, 2));
        addMenuButtonImage.setOnClickListener(new SmartDeviceHomeActivity$15(this));
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Titles follow the order of fragmentList: index 0 is the device tab and 1 is the scene
        // tab. That index is the same page index the tab listener uses.
        String[] titles = new String[]{"设备", "场景"};
        deviceFragment = new DeviceFenLeiFragment();
        sceneFragment = new SceneListFragment();
        fragmentList.add(deviceFragment);
        fragmentList.add(sceneFragment);
        CashGiftCardPagerAdapter mPagerAdapter = new CashGiftCardPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        giftCardViewPager.setAdapter(mPagerAdapter);
        // A limit of 2 keeps both pages' fragments created while switching tabs, so refresh calls
        // can reach them.
        giftCardViewPager.setOffscreenPageLimit(2);
        giftCardTabStrip.setViewPager(giftCardViewPager);
        giftCardTabStrip.setOnPageChangeListener(new SmartDeviceHomeActivity$16(this));
        String longitude = SharedPreferencesHelper.getInstance(this).getStringWithDefault("mingqijia_site_location_lon", "");
        String latitude = SharedPreferencesHelper.getInstance(this).getStringWithDefault("mingqijia_site_location_lat", "");
        String city = SharedPreferencesHelper.getInstance(this).getStringWithDefault("mingqijia_city_SELECT", "");
        // With no saved city, the area chip is hidden and the weather text is cleared.
        if (city.isEmpty()) {
            areaNameLayout.setVisibility(View.GONE);
            weatherInfoView.setText("");
        } else {
            areaView.setText(city);
            areaNameLayout.setVisibility(View.VISIBLE);
        }
        // Weather is requested only when both saved coordinates are non-empty.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            //查询经纬度对应的天气情况
            smartKitchenViewModel.getWeatherDetail(latitude, longitude, new SmartDeviceHomeFailureObserver(this, 0));
        }
    }

    /**
     * Shows invitations one after another. Given the index just handled, it shows entry index+1 if
     * that entry exists. The dialog's dismissCode is set to index+1, and its dismissListener
     * re-enters this method with the code it receives, which moves the chain forward. For example,
     * with 3 entries and index 0, entry 1 is shown; when index is 1, answering entry 2 satisfies
     * size-1 == index+1 and the list is queried again. If index+1 is past the end, nothing is
     * shown.
     */
    public final void showInvitationDialog(List<InvitationInfoBean> infoListBeans, int index) {
        if (infoListBeans.size() > index + 1) {
            SmartKitchenInvitationDialogFragment dialogFragment = new SmartKitchenInvitationDialogFragment();
            InvitationInfoBean nextInvitationInfo = infoListBeans.get(index + 1);
            dialogFragment.dismissListener = i -> {
                showInvitationDialog(infoListBeans, i);
            };
            dialogFragment.dismissCode = index + 1;
            dialogFragment.invitation = nextInvitationInfo;
            dialogFragment.addClickListener = new SmartKitchenInvitationDialogFragment.AddClickListener() {
                @Override
                public void onReject(String uuid, int approve) {
                    handleInvitation(SmartDeviceHomeActivity.this, uuid, approve);
                    if (infoListBeans.size() - 1 == index + 1) {
                        queryInvitations();
                    }
                }

                @Override
                public void onAgree(String uuid, int approve) {
                    handleInvitation(SmartDeviceHomeActivity.this, uuid, approve);
                    if (infoListBeans.size() - 1 == index + 1) {
                        queryInvitations();
                    }
                }

            };
            // The fragment tag is the previous index as text.
            dialogFragment.show(getSupportFragmentManager(), index + "");
        }
    }

    /**
     * Sends the agree or reject answer for one invitation uuid. Failures go to failure observer 3.
     */
    public static void handleInvitation(SmartDeviceHomeActivity activity, String uuid, int approve) {
        activity.smartKitchenViewModel.approveInvitation(uuid, approve, new SmartDeviceHomeFailureObserver(activity, 3));
    }

    /**
     * Asks for the pending home invitations; with none, the bound device check runs.
     */
    public final void queryInvitations() {
        smartKitchenViewModel.getInvitationList();

    }

    /**
     * Request code 1001 returns to onActivityResult, which refreshes the scene list. Nothing opens
     * without the service or when tuyaHomeId is 0.
     */
    public final void addScene() {
        if (sceneBusinessService != null && tuyaHomeId != 0) {
            sceneBusinessService.addSceneBean(this, tuyaHomeId, 1001);
        }
    }

    /**
     * Request code 1002 returns to onActivityResult in the same way as addScene. Without an SDK
     * home nothing opens.
     */
    public final void editScene(NormalScene normalScene) {
        if (tuyaHomeId == 0) {
            return;
        }
        if (sceneBusinessService != null) {
            sceneBusinessService.editSceneBean(this, tuyaHomeId, normalScene, 1002);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1001 and 1002 come from addScene and editScene, and 1003 from the message page.
        if (requestCode == 1002 || requestCode == 1001) { //场景
            refreshSceneList();
        } else if (requestCode == 1003) {  //消息页面返回需要刷新红点
            refreshMessageNotice();
        } else if (requestCode == 1000 && data != null) { //自营设备扫码回调
            String result = data.getStringExtra("key_zi_jing_scan_qrcode_result");
            DeviceListFragment deviceListFragment = deviceFragment.deviceListFragment;
            deviceListFragment.extraText = result;
            deviceListFragment.resetState();
            deviceListFragment.smartKitchenViewModel.verifyScDevice(result, deviceListFragment.selectedEquType, new DeviceListFailureObserver(deviceListFragment, 0));
        }
    }

    @Override
    public final void onResume() {
        // Every return to the screen after the first shows loading and refreshes the home list.
        // The handler hides the loading after one second even if the request is still running.
        if (!firstResume) {
            showCommonLoading();
            loadingHandler.sendEmptyMessageDelayed(1, 1000);
            refreshHomeList();
        }
        firstResume = false;
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both SDK listeners are removed so the SDK stops calling into this activity. Status
        // listening exists only for a positive tuyaHomeId.
        ThingHomeSdk.getHomeManagerInstance().unRegisterThingHomeChangeListener(homeChangeListener);
        if (tuyaHomeId > 0) {
            ThingHomeSdk.newHomeInstance(tuyaHomeId).unRegisterHomeStatusListener(homeStatusListener);
        }
        // After this, refreshSceneList builds a fresh scene fragment, and a successful
        // loadHomeDetail stops before pushing devices.
        sceneFragment = null;
        deviceFragment = null;
    }

    /**
     * Any added or removed home refreshes the list. A change to the current home also reloads its
     * detail first; invitations and shared lists are ignored.
     */
    public IThingHomeChangeListener homeChangeListener = new IThingHomeChangeListener() {
        @Override
        public void onHomeAdded(long homeId) {
            refreshHomeList();
        }

        @Override
        public void onHomeInvite(long homeId, String homeName) {

        }

        @Override
        public void onHomeRemoved(long homeId) {
            refreshHomeList();
        }

        @Override
        public void onHomeInfoChanged(long homeId) {
            if (homeId == tuyaHomeId) {
                loadHomeDetail(homeId);
            }
            refreshHomeList();
        }

        @Override
        public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {

        }

        @Override
        public void onSharedGroupList(List<GroupBean> sharedGroupList) {

        }

        @Override
        public void onServerConnectSuccess() {

        }
    };

    /**
     * Adding or removing a device in the current home reloads its detail. Group and mesh events
     * are ignored.
     */
    public IThingHomeStatusListener homeStatusListener = new IThingHomeStatusListener() {

        @Override
        public void onDeviceAdded(String devId) {
            loadHomeDetail(tuyaHomeId);
        }

        @Override
        public void onDeviceRemoved(String devId) {
            loadHomeDetail(tuyaHomeId);
        }

        @Override
        public void onGroupAdded(long groupId) {
        }

        @Override
        public void onGroupRemoved(long groupId) {
        }

        @Override
        public void onMeshAdded(String meshId) {

        }
    };

    /**
     * Hides the loading indicator for any message it gets. onResume sends message 1 with a
     * one-second delay.
     */
    public final Handler loadingHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            hideCommonLoading();

        }
    };

    /**
     * Loads one SDK home; an id of 0 only shows a toast. On success it registers the status
     * listener, switches the current family, refreshes scenes and updates the title. It then
     * copies devices and groups into the cached lists and pushes the groups and rooms to the
     * device tab. The first failure triggers one new login, and later failures clear the lists and
     * push the empty state.
     */
    public final void loadHomeDetail(long homeId) {
        if (homeId == 0) {
            showToast("涂鸦家庭未创建，请联系相关人员处理。");
            return;
        }
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                // The listener is registered after each successful load. It is removed in
                // onDestroy, or when another home is chosen.
                ThingHomeSdk.newHomeInstance(bean.getHomeId()).registerHomeStatusListener(homeStatusListener);
                // The services may still be missing if this runs before the login result; they are
                // looked up here because familyService is used just below.
                if (familyService == null) {
                    sceneBusinessService = MicroContext.findServiceByInterface(IThingSceneBusinessService.class.getName());
                    familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
                }
                bean.getHomeId();
                familyService.shiftCurrentFamily(bean.getHomeId(), bean.getName());
                refreshSceneList();
                if (isShared == 1) {
                    homeNameView.setText(bean.getName() + "(共享)");
                } else {
                    homeNameView.setText(bean.getName());
                }
                deviceList.clear();
                // A null or empty device list from the SDK leaves the cache empty instead of
                // keeping the previous home's devices.
                if (bean.getDeviceList() != null && bean.getDeviceList().size() > 0) {
                    deviceList.addAll(bean.getDeviceList());
                }
                groupList.clear();
                if (bean.getGroupList() != null && bean.getGroupList().size() > 0) {
                    groupList.addAll(bean.getGroupList());
                }
                if (deviceFragment == null) {
                    return;
                }
                // Only groups are passed; devices stay in deviceList for isDeviceInScene.
                deviceFragment.updateDeviceGroups(tuyaHomeId, kitchenHomeId, groupList);
                deviceFragment.loadRooms(kitchenHomeId);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                hideCommonLoading();
                if (tuyaLoginPending)//首次失败时重新登录涂鸦
                {
                    tuyaLoginPending = false;
                    SmartHomeTuYaLogin.loginTuYa(SmartDeviceHomeActivity.this);
                } else {
                    deviceList.clear();
                    groupList.clear();
                    deviceFragment.updateDeviceGroups(tuyaHomeId, kitchenHomeId, groupList);
                    deviceFragment.loadRooms(kitchenHomeId);
                }
            }
        });
    }

    /**
     * The list arrives through the kitchenHomeList observer, and failures go to failure observer
     * 1. With silentRefresh false the loading indicator is shown, and one of those observers has
     * to hide it.
     */
    public final void refreshHomeList() {
        if (!silentRefresh) {
            showCommonLoading();
        }
        smartKitchenViewModel.getKitchenHomeList(0, tuyaUserId, new SmartDeviceHomeFailureObserver(this, 1));
    }

    /**
     * Re-pushes the cached groups and reloads rooms without asking the SDK again. deviceFragment
     * must not be null.
     */
    public static void refreshDeviceFragment(SmartDeviceHomeActivity activity) {
        activity.deviceFragment.updateDeviceGroups(activity.tuyaHomeId, activity.kitchenHomeId, activity.groupList);
        activity.deviceFragment.loadRooms(activity.kitchenHomeId);
    }

    public final void refreshMessageNotice() {
        ThingHomeSdk.getMessageInstance().requestMessageNew(new IThingDataCallback<MessageHasNew>() {
            @Override
            public void onSuccess(MessageHasNew result) {
                // The badge shows when notification, alarm or family messages are new, and is
                // hidden otherwise. On an error the badge is left as it was.
                notificationNumberButton.setVisibility((result.isNotification() || result.isAlarm() || result.isFamily()) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * With tuyaHomeId 0, both scene lists are emptied and any child list already created is
     * redrawn empty, so the previous home's scenes disappear. Otherwise all simple scenes of the
     * home are fetched and handed to the scene fragment's callback.
     */
    public final void refreshSceneList() {
        if (sceneFragment == null) {
            sceneFragment = new SceneListFragment();
        }
        SceneListFragment fragment = sceneFragment;
        long homeId = tuyaHomeId;
        if (homeId == 0L) {
            fragment.autoScenes.clear();
            fragment.executeScenes.clear();
            SceneChildAutoListFragment autoListFragment = fragment.autoContentFragment;
            if (autoListFragment != null) {
                autoListFragment.showScenes(fragment.autoScenes);
            }
            SceneChildExecuteListFragment executeListFragment = fragment.executeContentFragment;
            if (executeListFragment != null) {
                executeListFragment.showScenes(fragment.executeScenes);
            }
        } else {
            ThingHomeSdk.getSceneServiceInstance().baseService().getSimpleSceneAll(homeId, new SceneListFragment$3(fragment));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        //响应返回键事件
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back first closes a showing home-list popup, then a showing add menu, and consumes
            // the key. Only when neither is showing does the activity handle back itself.
            if (null != homeListPopup && homeListPopup.isShowing()) {
                homeListPopup.dismiss();
                return true;
            } else if (null != scenePopup && scenePopup.isShowing()) {
                scenePopup.dismiss();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Opens the panel for devId through the panel caller service found by its interface name.
     */
    public final void openDevicePanel(String devId) {
        if (familyService != null) {
            familyService.getCurrentHomeId();
        }
        ((AbsPanelCallerService) MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class
                .getName())).goPanelWithCheckAndTip(this, devId);
    }

    /**
     * Returns true when any online device in deviceList is the entity of a condition or an action
     * of the scene. Each break only leaves the inner loop, so the scan goes on but the result
     * stays true. For example, online device A named in an action gives true, while an offline A
     * gives false even though the scene names it. A null or empty device list gives false.
     */
    public final boolean isDeviceInScene(NormalScene normalScene) {
        boolean inEvent = false;
        if (deviceList != null && deviceList.size() > 0) {
            for (DeviceBean deviceBean : deviceList) {
                if (deviceBean.getIsOnline()) {
                    if (normalScene.getConditions() != null && normalScene.getConditions().size() > 0) {
                        for (SceneCondition sceneCondition : normalScene.getConditions()) {
                            if (deviceBean.getDevId().equals(sceneCondition.getEntityId())) {
                                inEvent = true;
                                break;
                            }
                        }
                    }
                    if (normalScene.getActions() != null && normalScene.getActions().size() > 0) {
                        for (SceneAction sceneAction : normalScene.getActions()) {
                            if (deviceBean.getDevId().equals(sceneAction.getEntityId())) {
                                inEvent = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return inEvent;
    }

    /**
     * Filled from the intent's extras by the ARouter injector and left empty when the extra is not
     * passed.
     */
    @Autowired(name = "homeRelUserId")
    public String homeRelUserId = "";

    /**
     * Appends the shared marker when isShared is 1, matching how the title is set after a home
     * switch and after a detail load.
     */
    public final void setHomeName(String homeName) {
        if (isShared == 1) {
            homeNameView.setText(homeName + "(共享)");
        } else {
            homeNameView.setText(homeName);
        }
    }

}
