/*
 * Retrofit service declaring two POST calls, each sending its form object as the JSON request body
 * and returning an RxJava Observable of a GeneralEntity that wraps the parsed result.
 */
package com.belnovia.belnovia.business.music.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.music.model.MusicListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MusicListApi {
    /**
     * 课程列表
     *
     * @param musicListForm 请求参数
     * @return MusicListBean
     */
    @POST("/community/v1/course/list")
    Observable<GeneralEntity<MusicListBean>> listCourses(@Body MusicListForm musicListForm);

    /**
     * 更新课程学习进度
     *
     * @param courseUpdateForm 请求参数
     * @return BaseBean
     */
    @POST("/community/v1/course/updateprogress")
    Observable<GeneralEntity<BaseBean>> updateProgress(@Body CourseUpdateForm courseUpdateForm);
}
