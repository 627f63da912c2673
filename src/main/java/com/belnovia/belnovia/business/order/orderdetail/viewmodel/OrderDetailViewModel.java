/*
 * Holds the order-detail screen's server calls and the LiveData each one publishes to. Every
 * request method builds or takes a request form and calls the matching OrderDetailApi endpoint. It
 * passes the response through AfterMarketUtils.applyGeneralResponse and the shared scheduler
 * transformer, and binds the subscription to this view model with AutoDispose so it ends with the
 * view model's scope. Query results are written to a LiveData field for the view to observe, and
 * failures go to the caller's IServerFailureObserver. The two action calls also signal an
 * IServerCompleteObserver once either outcome arrives.
 */
package com.belnovia.belnovia.business.order.orderdetail.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.order.orderdetail.api.ApplyInvoiceForm;
import com.belnovia.belnovia.business.order.orderdetail.api.CancelfOrderForm;
import com.belnovia.belnovia.business.order.orderdetail.api.ConfirmSignForm;
import com.belnovia.belnovia.business.order.orderdetail.api.DeliveryInvoiceForm;
import com.belnovia.belnovia.business.order.orderdetail.api.OrderDetailApi;
import com.belnovia.belnovia.business.order.orderdetail.api.OrderDetailForm;
import com.belnovia.belnovia.business.order.orderdetail.api.OrderInvoiceForm;
import com.belnovia.belnovia.business.order.orderdetail.api.OrderServerForm;
import com.belnovia.belnovia.business.order.orderdetail.model.BkConfirmBean;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderInvoiceBean;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderServerBean;
import com.belnovia.belnovia.business.order.orderdetail.model.PayListBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

/**
 * 订单详情 view model
 */
public class OrderDetailViewModel extends BaseViewModel {
    /**
     * Service for the detail endpoints, created once in the constructor and shared by every
     * request method; because it is public and not final, reassigning it changes every later call.
     */
    public OrderDetailApi api;

    /**
     * Set only by getOrderDetail on success, so after a failure it keeps its earlier value, or
     * null if nothing has arrived yet.
     */
    public MutableLiveData<OrderDetailBean> orderDetail = new MutableLiveData<>();

    /**
     * Filled by getOrderInvoice on success; failures leave it untouched and go to the observer
     * instead.
     */
    public MutableLiveData<OrderInvoiceBean> orderInvoice = new MutableLiveData<>();

    public MutableLiveData<PayListBean> payList = new MutableLiveData<>();

    /**
     * Receives the raw response bean when deliveryInvoice succeeds, so the view can react to the
     * change instead of waiting on a callback.
     */
    public MutableLiveData<BaseBean> deliveryInvoiceResult = new MutableLiveData<>();

    /**
     * Filled by getOrderServer on success.
     */
    public MutableLiveData<OrderServerBean> orderServer = new MutableLiveData<>();

    /**
     * Receives the response bean when applyInvoice succeeds; errors go only to the observer.
     */
    public MutableLiveData<BaseBean> applyInvoiceResult = new MutableLiveData<>();

    /**
     * Gets a value from loadBkConfirm on both outcomes: the server bean on success, or a fresh
     * empty BkConfirmBean on failure.
     */
    public MutableLiveData<BkConfirmBean> bkConfirm = new MutableLiveData<>();

    /**
     * Invoice bean from the confirm-order package, written fully qualified because its simple name
     * clashes with the imported order-detail OrderInvoiceBean; only fetchConfirmOrderInvoice sets
     * it.
     */
    public MutableLiveData<com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean> confirmOrderInvoice = new MutableLiveData<>();

    public OrderDetailViewModel(@NonNull Application application) {
        super(application);
        // Built here so every request method can run as soon as the view model exists.
        api = ApiPrimary.create(OrderDetailApi.class);
    }


    /**
     * Sends the caller's form as it is and publishes the detail on orderDetail; the observer is
     * used only when the request fails.
     */
    public final void getOrderDetail(OrderDetailForm form, IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.orderDetail(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<OrderDetailBean>() {
                    @Override
                    public void handleServerSuccess(OrderDetailBean result) {
                        // setValue is LiveData's main-thread setter, so this line needs the
                        // scheduler transformer to deliver results on the main thread.
                        orderDetail.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int serverCode, String errorMsg) {
                        observer.onFailure2(e, serverCode, errorMsg);
                    }
                });
    }

