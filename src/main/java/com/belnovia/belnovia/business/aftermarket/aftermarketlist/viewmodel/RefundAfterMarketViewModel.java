/*
 * Sends the after-sale list and cancel requests for the refund screens and publishes the results
 * through LiveData. Each method fills a form, unwraps the GeneralEntity reply, applies the shared
 * schedulers, ties the subscription to this ViewModel through AutoDispose and subscribes.
 * Successes land in refundListLiveData or cancelLiveData. Failures go only to the
 * IServerFailureObserver passed in, so a failure leaves both LiveData values unchanged. Both list
 * queries write to the same LiveData, so its observers cannot tell which query produced a page.
 */
package com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.api.CancelReturnOrderForm;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.api.RefundAfterMarketApi;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.api.RefundAfterMarketForm;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.model.RefundAfterMarketBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class RefundAfterMarketViewModel extends BaseViewModel {
    /**
     * Created once per ViewModel in the constructor through ApiPrimary.
     */
    public RefundAfterMarketApi api;

    /**
     * Receives pages from both queryReturnOrders and queryReturnOrdersByOno.
     */
    public MutableLiveData<RefundAfterMarketBean> refundListLiveData;

    /**
     * Holds the reply of the most recent successful cancel.
     */
    public MutableLiveData<BaseBean> cancelLiveData;

    public RefundAfterMarketViewModel(@NonNull Application application) {
        super(application);
        api = ApiPrimary.create(RefundAfterMarketApi.class);
        refundListLiveData = new MutableLiveData<>();
        cancelLiveData = new MutableLiveData<>();
    }

    /**
     * 取消售后申请
     *
     * @param roSeq   售后申请编号
     * @param observer 异步任务异常回调
     */
    public final void cancelReturnOrder(String roSeq, final BaseViewModel.IServerFailureObserver observer) {
        CancelReturnOrderForm form = new CancelReturnOrderForm();
        // Only roSeq is set on the form.
        form.setRoSeq(roSeq);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.cancelReturnOrder(form)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public final void handleServerSuccess(Object data) {
                        // LiveData.setValue must be called on the main thread, so the composed
                        // schedulers have to deliver results there.
                        RefundAfterMarketViewModel.this.cancelLiveData.setValue((BaseBean) data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable th, int errorCode, String errorMsg) {
                        // observer must be non-null. It is only dereferenced here, when a failure
                        // arrives.
                        observer.onFailure2(th, errorCode, errorMsg);
                    }
                });
    }

    /**
     * 售后单列表
     *
     * @param returnOrderStatus 指定售后状态
     * @param keyword           售后单号或订单号
     * @param page              查询页数
     * @param pageSize          页大小
     * @param observer          异步任务异常回调
     */
    public final void queryReturnOrders(int returnOrderStatus, @Nullable String keyword, int page, int pageSize, final BaseViewModel.IServerFailureObserver observer) {
        RefundAfterMarketForm form = new RefundAfterMarketForm();
        // Status and keyword are set and ono is left unset; queryReturnOrdersByOno does the
        // reverse. keyword may be null.
        form.setReturnOrderStatus(returnOrderStatus);
        form.setKeyword(keyword);
        form.setPage(page);
        form.setPageSize(pageSize);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.returnOrderList(form)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public final void handleServerSuccess(Object data) {
                        // Each new page replaces the previous value; merging pages is left to the
                        // observer.
                        RefundAfterMarketViewModel.this.refundListLiveData.setValue((RefundAfterMarketBean) data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable th, int errorCode, String errorMsg) {
                        observer.onFailure2(th, errorCode, errorMsg);
                    }
                });
    }

    /**
     * 根据订单号查询售后单列表
     *
     * @param ono      订单号
     * @param page     查询页数
     * @param pageSize 页大小
     * @param observer 异步任务异常回调
     */
    public final void queryReturnOrdersByOno(String ono, int page, int pageSize, final BaseViewModel.IServerFailureObserver observer) {
        RefundAfterMarketForm form = new RefundAfterMarketForm();
        // returnOrderStatus and keyword stay at the form's defaults.
        form.setOno(ono);
        form.setPage(page);
        form.setPageSize(pageSize);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.returnOrderList(form)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public final void handleServerSuccess(Object data) {
                        // Shares refundListLiveData with queryReturnOrders.
                        RefundAfterMarketViewModel.this.refundListLiveData.setValue((RefundAfterMarketBean) data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable th, int errorCode, String errorMsg) {
                        observer.onFailure2(th, errorCode, errorMsg);
                    }
                });
    }
}
