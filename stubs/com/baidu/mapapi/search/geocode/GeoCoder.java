// Stand-in for Baidu's search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served; see
// LIBRARIES.md). The SDK asks Baidu's geocoding server; there is no such server here, so a search
// answers from the few places the stand-in knows, and with an error result for any other (see GeoCoder).
// The geocoder: geocode() answers its listener at once. An address that names one of the places in PLACES (a
// province, city or district, as an address's region names begin it) is answered with the point of the finest
// place it names, as the geocoding server answers an address it can place no closer; any other address gets a
// RESULT_NOT_FOUND result. That result carries the origin (0, 0) as its location, which marks no place: a caller
// reads the point only when the error is NO_ERROR.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.LinkedHashMap;
import java.util.Map;

public class GeoCoder {
    /** The places the geocoder knows, by their full region name, with the point of their centre. */
    public static final Map<String, LatLng> PLACES = new LinkedHashMap<>();

    static {
        PLACES.put("浙江省杭州市", new LatLng(30.2741, 120.1551));
        PLACES.put("浙江省杭州市西湖区", new LatLng(30.2595, 120.1300));
        PLACES.put("浙江省杭州市滨江区", new LatLng(30.2084, 120.2120));
    }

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
            String address = (option.city == null ? "" : option.city) + (option.address == null ? "" : option.address);
            String found = null;
            for (String place : PLACES.keySet()) {
                if (address.contains(place) && (found == null || place.length() > found.length())) {
                    found = place;
                }
            }
            listener.onGetGeoCodeResult(found == null
                    ? new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, new LatLng(0, 0))
                    : new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, PLACES.get(found)));
        }
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
