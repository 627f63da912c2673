// Stand-in for Baidu's search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served; see
// LIBRARIES.md). The SDK asks Baidu's geocoding server; there is no such server here, so every
// search answers with an error result (see GeoCoder).
// What to geocode: an address, optionally within a city.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
    public String city;
    public String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
