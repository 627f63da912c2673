/*
 * Fetches and reshapes data for the order-confirmation flow and publishes each result through its
 * own LiveData. Every public method builds one Rx chain: an OrderConfirmApi request, a step that
 * unwraps the server response (applyGeneralResponse, or NoStockFunc for order creation and paying
 * the remainder), the shared scheduler transform, and an AutoDispose binding to this ViewModel so
 * the subscription ends with its scope. On success the bean is written into the matching LiveData
 * for observers. On failure the error goes only to the observer the caller supplied, so a failed
 * call leaves every LiveData unchanged. The two checkout loaders flatten combination items into
 * their shop lists, and the store loader also emits a province-grouped list.
 */
package com.belnovia.belnovia.business.order.confirmorder.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailStoresListBean;
import com.belnovia.belnovia.business.order.confirmorder.api.DeliveryTimeForm;
import com.belnovia.belnovia.business.order.confirmorder.api.ExchangeCouponForm;
import com.belnovia.belnovia.business.order.confirmorder.api.INoStockFailureObserver;
import com.belnovia.belnovia.business.order.confirmorder.api.NoStockFunc;
import com.belnovia.belnovia.business.order.confirmorder.api.NoStockObserverSubscriber;
import com.belnovia.belnovia.business.order.confirmorder.api.OrderBindGiftForm;
import com.belnovia.belnovia.business.order.confirmorder.api.OrderCashGiftListForm;
import com.belnovia.belnovia.business.order.confirmorder.api.OrderConfirmApi;
import com.belnovia.belnovia.business.order.confirmorder.api.OrderPlansForm;
import com.belnovia.belnovia.business.order.confirmorder.api.OrderZiJingCardListForm;
import com.belnovia.belnovia.business.order.confirmorder.api.RemoveShopCartGoodsForm;
import com.belnovia.belnovia.business.order.confirmorder.api.StoreListForm;
import com.belnovia.belnovia.business.order.confirmorder.model.CouponBean;
import com.belnovia.belnovia.business.order.confirmorder.model.MatchCouponBean;
import com.belnovia.belnovia.business.order.confirmorder.model.MatchCouponForm;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCashGiftListBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmForm;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreateForm;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderDeliveryTimeBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderPlansBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderZiJingCardListBean;
import com.belnovia.belnovia.business.order.confirmorder.model.PayRemainingAmountForm;
import com.belnovia.belnovia.business.order.confirmorder.model.StoreListBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods may be called in any order and repeatedly; each call starts an independent request, and
 * each LiveData keeps only the last value set on it, so overlapping calls of one method leave
 * whichever response arrived last.
 */
public class OrderConfirmViewModel extends BaseViewModel {

    /**
     * 商品结算返回
     **/
    public MutableLiveData<OrderConfirmBean> confirmResult;

    /**
     * 商品结算返回
     **/
    public MutableLiveData<OrderConfirmBean> suitConfirmResult;

    /**
     * 订单创建返回
     **/
    public MutableLiveData<OrderCreatBean> orderCreateResult;

    /**
     * 支付剩余金额返回
     **/
    public MutableLiveData<OrderCreatBean> payRemainingResult;

    /**
     * 匹配优惠券返回
     **/
    public MutableLiveData<MatchCouponBean> matchCouponResult;

    /**
     * 紫荆卡列表返回
     **/
    public MutableLiveData<OrderZiJingCardListBean> ziJingCardListResult;

    /**
     * 配送时间返回
     **/
    public MutableLiveData<OrderDeliveryTimeBean> deliveryTimeResult;

    /**
     * 兑换优惠券返回
     **/
    public MutableLiveData<CouponBean> exchangeCouponResult;

    /**
     * 现金礼包列表返回
     **/
    public MutableLiveData<OrderCashGiftListBean> cashGiftListResult;

    /**
     * 绑定礼包返回
     **/
    public MutableLiveData<BaseBean> bindGiftResult;

    /**
     * 可使用方案返回
     **/
    public MutableLiveData<OrderPlansBean> plansResult;

    /**
     * 门店列表返回
     **/
    public MutableLiveData<StoreListBean> storeListResult;

    /**
     * 按省份分组的门店列表
     **/
    public MutableLiveData<List<GoodsDetailStoresListBean>> storesResult;

    /**
     * 移除购物车商品返回
     **/
    public MutableLiveData<BaseBean> removeCartResult;

    /**
     * 订单确认接口
     **/
    public final OrderConfirmApi api;

