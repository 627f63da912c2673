/*
 * Loads the help question list and a single question's detail for the question list page. Each
 * load method wraps a HelpAndServiceApi call with AfterMarketUtils.applyGeneralResponse and
 * applies the shared scheduler transformer. It then binds the subscription to this view model
 * through AutoDispose and splits the outcome. Server success is pushed into a LiveData field that
 * the page observes, while server failure goes straight to the failure observer the caller passed
 * in. Both methods share the one API instance built in the constructor.
 */
package com.belnovia.belnovia.business.usercenter.help.questionlist.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.help.api.HelpAndServiceApi;
import com.belnovia.belnovia.business.usercenter.help.model.QuestionDetailBean;
import com.belnovia.belnovia.business.usercenter.help.model.ReqQuestionDetailFrom;
import com.belnovia.belnovia.business.usercenter.help.questionlist.model.QuestionListBean;
import com.belnovia.belnovia.business.usercenter.help.questionlist.model.ReqQuestionListFrom;
import com.uber.autodispose.AutoDispose;

/**
 * @name QuestionListViewModel
 * @description 问题列表页 数据
 */
public class QuestionListViewModel extends BaseViewModel {

    /**
     * Holds the latest list result; failures never write to it, so observers only ever see
     * successful loads.
     */
    public MutableLiveData<QuestionListBean> questionListLiveData = new MutableLiveData<>();//问题列表
    public MutableLiveData<QuestionDetailBean> questionDetailLiveData = new MutableLiveData<>();//问题详情

    /**
     * Created once per view model in the constructor and reused by both load methods.
     */
    public HelpAndServiceApi helpAndServiceApi;


    public QuestionListViewModel(@NonNull Application application) {
        super(application);
        helpAndServiceApi = ApiPrimary.create(HelpAndServiceApi.class);
    }


    /**
     * 加载问题列表
     */
    public void loadQuestionList(ReqQuestionListFrom requestForm,
                                 final IServerFailureObserver failureObserver) {
        // AutoDispose ties the subscription to this view model's scope, so a response arriving
        // after that scope ends is not delivered to the LiveData or the failure observer.
        AfterMarketUtils.applyGeneralResponse(helpAndServiceApi.getQuestionList(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<QuestionListBean>() {
                    @Override
                    public void handleServerSuccess(QuestionListBean data) {
                        // LiveData.setValue may only be called on the main thread, so this success
                        // callback has to be delivered there.
                        questionListLiveData.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMsg) {
                        // The failure observer is called without a null check, so callers must
                        // always pass one.
                        failureObserver.onFailure2(e, errorCode, errorMsg);
                    }
                });
    }

    /**
     * 加载问题详情
     */
    public void loadQuestionDetail(ReqQuestionDetailFrom requestForm,
                                   final IServerFailureObserver failureObserver) {
        AfterMarketUtils.applyGeneralResponse(helpAndServiceApi.getQuestionDetail(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<QuestionDetailBean>() {
                    @Override
                    public void handleServerSuccess(QuestionDetailBean data) {
                        // A repeated detail load replaces the previous value and notifies
                        // observers again, even when the same question is loaded twice.
                        questionDetailLiveData.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMsg) {
                        failureObserver.onFailure2(e, errorCode, errorMsg);
                    }
                });
    }

}
