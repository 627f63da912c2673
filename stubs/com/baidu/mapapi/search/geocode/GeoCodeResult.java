// Stand-in for Baidu's search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served; see
// LIBRARIES.md). The SDK asks Baidu's geocoding server; there is no such server here, so a search
// answers from the few places the stand-in knows, and with an error result for any other (see GeoCoder).
// The answer to a geocode (address to point) search.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private final LatLng location;

    public GeoCodeResult(ERRORNO error, LatLng location) {
        super(error);
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