    public OrderConfirmViewModel(@NonNull Application application) {
        // All LiveData are created before any request method can run, so observers can attach to
        // any of them as soon as construction finishes.
        super(application);

        confirmResult = new MutableLiveData<>();
        suitConfirmResult = new MutableLiveData<>();
        orderCreateResult = new MutableLiveData<>();
        payRemainingResult = new MutableLiveData<>();
        matchCouponResult = new MutableLiveData<>();
        ziJingCardListResult = new MutableLiveData<>();
        deliveryTimeResult = new MutableLiveData<>();
        exchangeCouponResult = new MutableLiveData<>();
        cashGiftListResult = new MutableLiveData<>();
        bindGiftResult = new MutableLiveData<>();
        plansResult = new MutableLiveData<>();
        storeListResult = new MutableLiveData<>();
        storesResult = new MutableLiveData<>();
        removeCartResult = new MutableLiveData<>();

        // One API proxy is built per ViewModel and shared by every request method below.
        api = ApiPrimary.create(OrderConfirmApi.class);
    }

    /**
     * 绑定礼包
     */
    public final void bindGift(OrderBindGiftForm form, IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.bindGiftCard(form)).compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    // GeneralObserverSubscriber splits the unwrapped response into a success hook
                    // and a failure hook; only the success hook touches ViewModel state, and the
                    // same shape repeats in every applyGeneralResponse method below.
                    @Override
                    public void handleServerSuccess(BaseBean bean) {
                        // LiveData.setValue is only allowed on the main thread, so this hook
                        // depends on the scheduler transform delivering results there.
                        bindGiftResult.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorBody) {
                        // The observer must be non-null, because every failure is forwarded to it
                        // and nothing else records the error.
                        observer.onFailure2(e, code, errorBody);
                    }
                });
    }

    /**
     * 订单创建
     */
    public final void createOrder(OrderCreateForm form, INoStockFailureObserver observer) {
        // Unlike the other calls, the response goes through NoStockFunc and
        // NoStockObserverSubscriber, whose failure hook also carries an OrderCreatBean, so the
        // caller receives the server's bean alongside the error.
        api.submitOrder(form).map(new NoStockFunc<OrderCreatBean>()).compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new NoStockObserverSubscriber<OrderCreatBean>() {
                    // If the ViewModel's scope ends before the response arrives, AutoDispose
                    // disposes the subscription and neither hook runs, so the caller's observer
                    // gets no callback at all.
                    @Override
                    public void handleServerSuccess(OrderCreatBean bean) {
                        orderCreateResult.setValue(bean);
                    }

                    @Override
                    public void handleFailure(Throwable e, int code, String errorBody, OrderCreatBean bean) {
                        // Failures never reach orderCreateResult; the caller's
                        // INoStockFailureObserver receives the error, code, body and bean
                        // together.
                        observer.onNoStockFailure(e, code, errorBody, bean);
                    }
                });
    }

    /**
     * 支付剩余金额
     */
    public final void payRemainingAmount(PayRemainingAmountForm form, INoStockFailureObserver observer) {
        // Same NoStock pipeline as createOrder, but results go to payRemainingResult, so order
        // creation and remainder payment stay on separate LiveData even though both return
        // OrderCreatBean.
        api.disburseRemainingAmount(form).map(new NoStockFunc<OrderCreatBean>()).compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new NoStockObserverSubscriber<OrderCreatBean>() {
                    @Override
                    public void handleServerSuccess(OrderCreatBean bean) {
                        payRemainingResult.setValue(bean);
                    }

                    @Override
                    public void handleFailure(Throwable e, int code, String errorBody, OrderCreatBean bean) {
                        observer.onNoStockFailure(e, code, errorBody, bean);
                    }
                });
    }

    /**
     * 查询紫荆卡列表
     */
    public final void loadZiJingCardList(OrderZiJingCardListForm form, IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.queryZiJingCardList(form)).compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<OrderZiJingCardListBean>() {
                    @Override
                    public void handleServerSuccess(OrderZiJingCardListBean bean) {
                        // The card list is published exactly as received, with no reshaping.
                        ziJingCardListResult.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorBody) {
                        observer.onFailure2(e, code, errorBody);
                    }
                });
    }

    /**
     * 查询现金礼包列表
     */
    public final void loadCashGiftList(OrderCashGiftListForm form, IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.queryCashGiftList(form)).compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<OrderCashGiftListBean>() {
                    @Override
                    public void handleServerSuccess(OrderCashGiftListBean bean) {
                        // Published unchanged, like the card list.
                        cashGiftListResult.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorBody) {
                        observer.onFailure2(e, code, errorBody);
                    }
                });
    }

    /**
     * 查询配送时间
     */
    public final void loadDeliveryTime(long ownerSiteId, IServerFailureObserver observer) {
        // The form is built here from the single id, so callers pass only ownerSiteId.
        DeliveryTimeForm form = new DeliveryTimeForm();
        form.setOwnerSiteId(ownerSiteId);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.queryDeliveryTime(form)).compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<OrderDeliveryTimeBean>() {
                    @Override
                    public void handleServerSuccess(OrderDeliveryTimeBean orderDeliveryList) {
                        deliveryTimeResult.setValue(orderDeliveryList);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorBody) {
                        observer.onFailure2(e, code, errorBody);
                    }
                });
    }

    /**
     * 商品结算
     */
    public final void loadSuitOrderConfirm(OrderConfirmForm form, IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.confirmRemainingOrder(form)).compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<OrderConfirmBean>() {
                    // Requests confirmRemainingOrder rather than confirmOrder and publishes to
                    // suitConfirmResult; the item flattening below matches loadOrderConfirm line
                    // for line, so a change to one should be mirrored in the other.
                    @Override
                    public void handleServerSuccess(OrderConfirmBean bean) {
                        // 组合商品的子商品展开排在主商品之后
                        if(null != bean.getShopList() && bean.getShopList().size()>0){
                            // Shops are edited in place on the received bean, so observers see the
                            // flattened lists; a null or empty shop list skips all of this and the
                            // bean is published as received.
                            for(OrderConfirmBean.ShopListBean shopListBean : bean.getShopList()){
                                if(null != shopListBean.getItemList() && shopListBean.getItemList().size()>0){
                                    // A fresh list is filled and swapped in afterwards, so the
                                    // list being iterated is never modified during the loop.
                                    ArrayList<OrderConfirmBean.ShopListBean.ItemListBean> itemList = new ArrayList<>();
                                    for(OrderConfirmBean.ShopListBean.ItemListBean itemListBean : shopListBean.getItemList()){
                                        // Example: items [A with sub-items B and C, D] become [A,
                                        // B, C, D], with A flagged as combine-main and B and C
                                        // flagged as suit-child; B and C also stay in A's own
                                        // sub-item list.
                                        if(null != itemListBean.getSubItemList() && itemListBean.getSubItemList().size()>0){
                                            itemListBean.setCombineMainGoods(1);
                                            itemList.add(itemListBean);
                                            for(OrderConfirmBean.ShopListBean.ItemListBean itemListSubBean : itemListBean.getSubItemList()){
                                                // The flags are written onto the same bean objects
                                                // that are added to the new list, not onto copies.
                                                itemListSubBean.setIsSuitChildGoods(1);
                                                itemList.add(itemListSubBean);
                                            }
                                        }else{
                                            itemList.add(itemListBean);
                                        }
                                    }
                                    // Shops whose item list is null or empty keep it untouched.
                                    shopListBean.setItemList(itemList);
                                }
                            }
                        }
                        suitConfirmResult.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorBody) {
                        observer.onFailure2(e, code, errorBody);
                    }
                });
    }

    /**
     * 兑换优惠券码
     */
    public final void exchangeCoupon(ExchangeCouponForm form, IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.exchangeCouponCdKey(form)).compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<CouponBean>() {
                    @Override
                    public void handleServerSuccess(CouponBean bean) {
                        // The redeemed coupon is published unchanged; a failed redemption reaches
                        // only the caller's observer.
                        exchangeCouponResult.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorBody) {
                        observer.onFailure2(e, code, errorBody);
                    }
                });
    }

    /**
     * 匹配优惠券
     */
    public final void matchCoupon(MatchCouponForm form, IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.queryMatchCoupons(form)).compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<MatchCouponBean>() {
                    @Override
                    public void handleServerSuccess(MatchCouponBean bean) {
                        // Matching results are published unchanged.
                        matchCouponResult.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorBody) {
                        observer.onFailure2(e, code, errorBody);
                    }
                });
    }

    /**
     * 商品结算
     */
    public final void loadOrderConfirm(OrderConfirmForm form, IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.confirmOrder(form)).compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<OrderConfirmBean>() {
                    // Requests confirmOrder and publishes to confirmResult; otherwise identical to
                    // loadSuitOrderConfirm, including the in-place flattening.
                    @Override
                    public void handleServerSuccess(OrderConfirmBean bean) {
                        // 组合商品的子商品展开排在主商品之后
                        if(null != bean.getShopList() && bean.getShopList().size()>0){
                            for(OrderConfirmBean.ShopListBean shopListBean : bean.getShopList()){
                                if(null != shopListBean.getItemList() && shopListBean.getItemList().size()>0){
                                    ArrayList<OrderConfirmBean.ShopListBean.ItemListBean> itemList = new ArrayList<>();
                                    for(OrderConfirmBean.ShopListBean.ItemListBean itemListBean : shopListBean.getItemList()){
                                        // Each item with a non-empty sub-item list is followed at
                                        // once by its sub-items, and the top-level items keep
                                        // their original order.
                                        if(null != itemListBean.getSubItemList() && itemListBean.getSubItemList().size()>0){
                                            itemListBean.setCombineMainGoods(1);
                                            itemList.add(itemListBean);
                                            for(OrderConfirmBean.ShopListBean.ItemListBean itemListSubBean : itemListBean.getSubItemList()){
                                                itemListSubBean.setIsSuitChildGoods(1);
                                                itemList.add(itemListSubBean);
                                            }
                                        }else{
                                            itemList.add(itemListBean);
                                        }
                                    }
                                    shopListBean.setItemList(itemList);
                                }
                            }
                        }
                        confirmResult.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorBody) {
                        observer.onFailure2(e, code, errorBody);
                    }
                });
    }

    /**
     * 查询门店列表，并按省份分组
     */
    public final void loadStoreList(StoreListForm form, IServerFailureObserver observer) {
        // The page size is forced to 20, overwriting any limit the caller set, and the caller's
        // form object is itself mutated.
        form.setLimit(20);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.queryStoreList(form)).compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<StoreListBean>() {
                    @Override
                    public void handleServerSuccess(StoreListBean data) {
                        // The raw response is published before grouping, so storeListResult
                        // observers get it first and storesResult follows in the same callback.
                        storeListResult.setValue(data);
                        List<StoreListBean.ListBean> list = data.getList();
                        // provinceList keeps one representative store per distinct province, the
                        // first one met, in the order provinces first appear.
                        ArrayList<StoreListBean.ListBean> provinceList = new ArrayList<>();
                        ArrayList<GoodsDetailStoresListBean> storesList = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            for (StoreListBean.ListBean listBean : list) {
                                // Stores whose province is zero or negative are left out of the
                                // grouped list entirely, though they remain in the raw
                                // storeListResult.
                                if (listBean.getProvince() > 0) {
                                    long province = listBean.getProvince();
                                    boolean add = false;
                                    // A linear search over the representatives found so far, so
                                    // grouping costs time proportional to stores times distinct
                                    // provinces.
                                    if (provinceList.size() != 0) {
                                        for (StoreListBean.ListBean provinceBean : provinceList) {
                                            if (provinceBean.getProvince() == province) {
                                                add = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (!add) {
                                        provinceList.add(listBean);
                                    }
                                }
                            }
                            // Example: stores s1 (province 5), s2 (3), s3 (5), s4 (0) give [head
                            // s1, s1, s3, head s2, s2]; each head carries the first store of its
                            // province, which appears again as a type-2 entry, and s4 is dropped.
                            for (StoreListBean.ListBean provinceBean : provinceList) {
                                GoodsDetailStoresListBean storesListBean = new GoodsDetailStoresListBean();
                                // Type 1 entries are the per-province heads and type 2 entries the
                                // stores grouped under them.
                                storesListBean.setType(1);
                                storesListBean.setBean(provinceBean);
                                storesList.add(storesListBean);
                                // The inner scan walks the whole original list for every province,
                                // keeping each province's stores in their response order.
                                for (StoreListBean.ListBean listBean : list) {
                                    if (provinceBean.getProvince() == listBean.getProvince()) {
                                        GoodsDetailStoresListBean childBean = new GoodsDetailStoresListBean();
                                        childBean.setType(2);
                                        childBean.setBean(listBean);
                                        storesList.add(childBean);
                                    }
                                }
                            }
                        }
                        // A null or empty store list still publishes an empty list, never null.
                        storesResult.setValue(storesList);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorBody) {
                        observer.onFailure2(e, code, errorBody);
                    }
                });
    }

    /**
     * 可使用方案
     */
    public final void loadOrderPlans(OrderPlansForm form, IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.queryOrderPlans(form)).compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<OrderPlansBean>() {
                    @Override
                    public void handleServerSuccess(OrderPlansBean data) {
                        // Plans are published as received.
                        plansResult.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorBody) {
                        observer.onFailure2(e, code, errorBody);
                    }
                });
    }

    /**
     * 移除购物车中的商品
     * @param cartSeqString 购物车序号
     */
    public final void removeCartGoods(String cartSeqString, IServerFailureObserver observer) {
        // The cart sequence string is sent as given, without parsing, and the cart type is fixed
        // at 0 for every removal.
        RemoveShopCartGoodsForm form = new RemoveShopCartGoodsForm();
        form.setCartSeq(cartSeqString);
        form.setCartType(0);
            ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.removeCartGoods(form)).compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                               @Override
                               public void handleServerSuccess(BaseBean data) {
                                   // The removal result is published even though it carries no
                                   // cart contents, so observers must refetch anything they need.
                                   removeCartResult.setValue(data);
                               }

                               @Override
                               public void handleServerFailure(Throwable e,int code, String errorBody) {
                                   observer.onFailure2(e, code, errorBody);
                               }
                           });
    }
}
