// Stand-in for Baidu's location SDK geofences (com.baidu.geofence, not served): told when the
// fences a client was asked for have been created.
package com.baidu.geofence;

import java.util.List;

public interface GeoFenceListener {
    void onGeoFenceCreateFinished(List fences, int errorCode, String customId);
}
