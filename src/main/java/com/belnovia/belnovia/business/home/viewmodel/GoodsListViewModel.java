package com.belnovia.belnovia.business.home.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.home.api.HomeApi;
import com.belnovia.belnovia.business.home.api.HomeGoodsListForm;
import com.belnovia.belnovia.business.home.api.HomeTabGoodsListForm;
import com.belnovia.belnovia.business.home.model.HomeGoodListBean;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.network.GeneralResponseFunc;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.uber.autodispose.AutoDispose;

/**
 * Pages of goods for a category list (home tabs, a shop's category pages, kitchen records): each
 * page arrives in goodsListLiveData; a failed page goes to serverFailureObserver when one is set.
 */
public class GoodsListViewModel extends BaseViewModel {
    /** Goods per page, the size the lists count pages with. */
    public static final int PAGE_SIZE = 16;

    public HomeApi homeApi = ApiPrimary.create(HomeApi.class);
    public MutableLiveData<HomeGoodListBean> goodsListLiveData = new MutableLiveData<>();
    public IServerFailureObserver serverFailureObserver;

    public GoodsListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * One page of a category's goods, of one shop when shopId is set.
     */
    public final void loadGoodsList(int page, int categoryId, String shopId) {
        HomeGoodsListForm form = new HomeGoodsListForm();
        form.setCategoryId(categoryId);
        form.setPage(page);
        form.setPageSize(PAGE_SIZE);
        form.setShopId(shopId);
        homeApi.searchGoods(form).map(new GeneralResponseFunc<>())
                .compose(RxSchedulersUtils.applyObservableSchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GoodsPageSubscriber());
    }

    /**
     * One page of a home tab's goods for the page location and city the tab sits in.
     */
    public final void loadTabGoodsList(int page, int categoryId, String shopId, String location, int cityId) {
        HomeTabGoodsListForm form = new HomeTabGoodsListForm();
        form.categoryId = categoryId;
        form.page = page;
        form.pageSize = PAGE_SIZE;
        form.shopId = shopId;
        form.location = location;
        form.cityId = cityId;
        homeApi.getTabGoodsList(form).map(new GeneralResponseFunc<>())
                .compose(RxSchedulersUtils.applyObservableSchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GoodsPageSubscriber());
    }

    public final class GoodsPageSubscriber extends GeneralObserverSubscriber<HomeGoodListBean> {
        @Override
        protected void handleServerSuccess(HomeGoodListBean result) {
            goodsListLiveData.setValue(result);
        }

        @Override
        protected void handleServerFailure(Throwable throwable, int code, String message) {
            if (serverFailureObserver != null) {
                serverFailureObserver.onFailure2(throwable, code, message);
            }
        }
    }
}
