/*
 * Shows the devices found by the ThingDeviceDiscoverManager singleton and leads the user into
 * pairing. An observer, registered in onViewCreated and removed in onDestroyView, switches the
 * view between a horizontal device list and a single third-party Matter device, tracked by
 * isShowThirdMatterView. Tapping connect stops the scan and chooses a route. It can go to the
 * Matter scan page, or work out whether a gateway is needed from how many devices are Zigbee
 * sub-devices. It may also run a 5-second lightning scan before handing the device list to the
 * search-result page in a Bundle and finishing the activity.
 */
package com.calverex.smart.activator.device.discover.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit;
import com.calverex.smart.activator.core.kit.bean.CategoryLevelOneBean;
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.core.kit.inter.IThingActivatirCommonBiz;
import com.calverex.smart.activator.core.kit.listener.IResultResponse;
import com.calverex.smart.activator.core.kit.utils.ThingActivatorLogKt;
import com.calverex.smart.activator.device.discover.R;
import com.calverex.smart.activator.device.discover.adapter.DiscoverDeviceAdapter;
import com.calverex.smart.activator.device.discover.adapter.DiscoverDeviceListCatchLayoutManager;
import com.calverex.smart.activator.device.discover.presenter.ThingDeviceDiscoverManager;
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit;
import com.calverex.smart.activator.ui.kit.bean.DeviceGatewayBean;
import com.calverex.smart.activator.ui.kit.dialog.BottomChooseGatewayDialog;
import com.calverex.smart.activator.ui.kit.route.RouterOperator;
import com.calverex.smart.activator.ui.kit.utils.ActivatorLargeScreenWrapper;
import com.calverex.smart.activator.ui.kit.utils.GatewayDataUtils;
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.widget.ThingSimpleDraweeView;
import com.calverex.stencil.base.fragment.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 用于设备搜索结果的展示
 *
 */
public class ThingDiscoverDeviceFragment extends BaseFragment {

    private static final String TAG = "ThingDiscoverDeviceFragment";
    private RecyclerView rvList;
    private View viewEnd;
    private DiscoverDeviceAdapter adapter;
    /**
     * Subscription of the 5-second lightning-scan timer; realJumpToSearchView and onDestroyView
     * dispose it so the wait can be cut short.
     */
    private Disposable searchDispose;
    /**
     * Loading dialog shown while the lightning scan runs; realJumpToSearchView dismisses it if it
     * is still showing.
     */
    private Dialog dialog;
    private TextView tvTitle;
    private ThingSimpleDraweeView imgIcon;

    /**
     * True while a single Matter device replaces the list. foundThirdMatter sets it; listUpdate
     * and onDestroyView clear it. onJumpToConfigPage reads it to decide whether to route to the
     * scan page.
     */
    private boolean isShowThirdMatterView = false;

    public static ThingDiscoverDeviceFragment newInstance() {
        return new ThingDiscoverDeviceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activator_dialog_find_blue, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is registered only after initView has bound the views its callbacks touch.
        ThingDeviceDiscoverManager.getInstance().registerDataChangedListener(scanObserver);
    }

    private void initView(View view) {
        rvList = view.findViewById(R.id.rv_blue_list);
        viewEnd = view.findViewById(R.id.view_end);
        ConstraintLayout clRoot = view.findViewById(R.id.cl_root);
        tvTitle = view.findViewById(R.id.tv_title);
        imgIcon = view.findViewById(R.id.imgIcon);
        if (ActivatorLargeScreenWrapper.isPad()) {
            clRoot.setBackgroundResource(R.drawable.popup_land_switch_activator_way_bg);
        } else {
            clRoot.setBackgroundResource(R.drawable.popup_switch_activator_way_bg);
        }
        adapter = new DiscoverDeviceAdapter(requireContext());
        // The list scrolls horizontally and item animation is turned off.
        LinearLayoutManager layoutManager = new DiscoverDeviceListCatchLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(layoutManager);
        rvList.setAnimation(null);
        rvList.setAdapter(adapter);
        view.findViewById(R.id.btn_get_connect).setOnClickListener(v -> onConfigClick(this, v));
        view.findViewById(R.id.img_close).setOnClickListener(v -> onNotAddClick(this, v));
    }

