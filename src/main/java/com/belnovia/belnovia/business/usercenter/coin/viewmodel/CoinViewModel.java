/*
 * Runs every coin-related network request and publishes each successful result into its own
 * LiveData for the screens to observe. Every method builds the same chain: the CoinApi call,
 * AfterMarketUtils.applyGeneralResponse, RxSchedulersUtils.applySchedulers, and an AutoDispose
 * binding to this view model. A subscriber then sets the LiveData on success and forwards any
 * failure to the caller's IServerFailureObserver. Failures never touch the LiveData, so observers
 * see only successes, and each new success replaces the previous value. Callers pass the failure
 * observer with each call, while success always goes to the shared field.
 */
package com.belnovia.belnovia.business.usercenter.coin.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.coin.api.CoinApi;
import com.belnovia.belnovia.business.usercenter.coin.api.CoinBindApplyRequestForm;
import com.belnovia.belnovia.business.usercenter.coin.api.CoinCashApplyRequestForm;
import com.belnovia.belnovia.business.usercenter.coin.api.CoinInfoListRequestForm;
import com.belnovia.belnovia.business.usercenter.coin.api.CoinWeiXinInfoRequestForm;
import com.belnovia.belnovia.business.usercenter.coin.api.ReqPreLaunchBeanForm;
import com.belnovia.belnovia.business.usercenter.coin.model.BankCitiesBean;
import com.belnovia.belnovia.business.usercenter.coin.model.BankListBean;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinBankInfoBean;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinInfoListBean;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinResultBean;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinWeiXinBindBean;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinWeiXinInfoBean;
import com.belnovia.belnovia.business.usercenter.coin.model.MyCoinBean;
import com.belnovia.belnovia.business.usercenter.coin.model.PreLaunchBean;
import com.belnovia.belnovia.business.usercenter.coin.model.ReqAddBankBeanForm;
import com.uber.autodispose.AutoDispose;

public class CoinViewModel extends BaseViewModel {
    /**
     * Created once per view model through ApiPrimary and shared by all the request methods.
     */
    public CoinApi api = ApiPrimary.create(CoinApi.class);

    /**
     * Each field keeps only the latest successful result of one request. LiveData also hands the
     * current value to observers that register later.
     */
    public MutableLiveData<CoinInfoListBean> coinInfoList = new MutableLiveData<>();
    public MutableLiveData<MyCoinBean> myCoin = new MutableLiveData<>();
    public MutableLiveData<CoinWeiXinBindBean> weiXinBind = new MutableLiveData<>();
    public MutableLiveData<CoinResultBean> coinResult = new MutableLiveData<>();
    /**
     * Both bindResult and addBankResult hold a plain BaseBean, the type the bind and add bank
     * subscribers are declared with.
     */
    public MutableLiveData<BaseBean> bindResult = new MutableLiveData<>();
    public MutableLiveData<BaseBean> addBankResult = new MutableLiveData<>();
    public MutableLiveData<CoinWeiXinInfoBean> weiXinInfo = new MutableLiveData<>();
    public MutableLiveData<CoinBankInfoBean> bankInfo = new MutableLiveData<>();
    public MutableLiveData<BankCitiesBean> bankCities = new MutableLiveData<>();
    public MutableLiveData<BankListBean> bankList = new MutableLiveData<>();
    public MutableLiveData<PreLaunchBean> preLaunch = new MutableLiveData<>();

    public CoinViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 金币明细列表
     *
     * @param iServerFailureObserver 错误回调
     */
    public final void loadCoinInfoList(CoinInfoListRequestForm requestForm, IServerFailureObserver iServerFailureObserver) {
        // Each call builds its own subscription, so overlapping calls run side by side, and
        // whichever one succeeds last leaves its value in coinInfoList. Once AutoDispose disposes
        // the chain for this view model's scope, neither handler runs.
        AfterMarketUtils.applyGeneralResponse(api.getCoinLog(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CoinInfoListBean>() {
                    @Override
                    public void handleServerSuccess(CoinInfoListBean result) {
                        // setValue is only allowed on the main thread, so this relies on the
                        // scheduler transform to deliver results there. CoinInfoListBean is the
                        // type that MyCoinObserver's list branch casts its value to.
                        coinInfoList.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        // The failure observer is used only here, when a failure arrives, so it
                        // must not be null by then. MyCoinFailureObserver with a non-zero type
                        // also ends the list's loading state.
                        iServerFailureObserver.onFailure2(throwable, code, msg);
                    }
                });
    }

    /**
     * 获取金币信息
     *
     * @param iServerFailureObserver 错误回调
     */
    public final void loadMyCoin(IServerFailureObserver iServerFailureObserver) {
        // Takes no request form; the result is the summary that MyCoinObserver type 0 shows.
        AfterMarketUtils.applyGeneralResponse(api.getCoinInfo())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<MyCoinBean>() {
                    @Override
                    public void handleServerSuccess(MyCoinBean result) {
                        myCoin.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        iServerFailureObserver.onFailure2(throwable, code, msg);
                    }
                });
    }

