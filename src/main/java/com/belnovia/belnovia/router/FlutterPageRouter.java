/*
 * Holds one constant table of Flutter page addresses, each built from the belnovia scheme, the
 * view host and a page name as the path. No method here reads the table, and the class has no
 * instance state, so any code that uses it reads the static field directly. Where an entry has a
 * trailing comment, that comment names the page it opens.
 */
package com.belnovia.belnovia.router;

/**
 * FlutterBoost 页面路由表
 *
 */

public class FlutterPageRouter {
    public static final String[] flutterRoutes = {
            "belnovia://view/familyListPage",//家庭列表
            "belnovia://view/smartRoomList",//房间列表
            "belnovia://view/smartHomeWifiAlarmDetail",
            "belnovia://view/smartHomeWifiAlarm",
            "belnovia://view/smartHomeTemperatureDetail",//温湿度传感器详情
            "belnovia://view/smartHomeTemperatureBind",//温湿度传感器绑定
            "belnovia://view/aqaraSwitchDetail",
            "belnovia://view/smartHomeBodySensorDetail",//人体传感器详情
            "belnovia://view/smartHomeMOneDetail",
            "belnovia://view/smartHomeMTwoDetail",
            "belnovia://view/aqaraSubDeviceBind",
            "belnovia://view/smartHomeDoorSensorDetail",//门磁传感器详情
            "belnovia://view/smartHomeSmokeSensorDetail",//烟雾报警器详情
            "belnovia://view/smartHomeWaterSensorDetail",//漏水传感器详情
            "belnovia://view/geyserDetail",//热水器详情页面
            "belnovia://view/gasCookerControlPage",//灶具控制页面
            "belnovia://view/virtualGasAlarm", //虚拟燃气报警器
            "belnovia://view/rangeHoodDetail",//抽油烟机详情
            "belnovia://view/geyserDetail",
            "belnovia://view/smartHomeSmartLink",//连接页面
            "belnovia://view/aqaraCurtain",//智能窗帘
            "belnovia://view/aqaraSmartSocket",//智能插座
            "belnovia://view/aqaraWirelessSingleSwitch",//无线单开一位开关
            "belnovia://view/aqaraWirelessDoubleSwitch",//无线单开两位开关
            "belnovia://view/wallSwitchDetail",//墙面开关
            "belnovia://view/heiManSmokeAlarmDetail",//海曼烟雾报警器
            "belnovia://view/heiManWaterAlarmDetail",//海曼水浸报警器
            "belnovia://view/angelBind",//大天使扫码绑定页面
            "belnovia://view/angelWaterCleanerDetail",
            "belnovia://view/heimanBind",//海曼扫码绑定页面
            "belnovia://view/geyserShieldDetail",//智能防护热水器
            "belnovia://view/gasCookerShieldDetail",//智能防护灶具
            "belnovia://view/rangHoodShieldDetail",//智能防护风机
            "belnovia://view/bindScan",//装备二维码扫码
            "belnovia://view/heiManButtonAlarmDetail",//海曼按钮传感器详情
            "belnovia://view/heiManDWSensorDetail",//海曼门窗传感器详情
            "belnovia://view/heiManAlarmSettingsPage",//报警设置页面
            "belnovia://view/equipmentDetail",//设备详情页
            "belnovia://view/heaterScan",
            "belnovia://view/gasCookerTwentyThDetail",//灶具20代详情页
            "belnovia://view/geyser20thDetail",//热水器20代详情页
            "belnovia://view/geyserMiaCuCina",
            "belnovia://view/daHuaSmokeAlarmDetail",//大华烟雾报警器详情页
            "belnovia://view/daHuaButtonAlarmDetailPage",//大华按钮报警器详情页
            "belnovia://view/fallDetectorDetailPage",
            "belnovia://view/smokeFireDetectorDetailPage",
            "belnovia://view/daHuaBind",//大华绑定页面
            "belnovia://view/safetyPowerDetailPage",
            "belnovia://view/daHuaMulSmokeAlarmDetailPage",
            "belnovia://view/familyMessageList",
    };
}
