/*
 * Requests group-buy goods lists, share info and a group order detail through CollageApi, and
 * publishes each successful result into a MutableLiveData field for observers. Each load method
 * builds a request form and wraps the API call with AfterMarketUtils.applyGeneralResponse and
 * RxSchedulersUtils.applySchedulers. It ties the subscription to this view model through
 * AutoDispose, then sets the matching LiveData on success or calls the caller's
 * IServerFailureObserver on failure. Both list loaders write the same collageList, so the latest
 * response from either replaces the other's. The second loader first converts its items into the
 * first loader's item type.
 */
package com.belnovia.belnovia.business.collage.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.collage.api.CollageApi;
import com.belnovia.belnovia.business.collage.api.CollageDetailForm;
import com.belnovia.belnovia.business.collage.api.CollageListForm;
import com.belnovia.belnovia.business.collage.model.CollageInfoBean;
import com.belnovia.belnovia.business.collage.model.CollageListBean;
import com.belnovia.belnovia.business.collage.model.DaoJiaCollageListBean;
import com.belnovia.belnovia.business.presale.model.PreSaleShareForm;
import com.belnovia.belnovia.business.presale.model.SharePreSaleGoodsBean;
import com.uber.autodispose.AutoDispose;

import java.util.ArrayList;
import java.util.List;

public class CollageViewModel extends BaseViewModel {

    /**
     * Shared by loadList and loadDaoJiaList; observers get whichever response arrived last, and
     * items produced by loadDaoJiaList are marked with source "dj".
     */
    public MutableLiveData<CollageListBean> collageList;
    public MutableLiveData<SharePreSaleGoodsBean> shareGoods;
    public MutableLiveData<CollageInfoBean> collageInfo;

    /**
     * Created once per view model by ApiPrimary.create; every load method issues its request
     * through this one instance.
     */
    public CollageApi collageApi;

    public CollageViewModel(@NonNull Application application) {
        super(application);
        collageList = new MutableLiveData<>();
        shareGoods = new MutableLiveData<>();
        collageInfo = new MutableLiveData<>();
        collageApi = ApiPrimary.create(CollageApi.class);
    }

    /***
     * 获取拼团活动列表
     *
     * @param shopId         门店id
     * @param observer
     */
    public final void loadList(String shopId, String commentId, int page, final IServerFailureObserver observer) {
        // The page size is fixed at 10 and only page varies between calls, so paging is driven
        // entirely by the caller.
        CollageListForm collageListForm = new CollageListForm();
        collageListForm.setShopId(shopId);
        collageListForm.setCommentId(commentId);
        collageListForm.setPage(page);
        collageListForm.setPageSize(10);
        // Success replaces collageList with the bean as received; failure is forwarded to
        // observer, so observer must be non-null.
        AfterMarketUtils.applyGeneralResponse(collageApi.getGroupGoodsList(collageListForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CollageListBean>() {

                    @Override
                    public void handleServerSuccess(CollageListBean bean) {
                        collageList.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        observer.onFailure2(throwable, code, msg);
                    }
                });
    }


    /***
     * 获取到家拼团活动列表
     *
     * @param commentId
     * @param cityId
     * @param observer
     */
    public final void loadDaoJiaList(String commentId, int cityId, final IServerFailureObserver observer) {
        // Unlike loadList, no shop id, page or page size is set; this request carries only
        // commentId and cityId.
        CollageListForm collageListForm = new CollageListForm();
        collageListForm.setCommentId(commentId);
        collageListForm.setCityId(cityId);
        AfterMarketUtils.applyGeneralResponse(collageApi.getDaoJiaGroupGoodsList(collageListForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<DaoJiaCollageListBean>() {

                    @Override
                    public void handleServerSuccess(DaoJiaCollageListBean bean) {
                        // Converts the response into a CollageListBean so both list loaders can
                        // share collageList. The mapping is goodsGallery to pic, groupPeopleNum to
                        // groupSize, sellingPriceMoney to price, markingPriceMoney to originPrice
                        // and followNum to groupNum; spuId and skuId carry over unchanged.
                        CollageListBean collageListBean = new CollageListBean();
                        List<CollageListBean.GroupGoodsBean> groupGoodsBeans = new ArrayList<>();
                        // On a null bean or a null or empty list, setList is never called, yet the
                        // fresh CollageListBean is still posted, so observers are notified even
                        // with nothing to show.
                        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                            for (DaoJiaCollageListBean.DaoJiaGroupGoodsBean daoJiaGroupGoodsBean : bean.getList()) {
                                CollageListBean.GroupGoodsBean groupGoodsBean = new CollageListBean.GroupGoodsBean();
                                groupGoodsBean.setGoodsName(daoJiaGroupGoodsBean.getGoodsName());
                                groupGoodsBean.setPic(daoJiaGroupGoodsBean.getGoodsGallery());
                                groupGoodsBean.setGroupSize(daoJiaGroupGoodsBean.getGroupPeopleNum());
                                groupGoodsBean.setPrice(daoJiaGroupGoodsBean.getSellingPriceMoney());
                                groupGoodsBean.setOriginPrice(daoJiaGroupGoodsBean.getMarkingPriceMoney());
                                groupGoodsBean.setGroupNum(daoJiaGroupGoodsBean.getFollowNum());
                                groupGoodsBean.setSpuId(daoJiaGroupGoodsBean.getSpuId());
                                groupGoodsBean.setSkuId(daoJiaGroupGoodsBean.getSkuId());
                                // Tags each converted item so later code can tell it apart from
                                // items loaded by loadList.
                                groupGoodsBean.setSource("dj");
                                groupGoodsBeans.add(groupGoodsBean);
                            }
                            collageListBean.setList(groupGoodsBeans);
                        }
                        collageList.setValue(collageListBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        observer.onFailure2(throwable, code, msg);
                    }
                });
    }


    /***
     * 获取商品分享信息
     *
     * @param component
     * @param observer
     */
    public final void loadShareInfo(String component, final IServerFailureObserver observer) {
        // The position is always the fixed value "groupbuy"; only the component id varies per
        // call.
        PreSaleShareForm form = new PreSaleShareForm();
        form.setPosition("groupbuy");
        form.setComponentId(component);
        AfterMarketUtils.applyGeneralResponse(collageApi.sharePreSaleGoods(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<SharePreSaleGoodsBean>() {

                    @Override
                    public void handleServerSuccess(SharePreSaleGoodsBean bean) {
                        // Goes to shareGoods rather than collageList, so a share request never
                        // disturbs the list data.
                        shareGoods.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        observer.onFailure2(throwable, code, msg);
                    }
                });
    }


    /***
     * 获取拼团详情
     *
     * @param ono
     * @param token
     * @param observer
     */
    public final void loadDetail(String ono, String token, final IServerFailureObserver observer) {
        // The order number and token are sent as given; success replaces collageInfo as a whole.
        CollageDetailForm collageDetailForm = new CollageDetailForm();
        collageDetailForm.setOno(ono);
        collageDetailForm.setToken(token);
        AfterMarketUtils.applyGeneralResponse(collageApi.getGroupOrderDetail(collageDetailForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CollageInfoBean>() {

                    @Override
                    public void handleServerSuccess(CollageInfoBean bean) {
                        collageInfo.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        observer.onFailure2(throwable, code, msg);
                    }
                });
    }


}
