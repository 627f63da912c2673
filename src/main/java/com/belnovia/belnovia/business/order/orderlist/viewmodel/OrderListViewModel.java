/*
 * Runs the order list screen's server requests and hands each result to its own LiveData. A
 * request method builds a form from its arguments when the endpoint takes one, calls OrderListApi,
 * and subscribes with AutoDispose scoped to this view model. On success the subscriber sets the
 * matching LiveData, which the UI observes. On failure it forwards the throwable, code and message
 * to the IServerFailureObserver passed with that call, so data and errors reach the caller by
 * separate routes.
 */
package com.belnovia.belnovia.business.order.orderlist.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.order.orderdetail.model.PayListBean;
import com.belnovia.belnovia.business.order.orderlist.api.OrderListApi;
import com.belnovia.belnovia.business.order.orderlist.model.ConfirmTrackBean;
import com.belnovia.belnovia.business.order.orderlist.model.OrderCancelForm;
import com.belnovia.belnovia.business.order.orderlist.model.OrderConfirmTackForm;
import com.belnovia.belnovia.business.order.orderlist.model.OrderListBean;
import com.belnovia.belnovia.business.order.orderlist.model.OrderListForm;
import com.belnovia.belnovia.business.order.orderlist.model.OrderSelectBean;
import com.belnovia.belnovia.business.order.orderlist.model.SpellInfoBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class OrderListViewModel extends BaseViewModel {
    public OrderListApi orderListApi;
    public MutableLiveData<OrderListBean> orderListLiveData;
    public MutableLiveData<OrderSelectBean> orderSelectLiveData;
    public MutableLiveData<ConfirmTrackBean> confirmTrackLiveData;
    public MutableLiveData<BaseBean> cancelLiveData;
    public MutableLiveData<PayListBean> payListLiveData;
    public MutableLiveData<SpellInfoBean> spellInfoLiveData;

    public OrderListViewModel(@NonNull Application application) {
        super(application);
        // Every LiveData exists before any request runs, so observers can attach right after
        // construction.
        orderListLiveData = new MutableLiveData<>();
        orderSelectLiveData = new MutableLiveData<>();
        confirmTrackLiveData = new MutableLiveData<>();
        cancelLiveData = new MutableLiveData<>();
        new MutableLiveData<>();
        payListLiveData = new MutableLiveData<>();
        spellInfoLiveData = new MutableLiveData<>();
        orderListApi = ApiPrimary.create(OrderListApi.class);
    }

    /**
     * Sends the order number to getSpellInfo and publishes the SpellInfoBean reply on
     * spellInfoLiveData. Every request here uses the same chain: applyGeneralResponse on the API
     * call, then the shared schedulers, then as(autoDisposable(this)); the result is cast to the
     * raw ObservableSubscribeProxy so subscribe accepts the subscriber.
     */
    public final void confirmOrder(String ono,IServerFailureObserver observer){
        OrderConfirmTackForm orderConfirmTackForm=new OrderConfirmTackForm();
        orderConfirmTackForm.setOno(ono);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(orderListApi.getSpellInfo(orderConfirmTackForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<SpellInfoBean>() {
                    @Override
                    public final void handleServerSuccess(SpellInfoBean data) {
                        spellInfoLiveData.setValue(data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable throwable, int code, String msg) {
                        // Failures never touch LiveData; the caller's observer gets the throwable,
                        // code and message as received.
                        observer.onFailure2(throwable,code,msg);
                    }
                });
    }

    /**
     * Fetches one page of orders filtered by status, keyword and marketing type; results arrive
     * through OrderListViewModel$2 on orderListLiveData and errors go to observer.
     */
    public final void loadOrderList(int orderStatus, String keyword, String marketId, int page, IServerFailureObserver observer){
        OrderListForm orderListForm=new OrderListForm();
        orderListForm.setOrderStatus(orderStatus);
        orderListForm.setKeyword(keyword);
        orderListForm.setMarketingType(marketId);
        orderListForm.setPage(page);
        // Page size is fixed at 10, so if pages count from 1, page 3 asks for items 21 to 30.
        orderListForm.setPageSize(10);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(orderListApi.getOrderList(orderListForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new OrderListViewModel$2(this, observer));
    }

    /**
     * Needs no form; loads the marketing-type options and sets them on orderSelectLiveData.
     */
    public final void loadSelectOptions(IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(orderListApi.getMarketingTypes())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<OrderSelectBean>() {
                    @Override
                    public final void handleServerSuccess(OrderSelectBean data) {
                        orderSelectLiveData.setValue(data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable throwable, int code, String msg) {
                        observer.onFailure2(throwable,code,msg);
                    }
                });
    }

    /**
     * Cancels by order number and posts the server's BaseBean reply unchanged on cancelLiveData.
     */
    public final void cancelOrder(String orderNo, IServerFailureObserver observer){
        OrderCancelForm orderCancelForm=new OrderCancelForm();
        orderCancelForm.setOno(orderNo);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(orderListApi.cancelOrder(orderCancelForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public final void handleServerSuccess(BaseBean data) {
                        cancelLiveData.setValue(data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable throwable, int code, String msg) {
                        observer.onFailure2(throwable,code,msg);
                    }
                });
    }

    /**
     * Confirms sign-off through confirmSign, keyed by the sequence seq placed in setOslSeq rather
     * than by an order number.
     */
    public final void confirmTrack(String seq,IServerFailureObserver observer){
        OrderConfirmTackForm orderConfirmTackForm=new OrderConfirmTackForm();
        orderConfirmTackForm.setOslSeq(seq);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(orderListApi.confirmSign(orderConfirmTackForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public final void handleServerSuccess(BaseBean data) {
                        // The reply body is discarded; a new ConfirmTrackBean holding the captured
                        // seq is posted instead, so observers learn which item was confirmed
                        // without reading anything from the reply.
                        ConfirmTrackBean confirmTrackBean=new ConfirmTrackBean();
                        confirmTrackBean.setOslSeq(seq);
                        confirmTrackLiveData.setValue(confirmTrackBean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable throwable, int code, String msg) {
                        observer.onFailure2(throwable,code,msg);
                    }
                });
    }
}
