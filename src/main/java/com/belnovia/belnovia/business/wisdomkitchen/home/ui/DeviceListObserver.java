/*
 * Receives LiveData results for DeviceListFragment and, by selector, either stores them on the
 * fragment or acts on them. Case 2 fills the gas lists (cachedList for meters, pendingList for
 * alarms) and case 1 fills tempList, and each then calls the next fragment method. Case 0 merges
 * the server list with those stored lists into fragment.devices and calls initAdapter, so the
 * stored lists must be filled before case 0 runs for their items to appear. Case 3 opens the
 * smart-home page from a token. Case 4 saves verification data and starts updateEquipmentName, and
 * the default case uses that data to open one of three gas-cooker pages.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.model.BaseBean;
import com.iflytek.home.sdk.IFlyHome;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.calverex.smart.sdk.bean.GroupBean;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationApi;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.ScVerificationBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.ZiJingDeviceListBean;

import java.util.ArrayList;

public final class DeviceListObserver implements Observer {
    public final int selector;
    public final DeviceListFragment fragment;

    public DeviceListObserver(DeviceListFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object result) {
        switch (selector) {
            case 0:
                ZiJingDeviceListBean bean = (ZiJingDeviceListBean) result;
                fragment.hideLoading();
                fragment.refreshLayout.finishRefresh();
                // devices is rebuilt from scratch on each result. When the response is null or
                // empty, only the sections appended below remain.
                fragment.devices.clear();
                if (bean != null && bean.getDeviceList() != null && bean.getDeviceList().size() > 0) {
                    fragment.devices.addAll(bean.getDeviceList());
                }
                // Maps the server's deviceSource to a display category: 1 gives 2, 2 gives 3, 3
                // gives 8, and any other source keeps the category it came with. This runs before
                // the local lists are appended, so the meter and alarm beans built below are not
                // remapped.
                for (int i = 0; i < fragment.devices.size(); i++) {
                    if (fragment.devices.get(i).getDeviceSource() == 1) {
                        fragment.devices.get(i).setDeviceCategory(2);
                    } else if (fragment.devices.get(i).getDeviceSource() == 2) {
                        fragment.devices.get(i).setDeviceCategory(3);
                    } else if (fragment.devices.get(i).getDeviceSource() == 3) {
                        fragment.devices.get(i).setDeviceCategory(8);
                    }
                }
                // Meters appear only on pageState 0. Each becomes a bean constructed with 4 that
                // carries the balance and valve status, with deviceSource 1.
                if (fragment.pageState == 0 && fragment.cachedList.size() > 0) {
                    // gas meters
                    ArrayList<ZiJingDeviceListBean.ZiJingDeviceBean> meterDevices = new ArrayList<>();
                    for (GasAlarmDeviceListBean.GasAlarmDeviceBean meter : fragment.cachedList) {
                        ZiJingDeviceListBean.ZiJingDeviceBean device = new ZiJingDeviceListBean.ZiJingDeviceBean(4);
                        device.setDeviceId(meter.getDeviceId());
                        device.setBalance(meter.getBalance());
                        device.setIcon(meter.getIcon());
                        device.setValveStatus(meter.getValveStatus());
                        device.setDeviceSource(1);
                        meterDevices.add(device);
                    }
                    fragment.devices.addAll(meterDevices);
                }
                // Alarms are added on every pageState, unlike the other local sections.
                if (fragment.pendingList.size() > 0) {
                    // gas alarms
                    ArrayList<ZiJingDeviceListBean.ZiJingDeviceBean> alarmDevices = new ArrayList<>();
                    for (GasAlarmDeviceListBean.GasAlarmDeviceBean alarm : fragment.pendingList) {
                        // equipmentFrom 1 yields a short bean with the fixed equType "16" and
                        // deviceSource 1. The continue skips the fuller bean below, which every
                        // other value gets, with deviceSource 4, the alarm's own equType, device
                        // code, signal and status.
                        if (alarm.getEquipmentFrom() == 1) {
                            ZiJingDeviceListBean.ZiJingDeviceBean device = new ZiJingDeviceListBean.ZiJingDeviceBean(2);
                            device.setDeviceId(alarm.getDeviceId());
                            device.setEquName(alarm.getName());
                            device.setRoomName(alarm.getRoomName());
                            device.setIcon(alarm.getIcon());
                            device.setEquType("16");
                            device.setDeviceSource(1);
                            // Online is 0 only for equipmentStatus 0; any other status, for
                            // example 2, counts as online (1).
                            if (alarm.getEquipmentStatus() == 0) {
                                device.setOnline(0);
                            } else {
                                device.setOnline(1);
                            }
                            alarmDevices.add(device);
                            continue;
                        }
                        ZiJingDeviceListBean.ZiJingDeviceBean device = new ZiJingDeviceListBean.ZiJingDeviceBean(2);
                        device.setDeviceId(alarm.getDeviceId());
                        // A null or empty name falls back to the equipment type name.
                        device.setEquName(TextUtils.isEmpty(alarm.getName()) ? alarm.getEquipmentTypeName()
                                : alarm.getName());
                        device.setRoomName(alarm.getRoomName());
                        device.setIcon(alarm.getIcon());
                        device.setDeviceCode(alarm.getDeviceCode());
                        device.setEquType(alarm.getEquType());
                        device.setDeviceSource(4);
                        device.setCommunicationMode(alarm.getCommunicationMode());
                        if (alarm.getEquipmentStatus() == 0) {
                            device.setOnline(0);
                        } else {
                            device.setOnline(1);
                        }
                        device.setSignal(alarm.getSignal());
                        // Unlike the short form, this bean keeps the raw equipmentStatus alongside
                        // the derived online flag.
                        device.setEquipmentStatus(alarm.getEquipmentStatus());
                        alarmDevices.add(device);
                    }
                    fragment.devices.addAll(alarmDevices);
                }
                // Groups are added only on pageState 0. A null or empty groupBeans adds nothing,
                // and each group becomes a bean constructed with 7 that holds the whole GroupBean.
                if (fragment.pageState == 0) {
                    // device groups
                    ArrayList<ZiJingDeviceListBean.ZiJingDeviceBean> groupDevices = new ArrayList<>();
                    if (fragment.groupBeans != null && fragment.groupBeans.size() > 0) {
                        for (GroupBean group : fragment.groupBeans) {
                            ZiJingDeviceListBean.ZiJingDeviceBean device = new ZiJingDeviceListBean.ZiJingDeviceBean(7);
                            device.setTuYaGroupBean(group);
                            device.setEquName(group.getName());
                            device.setIcon(group.getIconUrl());
                            groupDevices.add(device);
                        }
                    }
                    fragment.devices.addAll(groupDevices);
                }
                // Smart devices from tempList, which case 1 fills, come last among the fetched
                // sections, as beans constructed with 6 that carry only id, name and image.
                if (fragment.pageState == 0 && fragment.tempList.size() > 0) {
                    // smart devices
                    ArrayList<ZiJingDeviceListBean.ZiJingDeviceBean> smartDevices = new ArrayList<>();
                    for (SmartDeviceListBean.ListBean item : fragment.tempList) {
                        ZiJingDeviceListBean.ZiJingDeviceBean device = new ZiJingDeviceListBean.ZiJingDeviceBean(6);
                        device.setDeviceId(item.getDeviceId());
                        device.setEquName(item.getName());
                        device.setIcon(item.getImage());
                        smartDevices.add(device);
                    }
                    fragment.devices.addAll(smartDevices);
                }
                // selectedDevice is appended as the final item for every role except 1. Example:
                // on pageState 0 with 2 server devices, 1 meter and no other local items, a role-2
                // user gets 4 entries, the last being selectedDevice.
                if (SmartDeviceHomeActivity.userRole != 1) {
                    fragment.devices.add(fragment.selectedDevice);
                }
                // initAdapter runs only after the list is complete, so it sees the final order.
                fragment.initAdapter();
                return;
            case 1:
                SmartDeviceListBean smartDeviceList = (SmartDeviceListBean) result;
                fragment.hideLoading();
                // tempList is replaced only by a non-empty list, so a null or empty response
                // leaves the previous smart devices in place. refreshDevices is called in either
                // case.
                if (smartDeviceList != null && smartDeviceList.getList() != null && smartDeviceList.getList().size() > 0) {
                    fragment.tempList.clear();
                    fragment.tempList.addAll(smartDeviceList.getList());
                }
                fragment.refreshDevices();
                return;
            case 2:
                GasAlarmDeviceListBean gasAlarmDeviceList = (GasAlarmDeviceListBean) result;
                // Both gas lists are cleared first so each response replaces the previous one. The
                // meter and alarm lists of all sub-device entries are then flattened together, and
                // fetchDeviceGroups runs even when nothing was added.
                fragment.cachedList.clear();
                fragment.pendingList.clear();
                if (gasAlarmDeviceList != null && gasAlarmDeviceList.getSubsDeviceList() != null && gasAlarmDeviceList.getSubsDeviceList().size() > 0) {
                    for (GasAlarmDeviceListBean.GasAlarmSubDeviceBean subs : gasAlarmDeviceList.getSubsDeviceList()) {
                        if (subs.getMeterList() != null && subs.getMeterList().size() > 0) {
                            fragment.cachedList.addAll(subs.getMeterList());
                        }
                        if (subs.getAlarmList() != null && subs.getAlarmList().size() > 0) {
                            fragment.pendingList.addAll(subs.getAlarmList());
                        }
                    }
                }
                fragment.fetchDeviceGroups();
                return;
            case 3:
                SmartAuthorizationApi.AppToken token = (SmartAuthorizationApi.AppToken) result;
                fragment.hideLoading();
                // The smart-home page opens only when the token is non-empty and setCustomToken
                // returns 1. Every other outcome goes to "/view/addSmartHome". token must not be null.
                if (!TextUtils.isEmpty(token.getAppToken())) {
                    if (IFlyHome.INSTANCE.setCustomToken(token.getAppToken()) == 1) {
                        ARouter.getInstance().build("/view/smartHome").withString("smart_current_device_id", token.getDeviceId()).navigation();
                    } else {
                        com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/addSmartHome");
                    }
                } else {
                    com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/addSmartHome");
                }
                return;
            case 4:
                ScVerificationBean sc = (ScVerificationBean) result;
                fragment.hideLoading();
                // paringType is kept in retryCount and productModel in extraLabel; the default
                // case reads both to pick the cooker page.
                fragment.retryCount = sc.getParingType();
                fragment.extraLabel = sc.getProductModel();
                // Loading is shown again for updateEquipmentName, whose failures go to
                // DeviceListFailureObserver selector 5 (hide loading and toast).
                fragment.showLoading();
                fragment.smartKitchenViewModel.updateEquipmentName(fragment.keyword, fragment.selectedDeviceId,
                        fragment.selectedEquType, fragment.selectedDeviceName, fragment.extraText,
                        new DeviceListFailureObserver(fragment, 5));
                return;
            default:
                // The BaseBean itself is not read; the route depends only on the values case 4
                // stored and the selection held on the fragment.
                BaseBean baseBean = (BaseBean) result;
                fragment.hideLoading();
                // retryCount 1 opens the gasCookerShieldDetail route. Otherwise extraLabel "20"
                // opens gasCookerTwentyThDetail, and any other label opens gasCookerControlPage.
                // All three URLs carry the same query fields and end in userRole=, with the role
                // passed to jumpToActivity as a separate argument.
                if (fragment.retryCount == 1) {
                    FragmentActivity ac = fragment.getActivity();
                    AfterMarketUtils.jumpToActivity(new StringBuilder("belnovia://view/gasCookerShieldDetail?_virtual=0&protocolType=0&deviceId=")
                                    .append(fragment.selectedDeviceId).append("&homeID=").append(fragment.keyword).append("&equType=").append(fragment.selectedEquType)
                                    .append("&roomName=").append(fragment.selectedRoomName).append("&deviceName=").append(fragment.selectedDeviceName)
                                    .append("&assetModel=").append(fragment.selectedAssetModel).append("&userRole="), SmartDeviceHomeActivity.userRole,
                            ac, "");
                } else {
                    if (fragment.extraLabel.equals("20")) {
                        FragmentActivity ac = fragment.getActivity();
                        AfterMarketUtils.jumpToActivity(new StringBuilder("belnovia://view/gasCookerTwentyThDetail?_virtual=0&protocolType=0&deviceId=")
                                        .append(fragment.selectedDeviceId).append("&homeID=").append(fragment.keyword).append("&equType=").append(fragment.selectedEquType)
                                        .append("&roomName=").append(fragment.selectedRoomName).append("&deviceName=").append(fragment.selectedDeviceName)
                                        .append("&assetModel=").append(fragment.selectedAssetModel).append("&userRole="), SmartDeviceHomeActivity.userRole,
                                ac, "");
                    } else {
                        FragmentActivity ac = fragment.getActivity();
                        AfterMarketUtils.jumpToActivity(new StringBuilder("belnovia://view/gasCookerControlPage?_virtual=0&protocolType=0&deviceId=")
                                        .append(fragment.selectedDeviceId).append("&homeID=").append(fragment.keyword).append("&equType=").append(fragment.selectedEquType)
                                        .append("&roomName=").append(fragment.selectedRoomName).append("&deviceName=").append(fragment.selectedDeviceName)
                                        .append("&assetModel=").append(fragment.selectedAssetModel).append("&userRole="), SmartDeviceHomeActivity.userRole,
                                ac, "");
                    }
                }
                // The bind-success event is posted with an empty payload after whichever page was
                // opened.
                LiveEventBus.get("key_bind_gas_stove_success").post("");
        }
    }
}
