package com.belnovia.belnovia.common.uploadlog;

import android.app.Application;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.common.uploadlog.api.UploadLogApi;
import com.belnovia.belnovia.common.uploadlog.model.UploadLogForm;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.network.GeneralResponseFunc;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.uber.autodispose.AutoDispose;

/**
 * Sends operation logs (e.g. "点击", "网关M1S", "设备列表") to the server. Failures go to the
 * observer passed in;
 * a log that arrived needs nothing more.
 */
public class UploadLogViewModel extends BaseViewModel {

    public UploadLogApi api = ApiPrimary.create(UploadLogApi.class);

    public UploadLogViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendLog(String content, String module, String page, IServerFailureObserver observer) {
        api.uploadLog(new UploadLogForm(content, module, page)).map(new GeneralResponseFunc<>()).compose(RxSchedulersUtils.applyObservableSchedulers()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<BaseBean>() {
            @Override
            public void handleServerSuccess(BaseBean data) {
            }

            @Override
            public void handleServerFailure(Throwable th, int i, String str) {
                observer.onFailure2(th, i, str);
            }
        });
    }
}
