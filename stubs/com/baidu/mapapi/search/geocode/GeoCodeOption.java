// Stand-in for Baidu's search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served; see
// LIBRARIES.md). The SDK asks Baidu's geocoding server; there is no such server here, so a search
// answers from the few places the stand-in knows, and with an error result for any other (see GeoCoder).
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
