/*
 * Backs the task-center screen. Each public method sends one request through TaskCenterApi and, on
 * success, publishes the result to a matching MutableLiveData field that the UI observes. Every
 * request runs the same chain: applyGeneralResponse on the api Observable, then
 * RxSchedulersUtils.applySchedulers, then AutoDispose scoped to this view model, so pending calls
 * end with it. Only sign and loadLuckyItem hand failures back to the caller through an
 * IServerFailureObserver. The other loads ignore failures, and changeRemindStatus starts a fresh
 * loadRemindStatus after each change attempt.
 */
package com.belnovia.belnovia.business.usercenter.taskcenter.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.home.model.SignInfoBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.api.ChangeRemindStatusForm;
import com.belnovia.belnovia.business.usercenter.taskcenter.api.HealthClockInform;
import com.belnovia.belnovia.business.usercenter.taskcenter.api.TaskCenterApi;
import com.belnovia.belnovia.business.usercenter.taskcenter.api.TaskLuckyForm;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.HealthClockInBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.LuckyItemBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.RemindStatusBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.SignResultBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.TaskCenterBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.TaskLuckyInfoBean;
import com.uber.autodispose.AutoDispose;

public class TaskCenterViewModel extends BaseViewModel {

    /**
     * 接口类
     */
    public TaskCenterApi api = ApiPrimary.create(TaskCenterApi.class);

    /**
     * 签到结果
     */
    public MutableLiveData<SignResultBean> signResult = new MutableLiveData<>();

    /**
     * 签到信息
     */
    public MutableLiveData<SignInfoBean> signInfo= new MutableLiveData<>();

    /**
     * 抽奖信息
     */
    public MutableLiveData<TaskLuckyInfoBean> luckyInfo= new MutableLiveData<>();

    /**
     * 获取奖品信息
     */
    public MutableLiveData<LuckyItemBean> luckyItem= new MutableLiveData<>();

    /**
     * 是否开启提醒
     */
    public MutableLiveData<RemindStatusBean> remindStatus = new MutableLiveData<>();

    /**
     * 任务中心数据
     */
    public MutableLiveData<TaskCenterBean> taskCenter = new MutableLiveData<>();

    /**
     * 健康打卡数据
     */
    public MutableLiveData<HealthClockInBean> healthClockInGroup1 = new MutableLiveData<>();
    /**
     * Receives loadHealthClockIn results for group id 2, while healthClockInGroup1 receives those
     * for group id 1, so both groups can be shown at once without overwriting each other.
     */
    public MutableLiveData<HealthClockInBean> healthClockInGroup2 = new MutableLiveData<>();

    public TaskCenterViewModel(@NonNull Application application) {
        super(application);
        // 创建后未使用
        new MutableLiveData<>();
    }

    /**
     * 签到
     */
    public final void sign(IServerFailureObserver observer) {
        // The handlers use setValue, which LiveData only accepts on the main thread, so the
        // schedulers transformer must deliver results there. The result goes to signResult only;
        // signInfo is refreshed only by loadSignInfo.
        AfterMarketUtils.applyGeneralResponse(api.doSign())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<SignResultBean>() {
                    @Override
                    public final void handleServerSuccess(SignResultBean data) {
                        signResult.setValue(data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String msg) {
                        // observer must be non-null. It is dereferenced only here, so a null
                        // observer would throw only when the server reports a failure.
                        observer.onFailure2(e, code, msg);
                    }
                });
    }