    /**
     * 获取微信绑定信息
     *
     * @param iServerFailureObserver 错误回调
     */
    public final void loadWeiXinBind(IServerFailureObserver iServerFailureObserver) {
        // The bind status published here is what CoinCashActivityObserver type 1 turns into
        // activity.cashable, which decides the pre-launch path.
        AfterMarketUtils.applyGeneralResponse(api.getWeChatBindInfo())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CoinWeiXinBindBean>() {
                    @Override
                    public void handleServerSuccess(CoinWeiXinBindBean result) {
                        weiXinBind.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        iServerFailureObserver.onFailure2(throwable, code, msg);
                    }
                });
    }

    /**
     * 发起提现前置判断
     *
     * @param iServerFailureObserver 错误回调
     */
    public final void loadPreLaunch(ReqPreLaunchBeanForm requestForm, IServerFailureObserver iServerFailureObserver) {
        // The caller's form is passed on unchanged; the PreLaunchBean's way value then chooses
        // between submitting the cash request and showing a dialog.
        AfterMarketUtils.applyGeneralResponse(api.preLaunch(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<PreLaunchBean>() {
                    @Override
                    public void handleServerSuccess(PreLaunchBean result) {
                        // PreLaunchBean is the type that CoinCashActivityObserver's default branch
                        // casts its value to.
                        preLaunch.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        iServerFailureObserver.onFailure2(throwable, code, msg);
                    }
                });
    }

    /**
     * 微信绑定
     *
     * @param iServerFailureObserver 错误回调
     */
    public final void applyBind(CoinBindApplyRequestForm requestForm, IServerFailureObserver iServerFailureObserver) {
        // The bind response reaches bindResult only on success, so observers of it never see a
        // failed bind.
        AfterMarketUtils.applyGeneralResponse(api.bindWeChat(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean result) {
                        bindResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        iServerFailureObserver.onFailure2(throwable, code, msg);
                    }
                });
    }

    /**
     * 提现申请
     *
     * @param iServerFailureObserver 错误回调
     */
    public final void applyCoinCash(CoinCashApplyRequestForm requestForm, IServerFailureObserver iServerFailureObserver) {
        // A success here only means the call completed: CoinCashActivityObserver type 2 still
        // checks the CoinResultBean's code and shows msg unless the code is 0. Failures go to the
        // observer passed in, such as CoinCashActivityCallback type 3 with its fixed message.
        AfterMarketUtils.applyGeneralResponse(api.launchCash(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CoinResultBean>() {
                    @Override
                    public void handleServerSuccess(CoinResultBean result) {
                        coinResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        iServerFailureObserver.onFailure2(throwable, code, msg);
                    }
                });
    }

    /**
     * 获取微信信息
     *
     * @param iServerFailureObserver 错误回调
     */
    public final void loadWeiXinInfo(CoinWeiXinInfoRequestForm requestForm, IServerFailureObserver iServerFailureObserver) {
        // A failure leaves weiXinInfo unchanged, so it keeps the last successful reply.
        AfterMarketUtils.applyGeneralResponse(api.getWeChatInfo(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CoinWeiXinInfoBean>() {
                    @Override
                    public void handleServerSuccess(CoinWeiXinInfoBean result) {
                        weiXinInfo.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        iServerFailureObserver.onFailure2(throwable, code, msg);
                    }
                });
    }

    /**
     * 获取开户行信息
     *
     * @param iServerFailureObserver 错误回调
     */
    public final void loadBankInfo(IServerFailureObserver iServerFailureObserver) {
        // Takes no form. A failed call leaves bankInfo with whatever it held before, which is null
        // if no call has succeeded yet, since the field was built with the no-argument
        // MutableLiveData constructor.
        AfterMarketUtils.applyGeneralResponse(api.showBank())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CoinBankInfoBean>() {
                    @Override
                    public void handleServerSuccess(CoinBankInfoBean result) {
                        bankInfo.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        iServerFailureObserver.onFailure2(throwable, code, msg);
                    }
                });
    }

    /**
     * 获取开户城市列表
     *
     * @param iServerFailureObserver 错误回调
     */
    public final void loadBankCities(IServerFailureObserver iServerFailureObserver) {
        // Takes no form and publishes the getAllArea reply into bankCities as a BankCitiesBean.
        AfterMarketUtils.applyGeneralResponse(api.getAllArea())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BankCitiesBean>() {
                    @Override
                    public void handleServerSuccess(BankCitiesBean result) {
                        bankCities.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        iServerFailureObserver.onFailure2(throwable, code, msg);
                    }
                });
    }

    /**
     * 获取银行列表
     *
     * @param iServerFailureObserver 错误回调
     */
    public final void loadBankList(IServerFailureObserver iServerFailureObserver) {
        // Takes no form; each success replaces bankList as a whole rather than merging it with
        // earlier results.
        AfterMarketUtils.applyGeneralResponse(api.listBanks())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BankListBean>() {
                    @Override
                    public void handleServerSuccess(BankListBean result) {
                        bankList.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        iServerFailureObserver.onFailure2(throwable, code, msg);
                    }
                });
    }

    /**
     * 添加银行账户
     *
     * @param iServerFailureObserver 错误回调
     */
    public final void addBank(ReqAddBankBeanForm requestForm, IServerFailureObserver iServerFailureObserver) {
        // Only a successful add reaches addBankResult. A failed add goes only to the caller's
        // failure observer, so a screen waiting on addBankResult must also handle that callback to
        // clear any loading state.
        AfterMarketUtils.applyGeneralResponse(api.addBank(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean result) {
                        addBankResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        iServerFailureObserver.onFailure2(throwable, code, msg);
                    }
                });
    }
}
