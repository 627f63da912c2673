/*
 * Drives the smart-scale screens: each public method builds a request, sends it through
 * SmartScaleApi, and hands the outcome to observers through LiveData fields or a caller-supplied
 * callback. Every call follows the same chain: unwrap the general response with
 * applyGeneralResponse, apply the shared scheduler transformer, bind the subscription to this view
 * model with AutoDispose, then subscribe with a GeneralObserverSubscriber that splits failure from
 * success. Report pages land in reportData, device lists in deviceList, device updates in
 * operationResult and weight uploads in reportAddResult, while binding a device publishes nothing.
 * The requests share no state besides these fields, so they can be called in any order.
 */
package com.belnovia.belnovia.business.smartscale.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.qn.device.out.QNScaleData;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.community.api.PageForm;
import com.belnovia.belnovia.business.smartscale.api.AddWeightDataForm;
import com.belnovia.belnovia.business.smartscale.api.SmartScaleApi;
import com.belnovia.belnovia.business.smartscale.model.DeviceBean;
import com.belnovia.belnovia.business.smartscale.model.DeviceListBean;
import com.belnovia.belnovia.business.smartscale.model.ReportAddBean;
import com.belnovia.belnovia.business.smartscale.model.ReportBean;
import com.belnovia.belnovia.business.smartscale.model.ReportDetailBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.List;

public class SmartScaleViewModel extends BaseViewModel {
    /**
     * One API proxy per view model, shared by every request below.
     */
    public SmartScaleApi api = ApiPrimary.create(SmartScaleApi.class);
    /**
     * These fields are public so the UI can observe them; this class writes them only from the
     * callbacks below, using setValue, which must run on the main thread.
     */
    public MutableLiveData<ReportBean> reportData = new MutableLiveData<>();
    public MutableLiveData<ReportAddBean> reportAddResult = new MutableLiveData<>();
    public MutableLiveData<List<DeviceBean>> deviceList = new MutableLiveData<>();
    public MutableLiveData<BaseBean> operationResult = new MutableLiveData<>();

    public SmartScaleViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Asks for one page of reports with a fixed page size of 20; page is passed through unchanged,
     * so the caller decides where numbering starts.
     */
    public final void loadReportPage(int page) {
        PageForm pageForm = new PageForm();
        pageForm.setPage(page);
        pageForm.setPageSize(20);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.getReportList(pageForm)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<ReportBean>() {
            @Override
            public void handleServerFailure(Throwable cause, int errorCode, String hint) {
                // Publish an empty report so observers still get a result
                SmartScaleViewModel.this.reportData.setValue(new ReportBean());
            }

            @Override
            public void handleServerSuccess(ReportBean reportBean) {
                SmartScaleViewModel.this.reportData.setValue(reportBean);
            }
        });
    }

    /**
     * On failure nothing is published, and a success whose list is null also leaves deviceList at
     * its previous value, so observers only ever receive non-null lists from here.
     */
    public final void loadDeviceList() {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.getDeviceList()).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<DeviceListBean>() {
            @Override
            public void handleServerFailure(Throwable cause, int errorCode, String hint) {
            }

            @Override
            public void handleServerSuccess(DeviceListBean deviceListBean) {
                if (deviceListBean.getList() != null) {
                    SmartScaleViewModel.this.deviceList.setValue(deviceListBean.getList());
                }
            }
        });
    }

    /**
     * Failures are passed to failureObserver with the same cause, code and hint, so the caller
     * handles them; failureObserver must not be null, since onFailure2 is called on it without a
     * check. Success goes to operationResult.
     */
    public final void updateDevice(DeviceBean deviceBean, BaseViewModel.IServerFailureObserver failureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.deleteDevice(deviceBean)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<BaseBean>() {
            @Override
            public void handleServerFailure(Throwable cause, int errorCode, String hint) {
                failureObserver.onFailure2(cause, errorCode, hint);
            }

            @Override
            public void handleServerSuccess(BaseBean baseBean) {
                SmartScaleViewModel.this.operationResult.setValue(baseBean);
            }
        });
    }

    public final void bindDevice(DeviceBean deviceBean) {
        // The result of this request is not used
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.addDevice(deviceBean)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<BaseBean>() {
            @Override
            public void handleServerFailure(Throwable cause, int errorCode, String hint) {
            }

            @Override
            public void handleServerSuccess(BaseBean baseBean) {
            }
        });
    }

    /**
     * Builds the upload form from one scale reading: weight and body fat are narrowed from double
     * to float, and the whole reading is wrapped in ReportDetailBean and serialized to JSON as the
     * detail text. getItemValue(3) must return a non-null value, since doubleValue() is called on
     * it directly.
     */
    public final void uploadWeightData(QNScaleData qNScaleData) {
        AddWeightDataForm addWeightDataForm = new AddWeightDataForm();
        ReportDetailBean reportDetailBean = new ReportDetailBean(qNScaleData);
        addWeightDataForm.setWeight((float) qNScaleData.weight);
        // Item type 3 holds the body fat value
        addWeightDataForm.setBodyFat((float) qNScaleData.getItemValue(3).doubleValue());
        addWeightDataForm.setDetail(JsonUtil.toJson(reportDetailBean));
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.addWeightData(addWeightDataForm)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<ReportAddBean>() {
            @Override
            public void handleServerFailure(Throwable cause, int errorCode, String hint) {
            }

            @Override
            public void handleServerSuccess(ReportAddBean reportAddBean) {
                // Only successful uploads reach reportAddResult; a failed upload publishes
                // nothing.
                SmartScaleViewModel.this.reportAddResult.setValue(reportAddBean);
            }
        });
    }
}
