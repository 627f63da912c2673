/*
 * Bridges a React Native panel to a route gateway device over MQTT. The JS-facing methods send
 * request payloads under protocol 0x40 to the device whose ID comes from the current panel
 * activity. Replies arriving under protocol 0x41 for that same device are parsed and re-emitted to
 * JS as named device events. The MQTT channel is looked up and this module registered as its
 * retained-message listener on every host resume; host destroy unregisters that listener and the
 * event bus subscription that startDeviceConfig makes. Device lists in replies are keyed by
 * lowercase MAC without colons and matched against the cached devices of the current group.
 */
package com.calverex.smart.rnplugin.trctroutegatewaymanager;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.interior.device.IThingDeviceMqttChannel;
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.commonbiz.relation.api.IRelationService;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.panel.base.event.RouteGatewayDevicesChangeEventModel;
import com.calverex.smart.panel.base.utils.PanelActivityParameterUtil;
import com.calverex.smart.panel.base.utils.TRCTCommonUtil;
import com.calverex.smart.rnplugin.trctroutegatewaymanager.bean.RouteGatewayDeviceBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TRCTRouteGatewayManager extends ReactContextBaseJavaModule implements ITRCTRouteGatewayManagerSpec,
        LifecycleEventListener, IThingMqttRetainChannelListener {

    /**
     * Protocol number stamped on every outgoing request sent through sendDeviceMqttMessage.
     */
    private static final int s_pro_route_gateway_query = 0x40;
    /**
     * The only protocol onMessageReceived accepts; messages with any other protocol are dropped.
     */
    private static final int s_pro_route_gateway_callback = 0x41;

    /**
     * Each distinct string passed to queryRouteDeviceList or repeaterDevList is added once;
     * repeated calls with the same string do not grow the list.
     */
    private List<String> reqTypeList = new ArrayList<>();
    /**
     * Stays null until initMqtt finds the device plugin and gets a channel from it.
     */
    private IThingDeviceMqttChannel mqttChannel;
    public TRCTRouteGatewayManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTRouteGatewayManager";
    }

    /**
     * Runs on every host resume, so registration is attempted again each time the panel returns to
     * the foreground.
     */
    private void initMqtt() {
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (devicePlugin != null) {
            mqttChannel = devicePlugin.getMqttChannelInstance();
        }
        if (mqttChannel != null) {
            mqttChannel.registerMqttRetainChannelListener(this);
        }
    }

    /**
     * The int parameter shadows the constant of the same name. A request goes out only when the
     * panel device ID is non-empty and dpsInfo is non-null. Both callback bodies are empty, so
     * callers get no feedback on delivery.
     */
    private void sendDeviceMqttMessage(HashMap<String, Object> dpsInfo, int s_pro_route_gateway_query) {
        String devId = getDeviceID();
        if (!TextUtils.isEmpty(devId) && dpsInfo != null) {
            if (mqttChannel == null) {
                initMqtt();
            }
            mqttChannel.sendDeviceMqttMessage(devId, dpsInfo, s_pro_route_gateway_query, new IResultCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(String code, String error) {
                }
            });
        }
    }

    /**
     * Wraps one string as the request type, e.g. "routerOnlineList" becomes
     * {"reqType":"routerOnlineList"} sent to the current panel device.
     */
    private void queryMessage(String repeaterSource) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("reqType", repeaterSource);
        sendDeviceMqttMessage(map, s_pro_route_gateway_query);
    }

    /**
     * Returns the empty string when there is no current activity, which makes both sending and
     * receiving skip their work.
     */
    public String getDeviceID() {
        String devId = "";
        if (null != getCurrentActivity()) {
            devId = PanelActivityParameterUtil.getPanelDeviceID(getCurrentActivity());
        } else if (null == getCurrentActivity()) {
            return devId;
        }

        return devId;
    }

    @Override
    public void initialize() {
        super.initialize();
        // This registration is what lets onHostResume call initMqtt and onHostDestroy unregister.
        getReactApplicationContext().addLifecycleEventListener(this);
    }

    /**
     * Each of the four emitters forwards its map unchanged to JS under its own event name and does
     * nothing if the context is null.
     */
    @Override
    public void RoutePasswordEvent(ReadableMap param) {
        if (getReactApplicationContext() != null) {
            getReactApplicationContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("RoutePasswordEvent", param);
        }
    }

    @Override
    public void deviceConfigEvent(ReadableMap param) {
        if (getReactApplicationContext() != null) {
            getReactApplicationContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("deviceConfigEvent", param);
        }
    }

    @Override
    public void deviceListEvent(ReadableMap param) {
        if (getReactApplicationContext() != null) {
            getReactApplicationContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("deviceListEvent", param);
        }
    }

    @Override
    public void wifiRepeaterEvent(ReadableMap param) {
        if (getReactApplicationContext() != null) {
            getReactApplicationContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("wifiRepeaterEvent", param);
        }
    }

    @Override
    public void onHostResume() {
        initMqtt();
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // Unregisters from the event bus whether or not startDeviceConfig ever registered this
        // module.
        ThingSmartSdk.getEventBus().unregister(this);
        if (mqttChannel != null) {
            mqttChannel.unRegisterMqttRetainChannelListener(this);
        }
    }

    @Override
    public void onMessageReceived(MqttMessageBean messageBean) {
        String mDevId = getDeviceID();
        // With no panel device ID every message is ignored, because replies are matched to that ID
        // below.
        if (!TextUtils.isEmpty(mDevId) && messageBean != null) {

            if (messageBean.getProtocol() != s_pro_route_gateway_callback) {
                return;
            }

            // A reply from another device on the same channel is discarded.
            if (!TextUtils.equals(mDevId, messageBean.getDataId())) {
                return;
            }

            JSONObject dataObj = messageBean.getData();
            if (dataObj == null) {
                return;
            }

            // The reply fields sit inside a nested "data" object; the outer object is what the
            // password and default branches forward.
            JSONObject data = dataObj.getJSONObject("data");
            if (data == null) {
                return;
            }

            // Dispatch on reqType: "routerOnlineList" reads "macList" and "repeaterDevList" reads
            // "devList". Both password types forward the whole outer object to RoutePasswordEvent.
            // Any other type goes to wifiRepeaterEvent as is.
            JSONArray macList = null;
            if (TextUtils.equals(data.getString("reqType"), "routerOnlineList")) {
                macList = data.getJSONArray("macList");
            } else if (TextUtils.equals(data.getString("reqType"), "repeaterDevList")) {
                macList = data.getJSONArray("devList");
            } else if (TextUtils.equals(data.getString("reqType"), "routerPwd") ||
                    TextUtils.equals(data.getString("reqType"), "routerPwdQry")) {
                RoutePasswordEvent(TRCTCommonUtil.parseToWritableMap(dataObj));
                return;
            } else {
                wifiRepeaterEvent(TRCTCommonUtil.parseToWritableMap(dataObj));
                return;
            }

            // A missing or empty list emits no event at all, so JS does not receive an empty list.
            if (macList == null || macList.isEmpty()) {
                return;
            }

            List<RouteGatewayDeviceBean> routeGatewayDeviceBeanList = new ArrayList<>();
            IRelationService relationService = (AbsRelationService) MicroServiceManager.getInstance().findServiceByInterface(AbsRelationService.class.getName());
            List<DeviceBean> deviceBeans = null;
            HashMap<String, DeviceBean> deviceMap = new HashMap<>();
            // If the relation service is not found, gid stays -1 and the cache is still asked for
            // the devices of group -1.
            long gid = -1;
            if (relationService != null) {
                gid = relationService.getCurrentGid();
            }

            deviceBeans = BusinessInjectManager.getInstance().getRelationCacheByGid().getDeviceListByGid(gid);
            if (deviceBeans != null) {
                // Index cached devices by normalized MAC. Entries with no MAC are skipped, and a
                // later device with the same normalized MAC replaces an earlier one.
                for (DeviceBean deviceBean : deviceBeans) {
                    if (deviceBean != null) {
                        String dMac = deviceBean.getMac();
                        if (TextUtils.isEmpty(dMac)) {
                            continue;
                        }
                        // Same normalization as the incoming entries, e.g. "AA:BB:CC:01:02:03"
                        // becomes "aabbcc010203", so both sides compare equal.
                        if (dMac.contains(":")) {
                            dMac = dMac.replaceAll(":", "");
                        }
                        dMac = dMac.toLowerCase();
                        deviceMap.put(dMac, deviceBean);
                    }
                }
            }
            for (int i = 0; i < macList.size(); i++) {
                RouteGatewayDeviceBean routeGatewayDeviceBean = new RouteGatewayDeviceBean();
                // Each list entry is read as an object; the fastjson getIntValue call gives 0 when
                // "wifiType" is absent.
                String mac = macList.getJSONObject(i).getString("mac");
                String name = macList.getJSONObject(i).getString("name");
                String ip = macList.getJSONObject(i).getString("ip_addr");
                int wifiType = macList.getJSONObject(i).getIntValue("wifiType");
                // Entries with no MAC are left out of the result entirely.
                if (TextUtils.isEmpty(mac)) {
                    continue;
                }
                if (mac.contains(":")) {
                    mac = mac.replaceAll(":", "");
                }
                mac = mac.toLowerCase();
                routeGatewayDeviceBean.setMac(mac);
                routeGatewayDeviceBean.setName(name);
                routeGatewayDeviceBean.setIpAddr(ip);
                // Type "1" marks an entry with no match in the group's device cache; matched
                // entries get "0" below.
                routeGatewayDeviceBean.setType("1");
                routeGatewayDeviceBean.setWifiType(wifiType);

                // A matched entry takes its ID, icon and name from the cached device, so the name
                // reported by the gateway is replaced.
                if (deviceMap.containsKey(mac)) {
                    routeGatewayDeviceBean.setId(deviceMap.get(mac).getDevId());
                    routeGatewayDeviceBean.setIcon(deviceMap.get(mac).getIconUrl());
                    routeGatewayDeviceBean.setName(deviceMap.get(mac).getName());
                    routeGatewayDeviceBean.setType("0");
                }
                routeGatewayDeviceBeanList.add(routeGatewayDeviceBean);
            }

            if (!routeGatewayDeviceBeanList.isEmpty()) {
                WritableMap params = Arguments.createMap();
                JSONArray jsonArray = null;
                try {
                    // The bean serializes its IP field as "ipAddr". The text is rewritten to
                    // "ip_addr", the key the incoming entries used. If that parse throws, the list
                    // is serialized again without the rename, so JS sees "ipAddr" instead.
                    jsonArray = JSON.parseArray(JSON.toJSONString(routeGatewayDeviceBeanList).replaceAll("ipAddr", "ip_addr"));
                } catch (Exception e) {
                    e.printStackTrace();
                    jsonArray = JSON.parseArray(JSON.toJSONString(routeGatewayDeviceBeanList));
                }
                params.putArray("data", TRCTCommonUtil.parseToWritableArray(jsonArray));
                // Routes the merged list back to the event that matches the request type; only
                // these two types reach this point.
                if (TextUtils.equals(data.getString("reqType"), "routerOnlineList")) {
                    deviceListEvent(params);
                } else if (TextUtils.equals(data.getString("reqType"), "repeaterDevList")) {
                    wifiRepeaterEvent(params);
                }
            }
        }
    }

    //配置路由器网关
    @ReactMethod
    @Override
    public void startDeviceConfig(String devId) {
        // Does nothing without an activity. After launching the config route it subscribes to the
        // event bus so onEvent hears about device changes.
        if (null != getCurrentActivity()) {
            Bundle bundle = new Bundle();
            bundle.putString("gwId", devId);
            UrlRouter.execute(UrlRouter.makeBuilder(
                    getCurrentActivity(),
                    "config_lightning_search_config").putExtras(bundle)
            );
            ThingSmartSdk.getEventBus().register(this);
        }
    }

    /**
     * Emits with a null payload, so JS gets only a signal that the gateway's devices changed and
     * must query again for details.
     */
    public void onEvent(RouteGatewayDevicesChangeEventModel eventModel) {
        deviceConfigEvent(null);
    }

    //查询绑定设备
    @ReactMethod
    @Override
    public void queryRouteDeviceList(String devId) {
        // The string is also sent as the request type value. The target device is still the
        // current panel device, not this argument.
        if (!reqTypeList.contains(devId)) {
            reqTypeList.add(devId);
        }
        queryMessage(devId);
    }

    //查询设备路由密码
    @ReactMethod
    @Override
    public void queryOrChangeRoutePassword(ReadableMap map) {
        // The JS map is converted as a whole into the request payload, so its keys go to the
        // device unchanged.
        HashMap dpsInfo = TRCTCommonUtil.parseToMap(map);
        sendDeviceMqttMessage(dpsInfo, s_pro_route_gateway_query);
    }


    //查询中继器模式
    @ReactMethod
    @Override
    public void repeaterSource(ReadableMap map) {
        HashMap dpsInfo = TRCTCommonUtil.parseToMap(map);
        sendDeviceMqttMessage(dpsInfo, s_pro_route_gateway_query);
    }

    //设置中继器wifi
    @ReactMethod
    @Override
    public void repeaterHotspot(ReadableMap map) {
        HashMap dpsInfo = TRCTCommonUtil.parseToMap(map);
        sendDeviceMqttMessage(dpsInfo, s_pro_route_gateway_query);
    }

    //探索中继器wifi
    @ReactMethod
    @Override
    public void repeaterWifiList(String devId) {
        // The argument becomes the reqType value; the target device still comes from getDeviceID.
        queryMessage(devId);
    }

    //查询中继器list
    @ReactMethod
    @Override
    public void repeaterDevList(String devId) {
        // Same flow as queryRouteDeviceList: record the string once, then send it as the request
        // type.
        if (!reqTypeList.contains(devId)) {
            reqTypeList.add(devId);
        }
        queryMessage(devId);
    }
}
