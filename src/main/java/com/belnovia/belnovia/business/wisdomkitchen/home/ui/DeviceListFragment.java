/*
 * Shows the devices of one home and room as a two-column grid, and turns a tap on a tile into the
 * matching detail page, web page, panel or pairing flow. initView2 must run first. It finds the
 * views, creates three view models scoped to this fragment, hooks six result observers tagged 0 to
 * 5 plus an add-device event, and builds the adapter. The request methods pass the current homeId,
 * categoryKey, roomCode and keyword to the view models, each with a numbered failure observer. The
 * click handler reads the tapped entry from the fragment's own devices list and branches on its
 * category, then on its equipment type or model string. Static methods and accessors take the
 * fragment as a parameter and work on its fields directly.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.sdk.bean.GroupBean;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationViewModel;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.ZiJingDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.viewmodel.SmartKitchenViewModel;
import com.belnovia.belnovia.common.uploadlog.UploadLogViewModel;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.ArrayList;
import java.util.List;

import app.text.LogUtils;

/**
 * The host activity has to be a SmartDeviceHomeActivity. Category 1 casts getActivity() to it for
 * tuyaHomeId and kitchenHomeId, and category 3 casts it to call openDevicePanel, so any other host
 * throws ClassCastException on those taps. Several branches also read the static
 * SmartDeviceHomeActivity.userRole, which decides the category 8 lockout and is passed as the
 * userRole value in most routes. All fields are public and are set or read by the static helpers
 * at the bottom as well as by instance code.
 */
public class DeviceListFragment extends BaseFragment {
    public static final int DEFAULT_INT = 0;
    /**
     * Assigned in initView2 and used by checkAuthorization, and through it by loadDevices, as well
     * as by requestAuthorization. Any of these called before initView2 dereferences null. The
     * local variable in initView2 and this field refer to the same view model instance.
     */
    public SmartAuthorizationViewModel authorizationViewModel;
    /**
     * Category filter handed unchanged to both getZiJingDeviceList and getGasAlarmDeviceList as
     * the second argument. Nothing in this class assigns it, so it stays null unless it is set on
     * the public field before a request. It is read afresh on every call, so a change takes effect
     * on the next request.
     */
    public String categoryKey;
    /**
     * Created once in initAdapter and null until then. refreshData checks for null, while
     * initAdapter both creates it and redraws it. The click listener hangs on this adapter
     * instance, so replacing the adapter would drop all tap handling.
     */
    public DeviceGridAdapter deviceAdapter;
    public String extraLabel = "";
    public String extraText = "";
    /**
     * Boxed Long that may be null. It is string-joined into both list requests, so null reaches
     * them as the text "null". getHomeId returns it as is. In the category 3 branch it is unboxed
     * with longValue(), and only a value above 0 opens the device panel. A value of 0 or below
     * leads to the login step instead.
     */
    public Long homeId;
    /**
     * Search text passed as the last filter argument, after roomCode, in both list requests. Like
     * categoryKey and roomCode it is read at call time, so a new value only applies to requests
     * made after the change.
     */
    public String keyword;
    /**
     * Created in initView2 with this fragment as owner. Its ziJingDeviceList, gasAlarmDeviceList,
     * scVerification and updateEquipmentResult LiveData are observed there with tags 0, 2, 4 and
     * 5. fetchDeviceGroups and refreshDevices issue their requests through it.
     */
    public SmartKitchenViewModel smartKitchenViewModel;
    /**
     * Only the category 8 gateway branch uses it here, to send one operation log after opening the
     * gateway page. getUploadLogViewModel hands the same instance to static callers.
     */
    public UploadLogViewModel uploadLogViewModel;
    /**
     * Looked up in initView2 from rl_app_device_list_refresh and null before that.
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * Looked up in initView2. initAdapter sets its layout manager and adapter, so initAdapter must
     * not run before the lookup.
     */
    public RecyclerView recyclerView;
    /**
     * Backing list for the grid and the only source the click handler reads. Each tap calls
     * devices.get(position) with the adapter's position, so entries have to be added or removed
     * here in the same order the grid shows them, followed by a notify. Otherwise a tap can open
     * the wrong device or run past the end of the list. getDevices returns this same list object.
     */
    public ArrayList<ZiJingDeviceListBean.ZiJingDeviceBean> devices = new ArrayList<>();
    public List<GroupBean> groupBeans = new ArrayList();
    public ArrayList<com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartDeviceListBean.ListBean> tempList = new ArrayList<>();
    public ArrayList<com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmDeviceListBean.GasAlarmDeviceBean> cachedList = new ArrayList<>();
    public ArrayList<com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmDeviceListBean.GasAlarmDeviceBean> pendingList = new ArrayList<>();
    public ZiJingDeviceListBean.ZiJingDeviceBean selectedDevice = new ZiJingDeviceListBean.ZiJingDeviceBean(1);
    /**
     * selectedDeviceId through selectedAssetModel hold the tapped virtual type "73" device while
     * the QR scanner runs. The click branch fills all five from the device, and the static setters
     * below can overwrite them one by one. They start as empty strings, not null.
     */
    public String selectedDeviceId = "";
    public String selectedDeviceName = "";
    public String selectedEquType = "";
    public String selectedRoomName = "";
    public String selectedAssetModel = "";
    public int pageState = 0;
    /**
     * Room filter for both list requests. Category 1 also sends it as key_device_roomcode when it
     * opens the selection list, and getRoomCode exposes it to static callers. Nothing in this
     * class assigns it.
     */
    public String roomCode;
    public int retryCount = 0;

