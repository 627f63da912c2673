/*
 * Declares two POST endpoints that take a VideoSecondaryListRequestForm as the JSON body and
 * return an Observable of GeneralEntity wrapping a VideoSecondaryListBean. The result is a video
 * plus a page of related goods and a total count.
 */
package com.belnovia.belnovia.business.videosecondary.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.videosecondary.model.VideoSecondaryListBean;
import com.belnovia.belnovia.business.videosecondary.model.VideoSecondaryListRequestForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @describe:二级页视频接口
 */
public interface VideoSecondaryApi {

    /**
     * @describe :商品二级页视频
     */
    @POST("/v1_goods_spec/video")
    Observable<GeneralEntity<VideoSecondaryListBean>> getVideoGoods(@Body VideoSecondaryListRequestForm videoSecondaryListRequestForm);

    /**
     * Takes the same body type and returns the same response type as getVideoGoods, so callers can
     * swap endpoints without changing parsing.
     */
    @POST("/daojia/V1/Cms/Home/getVideoMarketing")
    Observable<GeneralEntity<VideoSecondaryListBean>> getMarketingVideos(@Body VideoSecondaryListRequestForm videoSecondaryListRequestForm);

}
