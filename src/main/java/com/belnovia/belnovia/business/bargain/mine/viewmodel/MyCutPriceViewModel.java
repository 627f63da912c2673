/*
 * Loads the data for the user's bargain pages. Each public method builds a request form, sends it
 * through MyCutPriceApi, unwraps the reply with AfterMarketUtils.applyGeneralResponse, then
 * applies the shared schedulers. Each subscription is tied to this view model through AutoDispose,
 * so it ends when the view model's scope ends. On success the result goes to the matching LiveData
 * field for observers to read. On failure the caller's observer is told and the LiveData keeps its
 * old value.
 */
package com.belnovia.belnovia.business.bargain.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.bargain.mine.api.MyCutPriceApi;
import com.belnovia.belnovia.business.bargain.mine.model.ContinueCutPriceBean;
import com.belnovia.belnovia.business.bargain.mine.model.ContinueCutPriceForm;
import com.belnovia.belnovia.business.bargain.mine.model.ContinueCutRecommendBean;
import com.belnovia.belnovia.business.bargain.mine.model.ContinueCutRecommendForm;
import com.belnovia.belnovia.business.bargain.mine.model.MyCutPriceBean;
import com.belnovia.belnovia.business.bargain.mine.model.MyCutPriceForm;
import com.uber.autodispose.AutoDispose;

public class MyCutPriceViewModel extends BaseViewModel {



    /**
     * Holds the latest reply from loadMyCutPrice. Each call replaces the previous value instead of
     * appending to it, so merging pages is left to the observer.
     */
    public MutableLiveData<MyCutPriceBean> myCutPriceLiveData = new MutableLiveData<>();

    /**
     * Set only by continueCutPrice, and only when the request succeeds.
     */
    public MutableLiveData<ContinueCutPriceBean> continueCutPriceLiveData = new MutableLiveData<>();

    /**
     * Set only by loadContinueCutRecommend, and only when the request succeeds.
     */
    public MutableLiveData<ContinueCutRecommendBean> continueCutRecommendLiveData = new MutableLiveData<>();


    /**
     * Created once for each view model by ApiPrimary and shared by all three requests.
     */
    public MyCutPriceApi api = ApiPrimary.create(MyCutPriceApi.class);



    public MyCutPriceViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 帮砍
     */
    public final void continueCutPrice (int applyId,long helpUserId, IServerFailureObserver observer) {
        // The form carries applyId and helpUserId. The request goes to fetchCutPriceDetail, and
        // its reply is typed as ContinueCutPriceBean.
        ContinueCutPriceForm form = new ContinueCutPriceForm();
        form.setApplyId(applyId);
        form.setHelpUserId(helpUserId);
        AfterMarketUtils.applyGeneralResponse(api.fetchCutPriceDetail(form)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<ContinueCutPriceBean>(){
            @Override
            public void handleServerSuccess(ContinueCutPriceBean data) {
                // LiveData.setValue must run on the main thread, so this depends on the composed
                // schedulers delivering the result there.
                continueCutPriceLiveData.setValue(data);
            }

            @Override
            public void handleServerFailure(Throwable e, int code, String message) {
                // The observer must not be null, or this line throws a NullPointerException when a
                // request fails.
                observer.onFailure2(e,code,message);
            }
        });
    }

    /**
     * 我的砍价车
     */
    public final void loadMyCutPrice(int status, int page,IServerFailureObserver observer) {
        MyCutPriceForm form = new MyCutPriceForm();
        // status and page are sent exactly as given, with no range check here.
        form.setStatus(status);
        form.setPage(page);
        AfterMarketUtils.applyGeneralResponse(api.fetchMyBargainList(form)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<MyCutPriceBean>(){
            @Override
            public void handleServerSuccess(MyCutPriceBean data) {
                myCutPriceLiveData.setValue(data);
            }

            @Override
            public void handleServerFailure(Throwable e, int code, String message) {
                observer.onFailure2(e,code,message);
            }
        });
    }

    /**
     * 继续砍价
     */
    public final void loadContinueCutRecommend(IServerFailureObserver observer) {
        ContinueCutRecommendForm form = new ContinueCutRecommendForm();
        // The limit is fixed at 4 and is not taken from the caller.
        form.setLimit(4);
        AfterMarketUtils.applyGeneralResponse(api.fetchRecommend(form)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<ContinueCutRecommendBean>(){
            @Override
            public void handleServerSuccess(ContinueCutRecommendBean data) {
                continueCutRecommendLiveData.setValue(data);
            }

            @Override
            public void handleServerFailure(Throwable e, int code, String message) {
                observer.onFailure2(e,code,message);
            }
        });
    }

}
