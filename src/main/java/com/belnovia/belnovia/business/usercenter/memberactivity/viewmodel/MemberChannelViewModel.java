/*
 * Holds member-activity data for the channel screen. loadActivities sends the request form through
 * the API, unwraps the general response, applies schedulers, and ties the subscription to this
 * view model's scope. A success is written to activitiesLiveData, and a failure goes to the
 * observer the caller passed in. The LiveData therefore only ever holds successful results.
 */
package com.belnovia.belnovia.business.usercenter.memberactivity.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.memberactivity.api.MemberChannelApi;
import com.belnovia.belnovia.business.usercenter.memberactivity.model.MemberActivitiesListBean;
import com.belnovia.belnovia.business.usercenter.memberactivity.model.MemberActivitiesListRequestForm;
import com.uber.autodispose.AutoDispose;

public class MemberChannelViewModel extends BaseViewModel {

    /**
     * One API proxy is created for each view model instance.
     */
    public MemberChannelApi api = ApiPrimary.create(MemberChannelApi.class);

    /**
     * Only successes set this, so a failed request leaves the last successful value in place.
     */
    public MutableLiveData<MemberActivitiesListBean> activitiesLiveData = new MutableLiveData<>();

    public MemberChannelViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 请求会员中心活动数据
     *
     * @param requestForm 会员中心活动请求表单
     * @param observer    请求失败回调接口
     */
    public final void loadActivities(MemberActivitiesListRequestForm requestForm, final IServerFailureObserver observer) {
        // setValue may only be called on the main thread, so the success handler depends on the
        // schedulers composed below for delivery. AutoDispose drops the subscription when this
        // view model's scope ends.
        AfterMarketUtils
                .applyGeneralResponse(api.listActivities(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<MemberActivitiesListBean>() {

                    @Override
                    public final void handleServerSuccess(MemberActivitiesListBean memberActivitiesListBean) {
                        activitiesLiveData.setValue(memberActivitiesListBean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String message) {
                        // The caller must pass a non-null observer, because it is called without a
                        // check and only on failure.
                        observer.onFailure2(e, code, message);
                    }
                });
    }
}
