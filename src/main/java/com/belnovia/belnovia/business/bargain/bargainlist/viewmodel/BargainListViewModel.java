package com.belnovia.belnovia.business.bargain.bargainlist.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.bargain.bargainlist.api.BargainListApi;
import com.belnovia.belnovia.business.bargain.bargainlist.api.BargainListForm;
import com.belnovia.belnovia.business.bargain.bargainlist.api.BargainMessageListForm;
import com.belnovia.belnovia.business.bargain.bargainlist.model.BargainListBean;
import com.belnovia.belnovia.business.bargain.bargainlist.model.BargainMessageListBean;
import com.uber.autodispose.AutoDispose;

import java.util.List;

/**
 * 砍价活动列表页：分页的砍价商品和头部轮播的砍价消息。
 */
public class BargainListViewModel extends BaseViewModel {

    /** 每页条数；列表页按返回条数小于它判断已加载完 */
    public static final int PAGE_SIZE = 10;

    /** 本次请求到的一页砍价商品（可能为 null） */
    public MutableLiveData<List<BargainListBean.ListBean>> bargainList = new MutableLiveData<>();

    /** 最新的砍价消息，供头部跑马灯轮播 */
    public MutableLiveData<List<BargainMessageListBean.ListBean>> bargainMessages = new MutableLiveData<>();

    public BargainListApi api = ApiPrimary.create(BargainListApi.class);

    public BargainListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 砍价活动列表的第 page 页，失败交给 observer。
     */
    public final void loadBargainList(int page, IServerFailureObserver observer) {
        BargainListForm form = new BargainListForm();
        form.setPage(page);
        form.setPageSize(PAGE_SIZE);
        AfterMarketUtils.applyGeneralResponse(api.getBargainList(form)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<BargainListBean>() {
            @Override
            public void handleServerSuccess(BargainListBean data) {
                bargainList.setValue(data == null ? null : data.getList());
            }

            @Override
            public void handleServerFailure(Throwable e, int code, String message) {
                observer.onFailure2(e, code, message);
            }
        });
    }

    /**
     * 砍价消息轮播；跑马灯每轮播完一遍再取一次，失败时保留上一批消息。
     */
    public final void loadBargainMessages() {
        AfterMarketUtils.applyGeneralResponse(api.getRotationChart(new BargainMessageListForm())).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<BargainMessageListBean>() {
            @Override
            public void handleServerSuccess(BargainMessageListBean data) {
                if (data != null && data.getList() != null) {
                    bargainMessages.setValue(data.getList());
                }
            }

            @Override
            public void handleServerFailure(Throwable e, int code, String message) {
            }
        });
    }
}
