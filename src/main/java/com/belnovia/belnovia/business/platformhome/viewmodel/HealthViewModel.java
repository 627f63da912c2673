/*
 * Loads several health data sets from HealthApi and publishes each through its own LiveData field
 * for views to observe. Every load method follows the same chain: build the request, pass the
 * endpoint's Observable through AfterMarketUtils.applyGeneralResponse, compose
 * RxSchedulersUtils.applySchedulers, bind it to this view model with AutoDispose so the
 * subscription ends with its lifecycle, then call setValue on success. The fields start empty and
 * each is written only by its matching method, so a view sees nothing until that method has been
 * called and has succeeded. Only loadFoods passes failures on, to the caller's observer; every
 * other method drops them.
 */
package com.belnovia.belnovia.business.platformhome.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.community.api.PageForm;
import com.belnovia.belnovia.business.platformhome.api.HealthApi;
import com.belnovia.belnovia.business.platformhome.api.HealthFoodForm;
import com.belnovia.belnovia.business.platformhome.model.DietRecordFoodBean;
import com.belnovia.belnovia.business.platformhome.model.HealthConsultingBean;
import com.belnovia.belnovia.business.platformhome.model.HealthDataBean;
import com.belnovia.belnovia.business.platformhome.model.HealthFoodsBean;
import com.belnovia.belnovia.business.platformhome.model.HealthModelConfigBean;
import com.belnovia.belnovia.business.platformhome.model.HealthRecordDetailBean;
import com.belnovia.belnovia.business.platformhome.model.ReduceFatInfoBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class HealthViewModel extends BaseViewModel {
    //Api
    public HealthApi api;
    //LiveData
    public MutableLiveData<HealthFoodsBean> todayFoods;
    /**
     * Holds the result for whichever non-today day was loaded last; the day itself is not stored,
     * so the caller must track which day the value belongs to.
     */
    public MutableLiveData<HealthFoodsBean> otherDayFoods;
    public MutableLiveData<DietRecordFoodBean> dietRecordFood;
    public MutableLiveData<HealthDataBean> healthData;
    public MutableLiveData<HealthConsultingBean> consulting;
    public MutableLiveData<HealthRecordDetailBean> recordDetail;
    public MutableLiveData<HealthModelConfigBean> modelConfig;
    public MutableLiveData<ReduceFatInfoBean> reduceFatInfo;

    /**
     * Creates the API proxy once per view model and all eight LiveData holders, each with no
     * value, so observers get no callback until a load succeeds.
     */
    public HealthViewModel(@NonNull Application application) {
        super(application);
        api = ApiPrimary.create(HealthApi.class);
        todayFoods = new MutableLiveData<>();
        otherDayFoods = new MutableLiveData<>();
        dietRecordFood = new MutableLiveData<>();
        healthData = new MutableLiveData<>();
        consulting = new MutableLiveData<>();
        recordDetail = new MutableLiveData<>();
        modelConfig = new MutableLiveData<>();
        reduceFatInfo = new MutableLiveData<>();
    }

    /**
     * Fetches the recommended foods for one day and routes the result by the day string; day must
     * be non-null because equals is called on it when the response arrives, and observer must be
     * non-null because failures are forwarded to it.
     */
    public final void loadFoods(String day, IServerFailureObserver observer) {
        HealthFoodForm form = new HealthFoodForm();
        form.setDay(day);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.getDietRecommendWholeDay(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<HealthFoodsBean>() {
                    @Override
                    public void handleServerSuccess(HealthFoodsBean data) {
                        // Exact, case-sensitive match: "today" fills todayFoods, while "yesterday"
                        // or "Today" fill otherDayFoods and overwrite whatever other day was
                        // there.
                        if (day.equals("today")) {
                            // setValue, unlike postValue, is allowed only on the main thread, so
                            // the composed schedulers must deliver this callback there; the same
                            // holds for every success handler below.
                            todayFoods.setValue(data);
                        } else {
                            otherDayFoods.setValue(data);
                        }
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorType, String msg) {
                        // Hands the throwable, error type and message to the caller unchanged; no
                        // LiveData is touched on failure.
                        observer.onFailure2(e, errorType, msg);
                    }
                });
    }

    /**
     * Loads the health data without parameters; on failure nothing is reported and healthData
     * keeps its previous value, or stays empty.
     */
    public final void loadHealthData() {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.getHealthData())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<HealthDataBean>() {
                    @Override
                    public void handleServerSuccess(HealthDataBean data) {
                        healthData.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorType, String msg) {
                    }
                });
    }

    /**
     * Loads the diet record; as with loadHealthData, a failed request leaves dietRecordFood
     * unchanged and is not surfaced.
     */
    public final void loadDietRecord() {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.getDietRecord())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<DietRecordFoodBean>() {
                    @Override
                    public void handleServerSuccess(DietRecordFoodBean data) {
                        dietRecordFood.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorType, String msg) {
                    }
                });
    }

    /**
     * Always asks for page 1 with a page size of 2, so only the first two consulting entries are
     * requested and no later page can be fetched through this method.
     */
    public final void loadConsulting() {
        PageForm form = new PageForm();
        form.setPage(1);
        form.setPageSize(2);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.getHealthConsulting(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<HealthConsultingBean>() {
                    @Override
                    public void handleServerSuccess(HealthConsultingBean data) {
                        consulting.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorType, String msg) {
                    }
                });
    }

    public final void loadModelConfig() {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.getHealthModelConfig())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<HealthModelConfigBean>() {
                    @Override
                    public void handleServerSuccess(HealthModelConfigBean data) {
                        modelConfig.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorType, String msg) {
                    }
                });
    }

    /**
     * The position is not sent to the server; it is written onto the returned bean before
     * publishing so an observer can tell which item the detail belongs to. With two calls in
     * flight, recordDetail ends with whichever response arrives last, each still stamped with its
     * own position. The response data must be non-null, as setPosition is called on it.
     */
    public final void loadRecordDetail(int position) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.getHealthRecordDetail())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<HealthRecordDetailBean>() {
                    @Override
                    public void handleServerSuccess(HealthRecordDetailBean data) {
                        data.setPosition(position);
                        recordDetail.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorType, String msg) {
                    }
                });
    }

    /**
     * Same pattern as loadRecordDetail: the caller's position is stamped onto the
     * ReduceFatInfoBean, and a failure publishes nothing.
     */
    public final void loadReduceFatInfo(int position) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.getReduceFatInfo())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<ReduceFatInfoBean>() {
                    @Override
                    public void handleServerSuccess(ReduceFatInfoBean data) {
                        data.setPosition(position);
                        reduceFatInfo.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorType, String msg) {
                    }
                });
    }
}
