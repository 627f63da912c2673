/*
 * Applies the results the smart device home screen observes to its activity, with caseIndex
 * deciding which result type value is cast to and how it is used. The largest case takes the
 * kitchen home list, picks the current home, copies its ids, share flag and user role into the
 * activity and SharedPreferences, then either loads the device views or starts a login step. Other
 * cases open the auto connect or invitation dialog, render the weather line, or start further view
 * model calls and home list refreshes. Case 6 sets silentRefresh before refreshing the home list,
 * and case 3 reads that flag and clears it on every path.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.business.spellgroup.mine.ui.IndexedCallback;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.InvitationInfoBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.InvitationInfoListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.KitchenHomeListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.WeatherDetailBean;

public final class SmartDeviceHomeObserver implements Observer {
    /**
     * Fixed at construction; it also decides the type onChanged casts value to, so an index paired
     * with the wrong result type throws ClassCastException.
     */
    public final int caseIndex;
    public final SmartDeviceHomeActivity activity;

    public SmartDeviceHomeObserver(SmartDeviceHomeActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // Set only by the saved home search in case 3, when the saved kitchenHomeId appears in the
        // new list.
        boolean found = false;
        switch (this.caseIndex) {
            case 0:
                // Only a value of exactly "0" starts the follow-up request; any other value,
                // including a null getValue(), does nothing.
                if ("0".equals(((GasAlarmBindDeviceListBean) value).getValue())) {
                    activity.smartKitchenViewModel.getFirstBindDeviceList(activity.kitchenHomeId, 2, IndexedCallback.INSTANCE_16);
                }
                return;
            case 1:
                // The dialog opens only when getIsFirst() is 1 and the subs code list is
                // non-empty; otherwise the result is ignored.
                if (((GasAlarmBindDeviceListBean) value) != null && ((GasAlarmBindDeviceListBean) value).getIsFirst() == 1 && ((GasAlarmBindDeviceListBean) value).getSubsCodeList() != null && ((GasAlarmBindDeviceListBean) value).getSubsCodeList().size() > 0) {
                    DialogFragment dialogFragment = activity.autoConnectDialog;
                    // An earlier dialog that is still showing is dismissed before its reference is
                    // overwritten, so it is not left on screen behind the new one.
                    if (dialogFragment != null && dialogFragment.getDialog() != null && activity.autoConnectDialog.getDialog().isShowing()) {
                        activity.autoConnectDialog.getDialog().dismiss();
                    }
                    activity.autoConnectDialog = new SmartKitchenAutoConnectDialogFragment();
                    activity.autoConnectDialog.setAddressList(((GasAlarmBindDeviceListBean) value).getSubsCodeList(), "");
                    activity.autoConnectDialog.addClickListener = new SmartDeviceHomeActivity$9(activity);
                    activity.autoConnectDialog.show(activity.getSupportFragmentManager(), "address_dialog");
                    return;
                }
                return;
            case 2:
                activity.hideCommonLoading();
                // Redraws device groups and rooms from the ids and group list the activity already
                // holds.
                activity.deviceFragment.updateDeviceGroups(activity.tuyaHomeId, activity.kitchenHomeId, activity.groupList);
                activity.deviceFragment.loadRooms(activity.kitchenHomeId);
                return;
            case 3:
                activity.hideCommonLoading();
                // The list is cleared first, so a null or empty result leaves no homes and only
                // clears silentRefresh.
                activity.kitchenHomeList.clear();
                if (((KitchenHomeListBean) value) != null && ((KitchenHomeListBean) value).getHomeList() != null && ((KitchenHomeListBean) value).getHomeList().size() > 0) {
                    activity.kitchenHomeList.addAll(((KitchenHomeListBean) value).getHomeList());
                    // With exactly one home there is nothing to choose: it becomes current and its
                    // kitchen id, tuya id and user role are all persisted.
                    if (activity.kitchenHomeList.size() == 1) {
                        activity.kitchenHomeId = activity.kitchenHomeList.get(0).getHomeId();
                        SharedPreferencesHelper.getInstance(activity).putString("kitchen_home_id_key", activity.kitchenHomeId);
                        activity.tuyaHomeId = activity.kitchenHomeList.get(0).getTyHomeId();
                        // A missing tuya id is stored as 0, which the checks below treat as no
                        // tuya home because they test tuyaHomeId <= 0.
                        if (activity.kitchenHomeList.get(0).getTyHomeId() == null) {
                            activity.tuyaHomeId = 0L;
                        }
                        SharedPreferencesHelper.getInstance(activity).putLong("tuya_home_id_key", activity.tuyaHomeId);
                        SmartDeviceHomeActivity.userRole = activity.kitchenHomeList.get(0).getUserRole();
                        activity.isShared = activity.kitchenHomeList.get(0).getIsShare();
                        SharedPreferencesHelper.getInstance(activity).putInt("kitchen_home_user_role_key", SmartDeviceHomeActivity.userRole);
                        activity.setHomeName(activity.kitchenHomeList.get(0).getHomeName());
                    } else if (!activity.kitchenHomeId.isEmpty()) {
                        int i = 0;
                        while (true) {
                            if (i >= activity.kitchenHomeList.size()) {
                                break;
                            }
                            if (activity.kitchenHomeId.equals(activity.kitchenHomeList.get(i).getHomeId())) {
                                SmartDeviceHomeActivity.userRole = activity.kitchenHomeList.get(i).getUserRole();
                                activity.isShared = activity.kitchenHomeList.get(i).getIsShare();
                                activity.setHomeName(activity.kitchenHomeList.get(i).getHomeName());
                                activity.tuyaHomeId = activity.kitchenHomeList.get(i).getTyHomeId();
                                if (activity.tuyaHomeId == null) {
                                    activity.tuyaHomeId = 0L;
                                }
                                found = true;
                                break;
                            } else {
                                i++;
                            }
                        }
                        // The stored home is no longer in the list: fall back to the first one.
                        if (!found) {
                            // Example: saved id Z with homes A, B, C adopts A and persists its
                            // kitchen id and role here and its tuya id just after.
                            activity.kitchenHomeId = activity.kitchenHomeList.get(0).getHomeId();
                            activity.tuyaHomeId = activity.kitchenHomeList.get(0).getTyHomeId();
                            SmartDeviceHomeActivity.userRole = activity.kitchenHomeList.get(0).getUserRole();
                            activity.isShared = activity.kitchenHomeList.get(0).getIsShare();
                            if (activity.tuyaHomeId == null) {
                                activity.tuyaHomeId = 0L;
                            }
                            SharedPreferencesHelper.getInstance(activity).putString("kitchen_home_id_key", activity.kitchenHomeId);
                            SharedPreferencesHelper.getInstance(activity).putInt("kitchen_home_user_role_key", SmartDeviceHomeActivity.userRole);
                            activity.setHomeName(activity.kitchenHomeList.get(0).getHomeName());
                        }
                        // Reached on both the found and the fallback path, after any null tuya id
                        // has become 0.
                        SharedPreferencesHelper.getInstance(activity).putLong("tuya_home_id_key", activity.tuyaHomeId);
                    } else {
                        // No saved kitchenHomeId: the first home is adopted and persisted exactly
                        // as in the single home case.
                        activity.kitchenHomeId = activity.kitchenHomeList.get(0).getHomeId();
                        activity.tuyaHomeId = activity.kitchenHomeList.get(0).getTyHomeId();
                        SmartDeviceHomeActivity.userRole = activity.kitchenHomeList.get(0).getUserRole();
                        activity.isShared = activity.kitchenHomeList.get(0).getIsShare();
                        if (activity.tuyaHomeId == null) {
                            activity.tuyaHomeId = 0L;
                        }
                        SharedPreferencesHelper.getInstance(activity).putString("kitchen_home_id_key", activity.kitchenHomeId);
                        SharedPreferencesHelper.getInstance(activity).putLong("tuya_home_id_key", activity.tuyaHomeId);
                        SharedPreferencesHelper.getInstance(activity).putInt("kitchen_home_user_role_key", SmartDeviceHomeActivity.userRole);
                        activity.setHomeName(activity.kitchenHomeList.get(0).getHomeName());
                    }
                    // The home views load directly when there is no tuya home or a tuyaUserId is
                    // already known. A positive tuya id with an empty user id instead hides
                    // loading and calls loginTuYa. Example: tuyaHomeId 0 loads at once, while 42
                    // with an empty tuyaUserId goes to login.
                    if (activity.tuyaHomeId <= 0 || !TextUtils.isEmpty(activity.tuyaUserId)) {
                        // The activity's kitchenHome entry is appended after the server homes, so
                        // it always sits last in kitchenHomeList on this path.
                        activity.kitchenHomeList.add(activity.kitchenHome);
                        // A silent refresh skips the add button, scene, device group, room and
                        // invitation updates, but still loads home detail below.
                        if (!activity.silentRefresh) {
                            if (SmartDeviceHomeActivity.userRole == 1) {
                                // A userRole of 1 hides the add button.
                                activity.addMenuButtonImage.setVisibility(View.GONE);
                            } else {
                                activity.addMenuButtonImage.setVisibility(View.VISIBLE);
                            }
                            // Groups and rooms load here only without a tuya home; with one,
                            // loadHomeDetail is called instead.
                            if (activity.tuyaHomeId <= 0) {
                                activity.refreshSceneList();
                                activity.deviceFragment.updateDeviceGroups(activity.tuyaHomeId, activity.kitchenHomeId, activity.groupList);
                                activity.deviceFragment.loadRooms(activity.kitchenHomeId);
                            }
                            activity.queryInvitations();
                        }
                        // Cleared on every path of this case, so a silent flag lasts for a single
                        // home list result.
                        activity.silentRefresh = false;
                        if (activity.tuyaHomeId > 0) {
                            activity.loadHomeDetail(activity.tuyaHomeId);
                            return;
                        }
                        return;
                    }
                    activity.silentRefresh = false;
                    activity.hideCommonLoading();
                    SmartHomeTuYaLogin.loginTuYa(activity);
                    return;
                }
                activity.silentRefresh = false;
                return;
            case 4:
                StringBuffer stringBuffer = new StringBuffer();
                if (((WeatherDetailBean) value) != null) {
                    if (((WeatherDetailBean) value).getCurrentWeather() != null) {
                        // Example: temp 25, humidity 60 and PM2.5 35 give "25℃", the condition,
                        // the humidity label with "60%", then "PM2.5 35", joined by " | ". A null
                        // value leaves the line empty, and each missing part is skipped.
                        stringBuffer.append(((WeatherDetailBean) value).getCurrentWeather().getTemp() + "℃");
                        stringBuffer.append(" " + ((WeatherDetailBean) value).getCurrentWeather().getCondition());
                        stringBuffer.append(" | 湿度" + ((WeatherDetailBean) value).getCurrentWeather().getHumidity() + "%");
                    }
                    if (((WeatherDetailBean) value).getAirQuality() != null) {
                        stringBuffer.append(" | PM2.5 " + ((WeatherDetailBean) value).getAirQuality().getPm25());
                    }
                }
                activity.weatherInfoView.setText(stringBuffer.toString());
                return;
            case 5:
                // A null or empty list goes on to the bound device check instead of showing a dialog.
                if (((InvitationInfoListBean) value) != null && ((InvitationInfoListBean) value).getInviteList() != null && ((InvitationInfoListBean) value).getInviteList().size() > 0) {
                    // As in case 1, a still-showing invitation dialog is dismissed before being
                    // replaced.
                    DialogFragment dialogFragment2 = activity.invitationDialog;
                    if (dialogFragment2 != null && dialogFragment2.getDialog() != null && activity.invitationDialog.getDialog().isShowing()) {
                        activity.invitationDialog.getDialog().dismiss();
                    }
                    activity.invitationDialog = new SmartKitchenInvitationDialogFragment();
                    // Only the first invitation is displayed, while the whole list is handed to
                    // the dismiss and add callbacks.
                    InvitationInfoBean invitationInfoListBean = ((InvitationInfoListBean) value).getInviteList().get(0);
                    SmartKitchenInvitationDialogFragment smartKitchenInvitationDialogFragment = activity.invitationDialog;
                    smartKitchenInvitationDialogFragment.dismissListener = new com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback(activity, (InvitationInfoListBean) value, 24);
                    smartKitchenInvitationDialogFragment.dismissCode = 0;
                    smartKitchenInvitationDialogFragment.invitation = (InvitationInfoBean) invitationInfoListBean;
                    smartKitchenInvitationDialogFragment.addClickListener = new SmartDeviceHomeActivity$10(activity, (InvitationInfoListBean) value);
                    activity.invitationDialog.show(activity.getSupportFragmentManager(), "invitation_dialog");
                    return;
                } else {
                    activity.smartKitchenViewModel.getBindDeviceList(activity.kitchenHomeId);
                    return;
                }
            case 6:
                // Set before refreshing so that case 3, which reads and clears it, handles the
                // next home list result without the visible reload steps.
                activity.silentRefresh = true;
                activity.refreshHomeList();
                // Posts an empty string on this LiveEventBus key after the refresh starts, for any
                // subscriber of that key.
                LiveEventBus.get("key_bind_gas_stove_success").post("");
                return;
            default:
                // A non-empty subs code list leads to loginTuYa; a null result or an empty list
                // reloads the home list instead.
                if (((GasAlarmBindDeviceListBean) value) != null && ((GasAlarmBindDeviceListBean) value).getSubsCodeList() != null && ((GasAlarmBindDeviceListBean) value).getSubsCodeList().size() > 0) {
                    SmartHomeTuYaLogin.loginTuYa(activity);
                    return;
                } else {
                    activity.refreshHomeList();
                    return;
                }
        }
    }
}
