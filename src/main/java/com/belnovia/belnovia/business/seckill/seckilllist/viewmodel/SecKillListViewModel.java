/*
 * Loads flash-sale list pages and tab data over the network and publishes each result into
 * LiveData that the UI observes. Both loaders build the same Rx chain: wrap the API observable
 * with AfterMarketUtils.applyGeneralResponse, apply the shared scheduler transform, bind the
 * subscription to this view model with AutoDispose, then send success into a LiveData field and
 * failure to the caller's IServerFailureObserver. The two LiveData fields are created in the
 * constructor, so observers can attach before any load is started.
 */
package com.belnovia.belnovia.business.seckill.seckilllist.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.seckill.seckilllist.api.SecKillListApi;
import com.belnovia.belnovia.business.seckill.seckilllist.api.SecKillListForm;
import com.belnovia.belnovia.business.seckill.seckilllist.api.SecKillListTabForm;
import com.belnovia.belnovia.business.seckill.seckilllist.model.SecKillListBean;
import com.belnovia.belnovia.business.seckill.seckilllist.model.SecKillTabListBean;
import com.uber.autodispose.AutoDispose;

/**
 * 秒杀列表
 */
public class SecKillListViewModel extends BaseViewModel {

    /**
     * 秒杀列表接口服务
     */
    public SecKillListApi seckillApi;
    /**
     * 秒杀列表数据
     */
    public MutableLiveData<SecKillListBean> seckillListData;
    /**
     * 秒杀Tab数据
     */
    public MutableLiveData<SecKillTabListBean> tabListData;

    public SecKillListViewModel(@NonNull Application application) {
        super(application);
        // The API proxy is created once per view model and shared by both loaders.
        seckillApi = ApiPrimary.create(SecKillListApi.class);
        seckillListData = new MutableLiveData<>();
        tabListData = new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /**
     * Each call sends one request for the given page; no page state is kept here, so a caller
     * paging forward must pass the next page number itself. The id is sent as the marketing id.
     */
    public void loadSecKillList(int page, int id, BaseViewModel.IServerFailureObserver mFailureObserver) {
        SecKillListForm form = new SecKillListForm();
        form.setMarketingId(id);
        form.setPage(page);
        form.setPageSize(10);
        // AutoDispose ties the subscription to this view model's scope so it is disposed with it;
        // setValue in the handlers must run on the main thread, which the scheduler transform has
        // to provide.
        AfterMarketUtils.applyGeneralResponse(seckillApi.fetchSecKillList(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<SecKillListBean>() {
                    @Override
                    public void handleServerSuccess(SecKillListBean secKillListBean) {
                        // Each result replaces the previous value rather than appending, so any
                        // accumulation across pages is up to the observer.
                        seckillListData.setValue(secKillListBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        // mFailureObserver is used without a null check, so callers must pass a
                        // non-null observer.
                        mFailureObserver.onFailure2(e, code, msg);
                    }
                });
    }

    /**
     * Unlike loadSecKillList, the caller builds and fills the form itself.
     */
    public void loadTabList(SecKillListTabForm form, BaseViewModel.IServerFailureObserver mFailureObserver) {
        AfterMarketUtils.applyGeneralResponse(seckillApi.fetchTabList(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<SecKillTabListBean>() {
                    @Override
                    public void handleServerSuccess(SecKillTabListBean bean) {
                        tabListData.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        mFailureObserver.onFailure2(e, code, msg);
                    }
                });
    }
}
