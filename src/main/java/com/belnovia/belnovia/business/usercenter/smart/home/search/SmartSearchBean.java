/*
 * Gson model for one page of the music search response. results carries the songs, and total is
 * the overall match count that SmartSearchActivity uses in its paging check. page and limit are
 * parsed, but the search screen reads only results and total.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.search;

import com.google.gson.annotations.SerializedName;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicPlayingListBean;

import java.util.List;

public class SmartSearchBean implements INoProguard {

    @SerializedName("limit")
    private int limit;

    @SerializedName("page")
    private int page;

    /**
     * Null when the key is missing; the activity treats null the same as an empty list.
     */
    @SerializedName("results")
    private List<SmartMusicPlayingListBean.PlaylistBean> results;

    /**
     * Left at 0 when absent from the JSON, so the paging check then appends page 1 but drops any
     * later page.
     */
    @SerializedName("total")
    private int total;

    public int getLimit() {
        return this.limit;
    }

    public int getPage() {
        return this.page;
    }

    public List<SmartMusicPlayingListBean.PlaylistBean> getResults() {
        return this.results;
    }

    public int getTotal() {
        return this.total;
    }

    public void setLimit(int i) {
        this.limit = i;
    }

    public void setPage(int i) {
        this.page = i;
    }

    public void setResults(List<SmartMusicPlayingListBean.PlaylistBean> list) {
        this.results = list;
    }

    public void setTotal(int i) {
        this.total = i;
    }
}
