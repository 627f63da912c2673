/*
 * Fetches two server results, a MyPointBean and a PointInfoListBean, through MyPointDetailApi and
 * publishes each in its own LiveData. Both load methods use the same chain. The API observable
 * passes through AfterMarketUtils.applyGeneralResponse and RxSchedulersUtils.applySchedulers, and
 * AutoDispose binds it to this ViewModel's scope. It ends in a GeneralObserverSubscriber that sets
 * the LiveData on success, or hands the error to the caller's observer on failure.
 */
package com.belnovia.belnovia.business.usercenter.point.pointdetail.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;
import com.belnovia.belnovia.business.usercenter.point.pointdetail.api.MyPointDetailApi;
import com.belnovia.belnovia.business.usercenter.point.pointdetail.model.PointInfoListBean;
import com.belnovia.belnovia.business.usercenter.point.pointdetail.model.PointInfoListRequestForm;
import com.uber.autodispose.AutoDispose;

public class MyPointDetailViewModel extends BaseViewModel {

    /**
     * Created once in the constructor and reused by every load call. It is public and not final,
     * so replacing it changes the API that later calls use.
     */
    public MyPointDetailApi myPointApi;
    /**
     * In this class only loadMyPoint writes it, and a failed call leaves the previous value in
     * place rather than clearing it.
     */
    public MutableLiveData<MyPointBean> myPoint;
    public MutableLiveData<PointInfoListBean> pointInfoList;

    public MyPointDetailViewModel(@NonNull Application application) {
        super(application);
        this.myPointApi = ApiPrimary.create(MyPointDetailApi.class);
        this.myPoint = new MutableLiveData<>();
        this.pointInfoList = new MutableLiveData<>();
    }

    /**
     * 获取我的积分
     */
    public final void loadMyPoint(IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(myPointApi.getMyPoint())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<MyPointBean>() {
                    @Override
                    public void handleServerSuccess(MyPointBean data) {
                        // setValue only works on the main thread, so the scheduling composed above
                        // must keep success delivery there.
                        myPoint.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int code, String msg) {
                        // The observer is dereferenced only here, so a null observer goes
                        // unnoticed until a request fails.
                        observer.onFailure2(error, code, msg);
                    }
                });
    }

    /**
     * 获取积分流水数据
     */
    public final void loadPointInfoList(PointInfoListRequestForm requestForm,IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(myPointApi.getPointInfoList(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<PointInfoListBean>() {
                    @Override
                    public void handleServerSuccess(PointInfoListBean data) {
                        pointInfoList.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int code, String msg) {
                        observer.onFailure2(error, code, msg);
                    }
                });
    }

}
