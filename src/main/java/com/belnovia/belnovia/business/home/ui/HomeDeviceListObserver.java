/*
 * Receives LiveData results for the home device list fragment and, by the type code fixed at
 * construction, folds each result into the fragment's state or navigates. Device loading passes
 * through the fragment's lists: case 2 fills the gas meter and alarm lists and then calls
 * queryGroupDevices, case 1 stores the smart device list and then calls queryHomeDevices, and case
 * 0 merges the server list with those stored lists into devices, posts its size and rebuilds the
 * grid. Case 3 opens a smart home page from an app token, cases 4 and 5 finish binding a gas
 * stove, and any other value shows or hides the work report button.
 */
package com.belnovia.belnovia.business.home.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.user.service.UserService;
import com.iflytek.home.sdk.IFlyHome;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.calverex.smart.sdk.bean.GroupBean;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationApi;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.DeviceWorkReportSwitchBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.ScVerificationBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.ZiJingDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HomeDeviceListObserver implements Observer {

    public final int type;
    public final HomeDeviceListFragment fragment;

    public HomeDeviceListObserver(HomeDeviceListFragment homeDeviceListFragment, int type) {
        this.type = type;
        this.fragment = homeDeviceListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // In case 0, i is the loop index. In the default case it is the visibility value, which
        // starts as View.VISIBLE (0) and may become View.GONE.
        int i = 0;
        switch (this.type) {
            case 0:
                HomeDeviceListFragment homeDeviceListFragment = this.fragment;
                ZiJingDeviceListBean ziJingDeviceListBean = (ZiJingDeviceListBean) obj;
                homeDeviceListFragment.hideLoading();
                // devices is cleared before rebuilding, so every update replaces the whole list
                // instead of appending to the previous one.
                homeDeviceListFragment.devices.clear();
                // A null bean, a null list or an empty list leaves devices empty at this point,
                // but the stored meters, alarms, groups and smart devices below are still
                // appended.
                if (!(ziJingDeviceListBean == null || ziJingDeviceListBean.getDeviceList() == null || ziJingDeviceListBean.getDeviceList().size() <= 0)) {
                    homeDeviceListFragment.devices.addAll(ziJingDeviceListBean.getDeviceList());
                }
                // Maps deviceSource to deviceCategory for the server devices only, since the loop
                // runs before anything else is appended: 1 gives 2, 2 gives 3, 3 gives 8, and any
                // other source keeps its category. For example, a device with source 2 ends up
                // with category 3.
                while (i < homeDeviceListFragment.devices.size()) {
                    if (homeDeviceListFragment.devices.get(i).getDeviceSource() == 1) {
                        homeDeviceListFragment.devices.get(i).setDeviceCategory(2);
                    } else if (homeDeviceListFragment.devices.get(i).getDeviceSource() == 2) {
                        homeDeviceListFragment.devices.get(i).setDeviceCategory(3);
                    } else if (homeDeviceListFragment.devices.get(i).getDeviceSource() == 3) {
                        homeDeviceListFragment.devices.get(i).setDeviceCategory(8);
                    }
                    i++;
                }
                // gas meters
                if (homeDeviceListFragment.deviceCache.size() > 0) {
                    // Each stored meter becomes a type 4 entry that copies the id, balance, icon
                    // and valve status and is marked source 1; no other fields are set here.
                    ArrayList<ZiJingDeviceListBean.ZiJingDeviceBean> meterDevices = new ArrayList<>();
                    for (GasAlarmDeviceListBean.GasAlarmDeviceBean meter : homeDeviceListFragment.deviceCache) {
                        ZiJingDeviceListBean.ZiJingDeviceBean meterDevice = new ZiJingDeviceListBean.ZiJingDeviceBean(4);
                        meterDevice.setDeviceId(meter.getDeviceId());
                        meterDevice.setBalance(meter.getBalance());
                        meterDevice.setIcon(meter.getIcon());
                        meterDevice.setValveStatus(meter.getValveStatus());
                        meterDevice.setDeviceSource(1);
                        meterDevices.add(meterDevice);
                    }
                    homeDeviceListFragment.devices.addAll(meterDevices);
                }
                // gas alarms
                if (homeDeviceListFragment.extraDeviceList.size() > 0) {
                    ArrayList<ZiJingDeviceListBean.ZiJingDeviceBean> alarmDevices = new ArrayList<>();
                    for (GasAlarmDeviceListBean.GasAlarmDeviceBean alarm : homeDeviceListFragment.extraDeviceList) {
                        // Alarms become type 2 entries; an equipmentFrom of 1 gets the fixed
                        // equType "16" and source 1, while any other origin copies the code, type,
                        // communication mode, signal and status and is marked source 4.
                        ZiJingDeviceListBean.ZiJingDeviceBean alarmDevice = new ZiJingDeviceListBean.ZiJingDeviceBean(2);
                        alarmDevice.setDeviceId(alarm.getDeviceId());
                        if (alarm.getEquipmentFrom() == 1) {
                            alarmDevice.setEquName(alarm.getName());
                            alarmDevice.setRoomName(alarm.getRoomName());
                            alarmDevice.setIcon(alarm.getIcon());
                            alarmDevice.setEquType("16");
                            alarmDevice.setDeviceSource(1);
                            // Online is 0 only when equipmentStatus is 0; any other status, such
                            // as 2, counts as online (1).
                            alarmDevice.setOnline(alarm.getEquipmentStatus() == 0 ? 0 : 1);
                        } else {
                            // A null or empty name falls back to the equipment type name.
                            alarmDevice.setEquName(TextUtils.isEmpty(alarm.getName()) ? alarm.getEquipmentTypeName() : alarm.getName());
                            alarmDevice.setRoomName(alarm.getRoomName());
                            alarmDevice.setIcon(alarm.getIcon());
                            alarmDevice.setDeviceCode(alarm.getDeviceCode());
                            alarmDevice.setEquType(alarm.getEquType());
                            alarmDevice.setCommunicationMode(alarm.getCommunicationMode());
                            alarmDevice.setDeviceSource(4);
                            alarmDevice.setOnline(alarm.getEquipmentStatus() == 0 ? 0 : 1);
                            alarmDevice.setSignal(alarm.getSignal());
                            alarmDevice.setEquipmentStatus(alarm.getEquipmentStatus());
                        }
                        alarmDevices.add(alarmDevice);
                    }
                    homeDeviceListFragment.devices.addAll(alarmDevices);
                }
                // Tuya groups
                List<GroupBean> groupBeans = homeDeviceListFragment.groupBeans;
                ArrayList<ZiJingDeviceListBean.ZiJingDeviceBean> groupDevices = new ArrayList<>();
                // Group entries are type 7 and carry the whole GroupBean plus its name and icon
                // URL; a null or empty groupBeans adds nothing.
                if (groupBeans != null && groupBeans.size() > 0) {
                    for (GroupBean groupBean : groupBeans) {
                        ZiJingDeviceListBean.ZiJingDeviceBean groupDevice = new ZiJingDeviceListBean.ZiJingDeviceBean(7);
                        groupDevice.setTuYaGroupBean(groupBean);
                        groupDevice.setEquName(groupBean.getName());
                        groupDevice.setIcon(groupBean.getIconUrl());
                        groupDevices.add(groupDevice);
                    }
                }
                homeDeviceListFragment.devices.addAll(groupDevices);
                // smart devices
                if (homeDeviceListFragment.tempDeviceList.size() > 0) {
                    ArrayList<ZiJingDeviceListBean.ZiJingDeviceBean> smartDevices = new ArrayList<>();
                    for (SmartDeviceListBean.ListBean listBean : homeDeviceListFragment.tempDeviceList) {
                        ZiJingDeviceListBean.ZiJingDeviceBean smartDevice = new ZiJingDeviceListBean.ZiJingDeviceBean(6);
                        smartDevice.setDeviceId(listBean.getDeviceId());
                        smartDevice.setEquName(listBean.getName());
                        smartDevice.setIcon(listBean.getImage());
                        smartDevices.add(smartDevice);
                    }
                    homeDeviceListFragment.devices.addAll(smartDevices);
                }
                // selectedDevice is appended last unless the role is 1 and the user id is nonzero;
                // for example, role 1 with user id 0 still gets it, while role 1 with id 42 does
                // not.
                if (SmartDeviceHomeActivity.userRole != 1 || UserService.getInstance().getUserInfo(homeDeviceListFragment.context).getUserId() == 0) {
                    homeDeviceListFragment.devices.add(homeDeviceListFragment.selectedDevice);
                }
                // The posted count includes every appended entry, selectedDevice as well, so
                // listeners on this key get the total merged size and not the server count.
                LiveEventBus.get("event_key_device_data_num_key").post(homeDeviceListFragment.devices.size());
                // Runs after the post, once devices holds every merged entry.
                homeDeviceListFragment.initDeviceGrid();
                return;
            case 1:
                HomeDeviceListFragment homeDeviceListFragment2 = this.fragment;
                SmartDeviceListBean smartDeviceListBean = (SmartDeviceListBean) obj;
                homeDeviceListFragment2.hideLoading();
                // A null or empty response keeps the previous tempDeviceList instead of clearing
                // it, so earlier smart devices stay in the next merge.
                if (!(smartDeviceListBean == null || smartDeviceListBean.getList() == null || smartDeviceListBean.getList().size() <= 0)) {
                    homeDeviceListFragment2.tempDeviceList.clear();
                    homeDeviceListFragment2.tempDeviceList.addAll(smartDeviceListBean.getList());
                }
                // Called whether or not the response had any devices.
                homeDeviceListFragment2.queryHomeDevices();
                return;
            case 2:
                HomeDeviceListFragment homeDeviceListFragment3 = this.fragment;
                GasAlarmDeviceListBean gasAlarmDeviceListBean = (GasAlarmDeviceListBean) obj;
                // Both gas lists are emptied before refilling, so a null or empty response leaves
                // no meters or alarms for the next merge.
                homeDeviceListFragment3.deviceCache.clear();
                homeDeviceListFragment3.extraDeviceList.clear();
                if (!(gasAlarmDeviceListBean == null || gasAlarmDeviceListBean.getSubsDeviceList() == null || gasAlarmDeviceListBean.getSubsDeviceList().size() <= 0)) {
                    // Each sub-device can add meters, alarms or both; for two sub-devices with 1
                    // meter and 2 alarms each, deviceCache gets 2 entries and extraDeviceList gets
                    // 4.
                    for (GasAlarmDeviceListBean.GasAlarmSubDeviceBean gasAlarmSubDeviceBean : gasAlarmDeviceListBean.getSubsDeviceList()) {
                        if (gasAlarmSubDeviceBean.getMeterList() != null && gasAlarmSubDeviceBean.getMeterList().size() > 0) {
                            homeDeviceListFragment3.deviceCache.addAll(gasAlarmSubDeviceBean.getMeterList());
                        }
                        if (gasAlarmSubDeviceBean.getAlarmList() != null && gasAlarmSubDeviceBean.getAlarmList().size() > 0) {
                            homeDeviceListFragment3.extraDeviceList.addAll(gasAlarmSubDeviceBean.getAlarmList());
                        }
                    }
                }
                homeDeviceListFragment3.queryGroupDevices();
                return;
            case 3:
                HomeDeviceListFragment homeDeviceListFragment4 = this.fragment;
                SmartAuthorizationApi.AppToken appToken = (SmartAuthorizationApi.AppToken) obj;
                homeDeviceListFragment4.hideLoading();
                // A null or empty token string routes to the add smart home page without setting
                // any token.
                if (TextUtils.isEmpty(appToken.getAppToken())) {
                    com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/addSmartHome");
                    return;
                } else if (IFlyHome.INSTANCE.setCustomToken(appToken.getAppToken()) == 1) {
                    ARouter.getInstance().build("/view/smartHome").withString("smart_current_device_id", appToken.getDeviceId()).navigation();
                    return;
                } else {
                    com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/addSmartHome");
                    return;
                }
            case 4:
                HomeDeviceListFragment homeDeviceListFragment5 = this.fragment;
                ScVerificationBean scVerificationBean = (ScVerificationBean) obj;
                homeDeviceListFragment5.hideLoading();
                // The pairing type and product model are kept in selectedIndex and searchKeyword,
                // and case 5 reads them to choose which page to open.
                homeDeviceListFragment5.selectedIndex = scVerificationBean.getParingType();
                homeDeviceListFragment5.searchKeyword = scVerificationBean.getProductModel();
                homeDeviceListFragment5.showLoading();
                // Loading is shown again because the rename request follows at once; its failures
                // go to HomeDeviceListFailureObserver with type 6, which falls to that class's
                // default branch to hide loading and show a toast.
                homeDeviceListFragment5.smartKitchenViewModel.updateEquipmentName(homeDeviceListFragment5.homeName, homeDeviceListFragment5.virtualDeviceId, homeDeviceListFragment5.equType, homeDeviceListFragment5.equName, homeDeviceListFragment5.deviceLabel, new HomeDeviceListFailureObserver(homeDeviceListFragment5, 6));
                return;
            case 5:
                HomeDeviceListFragment homeDeviceListFragment6 = this.fragment;
                BaseBean baseBean = (BaseBean) obj;
                homeDeviceListFragment6.hideLoading();
                // Page choice: a selectedIndex of 1 opens gasCookerShieldDetail; otherwise a
                // searchKeyword of "20" opens gasCookerTwentyThDetail and any other keyword opens
                // gasCookerControlPage.
                if (homeDeviceListFragment6.selectedIndex != 1) {
                    if (homeDeviceListFragment6.searchKeyword.equals("20")) {
                        FragmentActivity activity = homeDeviceListFragment6.getActivity();
                        // The builder stops at userRole=, and SmartDeviceHomeActivity.userRole is
                        // passed to jumpToActivity as a separate argument along with the activity.
                        AfterMarketUtils.jumpToActivity(new StringBuilder("belnovia://view/gasCookerTwentyThDetail?_virtual=0&protocolType=0&deviceId=").append(homeDeviceListFragment6.virtualDeviceId).append("&homeID=").append(homeDeviceListFragment6.homeName).append("&equType=").append(homeDeviceListFragment6.equType).append("&roomName=").append(homeDeviceListFragment6.roomName).append("&deviceName=").append(homeDeviceListFragment6.equName).append("&assetModel=").append(homeDeviceListFragment6.assetModel).append("&userRole="), SmartDeviceHomeActivity.userRole, activity, "");
                    } else {
                        FragmentActivity activity = homeDeviceListFragment6.getActivity();
                        AfterMarketUtils.jumpToActivity(new StringBuilder("belnovia://view/gasCookerControlPage?_virtual=0&protocolType=0&deviceId=").append(homeDeviceListFragment6.virtualDeviceId).append("&homeID=").append(homeDeviceListFragment6.homeName).append("&equType=").append(homeDeviceListFragment6.equType).append("&roomName=").append(homeDeviceListFragment6.roomName).append("&deviceName=").append(homeDeviceListFragment6.equName).append("&assetModel=").append(homeDeviceListFragment6.assetModel).append("&userRole="), SmartDeviceHomeActivity.userRole, activity, "");
                    }
                } else {
                    FragmentActivity activity = homeDeviceListFragment6.getActivity();
                    AfterMarketUtils.jumpToActivity(new StringBuilder("belnovia://view/gasCookerShieldDetail?_virtual=0&protocolType=0&deviceId=").append(homeDeviceListFragment6.virtualDeviceId).append("&homeID=").append(homeDeviceListFragment6.homeName).append("&equType=").append(homeDeviceListFragment6.equType).append("&roomName=").append(homeDeviceListFragment6.roomName).append("&deviceName=").append(homeDeviceListFragment6.equName).append("&assetModel=").append(homeDeviceListFragment6.assetModel).append("&userRole="), SmartDeviceHomeActivity.userRole, activity, "");
                }
                // The bind success event is posted after the jump in each of the three page cases.
                LiveEventBus.get("key_bind_gas_stove_success").post("");
                return;
            default:
                HomeDeviceListFragment homeDeviceListFragment7 = this.fragment;
                DeviceWorkReportSwitchBean deviceWorkReportSwitchBean = (DeviceWorkReportSwitchBean) obj;
                Objects.requireNonNull(homeDeviceListFragment7);
                // The button shows only when the bean is non-null and isOpen is exactly 1, so an
                // isOpen of 0 or 2 hides it.
                if (deviceWorkReportSwitchBean == null || deviceWorkReportSwitchBean.getIsOpen() != 1) {
                    i = View.GONE;
                }
                homeDeviceListFragment7.workReportButton.setVisibility(i);
                return;
        }
    }
}
