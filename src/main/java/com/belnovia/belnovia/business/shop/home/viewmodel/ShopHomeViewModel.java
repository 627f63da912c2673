/*
 * Holds the shop home screen's state as LiveData fields and fills two of them from network calls.
 * The shop home and category loads each wrap a shop id in a form and run the request through the
 * shared response handler and scheduler step. Each subscription is bound to this view model
 * through AutoDispose. On success the result is posted to the matching LiveData. Observers see
 * nothing until a load succeeds, because every field starts empty.
 */
package com.belnovia.belnovia.business.shop.home.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.shop.home.api.ShopHomeApi;
import com.belnovia.belnovia.business.shop.home.api.ShopInfoForm;
import com.belnovia.belnovia.business.shop.home.model.ShopCategoryBean;
import com.belnovia.belnovia.business.shop.home.model.ShopHomeBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

/**
 * ##### 平台商铺首页
 */
public class ShopHomeViewModel extends BaseViewModel {

    /**
     * Request interface built once per view model by the primary API factory and shared by both
     * load methods.
     */
    public ShopHomeApi shopHomeApi;

    /**
     * 商铺首页数据
     */
    public MutableLiveData<ShopHomeBean> shopHomeData;
    /**
     * Set only by loadCategories on success.
     */
    public MutableLiveData<ShopCategoryBean> categoryData;
    public MutableLiveData<String> titleData;
    public MutableLiveData<String> searchKeywordData;
    /**
     * 选中的tab
     */
    public MutableLiveData<Integer> tabIndexData;

    /**
     * 店铺名称
     */
    public MutableLiveData<String> shopNameData;

    /**
     * Each LiveData is created without a value, so observers receive nothing until something sets
     * it.
     */
    public ShopHomeViewModel(@NonNull Application application) {
        super(application);
        shopHomeApi = ApiPrimary.create(ShopHomeApi.class);
        shopHomeData = new MutableLiveData<>();
        categoryData = new MutableLiveData<>();
        titleData = new MutableLiveData<>();
        searchKeywordData = new MutableLiveData<>();
        tabIndexData = new MutableLiveData<>();
        shopNameData = new MutableLiveData<>();
    }

    /**
     * 加载商铺首页
     *
     * @param shopId 商铺id
     */
    public final void loadShopHome(String shopId, IServerFailureObserver observer) {
        // The form carries only the shop id; a null id is passed through unchanged.
        ShopInfoForm shopInfoForm = new ShopInfoForm();
        shopInfoForm.setShopId(shopId);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(shopHomeApi.getShopHome(shopInfoForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<ShopHomeBean>() {
                    @Override
                    public void handleServerSuccess(ShopHomeBean bean) {
                        // Replaces any earlier home data, so the latest successful load wins.
                        shopHomeData.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        // Failures are forwarded to the caller's observer, so observer must be
                        // non-null or a failed request throws here.
                        observer.onFailure2(e, code, msg);
                    }
                });
    }

    /**
     * 加载分类
     *
     * @param shopId 商铺id
     */
    public final void loadCategories(String shopId) {
        // Same request chain as loadShopHome, but for the category list.
        ShopInfoForm shopInfoForm = new ShopInfoForm();
        shopInfoForm.setShopId(shopId);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(shopHomeApi.getShopCategory(shopInfoForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<ShopCategoryBean>() {
                    @Override
                    public void handleServerSuccess(ShopCategoryBean bean) {
                        categoryData.setValue(bean);
                    }

                    // Failures are dropped, so categoryData keeps its previous value and the
                    // caller gets no signal.
                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                    }
                });
    }
}
