// Stand-in for Baidu's search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served; see
// LIBRARIES.md). The SDK asks Baidu's geocoding server; there is no such server here, so every
// search answers with an error result (see GeoCoder).
// The geocoder: with no geocoding server to ask, geocode() answers its listener at once with a
// NETWORK_ERROR result. That result carries the origin (0, 0) as its location, which marks no
// place: a caller reads the point only when the error is NO_ERROR.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Returns whether the search was started (false once destroyed). */
    public boolean geocode(GeoCodeOption option) {
        if (destroyed) {
            return false;
        }
        if (listener != null) {
            listener.onGetGeoCodeResult(new GeoCodeResult(SearchResult.ERRORNO.NETWORK_ERROR, new LatLng(0, 0)));
        }
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
