/*
 * Declares the Retrofit endpoints for the task red-dot summary, the beginner and daily progress
 * lists, completion reporting and reward claiming. Each one returns an RxJava Observable that
 * wraps its payload in GeneralEntity, and TaskViewModel creates the implementation and subscribes
 * to it.
 */
package com.belnovia.belnovia.business.usercenter.task.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.basebusiness.api.TaskForm;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.task.model.ProgressBean;
import com.belnovia.belnovia.business.usercenter.task.model.SummaryBean;
import com.belnovia.belnovia.business.usercenter.task.model.TaskGainBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit sends a request only when the returned Observable is subscribed, so calling a method
 * alone does nothing. Only tellPv and gainTask carry a TaskForm body, and the other three send
 * none.
 */
public interface TaskApi {

    /**
     * 红点通知
     */
    @POST("/community/v1/task/progress/red/summary")
    Observable<GeneralEntity<SummaryBean>> getRedSummary();

    /**
     * 完成任务提醒pv接口
     *
     * @param taskForm 参数
     */
    @POST("/community/v1/task/tell/pv")
    Observable<GeneralEntity<BaseBean>> tellPv(@Body TaskForm taskForm);

    /**
     * 领取任务奖励
     *
     * @param taskForm 参数
     */
    @POST("/community/v1/task/gain")
    Observable<GeneralEntity<TaskGainBean>> gainTask(@Body TaskForm taskForm);

    /**
     * 新手任务进度
     */
    @POST("/community/v1/task/progress/once")
    Observable<GeneralEntity<ProgressBean>> getOnceProgress();

    /**
     * 每日任务进度
     */
    @POST("/community/v1/task/progress/everyday")
    Observable<GeneralEntity<ProgressBean>> getEverydayProgress();
}
