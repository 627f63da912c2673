/*
 * View model for the lottery wheel: callers observe lotteryResult and call loadLotteryAndPoints,
 * which merges the wheel config and the user's point balance before publishing. startLottery runs
 * a draw whose result arrives on customerResult. The load's two subscriptions share totalPoints,
 * lotteryBean and pendingRequests, and applyLotteryResult reads them after each response. Errors
 * on the wheel request and on a draw go to the caller's failure observer, while a point failure is
 * absorbed as zero points.
 */
package com.belnovia.belnovia.business.pay.paycomplete.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.pay.paycomplete.api.LotteryApi;
import com.belnovia.belnovia.business.pay.paycomplete.api.StartLotteryForm;
import com.belnovia.belnovia.business.pay.paycomplete.model.CustomerLotteryResultBean;
import com.belnovia.belnovia.business.pay.paycomplete.model.LotteryBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.api.MyPointApi;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.List;

import io.reactivex.Observable;

/**
 * Loads the wheel config and the user's points as two parallel requests. lotteryResult is
 * published only after both are in and the decoration title image, if any, has finished loading or failed.
 */
public class LotteryViewModel extends BaseViewModel {
    public int totalPoints;  // 积分[负数时，数据无效]
    public LotteryBean lotteryBean;  // 转盘配置
    /**
     * Only a successful wheel response and either point response increment it; two increments open
     * the publish gate.
     */
    public int pendingRequests;  // 已完成的请求数
    /**
     * Glide preloads use the application context, so they are not bound to any activity's
     * lifecycle.
     */
    public Context appContext;

    public LotteryApi lotteryApi;
    public MyPointApi pointApi;

    // 抽奖结果LiveData
    public MutableLiveData<CustomerLotteryResultBean> customerResult;
    // 抽奖信息LiveData
    public MutableLiveData<LotteryBean> lotteryResult;

    public LotteryViewModel(@NonNull Application application) {
        super(application);
        appContext = application.getApplicationContext();
        lotteryApi = ApiPrimary.create(LotteryApi.class);
        pointApi = ApiPrimary.create(MyPointApi.class);
        customerResult = new MutableLiveData<>();
        lotteryResult = new MutableLiveData<>();

    }

