/*
 * Fetches the employee code from the server and publishes it through the employeeCode LiveData for
 * a screen to observe. The constructor builds the API once through ApiPrimary. loadEmployeeCode
 * sends each request through AfterMarketUtils.applyGeneralResponse and the shared schedulers, and
 * binds it to this view model's lifecycle with AutoDispose. A success sets employeeCode. A failure
 * goes to the caller's observer instead.
 */
package com.belnovia.belnovia.business.usercenter.employeecode.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.employeecode.api.EmployeeCodeApi;
import com.belnovia.belnovia.business.usercenter.employeecode.model.EmployeeCodeBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

/**
 * 员工码ViewModel类
 */
public class EmployeeCodeViewModel extends BaseViewModel {

    /**
     * Created once in the constructor and used by every loadEmployeeCode call.
     */
    public EmployeeCodeApi api;

    /**
     * 员工码数据
     */
    public MutableLiveData<EmployeeCodeBean> employeeCode = new MutableLiveData<>();

    public EmployeeCodeViewModel(@NonNull Application application) {
        super(application);
        api = ApiPrimary.create(EmployeeCodeApi.class);
    }

    /**
     * 获取员工码的数据
     */
    public final void loadEmployeeCode(BaseViewModel.IServerFailureObserver observer) {
        ((ObservableSubscribeProxy<EmployeeCodeBean>) AfterMarketUtils.applyGeneralResponse(api.getEmployeeCode()).compose(RxSchedulersUtils.applySchedulers()).as(
                AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<EmployeeCodeBean>() {

            @Override
            public final void handleServerFailure(Throwable throwable, int code, String msg) {
                // The failure goes only to the caller's observer, so employeeCode keeps its
                // previous value and its observers see no change.
                observer.onFailure2(throwable,code,msg);
            }

            @Override
            public final void handleServerSuccess(EmployeeCodeBean bean) {
                // setValue must run on the main thread, so this depends on the scheduler
                // composition above delivering results there.
                employeeCode.setValue(bean);
            }
        });
    }

}
