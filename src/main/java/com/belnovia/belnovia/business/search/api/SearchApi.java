/*
 * Declares the Retrofit POST endpoints for goods search: a keyword search that sends a request
 * body, and a hot-keyword list with no body. Both wrap their result in GeneralEntity.
 */
package com.belnovia.belnovia.business.search.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.search.model.SearchHotKeywordListBean;
import com.belnovia.belnovia.business.search.model.SearchListBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SearchApi {

    /**
     * 搜索关键字获取列表数据
     */
    @POST("/v1_goods_search/keyWordSearch")
    Flowable<GeneralEntity<SearchListBean>> searchByKeyword(@Body SearchRequestForm param);

    /**
     * 获取热词关键字列表
     */
    @POST("/v1_goods_search/hotKeyWordList")
    Observable<GeneralEntity<SearchHotKeywordListBean>> getHotKeywordList();

}
