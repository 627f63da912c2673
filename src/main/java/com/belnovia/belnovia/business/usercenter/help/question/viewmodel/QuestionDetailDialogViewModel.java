/*
 * Runs the dialog's network call. loadQuestionDetail sends a ReqQuestionMarkFrom through
 * HelpAndServiceApi.markQuestion and publishes the returned BaseBean on detailLiveData for
 * QuestionDetailDialog to observe. Failures skip the LiveData and go straight to the caller's
 * failure observer.
 */
package com.belnovia.belnovia.business.usercenter.help.question.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.help.api.HelpAndServiceApi;
import com.belnovia.belnovia.business.usercenter.help.question.model.ReqQuestionMarkFrom;
import com.uber.autodispose.AutoDispose;

public class QuestionDetailDialogViewModel extends BaseViewModel {

    public HelpAndServiceApi api;
    public MutableLiveData<BaseBean> detailLiveData;

    public QuestionDetailDialogViewModel(@NonNull Application application) {
        super(application);
        api = ApiPrimary.create(HelpAndServiceApi.class);
        detailLiveData = new MutableLiveData<>();
    }

    /**
     * 提交问题是否已解决的反馈
     *
     * @param requestForm      请求表单
     * @param failureObserver 统一错误错误处理监听器
     */
    public final void loadQuestionDetail(ReqQuestionMarkFrom requestForm,
                                   IServerFailureObserver failureObserver) {
        // AutoDispose binds the subscription to this view model, so a response that arrives after
        // it is cleared is dropped.
        AfterMarketUtils
                .applyGeneralResponse(api.markQuestion(requestForm))
                .compose(RxSchedulersUtils.io_main())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public final void handleServerSuccess(BaseBean result) {
                        // setValue is only legal on the main thread, so this relies on io_main
                        // delivering results there.
                        detailLiveData.setValue(result);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String msg) {
                        // failureObserver is used only here, so a null one goes unnoticed until a
                        // request fails.
                        failureObserver.onFailure2(e, code, msg);
                    }
                });
    }

}
