/*
 * Fetches VIP equities info and a recommended-goods list from the server and publishes each result
 * into its own LiveData for the screen to observe. Both load methods follow the same chain: the
 * API observable passes through AfterMarketUtils.applyGeneralResponse, gets the shared schedulers,
 * and is tied to this view model's lifetime through AutoDispose. On success the bean is set on the
 * matching LiveData. On failure the caller-supplied observer's onFailure2 is called and that
 * LiveData is left as it was. The two loads share no state, so they can run in either order or at
 * the same time.
 */
package com.belnovia.belnovia.business.usercenter.equities.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.equities.api.VipEquitiesApi;
import com.belnovia.belnovia.business.usercenter.equities.model.ReqVipEquitiesGoodsListForm;
import com.belnovia.belnovia.business.usercenter.equities.model.VipEquitiesGoodsListBean;
import com.belnovia.belnovia.business.usercenter.equities.model.VipEquitiesInfoBean;
import com.uber.autodispose.AutoDispose;

public class VipEquitiesViewModel extends BaseViewModel {

    /**
     * Holds the latest result of loadInfo; its value is null until the first successful response.
     */
    public MutableLiveData<VipEquitiesInfoBean> info = new MutableLiveData<>();
    /**
     * Holds the latest result of loadGoodsList; it is only written on success, so a failed request
     * keeps the previous list.
     */
    public MutableLiveData<VipEquitiesGoodsListBean> goodsList = new MutableLiveData<>();

    /**
     * API proxy created once, when the view model is constructed, and reused by both load methods.
     */
    public VipEquitiesApi api = ApiPrimary.create(VipEquitiesApi.class);

    public VipEquitiesViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Starts one info request; the result arrives asynchronously through info, and errors come
     * back only through observer.
     */
    public final void loadInfo(IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(api.getMoreVipInfo())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<VipEquitiesInfoBean>() {
                    @Override
                    public final void handleServerSuccess(VipEquitiesInfoBean bean) {
                        // setValue has to run on the main thread, so this relies on the schedulers
                        // applied above delivering results there.
                        info.setValue(bean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int reason, @Nullable String msg) {
                        observer.onFailure2(e, reason, msg);
                    }
                });
    }

    /**
     * The form is sent unchanged to getRecommendGoods; the page or filter values it carries are up
     * to the caller.
     */
    public final void loadGoodsList(ReqVipEquitiesGoodsListForm form, IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(api.getRecommendGoods(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<VipEquitiesGoodsListBean>() {
                    @Override
                    public final void handleServerSuccess(VipEquitiesGoodsListBean bean) {
                        goodsList.setValue(bean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int reason, @Nullable String msg) {
                        // Same failure path as loadInfo, so one observer can serve both requests.
                        observer.onFailure2(e, reason, msg);
                    }
                });
    }
}
