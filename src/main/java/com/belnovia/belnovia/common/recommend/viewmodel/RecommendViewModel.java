/*
 * Loads recommendation data for the recommend screens and publishes it through two LiveData fields
 * that the UI observes. loadCollageList and loadRecommendList both publish to recommendLiveData,
 * so an observer cannot tell which call produced a value, and whichever response arrives last
 * replaces the other. loadRecommendInfo publishes to recommendInfoLiveData. Each request passes
 * through AfterMarketUtils.applyGeneralResponse and is bound to this view model with AutoDispose.
 * Failures do not change either LiveData; they are handed to the caller's observer.
 */
package com.belnovia.belnovia.common.recommend.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.collage.api.CollageListForm;
import com.belnovia.belnovia.business.collage.model.CollageListBean;
import com.belnovia.belnovia.common.recommend.api.RecommendApi;
import com.belnovia.belnovia.common.recommend.api.RecommendForm;
import com.belnovia.belnovia.common.recommend.model.RecommendBean;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;
import com.uber.autodispose.AutoDispose;

import java.util.ArrayList;

public class RecommendViewModel extends BaseViewModel {
    /**
     * Receives results from both group-goods and guess-you-like loads. Collage results are first
     * converted into the same RecommendBean shape.
     */
    public MutableLiveData<RecommendBean> recommendLiveData = new MutableLiveData<>();
    public MutableLiveData<RecommendInfo> recommendInfoLiveData = new MutableLiveData<>();
    public RecommendApi api = ApiPrimary.create(RecommendApi.class);

    public RecommendViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Requests one page of group-buy goods, with the page size fixed at 100, and repackages each
     * returned item as a RecommendBean.ListBean so that the same list UI can show it.
     */
    public final void loadCollageList(int index, BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        CollageListForm collageListForm = new CollageListForm();
        collageListForm.setPage(index);
        collageListForm.setPageSize(100);
        AfterMarketUtils.applyGeneralResponse(this.api.fetchGroupGoods(collageListForm)).compose(RxSchedulersUtils.b()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<CollageListBean>() {
            @Override
            public void handleServerSuccess(CollageListBean collageListBean) {
                RecommendBean recommendBean =new RecommendBean();
                ArrayList<RecommendBean.ListBean> listBeanArrayList=new ArrayList<>();
                // When the response or its list is null, an empty RecommendBean is still published
                // with no list set, so observers get a value and must handle a missing list.
                if (collageListBean!= null && collageListBean.getList() != null){
                    for (int i = 0; i < collageListBean.getList().size(); i++) {
                    RecommendBean.ListBean listBean = new RecommendBean.ListBean();
                    // Fields are copied one by one: the picture goes to imgUrl, the price to
                    // sellingPrice and the original price to markingPrice, and the group size and
                    // count come across unchanged.
                    listBean.setShopGoodsId(collageListBean.getList().get(i).getShopGoodsId());
                    listBean.setImgUrl(collageListBean.getList().get(i).getPic());
                    listBean.setGoodsName(collageListBean.getList().get(i).getGoodsName());
                    listBean.setSellingPrice(collageListBean.getList().get(i).getPrice());
                    listBean.setMarkingPrice(collageListBean.getList().get(i).getOriginPrice());
                    listBean.setGroupSize(collageListBean.getList().get(i).getGroupSize());
                    listBean.setGroupNum(collageListBean.getList().get(i).getGroupNum());
                    listBeanArrayList.add(listBean);
                }
                recommendBean.setList(listBeanArrayList);
                }
                
                // LiveData.setValue must be called on the main thread, unlike postValue.
                RecommendViewModel.this.recommendLiveData.setValue(recommendBean);

            }

            @Override
            public void handleServerFailure(Throwable throwable, int errorCode, String hint) {
                iServerFailureObserver.onFailure2(throwable, errorCode, hint);
            }
        });
    }

    /**
     * Fetches one page of guess-you-like items and publishes the response to recommendLiveData as
     * it is, with no conversion.
     */
    public final void loadRecommendList(int index, BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        RecommendForm recommendForm = new RecommendForm();
        recommendForm.setPage(index);
        AfterMarketUtils.applyGeneralResponse(this.api.fetchGuessYouLike(recommendForm)).compose(RxSchedulersUtils.b()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<RecommendBean>() {
            @Override
            public void handleServerSuccess(RecommendBean recommendBean) {
                RecommendViewModel.this.recommendLiveData.setValue(recommendBean);
            }

            @Override
            public void handleServerFailure(Throwable throwable, int errorCode, String hint) {
                iServerFailureObserver.onFailure2(throwable, errorCode, hint);
            }
        });
    }

    /**
     * Fetches one page of recommendation info for the given kind, which is sent alongside the page
     * index.
     */
    public final void loadRecommendInfo(String kind, int index, BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        RecommendForm recommendForm = new RecommendForm();
        recommendForm.setPage(index);
        recommendForm.setKind(kind);
        AfterMarketUtils.applyGeneralResponse(this.api.fetchRecommendInfo(recommendForm)).compose(RxSchedulersUtils.b()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<RecommendInfo>() {
            @Override
            public void handleServerSuccess(RecommendInfo recommendInfo) {
                RecommendViewModel.this.recommendInfoLiveData.setValue(recommendInfo);
            }

            @Override
            public void handleServerFailure(Throwable throwable, int errorCode, String hint) {
                iServerFailureObserver.onFailure2(throwable, errorCode, hint);
            }
        });
    }
}
