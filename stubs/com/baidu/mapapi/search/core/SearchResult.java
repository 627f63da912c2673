// Stand-in for Baidu's search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served; see
// LIBRARIES.md). The SDK asks Baidu's geocoding server; there is no such server here, so a search
// answers from the few places the stand-in knows, and with an error result for any other (see GeoCoder).
// The common part of a search result: its error code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR,
        NETWORK_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error;

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