    public DeviceListFragment() {
        new ArrayList<>();
    }

    @Override
    public final int getLayoutId() {
        // initView2 looks up rl_app_device_list_refresh and rv_app_device_list in the view built
        // from this layout, so both ids must exist in it or the casts there yield null and the
        // following calls fail.
        return R.layout.app_fragment_wisdom_kitchen_device_list;
    }

    public final void fetchDeviceGroups() {
        // homeId is a Long joined into a string, so a null homeId is sent as the text "null".
        // categoryKey, roomCode and keyword are passed on as held. Tag 3 is used by no other
        // request here.
        this.smartKitchenViewModel.getZiJingDeviceList("" + this.homeId, this.categoryKey, this.roomCode, this.keyword, new DeviceListFailureObserver(this, 3));
    }

    /**
     * Only a failure observer is passed here, with tag 1. initView2 watches deviceListLiveData of
     * the same view model with DeviceListObserver tag 1. Requires authorizationViewModel, so this
     * must not run before initView2.
     */
    public final void checkAuthorization() {
        this.authorizationViewModel.loadDeviceList(new DeviceListFailureObserver(this, 1));
    }

    /**
     * Loads the grid for the current home and room. The chain runs through DeviceListObserver:
     * authorized smart devices (tag 1), then gas meters and alarms (tag 2), then the kitchen
     * devices (tag 3), whose result fills and redraws the grid.
     */
    public final void loadDevices() {
        // showLoading runs before the request goes out, so the loading state is already up however
        // fast the answer comes. Nothing in this method hides it again.
        showLoading();
        checkAuthorization();
    }

    /**
     * Redraws the tiles from the list as it is, e.g. after the category selection changed.
     */
    public final void refreshData() {
        // deviceAdapter stays null until initAdapter runs, so a call made earlier does nothing
        // instead of throwing. Once the adapter exists, the tiles redraw from devices as it
        // stands, with no new request.
        if (this.deviceAdapter != null) {
            this.deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Before a scanned code is verified: the pairing type and product model of the last
     * verification are cleared and the loading shows until the verification answers.
     */
    public final void resetState() {
        // Only retryCount and extraLabel are reset here. The selected* fields, devices and the
        // filters keep their values, and showLoading runs last.
        this.retryCount = 0;
        this.extraLabel = "";
        showLoading();
    }

    public final void refreshDevices() {
        // Takes the same parameters as fetchDeviceGroups but requests the gas alarm list, with tag
        // 2.
        this.smartKitchenViewModel.getGasAlarmDeviceList("" + this.homeId, this.categoryKey, this.roomCode, this.keyword, new DeviceListFailureObserver(this, 2));
    }

    @Override
    public final void initView2(View view) {
        // Both lookups use the view passed in, so it has to be the layout inflated from
        // getLayoutId. The casts assume the found views have exactly these types.
        this.refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.rl_app_device_list_refresh);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_app_device_list);
        this.refreshLayout.W = new DeviceListFragment$2(this);
        // ViewModelProvider(this) scopes each view model to this fragment. They survive
        // configuration changes together with it, but the host activity and sibling fragments get
        // instances of their own.
        this.smartKitchenViewModel = (SmartKitchenViewModel) new ViewModelProvider(this).get(SmartKitchenViewModel.class);
        this.uploadLogViewModel = (UploadLogViewModel) new ViewModelProvider(this).get(UploadLogViewModel.class);
        // Each observe call passes the fragment as lifecycle owner. Updates are delivered only
        // while it is at least started, and the observers are removed when it is destroyed. Tag 0
        // watches the kitchen device list requested by fetchDeviceGroups.
        this.smartKitchenViewModel.ziJingDeviceList.observe(this, new DeviceListObserver(this, 0));
        SmartAuthorizationViewModel smartAuthorizationViewModel = (SmartAuthorizationViewModel) new ViewModelProvider(this).get(SmartAuthorizationViewModel.class);
        this.authorizationViewModel = smartAuthorizationViewModel;
        // Tag 1 watches the authorized device list that checkAuthorization requests.
        smartAuthorizationViewModel.deviceListLiveData.observe(this, new DeviceListObserver(this, 1));
        // Tag 2 watches the gas alarm list requested by refreshDevices.
        this.smartKitchenViewModel.gasAlarmDeviceList.observe(this, new DeviceListObserver(this, 2));
        // Tag 3 watches appTokenResult, the view model's answer to the requestAppToken call in
        // requestAuthorization, whose failure observer carries tag 4.
        this.authorizationViewModel.appTokenResult.observe(this, new DeviceListObserver(this, 3));
        // Tags 4 and 5 watch scVerification and updateEquipmentResult of the kitchen view model.
        this.smartKitchenViewModel.scVerification.observe(this, new DeviceListObserver(this, 4));
        this.smartKitchenViewModel.updateEquipmentResult.observe(this, new DeviceListObserver(this, 5));
        // Subscribes to the app-wide event_key_add_device_success event with a String payload,
        // tied to this fragment's lifecycle like the observers above. DeviceListFragment$1 is
        // built without a reference to the fragment.
        LiveEventBus.get("event_key_add_device_success", String.class).observe(this, new DeviceListFragment$1());
        // initAdapter comes last because it needs recyclerView from the lookups above.
        initAdapter();
    }