    static void onConfigClick(ThingDiscoverDeviceFragment fragment, View v) {
        fragment.onJumpToConfigPage();
    }

    static void onNotAddClick(ThingDiscoverDeviceFragment fragment, View v) {
        // The manager is told the user declined before the host activity is closed.
        ThingDeviceDiscoverManager.getInstance().operateNotAdd();
        fragment.finishActivity();
    }

    private ThingDeviceDiscoverManager.ScanDeviceObserver scanObserver = new ThingDeviceDiscoverManager.ScanDeviceObserver() {

        @Override
        public void listUpdate() {
            // Views are restored only when leaving Matter mode; any list update drops back to list
            // mode.
            if (isShowThirdMatterView) {
                rvList.setVisibility(View.VISIBLE);
                imgIcon.setVisibility(View.GONE);
            }
            isShowThirdMatterView = false;
            ThingActivatorLogKt.logi("listUpdate ---  ", TAG);
            addItemList(ThingDeviceDiscoverManager.getInstance().getCurrentData());
        }

        @Override
        public void foundThirdMatter(ThingActivatorScanDeviceBean bean) {
            isShowThirdMatterView = true;
            ThingActivatorLogKt.logi("foundThirdMatter --- : " + bean.getName(), TAG);
            showThirdView(bean);
        }
    };

