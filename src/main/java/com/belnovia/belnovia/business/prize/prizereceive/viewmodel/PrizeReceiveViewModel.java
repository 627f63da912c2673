/*
 * Runs the two server requests behind claiming a prize: creating an order and receiving the award.
 * Each method wraps its API call with AfterMarketUtils.applyGeneralResponse, applies the shared
 * scheduler transformer and ties the subscription to this view model's lifecycle through
 * AutoDispose. A success body is published into that method's LiveData, and a failure is forwarded
 * to the observer the caller passed in. The constructor builds both API proxies and both LiveData
 * holders, so the screen can observe results before either request is sent.
 */
package com.belnovia.belnovia.business.prize.prizereceive.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.order.confirmorder.api.OrderConfirmApi;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreateForm;
import com.belnovia.belnovia.business.prize.prizereceive.api.PrizeReceiveApi;
import com.belnovia.belnovia.business.prize.prizereceive.api.PrizeReceiveForm;
import com.belnovia.belnovia.business.prize.prizereceive.model.PrizeReceiveBean;
import com.uber.autodispose.AutoDispose;

public class PrizeReceiveViewModel extends BaseViewModel {

    /**
     * Holds only successful order results; failures never reach it and go only to the observer
     * given to createOrder.
     */
    public MutableLiveData<OrderCreatBean> orderCreateResult;

    public OrderConfirmApi orderConfirmApi;
    public PrizeReceiveApi prizeReceiveApi;
    public MutableLiveData<PrizeReceiveBean> prizeReceiveResult;

    public PrizeReceiveViewModel(@NonNull Application application) {
        super(application);
        orderCreateResult = new MutableLiveData<>();
        orderConfirmApi = ApiPrimary.create(OrderConfirmApi.class);
        prizeReceiveApi = ApiPrimary.create(PrizeReceiveApi.class);
        prizeReceiveResult = new MutableLiveData<>();
    }

    /**
     * 提交领取礼品的订单
     * @param form 下单参数
     * @param observer 失败回调
     */
    public final void createOrder(OrderCreateForm form, IServerFailureObserver observer) {
        // The observer is captured by the subscriber and used only on the failure path, so it must
        // be non-null by the time a failure arrives.
        AfterMarketUtils.applyGeneralResponse(
                orderConfirmApi.submitOrder(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<OrderCreatBean>() {
                    @Override
                    public void handleServerSuccess(OrderCreatBean o) {
                        // LiveData.setValue must run on the main thread, so this relies on the
                        // scheduler transformer above delivering results there.
                        orderCreateResult.setValue(o);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String message) {
                        observer.onFailure2(e, code, message);
                    }
                });
    }

    /**
     * 领取礼品
     * @param applyId 申请id
     * @param skuId 商品sku的id
     * @param observer 失败回调
     */
    public final void receivePrize(int applyId, long skuId, IServerFailureObserver observer) {
        // The request body carries only the apply id and the SKU id; no other form fields are set
        // here.
        PrizeReceiveForm form = new PrizeReceiveForm();
        form.setApplyId(applyId);
        form.setSkuId(skuId);
        AfterMarketUtils.applyGeneralResponse(
                prizeReceiveApi.receiveAward(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<PrizeReceiveBean>() {
                    @Override
                    public void handleServerSuccess(PrizeReceiveBean o) {
                        // Each success replaces the previous value, so observers see only the
                        // latest award result.
                        prizeReceiveResult.setValue(o);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String message) {
                        // Failure handling, such as hiding loading or showing a message, is left
                        // entirely to the caller's observer.
                        observer.onFailure2(e, code, message);
                    }
                });
    }
}
