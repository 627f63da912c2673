package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.commonutilslib.ViewLogicUtils;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartHomeTuYaLogin;
import com.belnovia.belnovia.router.ActivityJumpProxy;

public final class RangeHoodSelectClickListener2 implements View.OnClickListener {
    /**
     * Activity whose fields the URLs read and whose methods the branches call; it is held for the
     * listener's lifetime.
     */
    public final RangeHoodSelectListActivity activity;
    /**
     * Selects the branch in onClick; it is set once, so one instance always runs the same branch.
     */
    public final int action;

    /**
     * Stores the host activity and the action number without checking either, so an unknown number
     * only shows up on click, as the default branch.
     */
    public RangeHoodSelectClickListener2(RangeHoodSelectListActivity activity,int action) {
        this.action=action;
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Only the branches that jump by URL assign this; the ARouter branches and actions 0 and
        // 11 never touch it.
        String url;
        switch (action){
            case 0:
                // Closes the selection screen without opening anything.
                activity.finish();
                break;
            case 1:
                // The _name sent here is a literal, not read from the activity.
                url = "belnovia://view/smartHomeWifiAlarm?_name=WiFi报警器&_homeID=" + activity.homeId;
                ActivityJumpProxy.startActivityByUrl(activity, url, "");
                activity.trackClick("紫荆", "WiFi报警器", "WiFi报警器");
                break;
            case 2:
                // Opens the add-smart-home route with no extras, so unlike most branches it passes
                // no home id.
                ARouter.getInstance().build("/view/addSmartHome").navigation();
                activity.trackClick("紫荆", "智能音箱", "安小华音箱");
                break;
            case 3:
                // equType is fixed here at 77 (water purifier), whatever the activity holds.
                url = "belnovia://view/angelBind?_homeID=" + activity.homeId + "&_equType=77"
                        + "&_userRole="
                        + SmartDeviceHomeActivity.userRole;
                // userRole is read from a static field on SmartDeviceHomeActivity, so the URL
                // carries whatever that field holds at the moment of the tap, not anything stored
                // on this activity.
                ActivityJumpProxy.startActivityByUrl(activity, url, "");
                activity.trackClick("紫荆", "净水器", "净饮一体机");
                break;
            case 4:
                // As in action 3, equType is fixed here, at 78, whatever the activity holds.
                url = "belnovia://view/heaterScan?_homeID=" + activity.homeId + "&_equType=78"
                        + "&_userRole="
                        + SmartDeviceHomeActivity.userRole;
                ActivityJumpProxy.startActivityByUrl(activity, url, "");
                activity.trackClick("紫荆", "采暖炉", "智能采暖炉");
                break;
            case 5:
                // Actions 5 and 6 open the same gateway bind route and differ only in the
                // key_device_type extra: 1 here and 2 for action 6.
                ARouter.getInstance().build("/view/gatewayBind")
                        .withInt("key_device_type", 1)
                        .navigation();
                activity.trackClick("绿米", "网关", "网关M1S");
                break;
            case 6:
                ARouter.getInstance().build("/view/gatewayBind")
                        .withInt("key_device_type", 2)
                        .navigation();
                activity.trackClick("绿米", "网关", "网关M2");

                break;
            case 7:
                // Actions 7 to 10 and 12 to 21 share this shape: open the gateway list with a
                // fixed device model string and the kitchen home id, then track the click. Adding
                // such a device means one more case with a new model string.
                ARouter.getInstance().build("/view/selectGatewayList")
                        .withString("gateway_device_model", "lumi.switch.b1lacn01")
                        .withString("key_kitchen_home_id", activity.homeId)
                        .navigation();
                activity.trackClick("绿米", "开关插座", "智能墙壁开关T1(单火线单键版)");
                break;
            case 8:
                ARouter.getInstance().build("/view/selectGatewayList")
                        .withString("gateway_device_model", "lumi.switch.b2lacn01")
                        .withString("key_kitchen_home_id", activity.homeId)
                        .navigation();
                activity.trackClick("绿米", "开关插座", "智能墙壁开关T1(单火线双键版)");
                break;
            case 9:
                ARouter.getInstance().build("/view/selectGatewayList")
                        .withString("gateway_device_model", "lumi.switch.b3l01")
                        .withString("key_kitchen_home_id", activity.homeId)
                        .navigation();
                activity.trackClick("绿米", "开关插座", "智能墙壁开关T1(单火线三键版)");
                break;
            case 10:
                ARouter.getInstance().build("/view/selectGatewayList")
                        .withString("gateway_device_model", "lumi.sensor_switch.aq3")
                        .withString("key_kitchen_home_id", activity.homeId)
                        .navigation();
                activity.trackClick("绿米", "开关插座", "无线开关(升级版)");

                break;
            case 11:
                //首先判断是否点击频繁
                if(ViewLogicUtils.isFastClick()) {
                    return;
                }
                // With no logged-in user nothing happens, and unlike the other device branches no
                // click is tracked on any path here.
                if (activity.isLoggedIn()) {
                    // Only a positive tuyaHomeId leads straight to chooseDeviceLocation; zero or
                    // below starts SmartHomeTuYaLogin.loginTuYa instead.
                    if (activity.tuyaHomeId > 0) {
                        activity.chooseDeviceLocation();
                    }else{
                        SmartHomeTuYaLogin.loginTuYa(activity);
                    }
                }
                break;
            case 12:
                // Same gateway-list pattern as action 7, picked up again after the login branch at
                // action 11.
                ARouter.getInstance().build("/view/selectGatewayList")
                        .withString("gateway_device_model", "lumi.switch.b1nacn02")
                        .withString("key_kitchen_home_id", activity.homeId)
                        .navigation();
                activity.trackClick("绿米", "开关插座", "智能墙壁开关D1(零火单键版）");
                break;
            case 13:
                ARouter.getInstance().build("/view/selectGatewayList")
                        .withString("gateway_device_model", "lumi.plug.macn01")
                        .withString("key_kitchen_home_id", activity.homeId)
                        .navigation();
                activity.trackClick("绿米", "开关插座", "智能插座T1(国标）");
                break;
            case 14:
                ARouter.getInstance().build("/view/selectGatewayList")
                        .withString("gateway_device_model", "lumi.switch.b2nacn02")
                        .withString("key_kitchen_home_id", activity.homeId)
                        .navigation();
                activity.trackClick("绿米", "开关插座", "智能墙壁开关D1(零火双键版）");
                break;
            case 15:
                ARouter.getInstance().build("/view/selectGatewayList")
                        .withString("gateway_device_model", "lumi.remote.b286acn03")
                        .withString("key_kitchen_home_id", activity.homeId)
                        .navigation();
                activity.trackClick("绿米", "开关插座", "无线开T1(贴墙式双键开关）");
                break;
            case 16:
                ARouter.getInstance().build("/view/selectGatewayList")
                        .withString("gateway_device_model", "lumi.switch.n3acn3")
                        .withString("key_kitchen_home_id", activity.homeId)
                        .navigation();
                activity.trackClick("绿米", "开关插座", "智能墙壁开关D1(零火三键版）");
                break;
            case 17:
                ARouter.getInstance().build("/view/selectGatewayList")
                        .withString("gateway_device_model", "lumi.curtain.acn002")
                        .withString("key_kitchen_home_id", activity.homeId)
                        .navigation();
                activity.trackClick("绿米", "传感器", "智能卷帘伴侣E1");
                break;
            case 18:
                ARouter.getInstance().build("/view/selectGatewayList")
                        .withString("gateway_device_model", "lumi.motion.agl02")
                        .withString("key_kitchen_home_id", activity.homeId)
                        .navigation();
                activity.trackClick("绿米", "传感器", "人体传感器T1");
                break;
            case 19:
                ARouter.getInstance().build("/view/selectGatewayList")
                        .withString("gateway_device_model", "lumi.flood.agl02")
                        .withString("key_kitchen_home_id", activity.homeId)
                        .navigation();
                activity.trackClick("绿米", "传感器", "水浸传感器T1");
                break;
            case 20:
                ARouter.getInstance().build("/view/selectGatewayList")
                        .withString("gateway_device_model", "lumi.sensor_smoke.acn03")
                        .withString("key_kitchen_home_id", activity.homeId)
                        .navigation();
                activity.trackClick("绿米", "传感器", "Aqara烟雾报警器");
                break;
            case 21:
                ARouter.getInstance().build("/view/selectGatewayList")
                        .withString("gateway_device_model", "lumi.magnet.agl02")
                        .withString("key_kitchen_home_id", activity.homeId)
                        .navigation();
                activity.trackClick("绿米", "传感器", "门窗传感器T1");
                break;
            case 22:
                // These writes stay on the activity after the jump.
                activity.deviceName = "燃气灶";
                activity.equipmentType = "76";
                // The URL reads back the two fields just set, so in this branch _name and _equType
                // are always 燃气灶 and 76, whatever the activity held before.
                url = "belnovia://view/bindScan?_homeID=" + activity.homeId + "&_name=" + activity.deviceName + "&_equType=" + activity.equipmentType + "&_userRole=" + SmartDeviceHomeActivity.userRole;
                ActivityJumpProxy.startActivityByUrl(activity, url, "");
                activity.trackClick("紫荆", "燃气灶", "智能燃气灶");
                break;
            case 23:
                // Actions 23 to 28 open the same bind view and differ only in the _equType value;
                // none of them records a click.
                url = "belnovia://view/heimanBind?_equType=201&_homeID=" + activity.homeId;
                ActivityJumpProxy.startActivityByUrl(activity, url, "");
                break;
            case 24:
                url = "belnovia://view/heimanBind?_equType=203&_homeID=" + activity.homeId;
                ActivityJumpProxy.startActivityByUrl(activity, url, "");
                break;
            case 25:
                url = "belnovia://view/heimanBind?_equType=202&_homeID=" + activity.homeId;
                ActivityJumpProxy.startActivityByUrl(activity, url, "");
                break;
            case 26:
                url = "belnovia://view/heimanBind?_equType=207&_homeID=" + activity.homeId;
                ActivityJumpProxy.startActivityByUrl(activity, url, "");
                break;
            case 27:
                url = "belnovia://view/heimanBind?_equType=212&_homeID=" + activity.homeId;
                ActivityJumpProxy.startActivityByUrl(activity, url, "");
                break;
            case 28:
                url = "belnovia://view/heimanBind?_equType=211&_homeID=" + activity.homeId;
                ActivityJumpProxy.startActivityByUrl(activity, url, "");
                break;
            default:
                // Reached by any action outside 0 to 28, negatives included. It opens a different
                // bind view with equType 214 and records no click.
                url = "belnovia://view/daHuaBind?_equType=214&_homeID=" + activity.homeId;
                ActivityJumpProxy.startActivityByUrl(activity, url, "");
                break;
        }
    }



}
