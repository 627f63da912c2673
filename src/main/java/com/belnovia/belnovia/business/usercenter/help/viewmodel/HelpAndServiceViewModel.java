/*
 * Fetches help-center common questions and single question details from the server, publishing
 * each success into its own LiveData and passing each failure to an observer supplied per call.
 * Both loads follow the same chain: AfterMarketUtils.applyGeneralResponse unwraps the API
 * Observable, RxSchedulersUtils.applySchedulers sets its threads, and AutoDispose binds the
 * subscription to this ViewModel's scope. The two loads share only the API proxy and may be called
 * in any order.
 */
package com.belnovia.belnovia.business.usercenter.help.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.help.api.HelpAndServiceApi;
import com.belnovia.belnovia.business.usercenter.help.model.HelpCommonQuestionListBean;
import com.belnovia.belnovia.business.usercenter.help.model.QuestionDetailBean;
import com.belnovia.belnovia.business.usercenter.help.model.ReqQuestionDetailFrom;
import com.uber.autodispose.AutoDispose;

/**
 * 帮助与客服中心ViewModel
 */
public class HelpAndServiceViewModel extends BaseViewModel {

    /**
     * 常见问题列表
     */
    public MutableLiveData<HelpCommonQuestionListBean> questionListData = new MutableLiveData<>();

    /**
     * 问题详情
     */
    public MutableLiveData<QuestionDetailBean> questionDetailData = new MutableLiveData<>();

    /**
     * Created once per ViewModel by ApiPrimary and used by both loads.
     */
    public HelpAndServiceApi helpAndServiceApi = ApiPrimary.create(HelpAndServiceApi.class);

    public HelpAndServiceViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取常见问题
     */
    public final void loadCommonQuestions(IServerFailureObserver observer) {
        // Each call starts a new request and repeated calls are not merged, so questionListData
        // holds whichever success arrives last.
        AfterMarketUtils.applyGeneralResponse(helpAndServiceApi.getCommonQuestions())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HelpCommonQuestionListBean>() {
                    @Override
                    public final void handleServerFailure(Throwable throwable, int errorCode, String msg) {
                        // On failure the LiveData keeps its previous value; only the observer
                        // receives the error code and message.
                        observer.onFailure2(throwable, errorCode, msg);
                    }

                    @Override
                    public final void handleServerSuccess(HelpCommonQuestionListBean data) {
                        // setValue must run on the main thread, which depends on the schedulers
                        // applied above.
                        questionListData.setValue(data);
                    }
                });
    }

    /**
     * 获取问题详情
     */
    public final void loadQuestionDetail(ReqQuestionDetailFrom from, IServerFailureObserver observer) {
        // The request form goes to the API unchanged; results land in questionDetailData, kept
        // apart from the list data.
        AfterMarketUtils.applyGeneralResponse(helpAndServiceApi.getQuestionDetail(from))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<QuestionDetailBean>() {
                    @Override
                    public final void handleServerFailure(Throwable throwable, int errorCode, String msg) {
                        observer.onFailure2(throwable, errorCode, msg);
                    }

                    @Override
                    public final void handleServerSuccess(QuestionDetailBean data) {
                        questionDetailData.setValue(data);
                    }
                });
    }

}
