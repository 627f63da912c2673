package com.belnovia.belnovia.business.bargain.mine.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.bargain.mine.model.ContinueCutPriceBean;
import com.belnovia.belnovia.business.bargain.mine.model.ContinueCutPriceForm;
import com.belnovia.belnovia.business.bargain.mine.model.ContinueCutRecommendBean;
import com.belnovia.belnovia.business.bargain.mine.model.ContinueCutRecommendForm;
import com.belnovia.belnovia.business.bargain.mine.model.MyCutPriceBean;
import com.belnovia.belnovia.business.bargain.mine.model.MyCutPriceForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 我的砍价相关接口
 */
public interface MyCutPriceApi {

    /**
     * 砍价详情
     */
    @POST("/v1_activity_bargain/bargainDetail")
    Observable<GeneralEntity<ContinueCutPriceBean>> fetchCutPriceDetail(@Body ContinueCutPriceForm form);

    /**
     * 我的砍价列表
     */
    @POST("/v1_activity_bargain/myBargainList")
    Observable<GeneralEntity<MyCutPriceBean>> fetchMyBargainList(@Body MyCutPriceForm form);

    /**
     * 砍价推荐商品
     */
    @POST("/v1_activity_bargain/recommendList")
    Observable<GeneralEntity<ContinueCutRecommendBean>> fetchRecommend(@Body ContinueCutRecommendForm form);
}
