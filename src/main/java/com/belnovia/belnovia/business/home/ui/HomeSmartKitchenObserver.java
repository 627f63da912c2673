/*
 * Applies each LiveData result of the smart-kitchen home screen to HomeSmartKitchenFragment, and
 * the type code fixed at construction decides how the value is cast and handled. Results start
 * further loads: user info triggers the bind-relation request, and the gas-alarm device list
 * triggers either loginTuYa or loadUserHome. The home list picks the current home, then logs in,
 * loads home detail or finishes the refresh. The fragment's static kitchenHomeId and tuyaHomeId,
 * SmartDeviceHomeActivity.userRole and three SharedPreferences keys are shared state that the
 * home-list branch rewrites.
 */
package com.belnovia.belnovia.business.home.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.belnovia.belnovia.business.home.SiteUtil;
import com.belnovia.belnovia.business.home.model.HomeSmartKitchenSceneBean;
import com.belnovia.belnovia.business.home.model.SiteBean;
import com.belnovia.belnovia.business.home.model.SiteLocationBean;
import com.belnovia.belnovia.business.message.mine.model.MessageCenterBean;
import com.belnovia.belnovia.business.usercenter.mine.model.MineCenterUserInfoBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.KitchenHomeListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.WeatherDetailBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartHomeTuYaLogin;
import com.belnovia.belnovia.common.nativeflutterchannel.NativeFlutterChannel;

public final class HomeSmartKitchenObserver implements Observer {

    /**
     * type : 0 用户信息
     * type : 1 场景信息
     * type : 2 站点定位
     * type : 3 消息中心
     * type : 4 燃气报警器绑定设备列表
     * type : 5 天气
     * 其他 : 家庭列表
     */
    public final int type;
    /**
     * Fragment whose views, view model and fields are read and written directly by every branch.
     */
    public final HomeSmartKitchenFragment fragment;


    public HomeSmartKitchenObserver(HomeSmartKitchenFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }


