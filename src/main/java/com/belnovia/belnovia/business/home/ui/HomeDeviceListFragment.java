/*
 * Shows a home's devices in a two-column grid and, when a cell is tapped, sends the user to the
 * page, panel, web view, scanner or login step that matches the device's category and type code,
 * then records an analytics event on most of those paths. initView2 has to run first. It looks up
 * the grid and the report button, creates two view models scoped to this fragment, subscribes
 * observer objects to their LiveData and to two event-bus keys, and builds the grid. setHomeInfo
 * then stores the home id, name and groups and starts the device-list and work-report requests,
 * while queryHomeDevices and queryGroupDevices fetch lists for the stored home. The tap handler
 * builds deep-link query strings one parameter at a time from the tapped device, the stored home
 * id and the static user role held on SmartDeviceHomeActivity.
 */
package com.belnovia.belnovia.business.home.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.sdk.bean.GroupBean;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.login.TouristLoginEventKey;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationViewModel;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.ZiJingDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.DeviceGridAdapter;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.belnovia.belnovia.business.wisdomkitchen.home.viewmodel.SmartKitchenViewModel;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import util.StringBuilderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The category-1 tap path casts getParentFragment() to HomeSmartKitchenFragment. That branch
 * therefore needs this fragment to be hosted inside that parent; under any other parent the cast
 * throws a ClassCastException.
 */
public class HomeDeviceListFragment extends BaseFragment {

    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_STATE = 0;
    /**
     * Assigned in initView2 from the btn_device_work_report view and given its click listener
     * there. It stays null until then.
     */
    public SuperButton workReportButton;
    /**
     * Created in initView2 with the fragment as owner. setHomeInfo, queryHomeDevices and
     * queryGroupDevices all dereference it without a null check, so each of them must run after
     * initView2.
     */
    public SmartKitchenViewModel smartKitchenViewModel;
    /**
     * Also created in initView2. setHomeInfo guards this one against null before loading the
     * device list, but handleDeviceCode dereferences it directly.
     */
    public SmartAuthorizationViewModel smartAuthorizationViewModel;
    /**
     * Captured in onAttach. Nothing in this class clears it, so it keeps the last context the
     * fragment was attached to.
     */
    public Context context;
    /**
     * Found in initView2, and initDeviceGrid needs it to be assigned before the grid is first
     * built.
     */
    public RecyclerView deviceRecyclerView;
    /**
     * Null means the grid has not been built yet. initDeviceGrid tests exactly this to decide
     * between building the grid and just refreshing it.
     */
    public DeviceGridAdapter deviceGridAdapter;
    /**
     * Boxed and null until setHomeInfo runs. Both query methods turn it into text with + "", so a
     * null id is sent as the four characters "null" rather than failing.
     */
    public Long homeId;
    public String homeName;
    /**
     * This same list instance is handed to DeviceGridAdapter, and the tap handler indexes into it
     * by adapter position. Contents must be changed in place and followed by a notify.
     */
    public ArrayList<ZiJingDeviceListBean.ZiJingDeviceBean> devices = new ArrayList<>();
    /**
     * setHomeInfo replaces this with the caller's list by reference, so later changes the caller
     * makes to that list show up here.
     */
    public List<GroupBean> groupBeans = new ArrayList<>();
    public ArrayList<SmartDeviceListBean.ListBean> tempDeviceList = new ArrayList<>();
    public ZiJingDeviceListBean.ZiJingDeviceBean selectedDevice = new ZiJingDeviceListBean.ZiJingDeviceBean(1);
    public ArrayList<GasAlarmDeviceListBean.GasAlarmDeviceBean> deviceCache = new ArrayList<>();
    public ArrayList<GasAlarmDeviceListBean.GasAlarmDeviceBean> extraDeviceList = new ArrayList<>();
    public boolean initialized = false;
    /**
     * This field and the three after it, together with assetModel, are filled from a tapped
     * virtual device of type "73" just before the QR scanner opens. The scan runs on another
     * screen, so the tap handler's local variables cannot carry these values past it.
     */
    public String virtualDeviceId = "";
    public String equName = "";
    public String equType = "";
    public String roomName = "";
    public String assetModel = "";
    public String deviceLabel = "";
    public int selectedIndex = 0;
    public String searchKeyword = "";

    /**
     * A public no-argument constructor, which the platform needs in order to re-create a fragment
     * after process death or a configuration change.
     */
    public HomeDeviceListFragment() {
        new ArrayList<>();
    }

