// Stand-in for Baidu's map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served; see LIBRARIES.md).
// The SDK is a map renderer; here nothing is drawn. The map keeps what the app sets on it.
// The map of a MapView: its status, gesture settings and the markers added to it. With no
// renderer there are no tiles to wait for, so the map counts as loaded once its view is shown.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public final class BaiduMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> overlays = new ArrayList<>();
    private MapStatus mapStatus;
    private boolean myLocationEnabled;
    private boolean loaded;
    private OnMapLoadedCallback onMapLoadedCallback;

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** The callback runs once, when the map is loaded (at once if it already is). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        if (loaded) {
            notifyLoaded();
        }
    }

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }

    void onLoaded() {
        loaded = true;
        notifyLoaded();
    }

    private void notifyLoaded() {
        OnMapLoadedCallback callback = onMapLoadedCallback;
        onMapLoadedCallback = null;
        if (callback != null) {
            callback.onMapLoaded();
        }
    }
}