    @Override
    public void onChanged(Object o) {
        // The value is cast to the bean class for this type, so a value of another class throws
        // ClassCastException. Cases 0, 1, 3, 4 and 5 check for a null value before using it.
        switch (type) {
            case 0:
                //用户信息
                MineCenterUserInfoBean mineCenterUserInfoBean = (MineCenterUserInfoBean) o;
                // Loading is hidden first and shown again only when user info is present, so the
                // spinner stays up across the bind-relation request. That request's type 3 failure
                // handler hides it again and falls back to loadUserHome.
                fragment.hideLoading();
                if (mineCenterUserInfoBean != null && mineCenterUserInfoBean.getUserInfo() != null) {
                    fragment.showLoading();
                    fragment.smartKitchenViewModel.getTuYaBindRelation(
                        new HomeSmartKitchenCallback(fragment, 3));
                }
                return;
            case 1:
                //根据场景信息改变
                HomeSmartKitchenSceneBean homeSmartKitchenSceneBean = (HomeSmartKitchenSceneBean) o;
                fragment.hideLoading();
                if (homeSmartKitchenSceneBean != null) {
                    // isOpen decides which switch buttons show: 0 shows only the gas-alarm button,
                    // 1 only the smoke button, 4 both, and any other value hides both.
                    if (homeSmartKitchenSceneBean.getIsOpen() == 0
                        || homeSmartKitchenSceneBean.getIsOpen() == 4) {
                        fragment.gasAlarmSwitchButton.setVisibility(View.VISIBLE);
                    } else {
                        fragment.gasAlarmSwitchButton.setVisibility(View.GONE);
                    }
                    if (homeSmartKitchenSceneBean.getIsOpen() == 1
                        || homeSmartKitchenSceneBean.getIsOpen() == 4) {
                        fragment.smokeSwitchButton.setVisibility(View.VISIBLE);
                    } else {
                        fragment.smokeSwitchButton.setVisibility(View.GONE);
                    }
                }
                return;
            case 2:
                SiteLocationBean locationBean = (SiteLocationBean) o;
                // Only status 3 is acted on; any other status leaves the saved site and the UI
                // untouched.
                if (locationBean.getStatus() == 3) {
                    SiteBean siteBean = locationBean.getSiteBean();
                    // The located site is saved before being compared with the fragment's siteId
                    // field. loadData runs before the Flutter notification, which receives the
                    // site id as a decimal string.
                    SiteUtil.saveSiteInfo(fragment.activity, siteBean.getSiteId(),
                        siteBean.getSiteName(), siteBean.getOrgId(), siteBean.getOrgSecret());
                    if (fragment.siteId != siteBean.getSiteId()) {
                        fragment.loadData();
                        // 当定位信息成功时，并且返回的站点与上一次不一致，原生通知Flutter
                        NativeFlutterChannel.notifySiteChanged(siteBean.getSiteId() + "");
                    }
                    // 定位成功
                    fragment.refreshLocation();
                }
                return;
            case 3:
                MessageCenterBean messageCenterBean = (MessageCenterBean) o;
                // Message totals are summed over all list entries, for example entries of 2, 0 and
                // 3 give 5 and show the badge. A null bean or null list counts as 0.
                int num = 0;
                if (messageCenterBean != null && messageCenterBean.getList() != null) {
                    for (MessageCenterBean.ListBean listBean : messageCenterBean.getList()) {
                        num += listBean.getMessageTotal();
                    }
                }
                if (num > 0) {
                    fragment.messageNumButton.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the badge's layout space. The SDK new-message request is
                    // made only when the fragment has a non-empty tuyaUserId.
                    fragment.messageNumButton.setVisibility(View.INVISIBLE);
                    if (!TextUtils.isEmpty(fragment.tuyaUserId)) {
                        ThingHomeSdk.getMessageInstance()
                            .requestMessageNew(new HomeSmartKitchenFragment.MessageNewCallback(fragment));
                    }
                }
                return;
            case 4:
                GasAlarmBindDeviceListBean gasAlarmBindDeviceListBean = (GasAlarmBindDeviceListBean) o;
                // Any bound sub-device code sends the user through loginTuYa. A null bean, a null
                // list or an empty list goes straight to loadUserHome.
                if (gasAlarmBindDeviceListBean != null
                    && gasAlarmBindDeviceListBean.getSubsCodeList() != null
                    && gasAlarmBindDeviceListBean.getSubsCodeList().size() > 0) {
                    SmartHomeTuYaLogin.loginTuYa(fragment.getActivity());
                } else {
                    fragment.loadUserHome();
                }
                return;
            case 5:
                // 天气
                WeatherDetailBean weatherDetailBean = (WeatherDetailBean) o;
                if (weatherDetailBean != null) {
                    // Parts are appended only when present. For example temp 26, condition Sunny,
                    // humidity 60 and pm25 35 give "26℃ Sunny | 湿度60% | PM2.5 35". With only air
                    // quality present, the text starts with " | PM2.5".
                    StringBuffer textStr = new StringBuffer();
                    if (weatherDetailBean.getCurrentWeather() != null) {
                        textStr.append(weatherDetailBean.getCurrentWeather().getTemp() + "℃");
                        textStr.append(" " + weatherDetailBean.getCurrentWeather().getCondition());
                        textStr.append(
                            " | 湿度" + weatherDetailBean.getCurrentWeather().getHumidity() + "%");
                    }
                    if (weatherDetailBean.getAirQuality() != null) {
                        textStr.append(" | PM2.5 " + weatherDetailBean.getAirQuality().getPm25());
                    }
                    fragment.weatherText.setText(textStr.toString());
                }
                return;
            default:
                //家庭列表
                KitchenHomeListBean kitchenHomeListBean = (KitchenHomeListBean) o;
                fragment.hideLoading();
                // pageList is cleared before any check, so a null or empty home list leaves it
                // empty.
                fragment.pageList.clear();
                if (kitchenHomeListBean.getHomeList() != null
                    && kitchenHomeListBean.getHomeList().size() > 0) {
                    fragment.pageList.addAll(kitchenHomeListBean.getHomeList());
                    // With exactly one home, that home is adopted even if a different
                    // kitchenHomeId was saved. The static ids, userRole and all three preference
                    // keys are rewritten from it.
                    if (fragment.pageList.size() == 1) {
                        SmartDeviceHomeActivity.userRole = fragment.pageList.get(0).getUserRole();
                        if (fragment.pageList.get(0).getIsShare() == 1) {
                            fragment.familyText.setText(
                                fragment.pageList.get(0).getHomeName() + "(共享)");
                        } else {
                            fragment.familyText.setText(fragment.pageList.get(0).getHomeName());
                        }
                        // kitchenHomeId and tuyaHomeId are static fields of the fragment class, so
                        // these values outlive this fragment instance.
                        HomeSmartKitchenFragment.kitchenHomeId = fragment.pageList.get(0).getHomeId();
                        SharedPreferencesHelper.getInstance(fragment.getActivity())
                            .putString("kitchen_home_id_key", HomeSmartKitchenFragment.kitchenHomeId);
                        if (fragment.pageList.get(0).getTyHomeId() == null) {
                            // A null tyHomeId is stored as 0, which sends control to the last of
                            // the three routes below.
                            HomeSmartKitchenFragment.tuyaHomeId = 0L;
                        } else {
                            HomeSmartKitchenFragment.tuyaHomeId = fragment.pageList.get(0).getTyHomeId();
                        }
                        SharedPreferencesHelper.getInstance(fragment.getActivity())
                            .putLong("tuya_home_id_key", HomeSmartKitchenFragment.tuyaHomeId);
                        SharedPreferencesHelper.getInstance(fragment.getActivity())
                            .putInt("kitchen_home_user_role_key",
                                SmartDeviceHomeActivity.userRole);
                    } else {
                        // 在家庭列表中查找保存的家庭id
                        if (!TextUtils.isEmpty(HomeSmartKitchenFragment.kitchenHomeId)) {
                            // With several homes and a saved kitchenHomeId that matches an entry,
                            // only the family label changes. The static ids, userRole and
                            // preferences keep the values they already had.
                            boolean isFound = false;
                            for (int i = 0; i < fragment.pageList.size(); i++) {
                                if (HomeSmartKitchenFragment.kitchenHomeId.equals(fragment.pageList.get(i).getHomeId())) {
                                    isFound = true;
                                    if (fragment.pageList.get(i).getIsShare() == 1) {
                                        fragment.familyText.setText(
                                            fragment.pageList.get(i).getHomeName() + "(共享)");
                                    } else {
                                        fragment.familyText.setText(
                                            fragment.pageList.get(i).getHomeName());
                                    }
                                    break;
                                }
                            }
                            // If the saved id no longer appears in the list, the first home is
                            // adopted and persisted in the same way as the single-home case.
                            if (!isFound) {
                                HomeSmartKitchenFragment.kitchenHomeId = fragment.pageList.get(0).getHomeId();
                                if (fragment.pageList.get(0).getTyHomeId() == null) {
                                    HomeSmartKitchenFragment.tuyaHomeId = 0L;
                                } else {
                                    HomeSmartKitchenFragment.tuyaHomeId = fragment.pageList.get(0).getTyHomeId();
                                }
                                SmartDeviceHomeActivity.userRole =
                                    fragment.pageList.get(0).getUserRole();
                                if (fragment.pageList.get(0).getIsShare() == 1) {
                                    fragment.familyText.setText(
                                        fragment.pageList.get(0).getHomeName() + "(共享)");
                                } else {
                                    fragment.familyText.setText(fragment.pageList.get(0).getHomeName());
                                }
                                SharedPreferencesHelper.getInstance(fragment.getActivity())
                                    .putString("kitchen_home_id_key", HomeSmartKitchenFragment.kitchenHomeId);
                                SharedPreferencesHelper.getInstance(fragment.getActivity())
                                    .putLong("tuya_home_id_key", HomeSmartKitchenFragment.tuyaHomeId);
                                SharedPreferencesHelper.getInstance(fragment.getActivity())
                                    .putInt("kitchen_home_user_role_key",
                                        SmartDeviceHomeActivity.userRole);
                            }
                        } else {
                            // With no saved id, the first home becomes current.
                            HomeSmartKitchenFragment.kitchenHomeId = fragment.pageList.get(0).getHomeId();
                            if (fragment.pageList.get(0).getTyHomeId() == null) {
                                HomeSmartKitchenFragment.tuyaHomeId = 0L;
                            } else {
                                HomeSmartKitchenFragment.tuyaHomeId = fragment.pageList.get(0).getTyHomeId();
                            }
                            SmartDeviceHomeActivity.userRole = fragment.pageList.get(0).getUserRole();
                            if (fragment.pageList.get(0).getIsShare() == 1) {
                                fragment.familyText.setText(
                                    fragment.pageList.get(0).getHomeName() + "(共享)");
                            } else {
                                fragment.familyText.setText(fragment.pageList.get(0).getHomeName());
                            }
                            SharedPreferencesHelper.getInstance(fragment.getActivity())
                                .putString("kitchen_home_id_key", HomeSmartKitchenFragment.kitchenHomeId);
                            SharedPreferencesHelper.getInstance(fragment.getActivity())
                                .putLong("tuya_home_id_key", HomeSmartKitchenFragment.tuyaHomeId);
                            SharedPreferencesHelper.getInstance(fragment.getActivity())
                                .putInt("kitchen_home_user_role_key",
                                    SmartDeviceHomeActivity.userRole);
                        }
                    }

                    // There are three routes here. A positive tuyaHomeId with no tuyaUserId logs
                    // in. A positive tuyaHomeId with a user id loads the home detail. A tuyaHomeId
                    // of 0 or below sets the device list up with only the kitchen home id and ends
                    // the refresh.
                    if (HomeSmartKitchenFragment.tuyaHomeId > 0 && TextUtils.isEmpty(fragment.tuyaUserId)) {
                        // 有涂鸦家庭 并获取不到涂鸦userId
                        fragment.hideLoading();
                        SmartHomeTuYaLogin.loginTuYa(fragment.getActivity());
                    } else {
                        if (HomeSmartKitchenFragment.tuyaHomeId > 0 && !TextUtils.isEmpty(fragment.tuyaUserId)) {
                            // 正常获取涂鸦设备列表
                            fragment.loadHomeDetail(HomeSmartKitchenFragment.tuyaHomeId);
                        } else {
                            fragment.deviceListFragment.setHomeInfo(0L,
                                HomeSmartKitchenFragment.kitchenHomeId, fragment.groupList);
                            fragment.refreshLayout.finishRefresh();
                            // 判断头是否重来获取涂鸦userId
                            if (fragment.loginJustHappened) {
                                fragment.loginJustHappened = false;
                                fragment.handler.sendEmptyMessageDelayed(1, 500);
                            } else {
                                fragment.hideLoading();
                            }
                        }
                        // A pending login-success action runs once and is then cleared, so a later
                        // home-list result does not repeat it. It is not reached when the branch
                        // above called loginTuYa.
                        if (fragment.loginSuccessAction != null) {
                            fragment.loginSuccessAction.onLoginSuccess();
                            fragment.loginSuccessAction = null;
                        }
                    }
                } else {
                    // With no homes, the device list gets 0 and "0", and the refresh ends.
                    // familyText and the static ids keep their earlier values.
                    fragment.deviceListFragment.setHomeInfo(0L, "0", fragment.groupList);
                    fragment.refreshLayout.finishRefresh();
                }
        }
    }
}
