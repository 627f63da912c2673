/*
 * Loads the flat category list, the category tree and goods search results from the server, and
 * publishes each successful result in its own LiveData for the screen to observe. All three
 * loaders build the same chain: the API observable goes through
 * AfterMarketUtils.applyGeneralResponse, then RxSchedulersUtils.applySchedulers, then AutoDispose
 * bound to this view model, and is subscribed with a GeneralObserverSubscriber. On success the
 * body is written with setValue. On failure nothing is stored, and the error goes to the caller's
 * observer through onFailure2. The API instance is created once in the constructor and shared by
 * every loader.
 */
package com.belnovia.belnovia.business.classification.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.classification.api.ClassificationApi;
import com.belnovia.belnovia.business.classification.model.ClassificationBean;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListFrom;
import com.uber.autodispose.AutoDispose;

public class ClassificationViewModel extends BaseViewModel {
    /**
     * 分类数据
     */
    public MutableLiveData<ClassificationBean> categoryLiveData = new MutableLiveData<>();
    /**
     * 子分类数据
     */
    public MutableLiveData<ClassificationBean> subCategoryLiveData = new MutableLiveData<>();
    /**
     * 商品列表
     */
    public MutableLiveData<GoodsListBean> goodsListLiveData = new MutableLiveData<>();
    /**
     * 分类接口请求
     */
    public ClassificationApi classificationApi;

    /**
     * Creates the API instance up front, so each load call reuses it instead of creating one per
     * request.
     */
    public ClassificationViewModel(@NonNull Application application) {
        super(application);
        // 接口实例
        classificationApi = ApiPrimary.create(ClassificationApi.class);
    }

    /**
     * 获取分类
     */
    public final void loadCategories(IServerFailureObserver observer) {
        // Binding to this view model through AutoDispose ends the subscription with its scope, so
        // a response arriving afterwards reaches neither the LiveData nor the observer.
        AfterMarketUtils.applyGeneralResponse(classificationApi.listCategories())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<ClassificationBean>() {
                    @Override
                    public void handleServerSuccess(ClassificationBean objectBean) {
                        // setValue must run on the main thread, and the scheduler step in the
                        // chain is relied on for that; each success replaces the previous category
                        // value.
                        categoryLiveData.setValue(objectBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable t, int errorCode, String errorMessage) {
                        // The observer is used only on failure, so a null observer goes unnoticed
                        // until a request fails and then throws a NullPointerException.
                        observer.onFailure2(t, errorCode, errorMessage);
                    }
                });

    }

    /**
     * 获取子分类
     */
    public final void loadSubCategories(IServerFailureObserver observer) {
        // The tree goes to subCategoryLiveData rather than categoryLiveData, so the two category
        // requests never overwrite each other even though both carry ClassificationBean.
        AfterMarketUtils.applyGeneralResponse(classificationApi.listCategoryTree())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<ClassificationBean>() {
                    @Override
                    public void handleServerSuccess(ClassificationBean objectBean) {
                        subCategoryLiveData.setValue(objectBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable t, int errorCode, String errorMessage) {
                        observer.onFailure2(t, errorCode, errorMessage);

                    }
                });

    }

    /**
     * 获取商品列表
     */
    public final void loadGoodsList(ReqGoodsListFrom reqGoodsListFrom, IServerFailureObserver observer) {
        // The request form is passed on as given, and each successful search replaces the value in
        // goodsListLiveData rather than appending to it.
        AfterMarketUtils.applyGeneralResponse(classificationApi.searchGoods(reqGoodsListFrom))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<GoodsListBean>() {
                    @Override
                    public void handleServerSuccess(GoodsListBean objectBean) {
                        goodsListLiveData.setValue(objectBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable t, int errorCode, String errorMessage) {
                        observer.onFailure2(t, errorCode, errorMessage);

                    }
                });
    }
}