    public final void initAdapter() {
        // The guard means the layout manager, adapter and click listener are created once per
        // fragment instance. Later calls skip to the redraw at the end.
        if (this.deviceAdapter == null) {
            // Span count 2: positions 0 and 1 share the first row, 2 and 3 the second, and so on.
            // The tap position is still a flat index into devices.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
            this.recyclerView.setLayoutManager(mLayoutManager);
            // The adapter is built on the fragment's devices list, the same list the click handler
            // indexes below.
            DeviceGridAdapter deviceGridAdapter = new DeviceGridAdapter(this.devices);
            this.deviceAdapter = deviceGridAdapter;
            this.recyclerView.setAdapter(deviceGridAdapter);
            // The handler's only input is the position, used directly as an index into devices at
            // every step. Every branch reads the device again through devices.get(position) rather
            // than holding it in a local.
            this.deviceAdapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    String equTabel;
                    String equBrand;
                    // Dispatch runs on deviceCategory, where each of 0 to 8 has a branch and any
                    // other value does nothing. Only categories 2, 3 (with homeId above 0) and 5
                    // record the connectedDevice analytics event.
                    int deviceCategory = ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getDeviceCategory();
                    if (deviceCategory == 0) {
                        // Category 0 opens the range hood control route with the device id and
                        // key_simulation_experience set to true, then returns at once.
                        ARouter.getInstance().build("/view/rangeHoodControl").withString("key_you_yan_ji_device_id", ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getDeviceId()).withBoolean("key_simulation_experience", true).navigation();
                        return;
                    }
                    if (deviceCategory == 1) {
                        // Category 1 carries nothing from the tapped device. It opens the
                        // selection list with the host's tuyaHomeId and kitchenHomeId plus this
                        // fragment's roomCode.
                        ARouter.getInstance().build("/view/rangeHoodSelectList").withLong("key_tu_ya_home_id", ((SmartDeviceHomeActivity) DeviceListFragment.this.getActivity()).tuyaHomeId).withString("key_kitchen_home_id", ((SmartDeviceHomeActivity) DeviceListFragment.this.getActivity()).kitchenHomeId).withString("key_device_roomcode", DeviceListFragment.this.roomCode).navigation();
                        return;
                    }
                    if (deviceCategory == 2) {
                        // Category 2 compares equType with string literals, literal first, so a
                        // null equType matches nothing and falls to the final else. Each branch
                        // that finishes sets equTabel and equBrand for the analytics event after
                        // the chain.
                        if ("16".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            // Query keys in order: deviceId, homeId, roomName, deviceName,
                            // userRole. Each helper gets the key of the parameter that follows,
                            // whose value the next call supplies. Moving one call therefore shifts
                            // values under the wrong keys. appendDeviceListField takes the
                            // fragment, not the device, and fills the home slot.
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/smartHomeWifiAlarmDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                            // jumpToActivity gets the builder ending in the userRole key, the
                            // static role from the host activity, the activity and an empty
                            // string. Most category 2 routes end the same way.
                            AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            // equTabel and equBrand only feed the analytics event after the chain,
                            // with the labels WiFi alarm and the default brand here. They do not
                            // change the route already opened.
                            equTabel = "WIFI报警器";
                            equBrand = "紫荆";
                        } else if ("112".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            // Same route shape as type "16", with assetModel added between
                            // deviceName and userRole.
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/smartHomeTemperatureDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                            AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                            AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            equTabel = "温控器";
                            equBrand = "紫荆";
                        } else if ("73".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            // Type "73" splits three ways. A virtual entry, with virtually 1, goes
                            // to the QR flow below. A real one opens the shield page when
                            // paringType is 1, the twentyTh page when productModel is "20", and
                            // the control page otherwise.
                            if (((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getVirtually() != 1) {
                                if (((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getParingType() == 1) {
                                    FragmentActivity activity = DeviceListFragment.this.getActivity();
                                    // All three real type-73 routes fix _virtual=0 and
                                    // protocolType=0 and use homeID with a capital D. That differs
                                    // from the homeId used by the alarm and sensor routes, so the
                                    // key text must stay as written.
                                    StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/gasCookerShieldDetail?_virtual=0&protocolType=0&deviceId=");
                                    AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeID=");
                                    AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                                    AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                                    AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                                    AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                                    AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                                    AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                                } else if (((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getProductModel().equals("20")) {
                                    FragmentActivity activity = DeviceListFragment.this.getActivity();
                                    StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/gasCookerTwentyThDetail?_virtual=0&protocolType=0&deviceId=");
                                    AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeID=");
                                    AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                                    AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                                    AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                                    AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                                    AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                                    AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                                } else {
                                    // Unpaired type-73 devices whose productModel is not "20" land
                                    // here, on the same control page type "76" uses but with
                                    // protocolType=0.
                                    FragmentActivity activity = DeviceListFragment.this.getActivity();
                                    StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/gasCookerControlPage?_virtual=0&protocolType=0&deviceId=");
                                    AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeID=");
                                    AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                                    AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                                    AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                                    AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                                    AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                                    AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                                }
                                // All three real type-73 routes share one analytics label,
                                // Bluetooth gas appliance, and the default brand.
                                equTabel = "蓝牙燃气具";
                                equBrand = "紫荆";
                            } else {
                                // A virtual type-73 device does not open a page. Its id, name,
                                // type, room and asset model are copied into the selected* fields
                                // before the scanner starts.
                                DeviceListFragment.this.selectedDeviceId = ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getDeviceId();
                                DeviceListFragment.this.selectedDeviceName = ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName();
                                DeviceListFragment.this.selectedEquType = ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType();
                                DeviceListFragment.this.selectedRoomName = ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getRoomName();
                                DeviceListFragment.this.selectedAssetModel = ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getAssetModel();
                                // The return skips the analytics event, so taps that lead to the
                                // scanner are not tracked as connected devices.
                                DeviceListFragment.requestCameraScan(DeviceListFragment.this);
                                return;
                            }
                        } else if ("74".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            // Type "74" chooses by paringType alone: 1 gives the shield page,
                            // anything else the detail page, which also carries productModel. Both
                            // routes spell deviceID and homeID with a capital D and fix
                            // _virtual=0.
                            if (((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getParingType() == 1) {
                                FragmentActivity activity = DeviceListFragment.this.getActivity();
                                StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/rangHoodShieldDetail?_virtual=0&deviceID=");
                                AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeID=");
                                AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                                AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                                AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                                AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                                AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                                AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            } else {
                                FragmentActivity activity = DeviceListFragment.this.getActivity();
                                StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/rangeHoodDetail?_virtual=0&deviceID=");
                                AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeID=");
                                AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                                AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                                AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                                AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                                AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&productModel=");
                                // No helper exists for productModel. The key comes from the
                                // previous call, and the value is appended by hand before the
                                // closing userRole key.
                                AfterMarketUtils.jumpToActivity(builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getProductModel()).append("&userRole="), SmartDeviceHomeActivity.userRole, activity, "");
                            }
                            equTabel = "油烟机";
                            equBrand = "紫荆";
                        } else if ("75".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            // Type "75" checks paringType first, then productModel. A paired "16"
                            // opens its own page with productModel, and other paired models open
                            // the shield page. An unpaired "20" opens the 20th page, and other
                            // unpaired models the plain detail page. So "20" only matters when
                            // paringType is not 1, and "16" only when it is.
                            if (((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getParingType() == 1) {
                                if (((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getProductModel().equals("16")) {
                                    FragmentActivity activity = DeviceListFragment.this.getActivity();
                                    StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/geyserMiaCuCina?deviceID=");
                                    AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeID=");
                                    AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                                    AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                                    AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                                    AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                                    AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&productModel=");
                                    AfterMarketUtils.jumpToActivity(builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getProductModel()).append("&userRole="), SmartDeviceHomeActivity.userRole, activity, "");
                                } else {
                                    FragmentActivity activity = DeviceListFragment.this.getActivity();
                                    StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/geyserShieldDetail?deviceID=");
                                    AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeID=");
                                    AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                                    AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                                    AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                                    AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                                    AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                                    AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                                }
                            } else if (((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getProductModel().equals("20")) {
                                FragmentActivity activity = DeviceListFragment.this.getActivity();
                                StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/geyser20thDetail?deviceID=");
                                AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeID=");
                                AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                                AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                                AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                                AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                                AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&productModel=");
                                AfterMarketUtils.jumpToActivity(builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getProductModel()).append("&userRole="), SmartDeviceHomeActivity.userRole, activity, "");
                            } else {
                                FragmentActivity activity = DeviceListFragment.this.getActivity();
                                StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/geyserDetail?deviceID=");
                                AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeID=");
                                AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                                AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                                AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                                AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                                AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                                AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            }
                            // Every type-75 route shares the water heater label and the default
                            // brand for analytics.
                            equTabel = "热水器";
                            equBrand = "紫荆";
                        } else if ("76".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            // Type "76" uses the same control page and keys as unpaired type 73,
                            // except that protocolType is 1 instead of 0.
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/gasCookerControlPage?_virtual=0&protocolType=1&deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeID=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                            AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                            AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                            AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            equTabel = "WIFI燃气具";
                            equBrand = "紫荆";
                        } else if ("78".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            // Type "78" opens equipmentDetail with the full key set, including
                            // productModel appended by hand as for types 74 and 75. Its analytics
                            // label is heating boiler.
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/equipmentDetail?deviceID=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeID=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                            AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                            AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&productModel=");
                            AfterMarketUtils.jumpToActivity(builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getProductModel()).append("&userRole="), SmartDeviceHomeActivity.userRole, activity, "");
                            equTabel = "采暖炉";
                            equBrand = "紫荆";
                        } else if ("201".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            // For types 201 and 202, isThingModelDevice equal to "1" picks one
                            // detail page and brand, and any other value picks the other. The type
                            // label is set once after the inner branch because both share it. The
                            // comparison calls equals on the returned value.
                            if (((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getIsThingModelDevice().equals("1")) {
                                FragmentActivity activity = DeviceListFragment.this.getActivity();
                                StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/daHuaSmokeAlarmDetail?deviceId=");
                                AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                                AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                                AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                                AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                                AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                                AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                                equBrand = "大华";
                            } else {
                                FragmentActivity activity = DeviceListFragment.this.getActivity();
                                StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/heiManSmokeAlarmDetail?deviceId=");
                                AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                                AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                                AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                                AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                                AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                                AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                                equBrand = "海曼";
                            }
                            equTabel = "烟雾报警器";
                        } else if ("203".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            // Type "203" has a single route with no assetModel, a fixed brand, and
                            // the water leak alarm label.
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/heiManWaterAlarmDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                            AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                            AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            equTabel = "水浸报警器";
                            equBrand = "海曼";
                        } else if ("202".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            if (((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getIsThingModelDevice().equals("1")) {
                                FragmentActivity activity = DeviceListFragment.this.getActivity();
                                // The thing-model button alarm page adds assetModel before
                                // userRole, and so does the other button alarm page. The smoke
                                // alarm routes of type 201 do not.
                                StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/daHuaButtonAlarmDetailPage?deviceId=");
                                AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                                AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                                AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                                AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                                AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                                AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                                AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                                equBrand = "大华";
                            } else {
                                FragmentActivity activity = DeviceListFragment.this.getActivity();
                                StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/heiManButtonAlarmDetail?deviceId=");
                                AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                                AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                                AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                                AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                                AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                                AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                                AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                                equBrand = "海曼";
                            }
                            equTabel = "紧急按钮";
                        } else if ("207".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            // Type "207" has a single door and window sensor route, with no
                            // assetModel, and a fixed brand.
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/heiManDWSensorDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                            AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                            AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            equTabel = "门窗传感器";
                            equBrand = "海曼";
                        } else if ("19".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder url = new StringBuilder();
                            // "19", "209" and category 5 open the web page at
                            // H5Path.warningDeviceDetailUrl through WebActivityJumpProxy, not an
                            // in-app route. Their keys carry a leading underscore (_equType,
                            // _deviceName, _roomName). deviceName comes before roomName, and
                            // _reloadWhenViewAppear=true is fixed. userRole and deviceCode are
                            // appended by hand at the end.
                            url.append(H5Path.warningDeviceDetailUrl);
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), url, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, url, "&_equType=");
                            AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), url, "&_deviceName=");
                            AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), url, "&_roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), url, "&_reloadWhenViewAppear=true&userRole=");
                            WebActivityJumpProxy.jump(activity, url.append(SmartDeviceHomeActivity.userRole).append("&deviceCode=").append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getDeviceCode()).toString());
                            equTabel = "燃气报警器";
                            equBrand = "海曼";
                        } else if ("209".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            // Type "209" builds exactly the same web URL as type "19". Only the
                            // analytics label differs, carbon monoxide alarm instead of gas alarm.
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder url = new StringBuilder();
                            url.append(H5Path.warningDeviceDetailUrl);
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), url, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, url, "&_equType=");
                            AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), url, "&_deviceName=");
                            AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), url, "&_roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), url, "&_reloadWhenViewAppear=true&userRole=");
                            WebActivityJumpProxy.jump(activity, url.append(SmartDeviceHomeActivity.userRole).append("&deviceCode=").append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getDeviceCode()).toString());
                            equTabel = "一氧化碳报警器";
                            equBrand = "海曼";
                        } else if ("77".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            // Type "77" opens the water purifier page with deviceId, homeId,
                            // equType, roomName, deviceName and userRole, and carries its own
                            // fixed brand for analytics.
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/angelWaterCleanerDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                            AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                            AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            equTabel = "净水器";
                            equBrand = "安吉尔";
                        } else if ("210".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            // Type "210" opens a second web address, H5Path.foranSafeUrl, with its
                            // own key order: deviceId, deviceCode, userRole, homeId, roomName,
                            // equName, equType, communicationMode. Two fixed flags at the end ask
                            // the page to hide the navigation bar and status bar. userRole is
                            // appended directly rather than through jumpToActivity, and the name
                            // key is equName, not deviceName.
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder url = new StringBuilder();
                            url.append(H5Path.foranSafeUrl);
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), url, "&deviceCode=");
                            url.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getDeviceCode());
                            url.append("&userRole=");
                            url.append(SmartDeviceHomeActivity.userRole);
                            url.append("&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, url, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), url, "&equName=");
                            AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), url, "&equType=");
                            AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), url, "&communicationMode=");
                            WebActivityJumpProxy.jump(activity, url.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getCommunicationMode()).append("&_needsNavigationBar=0&_need_hide_status_bar=1").toString());
                            equTabel = "燃气安全阀";
                            equBrand = "紫荆";
                        } else if ("212".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            if (((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getIsThingModelDevice().equals("1")) {
                                FragmentActivity activity = DeviceListFragment.this.getActivity();
                                StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/smokeFireDetectorDetailPage?deviceId=");
                                AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                                AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                                AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                                AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                                AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                                AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                                equBrand = "大华";
                            } else {
                                equBrand = "紫荆";
                            }
                            equTabel = "感烟火灾探测器";
                        } else if ("211".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            if (((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getIsThingModelDevice().equals("1")) {
                                FragmentActivity activity = DeviceListFragment.this.getActivity();
                                StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/fallDetectorDetailPage?deviceId=");
                                AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                                AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                                AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                                AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                                AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                                AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                                equBrand = "大华";
                            } else {
                                equBrand = "紫荆";
                            }
                            equTabel = "跌倒探测器";
                        } else if ("214".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            // Types "214" and "216" build identical safetyPowerDetailPage URLs
                            // with assetModel. Only the analytics labels differ.
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/safetyPowerDetailPage?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                            AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                            AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                            AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            equTabel = "大华安全用电小主机";
                            equBrand = "大华";
                        } else if ("213".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            // Type "213" has a single route with assetModel before userRole, and a
                            // fixed brand for analytics.
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/daHuaMulSmokeAlarmDetailPage?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                            AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                            AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                            AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            equTabel = "大华热成像火灾探测器";
                            equBrand = "大华";
                        } else if ("216".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/safetyPowerDetailPage?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                            AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                            AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                            AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            equTabel = "DTU";
                            equBrand = "大华";
                        } else {
                            // An unlisted equType opens no page. The event is still tracked, with
                            // an empty type label and the default brand.
                            equTabel = "";
                            equBrand = "紫荆";
                        }
                        // One event named connectedDevice with four properties: brand and type
                        // label from the chain above, and assetModel and equName read from the
                        // tapped device.
                        SensorsHelper sensorsHelper = new SensorsHelper();
                        sensorsHelper.add("equBrand", equBrand);
                        sensorsHelper.add("equType", equTabel);
                        sensorsHelper.add("assetModel", ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getAssetModel());
                        sensorsHelper.add("equName", ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName());
                        sensorsHelper.track2("connectedDevice");
                    } else if (deviceCategory == 3) {
                        // Category 3 needs homeId above 0 to open the device panel through the
                        // host activity and track the event. Otherwise it calls
                        // SmartHomeTuYaLogin.loginTuYa with the activity and records nothing. A
                        // null homeId throws on longValue().
                        if (DeviceListFragment.this.homeId.longValue() > 0) {
                            ((SmartDeviceHomeActivity) DeviceListFragment.this.getActivity()).openDevicePanel(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getDeviceId());
                            SensorsHelper sensorsHelper = new SensorsHelper();
                            // The brand here is a fixed label, while the type comes from the
                            // device's own equType rather than a label chosen by code.
                            sensorsHelper.add("equBrand", "涂鸦");
                            sensorsHelper.add("equType", ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType());
                            sensorsHelper.add("assetModel", ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getAssetModel());
                            sensorsHelper.add("equName", ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName());
                            sensorsHelper.track2("connectedDevice");
                        } else {
                            SmartHomeTuYaLogin.loginTuYa(DeviceListFragment.this.getActivity());
                        }
                    } else if (deviceCategory == 4) {
                        // Category 4 opens the gas meter chart route. The keys _deivceID, _type
                        // and _device_balance are spelled as the target reads them here, with
                        // _type fixed to "4" and the balance taken from the device.
                        ARouter.getInstance().build("/view/gasMeterChart").withString("_deivceID", ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getDeviceId()).withString("_type", "4").withString("_device_balance", ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getBalance()).navigation();
                    } else if (deviceCategory == 5) {
                        FragmentActivity activity = DeviceListFragment.this.getActivity();
                        StringBuilder url = new StringBuilder();
                        url.append(H5Path.warningDeviceDetailUrl);
                        AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), url, "&homeId=");
                        AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, url, "&_equType=");
                        AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), url, "&_deviceName=");
                        AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), url, "&_roomName=");
                        AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), url, "&_reloadWhenViewAppear=true&userRole=");
                        WebActivityJumpProxy.jump(activity, url.append(SmartDeviceHomeActivity.userRole).append("&deviceCode=").append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getDeviceCode()).toString());
                        // Category 5 builds the same web URL as types "19" and "209". Its event
                        // uses fixed brand and type labels instead of values from the device.
                        SensorsHelper sensorsHelper = new SensorsHelper();
                        sensorsHelper.add("equBrand", "示例品牌");
                        sensorsHelper.add("equType", "NB燃气报警器");
                        sensorsHelper.add("assetModel", ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getAssetModel());
                        sensorsHelper.add("equName", ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName());
                        sensorsHelper.track2("connectedDevice");
                    } else if (deviceCategory == 6) {
                        // Category 6 goes through requestAuthorization, which shows loading and
                        // asks for an app token using the part of the id after its first dot.
                        DeviceListFragment.requestAuthorization(DeviceListFragment.this, ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getDeviceId());
                    } else if (deviceCategory == 7) {
                        ((AbsPanelCallerService) MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class.getName())).goPanel(DeviceListFragment.this.getActivity(), ((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getTuYaGroupBean(), false);
                    } else if (deviceCategory == 8) {
                        // Category 8 is blocked for userRole 1. A toast says ordinary members
                        // cannot operate and should ask the home owner to grant access, and no
                        // page opens. Other categories do not check the role here.
                        if (SmartDeviceHomeActivity.userRole == 1) {
                            DeviceListFragment.this.showToast("普通成员不可操作，请联系家庭所有者开通权限！");
                            return;
                        }
                        // In category 8, equType holds a model string that picks the page. This
                        // gateway opens through startActivityByUrl without userRole, and its
                        // branch is the only one in the handler that also sends an operation log.
                        if ("lumi.gateway.acn004".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/smartHomeMOneDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName()).toString(), "");
                            // The operation log is issued after the page start call, with three
                            // fixed labels. ServerFailureHandler gets tag 0.
                            DeviceListFragment.this.uploadLogViewModel.sendLog("点击", "网关M1S", "设备列表", new ServerFailureHandler(DeviceListFragment.this, 0));
                        } else if ("lumi.gateway.iragl5".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            // This gateway model reuses gasCookerShieldDetail with the same keys
                            // and homeID spelling as a paired type-73 device, including assetModel
                            // and userRole.
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/gasCookerShieldDetail?_virtual=0&protocolType=0&deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeID=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&equType=");
                            AfterMarketUtils.appendEquType((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            AfterMarketUtils.appendEquName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&assetModel=");
                            AfterMarketUtils.appendAssetModel((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&userRole=");
                            AfterMarketUtils.jumpToActivity(builder, SmartDeviceHomeActivity.userRole, activity, "");
                        } else if ("lumi.switch.b1lacn01".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            // The first three switch models share one switch detail route. They
                            // add deviceModel with their literal model string, then the userRole
                            // key, and go through jumpToActivity. From the next branch on, routes
                            // use startActivityByUrl and pass no userRole.
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/aqaraSwitchDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            AfterMarketUtils.jumpToActivity(builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName()).append("&deviceModel=").append("lumi.switch.b1lacn01").append("&userRole="), SmartDeviceHomeActivity.userRole, activity, "");
                        } else if ("lumi.switch.b2lacn01".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/aqaraSwitchDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            AfterMarketUtils.jumpToActivity(builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName()).append("&deviceModel=").append("lumi.switch.b2lacn01").append("&userRole="), SmartDeviceHomeActivity.userRole, activity, "");
                        } else if ("lumi.switch.b3l01".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/aqaraSwitchDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            AfterMarketUtils.jumpToActivity(builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName()).append("&deviceModel=").append("lumi.switch.b3l01").append("&userRole="), SmartDeviceHomeActivity.userRole, activity, "");
                        } else if ("lumi.sensor_switch.aq3".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            // The wireless switches, the socket, the curtain and the three wall
                            // switch models all append deviceModel with their own literal. The
                            // wall switch models share wallSwitchDetail and differ only in that
                            // value.
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/aqaraWirelessSingleSwitch?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName()).append("&deviceModel=").append("lumi.sensor_switch.aq3").toString(), "");
                        } else if ("lumi.switch.b1nacn02".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/wallSwitchDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName()).append("&deviceModel=").append("lumi.switch.b1nacn02").toString(), "");
                        } else if ("lumi.plug.macn01".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/aqaraSmartSocket?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName()).append("&deviceModel=").append("lumi.plug.macn01").toString(), "");
                        } else if ("lumi.switch.b2nacn02".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/wallSwitchDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName()).append("&deviceModel=").append("lumi.switch.b2nacn02").toString(), "");
                        } else if ("lumi.remote.b286acn03".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/aqaraWirelessDoubleSwitch?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName()).append("&deviceModel=").append("lumi.remote.b286acn03").toString(), "");
                        } else if ("lumi.switch.n3acn3".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/wallSwitchDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName()).append("&deviceModel=").append("lumi.switch.n3acn3").toString(), "");
                        } else if ("lumi.curtain.acn002".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/aqaraCurtain?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName()).append("&deviceModel=").append("lumi.curtain.acn002").toString(), "");
                        } else if ("lumi.motion.agl02".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            // The four sensor models (motion, flood, smoke, magnet) end the URL
                            // with deviceName and send no deviceModel.
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/smartHomeBodySensorDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName()).toString(), "");
                        } else if ("lumi.flood.agl02".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/smartHomeWaterSensorDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName()).toString(), "");
                        } else if ("lumi.sensor_smoke.acn03".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/smartHomeSmokeSensorDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName()).toString(), "");
                        } else if ("lumi.magnet.agl02".equals(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquType())) {
                            // This is the last model checked. Any other string in category 8 opens
                            // nothing and sends no log.
                            FragmentActivity activity = DeviceListFragment.this.getActivity();
                            StringBuilder builder = LogUtils.newBuilderFromString("belnovia://view/smartHomeDoorSensorDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&homeId=");
                            AfterMarketUtils.appendDeviceListField(DeviceListFragment.this, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position), builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(((ZiJingDeviceListBean.ZiJingDeviceBean) DeviceListFragment.this.devices.get(position)).getEquName()).toString(), "");
                        }
                    }
                }
            };
        }
        // This runs on every call, including after the first, so initAdapter also serves as a full
        // redraw of devices.
        this.deviceAdapter.notifyDataSetChanged();
    }

    /**
     * Static so that code holding only the fragment can start the token request. Loading is shown
     * first, and deviceId must not be null. The failure observer carries tag 4, while
     * appTokenResult is watched with DeviceListObserver tag 3.
     */
    public static void requestAuthorization(DeviceListFragment fragment, String deviceId) {
        fragment.showLoading();
        // The serial is everything after the first dot: "abc.12.3" gives "12.3". With no dot,
        // indexOf returns -1, so substring(0) keeps the whole id, and an id ending in a dot gives
        // an empty string.
        String sn = deviceId.substring(deviceId.indexOf(".") + 1);
        // The first argument is an empty string and the serial goes second. The authorization view
        // model must already exist, so this only works after initView2.
        fragment.authorizationViewModel.requestAppToken("", sn, new DeviceListFailureObserver(fragment, 4));
    }

    /**
     * Called from the virtual type-73 tap. If camera permission is already held, the scanner opens
     * at once. Otherwise the permission is requested and DeviceListFragment$4 receives the
     * outcome. Any exception in either path ends as a toast of its toString text instead of
     * escaping the click.
     */
    public static void requestCameraScan(DeviceListFragment fragment) {
        try {
            // CAMERA is the only permission checked and requested.
            String[] perms = {"android.permission.CAMERA"};
            if (PermissionUtil.checkPermissions(fragment.getActivity(), perms)) {
                // navigation with an activity and request code 1000 starts the scanner for a
                // result through the host activity, so the answer comes back there under 1000, not
                // to this fragment. qr_scan_type 3 is passed along to the scanner.
                ARouter.getInstance().build("/view/qrcodeScan").withInt("qr_scan_type", 3).navigation(fragment.getActivity(), 1000);
            } else {
                try {
                    // The inner try separates a failure in the permission request from one in the
                    // check above. Both catch blocks show the same kind of toast.
                    PermissionUtil.requestEachPermissions(fragment, new DeviceListFragment$4(fragment), perms);
                } catch (Exception e) {
                    fragment.showToast(e.toString());
                }
            }
        } catch (Exception e) {
            fragment.showToast(e.toString());
        }
    }

    /**
     * Builds a dialog titled Notice saying camera permission failed and must be granted by hand in
     * settings. The authorize button runs DeviceListFragment$8 with the fragment, cancel runs
     * DeviceListFragment$7, and DeviceListFragment$6 is the cancel listener. setCancelable(false)
     * stops back press and outside touch from closing it, so one of the buttons has to be chosen.
     */
    public static void showCameraPermissionDialog(DeviceListFragment fragment) {
        new AlertDialog.Builder(fragment.getActivity()).setTitle("提示").setMessage("获取相机权限失败,将导致该功能无法正常使用，需要到设置页面手动授权!").setCancelable(false).setPositiveButton("去授权", new DeviceListFragment$8(fragment)).setNegativeButton("取消", new DeviceListFragment$7()).setOnCancelListener(new DeviceListFragment$6()).show();
    }

    @Override
    public final void onAttach(Context context) {
        // Only forwards to the base class. No extra setup happens on attach.
        super.onAttach(context);
    }

    /**
     * This and the other static setters assign one selected* field and return the same value, so a
     * caller can assign and use it in one expression.
     */
    public static String setSelectedDeviceName(DeviceListFragment fragment, String s) {
        fragment.selectedDeviceName = s;
        return s;
    }

    public static String setSelectedEquType(DeviceListFragment fragment, String s) {
        fragment.selectedEquType = s;
        return s;
    }

    public static String setSelectedRoomName(DeviceListFragment fragment, String s) {
        fragment.selectedRoomName = s;
        return s;
    }

    public static String setSelectedAssetModel(DeviceListFragment fragment, String s) {
        fragment.selectedAssetModel = s;
        return s;
    }

    /**
     * Returns the live list, not a copy. Adding or removing through it changes what the click
     * handler indexes, and the grid only shows the change after a notify.
     */
    public static List getDevices(DeviceListFragment fragment) {
        return fragment.devices;
    }

    /**
     * Returns the boxed value, which may be null before a home is set.
     */
    public static Long getHomeId(DeviceListFragment fragment) {
        return fragment.homeId;
    }

    /**
     * Same instance the category 8 gateway branch logs through.
     */
    public static UploadLogViewModel getUploadLogViewModel(DeviceListFragment fragment) {
        return fragment.uploadLogViewModel;
    }

    /**
     * Same room filter the list requests and category 1 use.
     */
    public static String getRoomCode(DeviceListFragment fragment) {
        return fragment.roomCode;
    }

    /**
     * Same pattern as the setters above, for the id copied from a virtual type-73 device.
     */
    public static String setSelectedDeviceId(DeviceListFragment fragment, String s) {
        fragment.selectedDeviceId = s;
        return s;
    }
}
