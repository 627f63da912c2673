/*
 * Opens the virtual detail page for one device kind and records an analytics event; the type code
 * fixed at construction chooses the kind. Each branch starts a route carrying _virtual=1 through
 * ActivityJumpProxy with the fragment's activity. It then tracks a "virtualDevice" event whose
 * equType property names the device in Chinese.
 */
package com.belnovia.belnovia.business.home.ui;

import android.view.View;

import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;

public final class HomeVirtualExperienceClickListener implements View.OnClickListener {

    /**
     * 点击的虚拟设备入口
     */
    public final int type;
    public final HomeVirtualExperienceFragment fragment;


    public HomeVirtualExperienceClickListener(HomeVirtualExperienceFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        SensorsHelper helper;
        // Codes map as follows: 0 is the thermostat, 1 the range hood, 2 the gas cooker and 3 the
        // water heater. Any other value opens the gas alarm.
        switch (type) {
            case 0:
                //跳转详情页
                ActivityJumpProxy.startActivityByUrl(fragment.getActivity(),
                    "belnovia://view/smartHomeTemperatureDetail?_virtual=1",
                    "");
                // A new SensorsHelper is created in each branch after the navigation call, so
                // tracking happens after the page launch is requested.
                helper = new SensorsHelper();
                helper.add("equType", "温控器");
                helper.track2("virtualDevice");
                break;
            case 1:
                ActivityJumpProxy.startActivityByUrl(fragment.getActivity(),
                    "belnovia://view/rangeHoodDetail?_virtual=1"
                    , "");
                helper = new SensorsHelper();
                helper.add("equType", "油烟机");
                helper.track2("virtualDevice");
                break;
            case 2:
                // Only the gas-cooker route adds protocolType=1 besides the virtual flag.
                ActivityJumpProxy.startActivityByUrl(fragment.getActivity(),
                    "belnovia://view/gasCookerControlPage?_virtual=1&protocolType=1",
                    "");
                helper = new SensorsHelper();
                helper.add("equType", "燃气灶");
                helper.track2("virtualDevice");
                break;
            case 3:
                ActivityJumpProxy.startActivityByUrl(fragment.getActivity(),
                    "belnovia://view/geyserDetail?_virtual=1",
                    "");
                helper = new SensorsHelper();
                helper.add("equType", "热水器");
                helper.track2("virtualDevice");
                break;
            default:
                ActivityJumpProxy.startActivityByUrl(fragment.getActivity(),
                    "belnovia://view/virtualGasAlarm?_virtual=1"
                    , "");
                helper = new SensorsHelper();
                helper.add("equType", "燃气报警器");
                helper.track2("virtualDevice");
        }
    }
}
