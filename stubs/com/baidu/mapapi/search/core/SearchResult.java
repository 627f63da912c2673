// Stand-in for Baidu's search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served; see
// LIBRARIES.md). The SDK asks Baidu's geocoding server; there is no such server here, so every
// search answers with an error result (see GeoCoder).
// The common part of a search result: its error code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR,
        NETWORK_ERROR
    }

    public ERRORNO error;

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
