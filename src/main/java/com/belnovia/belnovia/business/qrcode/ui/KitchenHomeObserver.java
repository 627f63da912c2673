/*
 * Reacts to LiveData results on the QR scan screen, choosing its behaviour by the mode given at
 * construction. Mode 0 reads a home list and picks one home. It saves that home's id, Tuya home id
 * and user role to shared preferences and to the static SmartDeviceHomeActivity.userRole, then
 * passes the Tuya id and the activity's stored scan result to handleScanResult. Every other mode
 * opens the smart-house route, records an analytics event and finishes the activity. Both paths
 * hide the loading indicator first.
 */
package com.belnovia.belnovia.business.qrcode.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.KitchenHomeListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;

/**
 * @describe 扫码页的数据变化监听
 */
public final class KitchenHomeObserver implements Observer {

    /**
     * 0 selects home-list handling; every other value selects the navigate-and-finish path.
     */
    public final int mode;
    public final QrCodeScanActivity activity;

    public KitchenHomeObserver(QrCodeScanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        switch(mode) {
            case 0:
                QrCodeScanActivity qrCodeScanActivity = activity;
                // The unchecked cast means a mode-0 instance must observe only LiveData carrying
                // KitchenHomeListBean, or a ClassCastException follows.
                KitchenHomeListBean kitchenHomeListBean = (KitchenHomeListBean)obj;
                qrCodeScanActivity.hideCommonLoading();
                // A null or empty list skips everything below, so nothing is saved and the scan is
                // not handled, although loading is already hidden.
                if (kitchenHomeListBean.getHomeList() != null && kitchenHomeListBean.getHomeList().size() > 0){
                    // The previously chosen home id is read before any write, so the multi-home
                    // branch can try to keep the same home.
                    String localKitchenHomeId = SharedPreferencesHelper.getInstance(qrCodeScanActivity).getStringWithDefault("kitchen_home_id_key", "");
                    // Stays 0 when the chosen home has no Tuya id, and 0 later stops scan
                    // handling.
                    long localTuyaHomeID = 0;
                    String tempHomeId;
                    boolean flag = false;

                    if (kitchenHomeListBean.getHomeList().size() == 1) {
                        //当只有一个绑定的家庭，默认选择这个家庭，并且将该家庭保存到本地
                        tempHomeId = kitchenHomeListBean.getHomeList().get(0).getHomeId();
                        SharedPreferencesHelper.getInstance(qrCodeScanActivity).putString("kitchen_home_id_key", tempHomeId);
                        // A null Tuya id is stored as 0 rather than left unset.
                        localTuyaHomeID = kitchenHomeListBean.getHomeList().get(0).getTyHomeId() == null ? 0 : kitchenHomeListBean.getHomeList().get(0).getTyHomeId();
                        SharedPreferencesHelper.getInstance(qrCodeScanActivity).putLong("tuya_home_id_key", localTuyaHomeID);
                        // The role goes both to a static field and to preferences, so code reading
                        // either one sees the same value.
                        SmartDeviceHomeActivity.userRole = kitchenHomeListBean.getHomeList().get(0).getUserRole();
                        SharedPreferencesHelper.getInstance(qrCodeScanActivity).putInt("kitchen_home_user_role_key", SmartDeviceHomeActivity.userRole);
                    } else {
                        //当有多个绑定家庭，加判断是否有本地记录的家的ID
                        if (!TextUtils.isEmpty(localKitchenHomeId)) {
                            //当有本地记录时，判断这个ID在不在本次的集合中
                            for (int i = 0; i < kitchenHomeListBean.getHomeList().size(); i++) {
                                if (localKitchenHomeId.equals(kitchenHomeListBean.getHomeList().get(i).getHomeId())) {
                                    localTuyaHomeID = kitchenHomeListBean.getHomeList().get(i).getTyHomeId() == null ? 0 : kitchenHomeListBean.getHomeList().get(i).getTyHomeId();
                                    SmartDeviceHomeActivity.userRole = kitchenHomeListBean.getHomeList().get(i).getUserRole();
                                    flag = true;
                                    break;
                                }
                            }
                            // The saved home is no longer in the list, so the first home is chosen
                            // and overwrites the stored id below.
                            if (!flag) {
                                //当有本地记录时，但是在本次数据的集合中没有匹配，这是以本次获取到的数据为准，默认选择第一个
                                localKitchenHomeId = kitchenHomeListBean.getHomeList().get(0).getHomeId();
                                localTuyaHomeID = kitchenHomeListBean.getHomeList().get(0).getTyHomeId() == null ? 0 : kitchenHomeListBean.getHomeList().get(0).getTyHomeId();
                                SmartDeviceHomeActivity.userRole = kitchenHomeListBean.getHomeList().get(0).getUserRole();
                            }
                            // These writes also run when the stored id matched, which refreshes
                            // that home's Tuya id and role.
                            SharedPreferencesHelper.getInstance(qrCodeScanActivity).putString("kitchen_home_id_key", localKitchenHomeId);
                            SharedPreferencesHelper.getInstance(qrCodeScanActivity).putLong("tuya_home_id_key", localTuyaHomeID);
                            SharedPreferencesHelper.getInstance(qrCodeScanActivity).putInt("kitchen_home_user_role_key", SmartDeviceHomeActivity.userRole);
                        } else {
                            //当有多个绑定家庭，但是没有本地记录时，默认选择第一个
                            localKitchenHomeId = kitchenHomeListBean.getHomeList().get(0).getHomeId();
                            localTuyaHomeID = kitchenHomeListBean.getHomeList().get(0).getTyHomeId() == null ? 0 : kitchenHomeListBean.getHomeList().get(0).getTyHomeId();
                            SmartDeviceHomeActivity.userRole = kitchenHomeListBean.getHomeList().get(0).getUserRole();
                            SharedPreferencesHelper.getInstance(qrCodeScanActivity).putString("kitchen_home_id_key", localKitchenHomeId);
                            SharedPreferencesHelper.getInstance(qrCodeScanActivity).putLong("tuya_home_id_key", localTuyaHomeID);
                            SharedPreferencesHelper.getInstance(qrCodeScanActivity).putInt("kitchen_home_user_role_key", SmartDeviceHomeActivity.userRole);
                        }
                    }
                    // For example, a single home with Tuya id 12345 is saved and
                    // handleScanResult(12345, scanResult) runs. With a null Tuya id the value is
                    // 0, and the scan result is left unhandled.
                    if (localTuyaHomeID > 0) {
                        qrCodeScanActivity.handleScanResult(localTuyaHomeID, qrCodeScanActivity.scanResult);
                    }
                }
                return;
            default:
                QrCodeScanActivity qrCodeScanActivity1 = activity;
                // The cast only checks the type; none of the bean's fields are read.
                BaseBean scanBean = (BaseBean)obj;
                qrCodeScanActivity1.hideCommonLoading();
                // This is the same route and tracking as mode 1 of ServerFailureHandler, so this
                // flow reaches the smart-house screen both on success and on that failure.
                ARouter.getInstance().build("/view/smartHouse").navigation();
                SensorsHelper sensorsHelper = new SensorsHelper();
                // The entrance property must be added before track2 so it is sent with the enterZJ
                // event.
                sensorsHelper.add("entrance","智家");
                sensorsHelper.track2("enterZJ");
                qrCodeScanActivity1.finish();
        }
    }
}
