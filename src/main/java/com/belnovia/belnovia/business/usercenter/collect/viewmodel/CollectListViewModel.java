package com.belnovia.belnovia.business.usercenter.collect.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.collect.api.CollectListApi;
import com.belnovia.belnovia.business.usercenter.collect.model.CancelCollectGoodsParam;
import com.belnovia.belnovia.business.usercenter.collect.model.CollectEmptyBean;
import com.belnovia.belnovia.business.usercenter.collect.model.CollectListBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

/**
 * 我的收藏ViewModel：收藏列表与取消收藏
 */
public class CollectListViewModel extends BaseViewModel {

    public CollectListApi api;

    /**
     * 收藏列表
     */
    public MutableLiveData<CollectListBean> collectListData = new MutableLiveData<>();

    /**
     * 取消收藏结果
     */
    public MutableLiveData<CollectEmptyBean> cancelResultData = new MutableLiveData<>();

    /**
     * 加入进货单结果
     */
    public MutableLiveData<CollectEmptyBean> emptyResultData = new MutableLiveData<>();

    public CollectListViewModel(@NonNull Application application) {
        super(application);
        api = ApiPrimary.create(CollectListApi.class);
    }

    /**
     * 获取收藏列表；失败交给调用方
     */
    public final void loadCollectList(BaseViewModel.IServerFailureObserver observer) {
        ((ObservableSubscribeProxy<CollectListBean>) AfterMarketUtils.applyGeneralResponse(api.getCollectList())
                .compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<CollectListBean>() {
                    @Override
                    public final void handleServerFailure(Throwable throwable, int code, String msg) {
                        observer.onFailure2(throwable, code, msg);
                    }

                    @Override
                    public final void handleServerSuccess(CollectListBean bean) {
                        collectListData.setValue(bean);
                    }
                });
    }

    /**
     * 从我的收藏中删除所选商品
     */
    public final void cancelCollectGoods(CancelCollectGoodsParam param, BaseViewModel.IServerFailureObserver observer) {
        ((ObservableSubscribeProxy<CollectEmptyBean>) AfterMarketUtils.applyGeneralResponse(api.cancelCollectGoods(param))
                .compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<CollectEmptyBean>() {
                    @Override
                    public final void handleServerFailure(Throwable throwable, int code, String msg) {
                        observer.onFailure2(throwable, code, msg);
                    }

                    @Override
                    public final void handleServerSuccess(CollectEmptyBean bean) {
                        cancelResultData.setValue(bean);
                    }
                });
    }
}
