/*
 * Drives the task screens. Each public method builds one TaskApi request, unwraps the
 * GeneralEntity response through AfterMarketUtils, applies the shared schedulers, binds the
 * subscription to this view model with AutoDispose and posts the payload into its own
 * MutableLiveData. The five methods share only the api instance, so they can be called in any
 * order and repeated. A repeated call starts another request, and the response that arrives last
 * is what observers end up with. Failures post nothing, so each LiveData keeps its previous value,
 * or null if it never loaded.
 */
package com.belnovia.belnovia.business.usercenter.task.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.basebusiness.api.TaskForm;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.task.api.TaskApi;
import com.belnovia.belnovia.business.usercenter.task.model.ProgressBean;
import com.belnovia.belnovia.business.usercenter.task.model.SummaryBean;
import com.belnovia.belnovia.business.usercenter.task.model.TaskGainBean;
import com.uber.autodispose.AutoDispose;

public class TaskViewModel extends BaseViewModel {

    /**
     * Built once in the constructor from ApiPrimary and reused by every request.
     */
    public final TaskApi api;

    /**
     * One LiveData per endpoint, each written only from the matching method's success callback.
     */
    public MutableLiveData<SummaryBean> redSummary = new MutableLiveData<>();
    public MutableLiveData<ProgressBean> onceProgress = new MutableLiveData<>();
    public MutableLiveData<ProgressBean> everydayProgress = new MutableLiveData<>();
    public MutableLiveData<BaseBean> pvResult = new MutableLiveData<>();
    public MutableLiveData<TaskGainBean> gainResult = new MutableLiveData<>();

    public TaskViewModel(@NonNull Application application) {
        super(application);
        api = ApiPrimary.create(TaskApi.class);
    }

    /**
     * 红点通知
     */
    public final void loadRedSummary() {
        // The request starts at subscribe. AutoDispose disposes the subscription when this view
        // model's scope ends, so responses that arrive afterwards are dropped.
        AfterMarketUtils.applyGeneralResponse(api.getRedSummary())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<SummaryBean>() {
                    @Override
                    public void handleServerSuccess(SummaryBean summaryBean) {
                        // setValue must run on the main thread, which depends on the threads
                        // chosen by applySchedulers.
                        redSummary.setValue(summaryBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorMsg) {

                    }
                });
    }

    /**
     * 新手任务进度
     */
    public final void loadOnceProgress() {
        AfterMarketUtils.applyGeneralResponse(api.getOnceProgress())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<ProgressBean>() {
                    @Override
                    public void handleServerSuccess(ProgressBean progressBean) {
                        onceProgress.setValue(progressBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorMsg) {

                    }
                });
    }

    /**
     * 每日任务进度
     */
    public final void loadEverydayProgress() {
        AfterMarketUtils.applyGeneralResponse(api.getEverydayProgress())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<ProgressBean>() {
                    @Override
                    public void handleServerSuccess(ProgressBean progressBean) {
                        everydayProgress.setValue(progressBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorMsg) {

                    }
                });
    }

    /**
     * 完成任务提醒
     *
     * @param kind 任务类型
     */
    public final void reportPv(int kind) {
        // A new form is built on each call with only kind set, and the response goes to pvResult.
        TaskForm taskForm = new TaskForm();
        taskForm.setKind(kind);
        AfterMarketUtils.applyGeneralResponse(api.tellPv(taskForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {
                        pvResult.setValue(baseBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorMsg) {

                    }
                });
    }

    /**
     * 领取奖励
     */
    public final void gainTask(int kind) {
        // Same shape as reportPv, but the claimed reward lands in gainResult as a TaskGainBean.
        TaskForm taskForm = new TaskForm();
        taskForm.setKind(kind);
        AfterMarketUtils.applyGeneralResponse(api.gainTask(taskForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<TaskGainBean>() {
                    @Override
                    public void handleServerSuccess(TaskGainBean taskGainBean) {
                        // Two quick claims for different kinds both write gainResult. Observers
                        // that are inactive when these arrive see only the later value.
                        gainResult.setValue(taskGainBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorMsg) {

                    }
                });
    }
}