    /**
     * Wraps ono and oslSeq in an OrderInvoiceForm and fetches that invoice into orderInvoice.
     */
    public final void getOrderInvoice(String ono, String oslSeq, IServerFailureObserver observer) {
        OrderInvoiceForm form = new OrderInvoiceForm();
        form.setOslSeq(oslSeq);
        form.setOno(ono);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.invoiceDetail(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<OrderInvoiceBean>() {
                    @Override
                    public void handleServerSuccess(OrderInvoiceBean result) {
                        orderInvoice.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int serverCode, String errorMsg) {
                        observer.onFailure2(e, serverCode, errorMsg);
                    }
                });
    }

    /**
     * Sends a sign confirmation for oslSeq and updates no LiveData; completeObserver fires on both
     * outcomes, so a caller can end its loading state in one place.
     */
    public final void confirmSign(String oslSeq, IServerFailureObserver observer, IServerCompleteObserver completeObserver) {
        ConfirmSignForm form = new ConfirmSignForm();
        form.setOslSeq(oslSeq);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.confirmSign(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean result) {
                        completeObserver.onComplete();
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int serverCode, String errorMsg) {
                        observer.onFailure2(e, serverCode, errorMsg);
                        // Runs after the failure callback, so the caller handles the error before
                        // the completion signal.
                        completeObserver.onComplete();
                    }
                });
    }

    /**
     * Cancels the order named by ono under the same contract as confirmSign: onComplete runs on
     * success, and after onFailure2 on error.
     */
    public final void cancelOrder(String ono, IServerFailureObserver observer, IServerCompleteObserver completeObserver) {
        CancelfOrderForm form = new CancelfOrderForm();
        form.setOno(ono);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.cancelOrder(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean result) {
                        completeObserver.onComplete();
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int serverCode, String errorMsg) {
                        observer.onFailure2(e, serverCode, errorMsg);
                        completeObserver.onComplete();
                    }
                });
    }

    /**
     * Takes no failure observer, so errors never reach the caller directly; observers of bkConfirm
     * still get one value for each finished request.
     */
    public final void loadBkConfirm(OrderDetailForm form) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.bkConfirm(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<BkConfirmBean>() {
                    @Override
                    public void handleServerSuccess(BkConfirmBean result) {
                        bkConfirm.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int serverCode, String errorMsg) {
                        // Posting a new empty bean instead of null lets observers read it without
                        // a null check.
                        bkConfirm.setValue(new BkConfirmBean());
                    }
                });
    }

    /**
     * Sends ono and oslSeq to the asstOrderItems endpoint and publishes the result on orderServer.
     */
    public final void getOrderServer(String ono, String oslSeq, IServerFailureObserver observer) {
        OrderServerForm form = new OrderServerForm();
        form.setOslSeq(oslSeq);
        form.setOno(ono);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.asstOrderItems(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<OrderServerBean>() {
                    @Override
                    public void handleServerSuccess(OrderServerBean result) {
                        orderServer.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int serverCode, String errorMsg) {
                        observer.onFailure2(e, serverCode, errorMsg);
                    }
                });
    }

    /**
     * Posts the caller-built form; success publishes the returned BaseBean on
     * deliveryInvoiceResult, and a failure reaches only the observer.
     */
    public final void deliveryInvoice(DeliveryInvoiceForm form, IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.deliveryInvoice(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean result) {
                        deliveryInvoiceResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int serverCode, String errorMsg) {
                        observer.onFailure2(e, serverCode, errorMsg);
                    }
                });
    }

    /**
     * Same flow as deliveryInvoice, with results published on applyInvoiceResult.
     */
    public final void applyInvoice(ApplyInvoiceForm form, IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.applyInvoice(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean result) {
                        applyInvoiceResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int serverCode, String errorMsg) {
                        observer.onFailure2(e, serverCode, errorMsg);
                    }
                });
    }

    /**
     * Calls getInvoiceByUserId with no arguments and writes the result to confirmOrderInvoice.
     */
    public final void fetchConfirmOrderInvoice() {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.getInvoiceByUserId())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean>() {
                    @Override
                    public void handleServerSuccess(com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean result) {
                        confirmOrderInvoice.setValue(result);
                    }

                    // Failures do nothing here: confirmOrderInvoice keeps its last value and the
                    // caller gets no signal.
                    @Override
                    public void handleServerFailure(Throwable e, int serverCode, String errorMsg) {

                    }
                });
    }
}
