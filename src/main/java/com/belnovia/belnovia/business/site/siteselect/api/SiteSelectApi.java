package com.belnovia.belnovia.business.site.siteselect.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.site.siteselect.model.SiteSelectBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * <br> ClassName:   SiteSelectApi
 * <br> Description: 站点模块Api
 */
public interface SiteSelectApi {

    /**
     * 获取站点列表
     */
    @POST("/user/v1/area/ApiArea/getSiteList")
    Observable<GeneralEntity<SiteSelectBean>> fetchSiteList();

}
