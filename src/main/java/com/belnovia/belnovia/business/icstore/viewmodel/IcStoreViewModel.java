/*
 * Holds the network calls of the IC-card store flow and publishes each successful result through
 * its own MutableLiveData, which the screen observes. Every request uses the same Retrofit service
 * and unwraps the response with GasVccFunc. It then switches to the main thread for delivery and
 * is tied to this ViewModel's lifecycle through AutoDispose. Failures skip the LiveData and go to
 * the IServerFailureObserver the caller passes in. Three requests rewrite the order id through
 * buildOrderId, each with a different four-character code, and the ViewModel enforces no order
 * between calls.
 */
package com.belnovia.belnovia.business.icstore.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.network.RetrofitExt;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiGasVccPrimary;
import com.belnovia.belnovia.api.GasVccFunc;
import com.belnovia.belnovia.business.icstore.api.IcStoreApi;
import com.belnovia.belnovia.business.icstore.model.DesCmdBean;
import com.belnovia.belnovia.business.icstore.model.DesCmdForm;
import com.belnovia.belnovia.business.icstore.model.IcStoreDetailBean;
import com.belnovia.belnovia.business.icstore.model.ReportCarryGasForm;
import com.belnovia.belnovia.business.icstore.model.RequestCarryGasBean;
import com.belnovia.belnovia.business.icstore.model.RequestCarryGasForm;
import com.uber.autodispose.AutoDispose;

import java.util.Map;

/**
 * IC卡圈存步骤ViewModel
 */
public class IcStoreViewModel extends BaseViewModel {
    /**
     * Each LiveData gets only success results; a failure leaves the previous value in place, so
     * observers see no new emission.
     */
    public MutableLiveData<IcStoreDetailBean> detailData = new MutableLiveData<>();
    public MutableLiveData<RequestCarryGasBean> carryGasData = new MutableLiveData<>();
    public MutableLiveData<BaseBean> reportData = new MutableLiveData<>();
    public MutableLiveData<DesCmdBean> desCmdData = new MutableLiveData<>();

    /**
     * Built once per ViewModel against ApiGasVccPrimary.gasVccUrl and shared by all four requests.
     */
    public IcStoreApi api = RetrofitExt.getService(ApiGasVccPrimary.gasVccUrl, IcStoreApi.class);

    public IcStoreViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * ic卡圈存写表，先去拿到 des 加密的数据
     *
     * @param orderId    订单号
     * @param jiguanCode 机关码
     */
    public void requestDesCmd(String orderId, String jiguanCode, DesCmdForm form, IServerFailureObserver observer) {
        // The order id is rewritten with code "4013" before sending, while jiguanCode and form
        // pass through unchanged.
        api.fetchDesCmd(buildOrderId("4013", orderId), jiguanCode, form)
                .map(new GasVccFunc<>())
                .compose(RxSchedulersUtils.ioToMain())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<DesCmdBean>() {
                    @Override
                    public void handleServerSuccess(DesCmdBean data) {
                        // setValue is allowed here because ioToMain delivers results on the main
                        // thread.
                        desCmdData.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int status, String errorMsg) {
                        // observer is called without a null check, so callers must pass a non-null
                        // one.
                        observer.onFailure2(e, status, errorMsg);
                    }
                });
    }

    /**
     * 获取订单基础信息
     */
    public void fetchDetail(Map<String, String> map, IServerFailureObserver observer) {
        // The map is sent as given, with no order-id rewriting, unlike the other three requests.
        api.fetchAmountAll(map)
                .map(new GasVccFunc<IcStoreDetailBean>())
                .compose(RxSchedulersUtils.ioToMain())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<IcStoreDetailBean>() {
                    @Override
                    public void handleServerSuccess(IcStoreDetailBean iCCardInfoBean) {
                        detailData.setValue(iCCardInfoBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int status, String errorMsg) {
                        observer.onFailure2(e, status, errorMsg);
                    }
                });
    }

    /**
     * Empty or null ids, and ids of at most 19 characters, come back unchanged. Longer ids become
     * "0", then the code, then the current time as yyyyMMddHHmmss, then everything from index 20
     * on. For example, a 25-character id with code "4010" gives 1 + 4 + 14 + 5 = 24 characters,
     * and a 20-character id keeps no suffix and gives 19. The timestamp comes from the clock, so
     * calls in different seconds give different ids for the same input.
     */
    public String buildOrderId(String code, String orderId) {
        if (TextUtils.isEmpty(orderId) || orderId.length() <= 19) {
            return orderId;
        }
        StringBuffer sb = new StringBuffer();
        return sb.append("0")
                .append(code)
                .append(TimeUtil.formatTime(System.currentTimeMillis(), "yyyyMMddHHmmss"))
                .append(orderId.substring(20))
                .toString();
    }

    /**
     * 写表扣气后，成功后前台上报数据
     *
     * @param orderId    订单号
     * @param jiguanCode 机关码
     */
    public void reportCarryGas(String orderId, String jiguanCode, ReportCarryGasForm form, IServerFailureObserver observer) {
        // Uses code "4011", and a successful result is published to reportData as a plain
        // BaseBean.
        api.reportCarryGas(buildOrderId("4011", orderId), jiguanCode, form)
                .map(new GasVccFunc<>())
                .compose(RxSchedulersUtils.ioToMain())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean data) {
                        reportData.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int status, String errorMsg) {
                        observer.onFailure2(e, status, errorMsg);
                    }
                });
    }

    /**
     * 写卡扣气
     *
     * @param orderId    订单号
     * @param jiguanCode 机关码
     */
    public void requestCarryGas(String orderId, String jiguanCode, RequestCarryGasForm form, IServerFailureObserver observer) {
        // Uses code "4010", and a successful result is published to carryGasData.
        api.requestCarryGas(buildOrderId("4010", orderId), jiguanCode, form)
                .map(new GasVccFunc<>())
                .compose(RxSchedulersUtils.ioToMain())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<RequestCarryGasBean>() {
                    @Override
                    public void handleServerSuccess(RequestCarryGasBean data) {
                        carryGasData.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int status, String errorMsg) {
                        observer.onFailure2(e, status, errorMsg);
                    }
                });
    }

}
