/*
 * Fetches the user's share records and, for one chosen record, the share info and goods detail
 * needed to share it again, and publishes each result through a LiveData field that the UI
 * observes. loadShareList sends each page to one of two list fields, chosen by the dimension
 * string. loadGoodsDetail picks one of two request pairs by the record's goods source, merges the
 * two responses and emits one combined MyShareGoodsBean into shareGoods once both have arrived.
 * Failures go to the caller's IServerFailureObserver through onFailure2, and every subscription is
 * bound to this view model through AutoDispose.
 */
package com.belnovia.belnovia.business.myshare.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.entity.GeneralEntity;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.api.GoodsDetailApi;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqGoodsDetailForm;
import com.belnovia.belnovia.business.myshare.api.DaoJiaGoodsDetailForm;
import com.belnovia.belnovia.business.myshare.api.MyShareApi;
import com.belnovia.belnovia.business.myshare.api.MyShareForm;
import com.belnovia.belnovia.business.myshare.model.DaoJiaGoodsDetailBean;
import com.belnovia.belnovia.business.myshare.model.MyShareBean;
import com.belnovia.belnovia.business.myshare.model.MyShareGoodsBean;
import com.belnovia.belnovia.business.myshare.model.MyShareListBean;
import com.belnovia.belnovia.common.share.api.ShareApi;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.model.CommonShareForm;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class MyShareViewModel extends BaseViewModel {
    /**
     * Each view model instance creates its three API clients once, and every request made below
     * shares them.
     */
    public MyShareApi myShareApi = ApiPrimary.create(MyShareApi.class);
    public ShareApi shareApi = ApiPrimary.create(ShareApi.class);
    public GoodsDetailApi goodsDetailApi = ApiPrimary.create(GoodsDetailApi.class);

    /**
     * Holds pages for every dimension other than nearly_30_days; each successful load replaces the
     * previous value rather than appending to it.
     */
    public MutableLiveData<MyShareListBean> shareList = new MutableLiveData<>();
    /**
     * Receives only pages requested with dimension nearly_30_days, so the two lists can be loaded
     * and observed independently.
     */
    public MutableLiveData<MyShareListBean> nearlyShareList = new MutableLiveData<>();
    /**
     * Set only after both the share info and the goods detail for one record have arrived; normal
     * is false for daojia goods and true for all others.
     */
    public MutableLiveData<MyShareGoodsBean> shareGoods = new MutableLiveData<>();

    public MyShareViewModel(@NonNull Application application) {
        super(application);
        context = application.getApplicationContext();
    }

    /**
     * The page number is passed to the server unchanged. The dimension string also decides which
     * LiveData gets the result, so a caller must observe the matching field. failureObserver is
     * called on failure without a null check, so it must be non-null.
     */
    public final void loadShareList(final String dimension, int page, IServerFailureObserver failureObserver){
        MyShareForm param = new MyShareForm();
        param.setDimension(dimension);
        param.setPage(page);
        // AutoDispose ties the subscription to this view model's scope, so it is disposed when
        // that scope ends rather than outliving the view model.
        AfterMarketUtils.applyGeneralResponse(myShareApi.fetchMyShareList(param)).compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<MyShareListBean>() {
                    @Override
                    public void handleServerSuccess(MyShareListBean data) {
                        // TextUtils.equals returns false for a null dimension, so null falls into
                        // the else branch and updates shareList.
                        if(TextUtils.equals(dimension, "nearly_30_days")){
                            nearlyShareList.setValue(data);
                        }
                        else{
                            shareList.setValue(data);
                        }
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMsg) {
                        // The error code and message from GeneralObserverSubscriber are forwarded
                        // unchanged, unlike loadGoodsDetail, which always sends code 0.
                        failureObserver.onFailure2(e, errorCode, errorMsg);
                    }
                });
    }

    /**
     * Goods whose source is exactly "daojia" use the spu id and the daojia detail endpoint. Every
     * other source, including null, uses the shop goods id and the general detail endpoint.
     * failureObserver must be non-null because both error handlers call it directly.
     */
    public final void loadGoodsDetail(MyShareBean bean, IServerFailureObserver failureObserver){
        String shareService;
        int flag;

        // flag records the branch so that the parameter string and the later subscription agree: 1
        // means daojia, 0 means any other source.
        if(TextUtils.equals(bean.getGoodsSource(), "daojia")){
            shareService = "goods_general";
            flag = 1;
        }
        else{
            shareService = "goods_home_service";
            flag = 0;
        }

        CommonShareForm commonShareForm = new CommonShareForm();
        // Example: a daojia record with spu id 501 gives "spu_id=501", while any other record with
        // shop goods id 77 gives "shop_goods_id=77".
        String shareParam = flag==1
                ?"spu_id="+bean.getSpuId()
                :"shop_goods_id="+bean.getShopGoodsId();
        commonShareForm.setShareType(shareService);
        commonShareForm.setParams(shareParam);
        // Raw Observable types let each branch merge two streams of different element types; the
        // consumer tells the elements apart with instanceof.
        Observable commonShareBeanObservable = shareApi.share(commonShareForm);

        ReqGoodsDetailForm reqGoodsDetailForm = new ReqGoodsDetailForm();
        reqGoodsDetailForm.setShopGoodsId(bean.getShopGoodsId());
        Observable goodsDetailBeanObservable = goodsDetailApi.getGoodsDetail(reqGoodsDetailForm);

        DaoJiaGoodsDetailForm daoJiaGoodsDetailForm = new DaoJiaGoodsDetailForm();
        daoJiaGoodsDetailForm.setSkuId(bean.getSkuId());
        daoJiaGoodsDetailForm.setSpuId(bean.getSpuId());
        Observable daoJiaGoodsDetailObservable = myShareApi.fetchDaoJiaGoodsDetail(daoJiaGoodsDetailForm);

        // The share info and the goods detail arrive separately; publish once both are present.
        if(flag==1){
            ((ObservableSubscribeProxy) Observable.merge(commonShareBeanObservable, daoJiaGoodsDetailObservable).compose(RxSchedulersUtils.applySchedulers())
                    .as(AutoDispose.autoDisposable(this)))
                    .subscribe(new Consumer<GeneralEntity>() {
                                   // These fields keep state across emissions of the merged
                                   // stream. A new Consumer is created on every call, so the
                                   // results of two calls never mix.
                                   public CommonShareBean shareBean;
                                   public GoodsDetailBean goodsDetail;

                                   @Override
                                   public void accept(GeneralEntity generalEntity) throws Exception {
                                       // A null entity or null data is ignored without publishing
                                       // anything, so if either response has no data, shareGoods
                                       // is never set and no failure is reported.
                                       if (generalEntity != null) {
                                           if (generalEntity.data != null) {
                                               // merge emits each response as it completes, so the
                                               // share info and the detail can arrive in either
                                               // order.
                                               if (generalEntity.data instanceof CommonShareBean) {
                                                   shareBean = (CommonShareBean) generalEntity.data;
                                               }
                                               else if (generalEntity.data instanceof DaoJiaGoodsDetailBean) {
                                                   // The daojia detail is reshaped into a
                                                   // GoodsDetailBean so both paths publish the same
                                                   // type: name, sub-name, spu id and the current
                                                   // SKU's prices and first picture, which the share
                                                   // log and the poster read.
                                                   GoodsDetailBean goodsDetailBean = new GoodsDetailBean();
                                                   DaoJiaGoodsDetailBean daoJiaGoodsDetailBean = (DaoJiaGoodsDetailBean) generalEntity.data;
                                                   goodsDetailBean.setGoodsName(daoJiaGoodsDetailBean.getGoodsName());
                                                   goodsDetailBean.setSubName(daoJiaGoodsDetailBean.getSubName());
                                                   goodsDetailBean.setSpuId(daoJiaGoodsDetailBean.getSpuId());
                                                   GoodsDetailBean.CurrGoodsSkuBean currGoodsSkuBean = new GoodsDetailBean.CurrGoodsSkuBean();
                                                   // Without a current SKU the reshaped detail gets no
                                                   // SKU at all, so anything that reads getCurrGoodsSku
                                                   // must handle null.
                                                   if(daoJiaGoodsDetailBean.getCurrGoodsSku()!=null){
                                                       currGoodsSkuBean.setSellingPrice(daoJiaGoodsDetailBean.getCurrGoodsSku().getSellingPrice());
                                                       currGoodsSkuBean.setMarkingPrice(daoJiaGoodsDetailBean.getCurrGoodsSku().getMarkingPrice());
                                                       // Only the first gallery image's big picture is
                                                       // copied; a null or empty gallery leaves the SKU
                                                       // without a gallery list.
                                                       if(daoJiaGoodsDetailBean.getCurrGoodsSku().getGoodsGallery()!=null&&daoJiaGoodsDetailBean.getCurrGoodsSku().getGoodsGallery().size()>0){
                                                           GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean bigGoodsGalleryBean = new GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean();
                                                           List<GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean> bigGoodsGallery = new ArrayList<>();
                                                           bigGoodsGallery.add(bigGoodsGalleryBean);
                                                           bigGoodsGalleryBean.setBig(daoJiaGoodsDetailBean.getCurrGoodsSku().getGoodsGallery().get(0).getBig());
                                                           currGoodsSkuBean.setGoodsGallery(bigGoodsGallery);
                                                       }
                                                       goodsDetailBean.setCurrGoodsSku(currGoodsSkuBean);
                                                   }
                                                   goodsDetail = goodsDetailBean;
                                               }
                                               // This is checked after every emission, so whichever
                                               // response comes second triggers publication.
                                               if(shareBean!=null && goodsDetail!=null){
                                                   MyShareGoodsBean myShareGoodsBean = new MyShareGoodsBean();
                                                   myShareGoodsBean.setCommonShareBean(shareBean);
                                                   myShareGoodsBean.setGoodsDetailBean(goodsDetail);
                                                   myShareGoodsBean.setNormal(false);
                                                   // LiveData.setValue must be called on the main
                                                   // thread.
                                                   shareGoods.setValue(myShareGoodsBean);
                                               }
                                           }
                                       }
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       // An error from either request ends the merged stream and
                                       // is forwarded with code 0 and an empty message, so the
                                       // observer gets no server error code on this path.
                                       failureObserver.onFailure2(throwable, 0, "");
                                   }
                               }
                    );
        }
        else{
            ((ObservableSubscribeProxy) Observable.merge(commonShareBeanObservable, goodsDetailBeanObservable).compose(RxSchedulersUtils.applySchedulers())
                    .as(AutoDispose.autoDisposable(this)))
                    .subscribe(new Consumer<GeneralEntity>() {
                                   // These fields hold per-call state across the two merged
                                   // emissions, just as in the daojia branch.
                                   public CommonShareBean shareBean;
                                   public GoodsDetailBean goodsDetail;

                                   @Override
                                   public void accept(GeneralEntity generalEntity) throws Exception {
                                       if (generalEntity != null) {
                                           if (generalEntity.data != null) {
                                               if (generalEntity.data instanceof CommonShareBean) {
                                                   shareBean = (CommonShareBean) generalEntity.data;
                                               }
                                               else if (generalEntity.data instanceof GoodsDetailBean) {
                                                   // The general detail endpoint already returns a
                                                   // GoodsDetailBean, so it is stored as is with no
                                                   // reshaping.
                                                   goodsDetail = (GoodsDetailBean) generalEntity.data;
                                               }
                                               if (shareBean != null && goodsDetail != null) {
                                                   MyShareGoodsBean myShareGoodsBean = new MyShareGoodsBean();
                                                   myShareGoodsBean.setCommonShareBean(shareBean);
                                                   myShareGoodsBean.setGoodsDetailBean(goodsDetail);
                                                   // normal is true here and false on the daojia path,
                                                   // which marks which of the two paths built the
                                                   // detail.
                                                   myShareGoodsBean.setNormal(true);
                                                   shareGoods.setValue(myShareGoodsBean);
                                               }
                                           }
                                       }
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       // Errors are forwarded the same way as on the daojia path:
                                       // code 0 and an empty message.
                                       failureObserver.onFailure2(throwable, 0, "");
                                   }
                               }
                    );
        }
    }
}
