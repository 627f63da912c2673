/*
 * Declares the Retrofit endpoints behind the task center: sign-in info, reminders, signing, the
 * lucky draw and health clock-in progress. Most live under /user/v1/task/ApiTask, while clock-in
 * progress is under /community/v1/task. Every call is a POST returning an Observable of
 * GeneralEntity around its payload.
 */
package com.belnovia.belnovia.business.usercenter.taskcenter.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.home.model.SignInfoBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.HealthClockInBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.LuckyItemBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.RemindStatusBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.SignResultBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.TaskCenterBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.TaskLuckyInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getLuckyInfo and drawLucky take the same TaskLuckyForm body, and changeRemindStatus takes
 * ChangeRemindStatusForm. getSignInfo, getTaskCenter, getRemindStatus and doSign send no body.
 * Nothing is sent until a subscriber attaches, and each new subscription sends another request, so
 * resubscribing to doSign or drawLucky repeats the action.
 */
public interface TaskCenterApi {

    /**
     * 获取签到信息
     */
    @POST("/user/v1/task/ApiTask/showSign")
    Observable<GeneralEntity<SignInfoBean>> getSignInfo();

    /**
     * 健康打卡任务进度
     */
    @POST("/community/v1/task/progress")
    Observable<GeneralEntity<HealthClockInBean>> getClockInProgress(@Body HealthClockInform form);

    /**
     * 任务中心页面
     */
    @POST("/user/v1/task/ApiTask/taskDtl")
    Observable<GeneralEntity<TaskCenterBean>> getTaskCenter();

    /**
     * 抽奖信息接口
     */
    @POST("/user/v1/task/ApiTask/simpleDrawInfo")
    Observable<GeneralEntity<TaskLuckyInfoBean>> getLuckyInfo(@Body TaskLuckyForm taskLuckyForm);

    /**
     * 获取签到提醒信息
     */
    @POST("/user/v1/task/ApiTask/getRemindStatus")
    Observable<GeneralEntity<RemindStatusBean>> getRemindStatus();

    /**
     * 开启或关闭签到提醒
     */
    @POST("/user/v1/task/ApiTask/changeRemindStatus")
    Observable<GeneralEntity<BaseBean>> changeRemindStatus(@Body ChangeRemindStatusForm form);

    /**
     * 执行签到
     */
    @POST("/user/v1/task/ApiTask/doSign")
    Observable<GeneralEntity<SignResultBean>> doSign();

    /**
     * 抽奖
     */
    @POST("/user/v1/task/ApiTask/simpleDraw")
    Observable<GeneralEntity<LuckyItemBean>> drawLucky(@Body TaskLuckyForm taskLuckyForm);
}