    // Opens the QR scanner, asking for the camera permission first when it is missing.
    public static void startQrCodeScan(HomeDeviceListFragment fragment) {
        // Runs before the try block, so a null fragment throws NullPointerException to the caller.
        // It is not turned into a toast like the failures below.
        Objects.requireNonNull(fragment);
        try {
            // The literal is the same string as Manifest.permission.CAMERA. It is the only
            // permission checked or requested here.
            String[] permissions = {"android.permission.CAMERA"};
            if (PermissionUtil.checkPermissions(fragment.getActivity(), permissions)) {
                // The scanner route is opened for a result with request code 1000 and the extra
                // qr_scan_type set to 3. Whatever code reads the scan result has to match that
                // request code.
                ARouter.getInstance().build("/view/qrcodeScan").withInt("qr_scan_type", 3).navigation(fragment.getActivity(), 1000);
            } else {
                try {
                    // On this path the scanner is not opened directly. The callback object built
                    // with this fragment is handed to the permission request, and what happens
                    // after the user answers is up to that object.
                    PermissionUtil.requestPermissions(fragment, new HomeDeviceListFragment$5(fragment), permissions);
                } catch (Exception e) {
                    // A failure inside the permission request becomes a toast of the exception's
                    // toString, for example "java.lang.IllegalStateException: <message>". The
                    // exception is not rethrown.
                    fragment.showToast(e.toString());
                }
            }
        } catch (Exception e) {
            // This catch covers the permission check and the navigation call above. The user sees
            // the same kind of raw exception text as in the inner catch.
            fragment.showToast(e.toString());
        }
    }

    /**
     * Reached from category-6 taps with the device id. It is static and takes the fragment
     * explicitly, like the other static helpers below that the anonymous tap listener calls.
     */
    public static void handleDeviceCode(HomeDeviceListFragment homeDeviceListFragment, String deviceId) {
        homeDeviceListFragment.showLoading();
        // Everything after the first dot is sent as the code. For "a.b.c" that is "b.c". With no
        // dot, indexOf returns -1 and the whole string is sent. A null deviceId throws before any
        // request is made, but only after showLoading has run.
        homeDeviceListFragment.smartAuthorizationViewModel.requestAppToken("", deviceId.substring(deviceId.indexOf(".") + 1), new HomeDeviceListFailureObserver(homeDeviceListFragment, 3));
    }

