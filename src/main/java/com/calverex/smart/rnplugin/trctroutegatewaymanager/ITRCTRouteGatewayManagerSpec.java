package com.calverex.smart.rnplugin.trctroutegatewaymanager;

import com.facebook.react.bridge.ReadableMap;

/**
 * The route gateway module's spec: JS asks the router for its online devices, repeaters and Wi-Fi
 * password, or opens the pairing of a device through it; the router's answers reach JS as events.
 */
public interface ITRCTRouteGatewayManagerSpec {
    void RoutePasswordEvent(ReadableMap param);

    void deviceConfigEvent(ReadableMap param);

    void deviceListEvent(ReadableMap param);

    void wifiRepeaterEvent(ReadableMap param);

    void startDeviceConfig(String devId);

    void queryRouteDeviceList(String devId);

    void queryOrChangeRoutePassword(ReadableMap map);

    void repeaterSource(ReadableMap map);

    void repeaterHotspot(ReadableMap map);

    void repeaterWifiList(String devId);

    void repeaterDevList(String devId);
}