    /**
     * 获取抽奖转盘相关
     *
     * @param observer 错误监听
     */
    public final void loadLotteryAndPoints(BaseViewModel.IServerFailureObserver observer) {
        // The reset clears what an earlier load left, so the gate in applyLotteryResult starts
        // closed.
        pendingRequests = 0;
        totalPoints = -1;
        lotteryBean = null;

        // Each request here runs on the RxSchedulersUtils schedulers and is disposed with this
        // view model's scope through AutoDispose.
        Observable<LotteryBean> lotteryOb = AfterMarketUtils.applyGeneralResponse(lotteryApi.getLotteryInfo());
        ((ObservableSubscribeProxy) lotteryOb.compose(RxSchedulersUtils.<LotteryBean>applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<LotteryBean>() {
                    @Override
                    public void handleServerSuccess(LotteryBean data) {
                        // Counted only on success, so pendingRequests reaches 2 no matter which
                        // response comes second.
                        pendingRequests++;
                        lotteryBean = data;
                        applyLotteryResult(LotteryViewModel.this);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String msg) {
                        // A failed wheel request is not counted, so lotteryResult gets no value
                        // for this load; only the observer hears of it, and it must not be null.
                        observer.onFailure2(e, errorCode, msg);
                    }
                });

        Observable<MyPointBean> pointOb = AfterMarketUtils.applyGeneralResponse(pointApi.getMyPoint());
        ((ObservableSubscribeProxy) pointOb.compose(RxSchedulersUtils.<MyPointBean>applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<MyPointBean>() {
                    @Override
                    public void handleServerSuccess(MyPointBean data) {
                        pendingRequests++;
                        // A negative total credit would fail the totalPoints > -1 check and keep
                        // the bean from being published.
                        totalPoints = data.getTotalCredit();
                        applyLotteryResult(LotteryViewModel.this);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String msg) {
                        // A failed point request still counts and sets the balance to 0: wheel
                        // success plus point failure gives pendingRequests 2, totalPoints 0, and a
                        // published bean.
                        pendingRequests++;
                        totalPoints = 0;
                        applyLotteryResult(LotteryViewModel.this);
                    }
                });
    }

    /**
     * 合并获取抽奖积分结果
     */
    public static void applyLotteryResult(LotteryViewModel mViewModel) {
        // Called after each response, and only the second passes. Example: the wheel arrives
        // first, pendingRequests is 1 and nothing happens; then the points arrive, pendingRequests
        // is 2, totalPoints is 0 or more, and the bean is filled and published.
        if (mViewModel.pendingRequests > 1 && mViewModel.totalPoints > -1 && mViewModel.lotteryBean != null) {
            // 设置剩余积分
            mViewModel.lotteryBean.setTotalPoint(mViewModel.totalPoints);

            LotteryBean bean = mViewModel.lotteryBean;
            if (bean != null) {
                // 设置剩余抽奖次数
                LotteryBean.ExtendBean extendBean = bean.getExtend();
                // When expendPoint is above 0, drawNums is forced to 0; with no extend data or an
                // expendPoint of 0 the server's count stays.
                if (extendBean != null && extendBean.getExpendPoint() > 0) {
                    extendBean.setDrawNums(0);
                }
                // 预加载奖项图
                List<LotteryBean.PrizeBean> prizeBeans = bean.getPrize();
                // getPrize() and every prize's getPrizePic() must be non-null, or this loop
                // throws; preload only fills Glide's cache and does not delay publishing.
                for (int i = 0, size = prizeBeans.size(); i < size; i++) {
                    LotteryBean.PrizeBean.PrizePicBean prizePicBean = prizeBeans.get(i).getPrizePic();
                    Glide.with(mViewModel.appContext).load(prizePicBean.getBig()).preload();
                }
                // 预加载装饰区图
                LotteryBean.DecorateBean decorate = bean.getDecorate();
                if (decorate != null) {
                    // 当layerTitle加载完成后，再发出数据
                    Glide.with(mViewModel.appContext).load(decorate.getLayerTitle()).listener(new LotteryViewModel$3(mViewModel, bean)).preload();
                    Glide.with(mViewModel.appContext).load(decorate.getLayerBackground()).preload();
                    if (decorate.getLayerButtonBackground() != null) {
                        Glide.with(mViewModel.appContext).load(decorate.getLayerButtonBackground().getNormal()).preload();
                    }
                } else {
                    // With no decoration there is no image to wait for, so the bean is published
                    // at once.
                    mViewModel.lotteryResult.setValue(bean);
                }
            }
        }
    }

    /**
     * 参加抽奖
     *
     * @param id       抽奖表单id
     * @param observer 错误监听
     */
    public final void startLottery(int id, BaseViewModel.IServerFailureObserver observer) {
        // Each call sends a new form with the given id, and each success overwrites
        // customerResult, so observers see the latest draw.
        StartLotteryForm form = new StartLotteryForm();
        form.setId(id);
        Observable<CustomerLotteryResultBean> ob = AfterMarketUtils.applyGeneralResponse(lotteryApi.startLottery(form));
        ((ObservableSubscribeProxy) ob
                .compose(RxSchedulersUtils.<CustomerLotteryResultBean>applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<CustomerLotteryResultBean>() {
                    @Override
                    public void handleServerSuccess(CustomerLotteryResultBean data) {
                        customerResult.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String msg) {
                        // Failures are only forwarded; customerResult keeps its previous value.
                        observer.onFailure2(e, errorCode, msg);
                    }
                });
    }
}
