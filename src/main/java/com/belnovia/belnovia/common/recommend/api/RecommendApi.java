/*
 * Declares three Retrofit POST calls: recommended content, guess-you-like goods and group-buy
 * goods. Each sends its form as the JSON request body and returns an Observable of the
 * GeneralEntity wrapper around its model.
 */
package com.belnovia.belnovia.common.recommend.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.collage.api.CollageListForm;
import com.belnovia.belnovia.business.collage.model.CollageListBean;
import com.belnovia.belnovia.common.recommend.model.RecommendBean;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * fetchRecommendInfo and fetchGuessYouLike take the same RecommendForm but parse into different
 * models, RecommendInfo and RecommendBean.
 */
public interface RecommendApi {

    /**
     * 为你推荐数据
     *
     * @param recommendForm 入参
     * @return 为你推荐数据
     */
    @POST("/recommend/Recommend_Get")
    Observable<GeneralEntity<RecommendInfo>> fetchRecommendInfo(@Body RecommendForm recommendForm);

    /**
     * 你可能喜欢的商品
     *
     * @param recommendForm 入参
     * @return 你可能喜欢的商品
     */
    @POST("/v1_cart_index/guessYourLike")
    Observable<GeneralEntity<RecommendBean>> fetchGuessYouLike(@Body RecommendForm recommendForm);

    /**
     * 拼团列表API
     *
     * @param api 参数
     * @return 拼团商品信息
     */
    @POST(value = "/goods/v1/marketing/group_goods_list")
    Observable<GeneralEntity<CollageListBean>> fetchGroupGoods(@Body CollageListForm api);
}