    @Override
    public String getPageName() {
        return TAG;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void addItemList(List<ThingActivatorScanDeviceBean> items) {
        // A null list is ignored and the previous items and title stay on screen.
        if (items == null) {
            return;
        }

        if (viewEnd.getVisibility() != View.GONE) {
            // The end view hides once the new list or the adapter's previous count reaches 3, and
            // nothing here shows it again. For example, 2 new items with 2 already shown keeps it
            // visible, while 3 new items hides it.
            if (items.size() >= 3 || adapter.getItemCount() >= 3) {
                viewEnd.setVisibility(View.GONE);
            }
        }
        ThingActivatorLogKt.logi("items = " + items.size(), TAG);
        adapter.setData(items);
        // The count is inserted into the title format; for example, 4 items passes 4.
        tvTitle.setText(String.format(getString(R.string.thing_activator_dialog_add_dev), items.size()));
    }

    /**
     * 用户点击配网时，处理逻辑点
     */
    public void onJumpToConfigPage() {
        // Scanning stops first so the data read below does not change while the route is chosen.
        ThingDeviceDiscoverManager.getInstance().stopScan();
        List<ThingActivatorScanDeviceBean> deviceList = ThingDeviceDiscoverManager.getInstance().getCurrentData();
        ThingActivatorLogKt.logi("onJumpToConfigPage --- deviceList = " + deviceList, TAG);
        ThingActivatorScanDeviceBean thirdMatterDevice = ThingDeviceDiscoverManager.getInstance().getCurrentThirdMatterDevice();
        ThingActivatorLogKt.logi("onJumpToConfigPage --- thirdMatterDevice = " + thirdMatterDevice, TAG);
        // The Matter route needs both a stored Matter device and the Matter view on screen. It
        // opens the scan page and skips all gateway logic.
        if (thirdMatterDevice != null && isShowThirdMatterView) {
            ThingActivatorLogKt.logi("onJumpToConfigPage --- is third matter page", TAG);
            UrlRouter.execute(UrlRouter.makeBuilder(getContext(), "scan"));
            finishActivity();
            return;
        }
        // An empty or null list only logs, and the activity stays open.
        if (deviceList == null || deviceList.isEmpty()) {
            ThingActivatorLogKt.logw("onJumpToConfigPage --- the discover data is empty", TAG);
        } else {
            // Devices that support ZIGBEE_SUB are counted. If 3 of 3 are Zigbee sub-devices,
            // show(true) runs; if 1 of 3 is, show(false) runs. With none, the search page opens
            // without a gateway.
            int zigbeeSub = 0;
            for (ThingActivatorScanDeviceBean thingDeviceBean : deviceList) {
                if (thingDeviceBean.getSupprotActivatorTypeList().contains(ThingDeviceActiveModeEnum.ZIGBEE_SUB)) {
                    zigbeeSub++;
                }
            }
            if (zigbeeSub == deviceList.size()) {
                show(true);
            } else if (zigbeeSub >= 1) {
                show(false);
            } else {
                gotoSearchView(null);
            }
        }
    }

    private void show(final boolean isOnlyZigbeeSub) {
        List<DeviceGatewayBean> gatewayList = GatewayDataUtils.INSTANCE.getGatewayList();
        // Without any gateway, an all-Zigbee list leads to adding a gateway. A mixed list asks
        // whether to continue with the other devices or close.
        if (gatewayList.size() == 0) {
            // 当没有网关的时候，弹窗提示
            if (isOnlyZigbeeSub) {
                showAddGateWayDialog();
            } else {
                FamilyDialogUtils.showConfirmAndCancelDialog(getActivity(),
                        getString(R.string.thing_activator_not_only_zigbeesub_dialog_tip),
                        null,
                        new FamilyDialogUtils.ConfirmAndCancelListener() {
                            @Override
                            public void onConfirmClick() {
                                gotoSearchView(null);
                            }

                            @Override
                            public void onCancelClick() {
                                finishActivity();
                            }
                        });
            }

        } else if (gatewayList.size() == 1 && gatewayList.get(0).isOnline()) {
            // A single online gateway is used directly; a single offline gateway or several
            // gateways go to the chooser.
            gotoSearchView(gatewayList.get(0).getDevId());
        } else {
            showChooseDialog(gatewayList, isOnlyZigbeeSub);
        }
    }

    private void startLightningSearchForAllBleWifiDevice(final String gwId) {
        dialog = ProgressUtils.showLoadingDialog(getActivity());
        // The timer emits once after 5000 ms and completes. The lightning scan starts in
        // onSubscribe, at subscription time.
        Observable.timer(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        searchDispose = d;
                        L.d(TAG, "startLightningScan: ");
                        ThingDeviceDiscoverManager.getInstance().startLightningScan();
                    }

                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error and completion both jump, so only disposing the timer first
                        // prevents the jump.
                        realJumpToSearchView(gwId);
                    }

                    @Override
                    public void onComplete() {
                        realJumpToSearchView(gwId);
                    }
                });
    }

    private void gotoSearchView(String gwId) {
        // The extra lightning scan runs only when isAllSupportLightning is false and the current
        // home has lightning devices. That covers a list with a BLE_WIFI device lacking LIGHTNING,
        // or an empty list.
        if (!isAllSupportLightning(ThingDeviceDiscoverManager.getInstance().getCurrentData()) && hasLightningDeviceInCurrentHome()) {
            startLightningSearchForAllBleWifiDevice(gwId);
        } else {
            realJumpToSearchView(gwId);
        }
    }

    private void realJumpToSearchView(String gwId) {
        ThingActivatorLogKt.logi("realJumpToSearchView ", TAG);
        // This runs either directly or from the timer, so the timer is cancelled and the loading
        // dialog closed in both cases.
        stopDispose();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Bundle bundle = new Bundle();
        bundle.putString("config_gwid", gwId);
        // With no gateway id, Zigbee sub-devices are left out of the handed-over list; with a
        // gateway, the whole current list is passed.
        if (TextUtils.isEmpty(gwId)) {
            List<ThingActivatorScanDeviceBean> deviceList = new ArrayList<>();
            for (ThingActivatorScanDeviceBean deviceBean : ThingDeviceDiscoverManager.getInstance().getCurrentData()) {
                if (deviceBean.getSupprotActivatorTypeList().contains(ThingDeviceActiveModeEnum.ZIGBEE_SUB)) {
                    continue;
                }
                deviceList.add(deviceBean);
            }
            bundle.putSerializable("scan_device_list", (Serializable) deviceList);
        } else {
            bundle.putSerializable("scan_device_list", (Serializable) ThingDeviceDiscoverManager.getInstance().getCurrentData());
        }
        // Tells the result page whether the discovered list holds BLE devices.
        bundle.putBoolean("is_open_result_page_search_ble", ThingDeviceDiscoverManager.getInstance().hasBleDeviceInDiscoverList());
        // The lightning scan is stopped whether or not it was started.
        ThingDeviceDiscoverManager.getInstance().stopLightningScan();
        // Routing and the analytics upload need an attached activity; the cleanup and finish below
        // run either way.
        if (getActivity() != null) {
            ThingActivatorLogKt.logi("realJumpToSearchView route --- ", TAG);
            UrlRouter.execute(UrlRouter.makeBuilder(getContext(), "activator-search-result", bundle));
            ThingActivatorEventPointsUploadKit.getInstance().eventEntryTypeUpload("popwindow");
        }
        ThingDeviceDiscoverManager.getInstance().clearDiscoverDeviceIdList();
        ThingDeviceDiscoverManager.getInstance().stopHandler();
        finishActivity();
    }

    private void stopDispose() {
        if (searchDispose != null && !searchDispose.isDisposed()) {
            searchDispose.dispose();
        }
    }

    private void showChooseDialog(List<DeviceGatewayBean> ls, boolean isOnlyZigbeeSub) {
        // Choosing a gateway searches with its id and dismisses the dialog. Skip searches without
        // a gateway, and cancel closes the activity.
        BottomChooseGatewayDialog gatewayDialog = new BottomChooseGatewayDialog(getActivity(), ls, isOnlyZigbeeSub);
        gatewayDialog.setGatewayChooseListener(new BottomChooseGatewayDialog.GatewayChooseListener() {
            @Override
            public void onGatewayChoose(String gwId, String nodeId) {
                gotoSearchView(gwId);
                gatewayDialog.dismiss();
            }

            @Override
            public void onSkip() {
                gotoSearchView(null);
            }

            @Override
            public void onCancel() {
                finishActivity();
            }
        });
        gatewayDialog.show();
    }

    private boolean hasLightningDeviceInCurrentHome() {
        long homeId = SDKOperateManager.INSTANCE.getSpaceId();
        // Lightning router device ids are checked first; the lightning device list is looked up
        // only when the router list is empty.
        List<String> ligtningRouterDeviceIds = SDKOperateManager.INSTANCE.getLigtningRouterDeviceIds(homeId);
        ThingActivatorLogKt.logw(TAG, "hasLightningDeviceInCurrentHome = " + ligtningRouterDeviceIds.size());
        if (!ligtningRouterDeviceIds.isEmpty()) {
            return true;
        }

        List<String> lightningDeviceIds = SDKOperateManager.INSTANCE.getLightningDeviceIds(homeId);
        ThingActivatorLogKt.logw(TAG, "hasLightningDeviceInCurrentHome = " + lightningDeviceIds.size());
        return !lightningDeviceIds.isEmpty();
    }


    private boolean isAllSupportLightning(List<ThingActivatorScanDeviceBean> devices) {

        // A null or empty list counts as not all supporting, which lets gotoSearchView still start
        // a lightning scan.
        if (devices == null || devices.isEmpty()) {
            return false;
        }

        // Only devices supporting BLE_WIFI matter. The first one without LIGHTNING returns false,
        // so a list of BLE_WIFI+LIGHTNING and ZIGBEE_SUB returns true.
        for (ThingActivatorScanDeviceBean device : devices) {
            if (device.getSupprotActivatorTypeList().contains(ThingDeviceActiveModeEnum.BLE_WIFI) &&
                    !device.getSupprotActivatorTypeList().contains(ThingDeviceActiveModeEnum.LIGHTNING)) {
                return false;
            }
        }

        return true;
    }

    private void showAddGateWayDialog() {
        IThingActivatirCommonBiz bizNetworkRequest = ThingActivatorCoreKit.INSTANCE.getCommonBizOpt();
        // Cached gateway categories are used when either exists. If both are missing, first-level
        // category data is requested and the caches are read again after success.
        CategoryLevelThirdBean wiredGatewayBean = bizNetworkRequest.getCacheCableGatewayData();
        CategoryLevelThirdBean wirelessGatewayBean = bizNetworkRequest.getCacheWifiGatewayData();
        if (wiredGatewayBean == null && wirelessGatewayBean == null) {
            bizNetworkRequest.getDeviceLevelFirstData(new IResultResponse<List<CategoryLevelOneBean>>() {
                @Override
                public void onSuccess(List<CategoryLevelOneBean> result) {
                    CategoryLevelThirdBean wiredGatewayBean = bizNetworkRequest.getCacheCableGatewayData();
                    CategoryLevelThirdBean wirelessGatewayBean = bizNetworkRequest.getCacheWifiGatewayData();
                    jumpZigbeeGatewayLogic(wiredGatewayBean, wirelessGatewayBean);
                }

                @Override
                public void onError(@NotNull String errorCode, @NotNull String errorMessage) {

                }
            });
        } else {
            jumpZigbeeGatewayLogic(wiredGatewayBean, wirelessGatewayBean);
        }
    }

    private void jumpZigbeeGatewayLogic(CategoryLevelThirdBean wiredGatewayBean, CategoryLevelThirdBean wirelessGatewayBean) {
        // Both gateway types lead to a choice dialog, and exactly one leads to a single confirm
        // dialog. With neither, nothing is shown.
        if (wiredGatewayBean != null && wirelessGatewayBean != null) {
            realShowAddGateWayDialog(wiredGatewayBean, wirelessGatewayBean);
        } else if (wiredGatewayBean != null || wirelessGatewayBean != null) {
            CategoryLevelThirdBean categoryLevelThirdBean = wiredGatewayBean == null ? wirelessGatewayBean : wiredGatewayBean;
            remindToConfigGateway(requireActivity(), categoryLevelThirdBean);
        }
    }

    /**
     * 展示添加网关的弹窗
     */
    public static void remindToConfigGateway(Activity activity, CategoryLevelThirdBean wrapper) {
        // Static, so it needs only an Activity. Confirm opens the device guide unless wrapper is
        // null, and cancel finishes the given activity.
        FamilyDialogUtils.showConfirmAndCancelDialog(activity,
                activity.getString(R.string.no_activated_gateway),
                activity.getString(R.string.no_activated_gateway_content),
                activity.getString(R.string.thing_config),
                activity.getString(R.string.thing_cancel),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        if (wrapper == null) return;
                        RouterOperator.INSTANCE.goToDeviceGuide(activity, wrapper, null);
                    }

                    @Override
                    public void onCancelClick() {
                        activity.finish();
                    }
                });
    }

    private void realShowAddGateWayDialog(CategoryLevelThirdBean wiredGatewayBean, CategoryLevelThirdBean wirelessGatewayBean) {
        FamilyDialogUtils.showChooseDialog(getActivity(),
                getActivity().getString(R.string.no_activated_gateway),
                getActivity().getString(R.string.no_activated_gateway_content),
                new String[]{getActivity().getString(R.string.thing_activator_config_cable_gateway),
                        getActivity().getString(R.string.thing_activator_config_wifi_gateway)},
                false,
                new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onChoose(int index) {
                        // Index 0 is the wired gateway and index 1 the Wi-Fi gateway; the activity
                        // finishes after any choice.
                        if (index == 0) {
                            RouterOperator.INSTANCE.goToDeviceGuide(requireContext(), wiredGatewayBean, null);
                        } else if (index == 1) {
                            RouterOperator.INSTANCE.goToDeviceGuide(requireContext(), wirelessGatewayBean, null);
                        }
                        finishActivity();
                    }

                    @Override
                    public void onCancelClick() {
                        finishActivity();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        ThingActivatorLogKt.logi("onDestroyView ----", TAG);
        // The Matter flag is reset and the timer disposed, so no jump fires after the view is
        // gone. The observer is removed so callbacks stop reaching destroyed views.
        isShowThirdMatterView = false;
        super.onDestroyView();
        stopDispose();
        ThingDeviceDiscoverManager.getInstance().stopHandler();
        ThingDeviceDiscoverManager.getInstance().unregisterDataChangedListener(scanObserver);
    }

    private void showThirdView(ThingActivatorScanDeviceBean device) {
        rvList.setVisibility(View.GONE);
        // An empty device name falls back to the new-device string; the list is hidden and the
        // device icon shown.
        String deviceName = TextUtils.isEmpty(device.getName()) ?
                getString(R.string.config_new_device) : device.getName();
        tvTitle.setText(deviceName);
        imgIcon.setVisibility(View.VISIBLE);
        imgIcon.setImageURI(device.getIcon());
    }

    @Override
    public boolean onBackDown() {
        L.i(TAG, "onBackDown");
        return super.onBackDown();
    }
}
