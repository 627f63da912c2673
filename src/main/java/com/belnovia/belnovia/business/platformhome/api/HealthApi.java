/*
 * Declares the Retrofit endpoints that feed the platform home screen. Each method maps to one POST
 * path and yields an RxJava Observable of a GeneralEntity wrapping one bean from the model
 * package. Five calls send no body, while getHealthConsulting and getDietRecommendWholeDay
 * serialize their form argument as the request body. The interface imposes no call order, and the
 * calls share no state.
 */
package com.belnovia.belnovia.business.platformhome.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.community.api.PageForm;
import com.belnovia.belnovia.business.platformhome.model.DietRecordFoodBean;
import com.belnovia.belnovia.business.platformhome.model.HealthConsultingBean;
import com.belnovia.belnovia.business.platformhome.model.HealthDataBean;
import com.belnovia.belnovia.business.platformhome.model.HealthFoodsBean;
import com.belnovia.belnovia.business.platformhome.model.HealthModelConfigBean;
import com.belnovia.belnovia.business.platformhome.model.HealthRecordDetailBean;
import com.belnovia.belnovia.business.platformhome.model.ReduceFatInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HealthApi {
    /**
     * 获取首页模块配置
     */
    @POST("/community/v1/index/config")
    Observable<GeneralEntity<HealthModelConfigBean>> getHealthModelConfig();

    /**
     * 获取健康记录
     */
    @POST("/community/v1/health_record/detail")
    Observable<GeneralEntity<HealthRecordDetailBean>> getHealthRecordDetail();

    /**
     * 减脂计划信息
     */
    @POST("/community/v1/fat/list")
    Observable<GeneralEntity<ReduceFatInfoBean>> getReduceFatInfo();

    /**
     * 获取干货看点
     */
    @POST("/community/v1/content/contentsiftlist")
    Observable<GeneralEntity<HealthConsultingBean>> getHealthConsulting(@Body PageForm form);

    /**
     * 获取推荐食谱
     */
    @POST("/community/v1/health_info/diet_recommend_whole_day")
    Observable<GeneralEntity<HealthFoodsBean>> getDietRecommendWholeDay(@Body HealthFoodForm foodForm);

    /**
     * 获取每日饮食摄入信息
     */
    @POST("/community/v1/diet_record/index")
    Observable<GeneralEntity<DietRecordFoodBean>> getDietRecord();

    /**
     * 获取健康数据
     */
    @POST("/community/v1/health_data/index")
    Observable<GeneralEntity<HealthDataBean>> getHealthData();
}
