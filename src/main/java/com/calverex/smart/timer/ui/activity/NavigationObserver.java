/*
 * Observer whose behaviour is picked by the int mode given at construction. Six shared instances
 * cover modes 0 to 5 so callers can reuse them. Mode 0 passes the value as a String to
 * TimerSettingActivity.reportCrash. Mode 1 navigates to the "/view/systemVindicate" route and
 * ignores the value. The remaining modes cast the value to BaseBean, or to
 * GasAlarmBindDeviceListBean for mode 5 and above.
 */
package com.calverex.smart.timer.ui.activity;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.belnovia.belnovia.MainActivity;
import com.belnovia.belnovia.business.home.ui.HomeSmartKitchenFragment;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;

public final class NavigationObserver implements Observer {
    /**
     * Any mode above 5 behaves like mode 5, because the switch's default case covers it.
     */
    public static final NavigationObserver modeZero = new NavigationObserver(0);
    public static final NavigationObserver modeOne = new NavigationObserver(1);
    public static final NavigationObserver modeTwo = new NavigationObserver(2);
    public static final NavigationObserver modeThree = new NavigationObserver(3);
    public static final NavigationObserver modeFour = new NavigationObserver(4);
    public static final NavigationObserver modeFive = new NavigationObserver(5);
    public final int mode;

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {
            case 0: {
                // A non-String value throws ClassCastException here.
                TimerSettingActivity.reportCrash((String) object);
                break;
            }
            case 1: {
                int requestCount = MainActivity.sRequestCount;
                // This navigation runs for any value, including null.
                ScanHelperUtils.navigateTo("/view/systemVindicate");
                break;
            }
            case 2: {
                BaseBean bean = (BaseBean) object;

                String kitchenHomeId = HomeSmartKitchenFragment.kitchenHomeId;
                break;
            }
            case 3: {
                BaseBean bean = (BaseBean) object;

                int userRole = SmartDeviceHomeActivity.userRole;
                break;
            }
            case 4: {
                BaseBean bean = (BaseBean) object;

                int userRole = SmartDeviceHomeActivity.userRole;
                break;
            }
            default: {
                GasAlarmBindDeviceListBean bean = (GasAlarmBindDeviceListBean) object;

                "0".equals(bean.getValue());
                break;
            }
        }
    }

    public NavigationObserver(int mode) {
        this.mode = mode;
    }
}