    /**
     *获取签到信息
     */
    public final void loadSignInfo() {
        AfterMarketUtils.applyGeneralResponse(api.getSignInfo())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<SignInfoBean>() {
                    @Override
                    public final void handleServerSuccess(SignInfoBean data) {
                        signInfo.setValue(data);
                    }

                    // Left empty: a failed load keeps signInfo at its previous value, or null if
                    // it was never loaded. The task-center, health, lucky-info and remind-status
                    // loads behave the same way.
                    @Override
                    public final void handleServerFailure(Throwable e, int code, String msg) {

                    }
                });
    }

    /**
     * 加载任务中心数据
     */
    public final void loadTaskCenter() {
        AfterMarketUtils.applyGeneralResponse(api.getTaskCenter())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<TaskCenterBean>() {
                    @Override
                    public final void handleServerSuccess(TaskCenterBean data) {
                        taskCenter.setValue(data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String msg) {

                    }
                });
    }

    /**
     * 加载健康打卡数据
     *
     * @param groupId 分组 id，1 或 2
     */
    public final void loadHealthClockIn(int groupId) {
        // The group id is sent in a HealthClockInform body and is also captured by the callback to
        // choose which LiveData gets the answer.
        HealthClockInform healthClockInForm = new HealthClockInform();
        healthClockInForm.setGroupId(groupId);
        AfterMarketUtils.applyGeneralResponse(api.getClockInProgress(healthClockInForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HealthClockInBean>() {
                    @Override
                    public final void handleServerSuccess(HealthClockInBean data) {
                        // For groupId 1 the data goes to healthClockInGroup1, and for 2 to
                        // healthClockInGroup2. Any other value, for example 3, still sends the
                        // request, but the response is dropped and no LiveData changes.
                        if (groupId == 1) {
                            healthClockInGroup1.setValue(data);
                        } else if (groupId == 2) {
                            healthClockInGroup2.setValue(data);
                        }
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String msg) {

                    }
                });
    }

    /**
     * 获取抽奖信息
     *
     * @param tradSeq 交易流水号
     */
    public final void loadLuckyInfo(String tradSeq) {
        TaskLuckyForm taskLuckyForm = new TaskLuckyForm();
        // loadLuckyItem builds the same TaskLuckyForm from a trade sequence, so one sequence can
        // fetch its lucky info here and then draw through drawLucky there.
        taskLuckyForm.setTrdSeq(tradSeq);
        AfterMarketUtils.applyGeneralResponse(api.getLuckyInfo(taskLuckyForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<TaskLuckyInfoBean>() {
                    @Override
                    public final void handleServerSuccess(TaskLuckyInfoBean data) {
                        luckyInfo.setValue(data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String msg) {

                    }
                });
    }

    /**
     * 获取当前提醒状态
     */
    public final void loadRemindStatus() {
        AfterMarketUtils.applyGeneralResponse(api.getRemindStatus())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<RemindStatusBean>() {
                    @Override
                    public final void handleServerSuccess(RemindStatusBean data) {
                        // Fed both by a direct call and by changeRemindStatus after each change
                        // attempt, so observers see updates from either path.
                        remindStatus.setValue(data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String msg) {

                    }
                });
    }

    /**
     * 开启或关闭签到提醒，之后重新读取提醒状态
     *
     * @param status 1 开启，0 关闭
     */
    public final void changeRemindStatus(int status) {
        ChangeRemindStatusForm form = new ChangeRemindStatusForm();
        // status is sent as given, 1 to turn the reminder on and 0 to turn it off. Other values
        // are not checked here and are left to the server.
        form.setRemindStatus(status);
        AfterMarketUtils.applyGeneralResponse(api.changeRemindStatus(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public final void handleServerSuccess(BaseBean data) {
                        // The new state is read back from the server rather than set from status,
                        // so remindStatus shows what the server actually stored.
                        loadRemindStatus();
                    }

                    // On failure the status is read again, so the switch goes back to it.
                    @Override
                    public final void handleServerFailure(Throwable e, int code, String msg) {
                        loadRemindStatus();
                    }
                });
    }

    /**
     * 抽奖获奖内容
     * @param tradeSeq 交易流水号
     */
    public final void loadLuckyItem(String tradeSeq, IServerFailureObserver observer){
        TaskLuckyForm taskLuckyForm = new TaskLuckyForm();
        taskLuckyForm.setTrdSeq(tradeSeq);
        // Calls drawLucky rather than getLuckyInfo. The prize lands in luckyItem, and a failure
        // goes to observer, which must be non-null, as in sign.
        AfterMarketUtils.applyGeneralResponse(api.drawLucky(taskLuckyForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<LuckyItemBean>() {
                    @Override
                    public final void handleServerSuccess(LuckyItemBean data) {
                        luckyItem.setValue(data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String msg) {
                        observer.onFailure2(e, code, msg);
                    }
                });
    }


}