    /**
     * Looks up the panel caller service by its interface name on every call and casts the result.
     * It then passes the host activity and the device id to goPanelWithCheckAndTip, so a detached
     * fragment hands over a null activity.
     */
    public final void openPanel(String deviceId) {
        ((AbsPanelCallerService) MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class.getName())).goPanelWithCheckAndTip(getActivity(), deviceId);
    }

    /**
     * Builds the grid once and only refreshes it on later calls. Anyone who changes devices can
     * call this again to get the redraw without rebuilding anything.
     */
    public final void initDeviceGrid() {
        if (this.deviceGridAdapter == null) {
            // Fixed at two columns. For example, five devices lay out as rows of 2, 2 and 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            this.deviceRecyclerView.setLayoutManager(gridLayoutManager);
            // The adapter is given the devices field itself, not a copy. That shared instance is
            // what lets the tap handler below read rows straight from the field.
            DeviceGridAdapter deviceGridAdapter2 = new DeviceGridAdapter(this.devices);
            this.deviceGridAdapter = deviceGridAdapter2;
            this.deviceRecyclerView.setAdapter(deviceGridAdapter2);
            // Attached only inside the first-build branch, so repeated calls to initDeviceGrid
            // never stack listeners. The listener dispatches on getDeviceCategory, and values
            // outside 0 to 8 fall through every branch and do nothing.
            this.deviceGridAdapter.g = new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    HomeDeviceListFragment fragment = HomeDeviceListFragment.this;
                    // The position indexes the devices field directly. This works only because the
                    // adapter was built over that same list instance, so the list must be refilled
                    // in place. Assigning a new list to the field would make taps read rows the
                    // grid no longer shows.
                    ZiJingDeviceListBean.ZiJingDeviceBean device = (ZiJingDeviceListBean.ZiJingDeviceBean) HomeDeviceListFragment.getDevices(fragment).get(position);
                    // Category 0 opens the local control route with the simulation flag set to
                    // true. No analytics event is sent on this path.
                    if (device.getDeviceCategory() == 0) {
                        ARouter.getInstance().build("/view/rangeHoodControl").withString("key_you_yan_ji_device_id", device.getDeviceId()).withBoolean("key_simulation_experience", true).navigation();
                    } else if (device.getDeviceCategory() == 1) {
                        ((HomeSmartKitchenFragment) fragment.getParentFragment()).loginSuccessAction = TouristLoginEventKey.runWhenLoggedIn(HomeDeviceListFragment.getBaseActivity(fragment), "kitchen", new HomeTouristLoginObserver(fragment, 0));
                    } else if (device.getDeviceCategory() == 2) {
                        // Brand and type names are reported to analytics after the detail page is opened.
                        String brand;
                        String typeName;
                        // Every type check puts the constant first, as in "16".equals(...). A null
                        // equType therefore matches no branch and ends in the final else with an
                        // empty type label, instead of throwing.
                        if ("16".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/smartHomeWifiAlarmDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            AfterMarketUtils.appendEquName(device, builder, "&userRole=");
                            // This last call is the only one in the branch that receives the
                            // activity, so opening the built URL depends on it. The static user
                            // role is passed separately rather than appended by the caller.
                            AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            brand = "示例品牌";
                            typeName = "WIFI报警器";
                        } else if ("112".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/smartHomeTemperatureDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            // Unlike the type-"16" branch, this one also carries assetModel,
                            // placed between the device name and the user role.
                            AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                            AfterMarketUtils.appendAssetModel(device, builder, "&userRole=");
                            AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            brand = "示例品牌";
                            typeName = "温控器";
                        } else if ("73".equals(device.getEquType())) {
                            // A virtual device opens nothing. Its fields are copied onto the
                            // fragment and the QR scanner starts. The early return also skips the
                            // analytics event at the end of this category.
                            if (device.getVirtually() == 1) {
                                HomeDeviceListFragment.setVirtualDeviceId(fragment, device.getDeviceId());
                                HomeDeviceListFragment.setEquName(fragment, device.getEquName());
                                HomeDeviceListFragment.setEquType(fragment, device.getEquType());
                                HomeDeviceListFragment.setRoomName(fragment, device.getRoomName());
                                HomeDeviceListFragment.setAssetModel(fragment, device.getAssetModel());
                                HomeDeviceListFragment.startQrCodeScan(fragment);
                                return;
                            }
                            // The pairing type is checked before the product model. When
                            // paringType is 1, getProductModel is never read, so a null product
                            // model is tolerated only on that path.
                            if (device.getParingType() == 1) {
                                FragmentActivity activity = fragment.getActivity();
                                StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/gasCookerShieldDetail?_virtual=0&protocolType=0&deviceId=");
                                // Pages in this gas-appliance family receive the key homeID with a
                                // capital D, while the alarm pages further down use homeId. Each
                                // branch's spelling goes into its URL exactly as written.
                                AfterMarketUtils.appendDeviceId(device, builder, "&homeID=");
                                AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                                AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                                AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                                AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                                AfterMarketUtils.appendAssetModel(device, builder, "&userRole=");
                                AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            } else if (device.getProductModel().equals("20")) {
                                FragmentActivity activity = fragment.getActivity();
                                StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/gasCookerTwentyThDetail?_virtual=0&protocolType=0&deviceId=");
                                AfterMarketUtils.appendDeviceId(device, builder, "&homeID=");
                                AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                                AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                                AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                                AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                                AfterMarketUtils.appendAssetModel(device, builder, "&userRole=");
                                AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            } else {
                                FragmentActivity activity = fragment.getActivity();
                                // This is the same control page that type "76" opens. The two
                                // differ in the query only by protocolType, which is 0 here and 1
                                // for "76".
                                StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/gasCookerControlPage?_virtual=0&protocolType=0&deviceId=");
                                AfterMarketUtils.appendDeviceId(device, builder, "&homeID=");
                                AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                                AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                                AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                                AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                                AfterMarketUtils.appendAssetModel(device, builder, "&userRole=");
                                AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            }
                            // All three pages in this branch share one brand and type label.
                            // Analytics therefore cannot tell the shield, "20" and default pages
                            // apart.
                            brand = "示例品牌";
                            typeName = "蓝牙燃气具";
                        } else if ("74".equals(device.getEquType())) {
                            if (device.getParingType() == 1) {
                                FragmentActivity activity = fragment.getActivity();
                                // The range-hood pages take deviceID in upper case and have no
                                // protocolType parameter.
                                StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/rangHoodShieldDetail?_virtual=0&deviceID=");
                                AfterMarketUtils.appendDeviceId(device, builder, "&homeID=");
                                AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                                AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                                AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                                AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                                AfterMarketUtils.appendAssetModel(device, builder, "&userRole=");
                                AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            } else {
                                FragmentActivity activity = fragment.getActivity();
                                StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/rangeHoodDetail?_virtual=0&deviceID=");
                                AfterMarketUtils.appendDeviceId(device, builder, "&homeID=");
                                AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                                AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                                AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                                AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                                AfterMarketUtils.appendAssetModel(device, builder, "&productModel=");
                                // The product model is appended inline right after the helper that
                                // was given "&productModel=", and "&userRole=" is added by hand.
                                // The final call then finds the builder already ending in that
                                // key.
                                AfterMarketUtils.appendRoleAndJump(builder.append(device.getProductModel()).append("&userRole="), SmartDeviceHomeActivity.userRole, activity, "");
                            }
                            brand = "示例品牌";
                            typeName = "油烟机";
                        } else if ("75".equals(device.getEquType())) {
                            if (device.getParingType() == 1) {
                                // Type "75" checks pairing first and then the product model inside
                                // both arms. A shield device with model "16" gets its own page
                                // plus a productModel parameter, and any other shield model gets
                                // the plain shield page.
                                if (device.getProductModel().equals("16")) {
                                    FragmentActivity activity = fragment.getActivity();
                                    StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/geyserMiaCuCina?deviceID=");
                                    AfterMarketUtils.appendDeviceId(device, builder, "&homeID=");
                                    AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                                    AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                                    AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                                    AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                                    AfterMarketUtils.appendAssetModel(device, builder, "&productModel=");
                                    AfterMarketUtils.appendRoleAndJump(builder.append(device.getProductModel()).append("&userRole="), SmartDeviceHomeActivity.userRole, activity, "");
                                } else {
                                    FragmentActivity activity = fragment.getActivity();
                                    StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/geyserShieldDetail?deviceID=");
                                    AfterMarketUtils.appendDeviceId(device, builder, "&homeID=");
                                    AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                                    AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                                    AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                                    AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                                    AfterMarketUtils.appendAssetModel(device, builder, "&userRole=");
                                    AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                                }
                            } else if (device.getProductModel().equals("20")) {
                                FragmentActivity activity = fragment.getActivity();
                                StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/geyser20thDetail?deviceID=");
                                AfterMarketUtils.appendDeviceId(device, builder, "&homeID=");
                                AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                                AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                                AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                                AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                                AfterMarketUtils.appendAssetModel(device, builder, "&productModel=");
                                AfterMarketUtils.appendRoleAndJump(builder.append(device.getProductModel()).append("&userRole="), SmartDeviceHomeActivity.userRole, activity, "");
                            } else {
                                FragmentActivity activity = fragment.getActivity();
                                StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/geyserDetail?deviceID=");
                                AfterMarketUtils.appendDeviceId(device, builder, "&homeID=");
                                AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                                AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                                AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                                AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                                AfterMarketUtils.appendAssetModel(device, builder, "&userRole=");
                                AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            }
                            brand = "示例品牌";
                            typeName = "热水器";
                        } else if ("76".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            // protocolType=1 is the only difference from the default "73" control
                            // URL. The page path and the order of the remaining keys are the same.
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/gasCookerControlPage?_virtual=0&protocolType=1&deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeID=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                            AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                            AfterMarketUtils.appendAssetModel(device, builder, "&userRole=");
                            AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            brand = "示例品牌";
                            typeName = "WIFI燃气具";
                        } else if ("78".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            // Type "78" always carries the product model, appended by hand after
                            // the assetModel helper in the same way as the range-hood default
                            // page.
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/equipmentDetail?deviceID=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeID=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                            AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                            AfterMarketUtils.appendAssetModel(device, builder, "&productModel=");
                            AfterMarketUtils.appendRoleAndJump(builder.append(device.getProductModel()).append("&userRole="), SmartDeviceHomeActivity.userRole, activity, "");
                            brand = "示例品牌";
                            typeName = "采暖炉";
                        } else if ("201".equals(device.getEquType())) {
                            // getIsThingModelDevice is compared as the string "1", with the getter
                            // called first, so a null value throws here. "1" picks one alarm page
                            // and brand label, and any other value picks the other page and label.
                            if (device.getIsThingModelDevice().equals("1")) {
                                FragmentActivity activity = fragment.getActivity();
                                StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/daHuaSmokeAlarmDetail?deviceId=");
                                AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                                AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                                AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                                AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                                AfterMarketUtils.appendEquName(device, builder, "&userRole=");
                                AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                                brand = "大华";
                            } else {
                                FragmentActivity activity = fragment.getActivity();
                                StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/heiManSmokeAlarmDetail?deviceId=");
                                AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                                AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                                AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                                AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                                AfterMarketUtils.appendEquName(device, builder, "&userRole=");
                                AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                                brand = "海曼";
                            }
                            // The type label is set after the inner if/else, so both smoke-alarm
                            // pages report the same type even though their brand labels differ.
                            typeName = "烟雾报警器";
                        } else if ("203".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/heiManWaterAlarmDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                            AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            AfterMarketUtils.appendEquName(device, builder, "&userRole=");
                            AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            brand = "海曼";
                            typeName = "水浸报警器";
                        } else if ("202".equals(device.getEquType())) {
                            // Same thing-model split as type "201", but both button-alarm pages
                            // also carry assetModel before userRole.
                            if (device.getIsThingModelDevice().equals("1")) {
                                FragmentActivity activity = fragment.getActivity();
                                StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/daHuaButtonAlarmDetailPage?deviceId=");
                                AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                                AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                                AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                                AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                                AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                                AfterMarketUtils.appendAssetModel(device, builder, "&userRole=");
                                AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                                brand = "大华";
                            } else {
                                FragmentActivity activity = fragment.getActivity();
                                StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/heiManButtonAlarmDetail?deviceId=");
                                AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                                AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                                AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                                AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                                AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                                AfterMarketUtils.appendAssetModel(device, builder, "&userRole=");
                                AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                                brand = "海曼";
                            }
                            typeName = "紧急按钮";
                        } else if ("207".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/heiManDWSensorDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                            AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            AfterMarketUtils.appendEquName(device, builder, "&userRole=");
                            AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            brand = "海曼";
                            typeName = "门窗传感器";
                        } else if ("19".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = new StringBuilder();
                            // Types "19" and "209", and category 5, build from the
                            // H5Path.warningDeviceDetailUrl constant instead of a deep-link
                            // scheme. The first helper appends directly after the constant, so the
                            // constant has to end ready for the device id value.
                            builder.append(H5Path.warningDeviceDetailUrl);
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&_equType=");
                            AfterMarketUtils.appendEquType(device, builder, "&_deviceName=");
                            AfterMarketUtils.appendEquName(device, builder, "&_roomName=");
                            // The query keys in this URL carry a leading underscore, and
                            // _reloadWhenViewAppear=true is a fixed flag. The user role and device
                            // code are appended by hand, and the result opens through
                            // WebActivityJumpProxy rather than the deep-link helper.
                            AfterMarketUtils.appendRoomName(device, builder, "&_reloadWhenViewAppear=true&userRole=");
                            WebActivityJumpProxy.openWebPage(activity, builder.append(SmartDeviceHomeActivity.userRole).append("&deviceCode=").append(device.getDeviceCode()).toString());
                            brand = "海曼";
                            typeName = "燃气报警器";
                        } else if ("209".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = new StringBuilder();
                            builder.append(H5Path.warningDeviceDetailUrl);
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&_equType=");
                            AfterMarketUtils.appendEquType(device, builder, "&_deviceName=");
                            AfterMarketUtils.appendEquName(device, builder, "&_roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&_reloadWhenViewAppear=true&userRole=");
                            // Identical in construction to the type-"19" URL. Only the type and
                            // brand labels sent to analytics differ.
                            WebActivityJumpProxy.openWebPage(activity, builder.append(SmartDeviceHomeActivity.userRole).append("&deviceCode=").append(device.getDeviceCode()).toString());
                            brand = "海曼";
                            typeName = "一氧化碳报警器";
                        } else if ("77".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            // The water-purifier page uses the lower-case deviceId and homeId keys
                            // and carries assetModel. It opens through the same final helper as
                            // the other deep links.
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/angelWaterCleanerDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                            AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                            AfterMarketUtils.appendAssetModel(device, builder, "&userRole=");
                            AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            brand = "安吉尔";
                            typeName = "净水器";
                        } else if ("210".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = new StringBuilder();
                            builder.append(H5Path.foranSafeUrl);
                            // The "210" web URL uses its own order. The device code, the user role
                            // and the "&homeId=" key are appended by hand between helper calls,
                            // and the helper chain resumes with the home id value.
                            AfterMarketUtils.appendDeviceId(device, builder, "&deviceCode=");
                            builder.append(device.getDeviceCode());
                            builder.append("&userRole=");
                            builder.append(SmartDeviceHomeActivity.userRole);
                            builder.append("&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&equName=");
                            AfterMarketUtils.appendEquName(device, builder, "&equType=");
                            AfterMarketUtils.appendEquType(device, builder, "&communicationMode=");
                            // The communication mode is appended inline after the helper that was
                            // given "&communicationMode=". Two fixed display flags always close
                            // the URL.
                            WebActivityJumpProxy.openWebPage(activity, builder.append(device.getCommunicationMode()).append("&_needsNavigationBar=0&_need_hide_status_bar=1").toString());
                            brand = "示例品牌";
                            typeName = "燃气安全阀";
                        } else if ("212".equals(device.getEquType())) {
                            // Type "212" opens a page only when getIsThingModelDevice is "1". For
                            // any other value it just sets the default brand label and still
                            // reports the analytics event.
                            if (device.getIsThingModelDevice().equals("1")) {
                                FragmentActivity activity = fragment.getActivity();
                                StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/smokeFireDetectorDetailPage?deviceId=");
                                AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                                AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                                AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                                AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                                AfterMarketUtils.appendEquName(device, builder, "&userRole=");
                                AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                                brand = "大华";
                            } else {
                                brand = "示例品牌";
                            }
                            typeName = "感烟火灾探测器";
                        } else if ("211".equals(device.getEquType())) {
                            // Same shape as type "212". A non-thing-model device opens nothing and
                            // is still counted in analytics under the default brand.
                            if (device.getIsThingModelDevice().equals("1")) {
                                FragmentActivity activity = fragment.getActivity();
                                StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/fallDetectorDetailPage?deviceId=");
                                AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                                AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                                AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                                AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                                AfterMarketUtils.appendEquName(device, builder, "&userRole=");
                                AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                                brand = "大华";
                            } else {
                                brand = "示例品牌";
                            }
                            typeName = "跌倒探测器";
                        } else if ("214".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            // Types "214" and "216" open the same safetyPowerDetailPage path. What
                            // separates them in the query is the equType value, and in analytics
                            // the type label.
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/safetyPowerDetailPage?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                            AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                            AfterMarketUtils.appendAssetModel(device, builder, "&userRole=");
                            AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            brand = "大华";
                            typeName = "大华安全用电小主机";
                        } else if ("213".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            // A thing-model-only page. Unlike "201" and "202", this type has no
                            // thing-model check and always opens this one page.
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/daHuaMulSmokeAlarmDetailPage?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                            AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                            AfterMarketUtils.appendAssetModel(device, builder, "&userRole=");
                            AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            brand = "大华";
                            typeName = "大华热成像火灾探测器";
                        } else if ("216".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/safetyPowerDetailPage?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&equType=");
                            AfterMarketUtils.appendEquType(device, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            AfterMarketUtils.appendEquName(device, builder, "&assetModel=");
                            AfterMarketUtils.appendAssetModel(device, builder, "&userRole=");
                            AfterMarketUtils.appendRoleAndJump(builder, SmartDeviceHomeActivity.userRole, activity, "");
                            brand = "大华";
                            typeName = "DTU";
                        } else {
                            // Any other type code, a null code included, opens nothing but still
                            // sends the analytics event with the default brand and an empty type
                            // label.
                            brand = "示例品牌";
                            typeName = "";
                        }
                        // Every category-2 path that does not throw reaches this point, except the
                        // virtual "73" early return. The event is always named connectedDevice and
                        // carries brand, type label, asset model and device name.
                        SensorsHelper sensorsHelper = new SensorsHelper();
                        sensorsHelper.add("equBrand", brand);
                        sensorsHelper.add("equType", typeName);
                        sensorsHelper.add("assetModel", device.getAssetModel());
                        sensorsHelper.add("equName", device.getEquName());
                        sensorsHelper.track2("connectedDevice");
                    } else if (device.getDeviceCategory() == 3) {
                        // Category 3 opens the panel through openPanel and then reports the
                        // device's raw equType as the type property, not a fixed label.
                        fragment.openPanel(device.getDeviceId());
                        SensorsHelper sensorsHelper = new SensorsHelper();
                        sensorsHelper.add("equBrand", "涂鸦");
                        sensorsHelper.add("equType", device.getEquType());
                        sensorsHelper.add("assetModel", device.getAssetModel());
                        sensorsHelper.add("equName", device.getEquName());
                        sensorsHelper.track2("connectedDevice");
                    } else if (device.getDeviceCategory() == 4) {
                        // Category 4 opens the chart route with the device id under the key
                        // "_deivceID" as written, a type of "4" and the device balance. Fixed
                        // brand and type labels follow in analytics.
                        ARouter.getInstance().build("/view/gasMeterChart").withString("_deivceID", device.getDeviceId()).withString("_type", "4").withString("_device_balance", device.getBalance()).navigation();
                        SensorsHelper sensorsHelper = new SensorsHelper();
                        sensorsHelper.add("equBrand", "示例燃气");
                        sensorsHelper.add("equType", "NB燃气表");
                        sensorsHelper.add("assetModel", device.getAssetModel());
                        sensorsHelper.add("equName", device.getEquName());
                        sensorsHelper.track2("connectedDevice");
                    } else if (device.getDeviceCategory() == 5) {
                        FragmentActivity activity = fragment.getActivity();
                        StringBuilder builder = new StringBuilder();
                        // Category 5 builds exactly the same web URL as equType codes "19" and
                        // "209", but it is chosen by category, so the device's equType is not
                        // checked here.
                        builder.append(H5Path.warningDeviceDetailUrl);
                        AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                        AfterMarketUtils.appendHomeId(fragment, builder, "&_equType=");
                        AfterMarketUtils.appendEquType(device, builder, "&_deviceName=");
                        AfterMarketUtils.appendEquName(device, builder, "&_roomName=");
                        AfterMarketUtils.appendRoomName(device, builder, "&_reloadWhenViewAppear=true&userRole=");
                        WebActivityJumpProxy.openWebPage(activity, builder.append(SmartDeviceHomeActivity.userRole).append("&deviceCode=").append(device.getDeviceCode()).toString());
                        SensorsHelper sensorsHelper = new SensorsHelper();
                        sensorsHelper.add("equBrand", "示例燃气");
                        sensorsHelper.add("equType", "NB燃气报警器");
                        sensorsHelper.add("assetModel", device.getAssetModel());
                        sensorsHelper.add("equName", device.getEquName());
                        sensorsHelper.track2("connectedDevice");
                    } else if (device.getDeviceCategory() == 6) {
                        // Category 6 only requests an app token for the device code through
                        // handleDeviceCode. No analytics event is sent.
                        HomeDeviceListFragment.handleDeviceCode(fragment, device.getDeviceId());
                    } else if (device.getDeviceCategory() == 7) {
                        ((AbsPanelCallerService) MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class.getName())).goPanel(fragment.getActivity(), device.getTuYaGroupBean(), false);
                    } else if (device.getDeviceCategory() == 8) {
                        // The static user role decides access. A role of 1 shows a toast and
                        // returns before any page opens or any analytics event is sent, so only
                        // other roles reach the model checks below.
                        if (SmartDeviceHomeActivity.userRole == 1) {
                            fragment.showToast("普通成员不可操作，请联系家庭所有者开通权限！");
                            return;
                        }
                        String typeName;
                        // Models are matched by exact, case-sensitive strings. A model not listed
                        // here falls into the final else and only reports analytics with an empty
                        // type label.
                        if ("lumi.gateway.acn004".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/smartHomeMOneDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            // Both gateway pages open through
                            // ActivityJumpProxy.startActivityByUrl. Their URL ends with the device
                            // name and carries no userRole or deviceModel parameter.
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(device.getEquName()).toString(), "");
                            typeName = "网关M1S";
                        } else if ("lumi.gateway.iragl5".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/smartHomeMTwoDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(device.getEquName()).toString(), "");
                            typeName = "网关M2";
                        } else if ("lumi.switch.b1lacn01".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/aqaraSwitchDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            // The three switch models in this group share one page. They are told
                            // apart by a deviceModel parameter holding the matched model string,
                            // and only this group goes through the role-appending helper.
                            AfterMarketUtils.appendRoleAndJump(builder.append(device.getEquName()).append("&deviceModel=").append("lumi.switch.b1lacn01").append("&userRole="), SmartDeviceHomeActivity.userRole, activity, "");
                            typeName = "智能墙壁开关T1（单火线单键版）";
                        } else if ("lumi.switch.b2lacn01".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/aqaraSwitchDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            AfterMarketUtils.appendRoleAndJump(builder.append(device.getEquName()).append("&deviceModel=").append("lumi.switch.b2lacn01").append("&userRole="), SmartDeviceHomeActivity.userRole, activity, "");
                            typeName = "智能墙壁开关T1（单火线双键版）";
                        } else if ("lumi.switch.b3l01".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/aqaraSwitchDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            AfterMarketUtils.appendRoleAndJump(builder.append(device.getEquName()).append("&deviceModel=").append("lumi.switch.b3l01").append("&userRole="), SmartDeviceHomeActivity.userRole, activity, "");
                            typeName = "智能墙壁开关T1（单火线三键版）";
                        } else if ("lumi.sensor_switch.aq3".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/aqaraWirelessSingleSwitch?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            // Pages in this group get deviceModel but no userRole parameter.
                            // Several models share wallSwitchDetail, and deviceModel is what
                            // separates them there.
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(device.getEquName()).append("&deviceModel=").append("lumi.sensor_switch.aq3").toString(), "");
                            typeName = "无线开关(升级版)";
                        } else if ("lumi.switch.b1nacn02".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/wallSwitchDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(device.getEquName()).append("&deviceModel=").append("lumi.switch.b1nacn02").toString(), "");
                            typeName = "智能墙壁开关D1(零火单键版）";
                        } else if ("lumi.plug.macn01".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/aqaraSmartSocket?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(device.getEquName()).append("&deviceModel=").append("lumi.plug.macn01").toString(), "");
                            typeName = "智能插T1(国标）";
                        } else if ("lumi.switch.b2nacn02".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/wallSwitchDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(device.getEquName()).append("&deviceModel=").append("lumi.switch.b2nacn02").toString(), "");
                            typeName = "智能墙壁开关D1(零火双键版）";
                        } else if ("lumi.remote.b286acn03".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/aqaraWirelessDoubleSwitch?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(device.getEquName()).append("&deviceModel=").append("lumi.remote.b286acn03").toString(), "");
                            typeName = "无线开T1(贴墙式双键开关）";
                        } else if ("lumi.switch.n3acn3".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/wallSwitchDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(device.getEquName()).append("&deviceModel=").append("lumi.switch.n3acn3").toString(), "");
                            typeName = "智能墙壁开关D1(零火三键版）";
                        } else if ("lumi.curtain.acn002".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/aqaraCurtain?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(device.getEquName()).append("&deviceModel=").append("lumi.curtain.acn002").toString(), "");
                            typeName = "智能卷帘伴侣E1";
                        } else if ("lumi.motion.agl02".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/smartHomeBodySensorDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            // The four sensor models end their URL with the device name alone,
                            // with no deviceModel and no userRole parameter.
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(device.getEquName()).toString(), "");
                            typeName = "人体传感器T1";
                        } else if ("lumi.flood.agl02".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/smartHomeWaterSensorDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(device.getEquName()).toString(), "");
                            typeName = "水浸传感器T1";
                        } else if ("lumi.sensor_smoke.acn03".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/smartHomeSmokeSensorDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(device.getEquName()).toString(), "");
                            typeName = "Aqara烟雾报警器";
                        } else if ("lumi.magnet.agl02".equals(device.getEquType())) {
                            FragmentActivity activity = fragment.getActivity();
                            StringBuilder builder = StringBuilderUtils.newBuilderFromString("exampleapp://view/smartHomeDoorSensorDetail?deviceId=");
                            AfterMarketUtils.appendDeviceId(device, builder, "&homeId=");
                            AfterMarketUtils.appendHomeId(fragment, builder, "&roomName=");
                            AfterMarketUtils.appendRoomName(device, builder, "&deviceName=");
                            ActivityJumpProxy.startActivityByUrl(activity, builder.append(device.getEquName()).toString(), "");
                            typeName = "门窗传感器T1";
                        } else {
                            typeName = "";
                        }
                        // Every category-8 path past the role check reaches this point, including
                        // unknown models, and reports a fixed brand label with the branch's type
                        // label.
                        SensorsHelper sensorsHelper = new SensorsHelper();
                        sensorsHelper.add("equBrand", "绿米");
                        sensorsHelper.add("equType", typeName);
                        sensorsHelper.add("assetModel", device.getAssetModel());
                        sensorsHelper.add("equName", device.getEquName());
                        sensorsHelper.track2("connectedDevice");
                    }
                }
            };
        }
        // Runs on the first build as well as later calls, so the grid redraws from the current
        // contents of devices every time this method is called.
        this.deviceGridAdapter.notifyDataSetChanged();
    }

    /**
     * Must be called after initView2, because the kitchen view model is dereferenced below without
     * a null check.
     */
    public final void setHomeInfo(Long homeId, String homeName, List<GroupBean> groupBeans) {
        this.groupBeans = groupBeans;
        this.homeId = homeId;
        this.homeName = homeName;
        SmartAuthorizationViewModel smartAuthorizationViewModel = this.smartAuthorizationViewModel;
        if (smartAuthorizationViewModel != null) {
            // A null authorization view model silently skips the device-list request, while the
            // work-report request below still goes out. The failure observer for this request is
            // created with index 1.
            smartAuthorizationViewModel.loadDeviceList(new HomeDeviceListFailureObserver(this, 1));
        }
        // The work-report switch request runs on every call, so calling setHomeInfo twice issues
        // the request twice.
        this.smartKitchenViewModel.getDeviceWorkReportSwitch(new HomeDeviceListFailureObserver(this, 2));
    }

    @Override
    public final void initView2(View view) {
        // Both ids must exist in the layout returned by getLayoutId. A missing button id throws at
        // setOnClickListener, and a missing list id throws later in initDeviceGrid.
        this.deviceRecyclerView = (RecyclerView) view.findViewById(R.id.rv_app_device_list_home);
        SuperButton superButton = (SuperButton) view.findViewById(R.id.btn_device_work_report);
        this.workReportButton = superButton;
        superButton.setOnClickListener(new HomeDeviceListFragment$3(this));
        // ViewModelProvider(this) scopes the view model to the fragment, so it outlives view
        // re-creation and repeated gets return the same instance.
        SmartKitchenViewModel smartKitchenViewModel = new ViewModelProvider(this).get(SmartKitchenViewModel.class);
        this.smartKitchenViewModel = smartKitchenViewModel;
        // Seven LiveData sources are watched by HomeDeviceListObserver instances that differ only
        // in the integer 0 to 6. Because the owner is the fragment, each subscription ends when
        // the fragment is destroyed, not when its view is.
        smartKitchenViewModel.ziJingDeviceList.observe(this, new HomeDeviceListObserver(this, 0));
        SmartAuthorizationViewModel smartAuthorizationViewModel = new ViewModelProvider(this).get(SmartAuthorizationViewModel.class);
        this.smartAuthorizationViewModel = smartAuthorizationViewModel;
        smartAuthorizationViewModel.deviceListLiveData.observe(this, new HomeDeviceListObserver(this, 1));
        this.smartKitchenViewModel.gasAlarmDeviceList.observe(this, new HomeDeviceListObserver(this, 2));
        this.smartAuthorizationViewModel.appTokenResult.observe(this, new HomeDeviceListObserver(this, 3));
        this.smartKitchenViewModel.scVerification.observe(this, new HomeDeviceListObserver(this, 4));
        this.smartKitchenViewModel.updateEquipmentResult.observe(this, new HomeDeviceListObserver(this, 5));
        this.smartKitchenViewModel.deviceWorkReportSwitch.observe(this, new HomeDeviceListObserver(this, 6));
        // Event-bus subscriptions are keyed by plain strings, so a sender must use exactly
        // "event_key_add_device_success" or "event_key_loading_end_jump". Only the second listener
        // is given this fragment.
        LiveEventBus.get("event_key_add_device_success", String.class).observe(this, new HomeDeviceListFragment$1());
        LiveEventBus.get("event_key_loading_end_jump", String.class).observe(this, new HomeDeviceListFragment$2(this));
        // Placed last because it needs deviceRecyclerView, which is assigned at the top of this
        // method.
        initDeviceGrid();
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass runs first, and only then is the context stored.
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Static setter for the virtual-device branch. It returns the value it stored, and the tap
     * listener ignores that return value.
     */
    public static String setRoomName(HomeDeviceListFragment fragment, String roomName) {
        fragment.roomName = roomName;
        return roomName;
    }

    public static String setAssetModel(HomeDeviceListFragment fragment, String assetModel) {
        fragment.assetModel = assetModel;
        return assetModel;
    }

    /**
     * Returns the live field, not a copy, as a raw List. The tap handler casts each element back
     * to ZiJingDeviceBean.
     */
    public static List getDevices(HomeDeviceListFragment fragment) {
        return fragment.devices;
    }

    /**
     * Hands out the activity field inherited from BaseFragment. The category-1 login gate passes
     * it to runWhenLoggedIn.
     */
    public static BaseActivity getBaseActivity(HomeDeviceListFragment fragment) {
        return fragment.activity;
    }

    /**
     * Together with setEquName and setEquType, these setters write the fields that the virtual
     * "73" branch captures before starting the QR scan.
     */
    public static String setVirtualDeviceId(HomeDeviceListFragment fragment, String virtualDeviceId) {
        fragment.virtualDeviceId = virtualDeviceId;
        return virtualDeviceId;
    }

    public static String setEquName(HomeDeviceListFragment fragment, String equName) {
        fragment.equName = equName;
        return equName;
    }

    public static String setEquType(HomeDeviceListFragment fragment, String equType) {
        fragment.equType = equType;
        return equType;
    }

    /**
     * Sends the stored home id as text and the home name, with two null arguments, and only a
     * failure observer (index 4). The list itself is not returned to this method.
     */
    public final void queryHomeDevices() {
        this.smartKitchenViewModel.getGasAlarmDeviceList(this.homeId + "", null, null, this.homeName, new HomeDeviceListFailureObserver(this, 4));
    }

    /**
     * Same argument shape as queryHomeDevices, but it targets the ZiJing list with failure
     * observer index 5. A null homeId is sent as "null" here too.
     */
    public final void queryGroupDevices() {
        this.smartKitchenViewModel.getZiJingDeviceList(this.homeId + "", null, null, this.homeName, new HomeDeviceListFailureObserver(this, 5));
    }

    /**
     * Names the layout that must contain rv_app_device_list_home and btn_device_work_report for
     * initView2 to work.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_wisdom_kitchen_device_list_home;
    }
}
