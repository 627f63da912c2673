package com.belnovia.belnovia.common.uploadimage.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.network.GeneralResponseFunc;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.syverio.upgrade.utils.Md5Util;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.common.uploadimage.api.UploadImageApi;
import com.belnovia.belnovia.common.uploadimage.model.UploadImageBean;
import com.belnovia.belnovia.common.uploadimage.model.UploadImageForm;
import com.uber.autodispose.AutoDispose;

import java.util.Map;
import java.util.TreeMap;

/**
 * Gets the temporary upload credentials (img_token) the upload screens build their COS
 * TransferManager from. The request is signed like the app's other signed forms: the non-empty
 * parameters sorted by name, joined as name=value&amp;..., the sign key appended, MD5 in upper case.
 */
public class UploadImageViewModel extends BaseViewModel {

    public MutableLiveData<UploadImageBean> uploadResult = new MutableLiveData<>();
    public UploadImageApi api;

    public UploadImageViewModel(@NonNull Application application) {
        super(application);
        this.api = ApiPrimary.create(UploadImageApi.class);
    }

    /** Asks for an upload token; the result goes to uploadResult, a failure to the observer. */
    public final void uploadImage(final BaseViewModel.IServerFailureObserver observer) {
        UploadImageForm form = new UploadImageForm();
        long timestamp = System.currentTimeMillis() / 1000;
        form.setTimestamp(timestamp);
        Map<String, Object> params = new TreeMap<>();
        params.put("token", SharedPreferencesHelper.getInstance(getApplication()).getString("mingqijia_user_token"));
        params.put("timestamp", timestamp);
        params.put("upload_channel", form.getUploadChannel());
        if (form.getBucket() != null) {
            params.put("bucket", form.getBucket());
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null || entry.getValue().toString().isEmpty()) {
                continue;
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append("YOUR_SIGN_KEY");
        form.setSign(Md5Util.md5(sb.toString()).toUpperCase());
        this.api.getUploadToken(form).map(new GeneralResponseFunc<>())
                .compose(RxSchedulersUtils.applyObservableSchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<UploadImageBean>() {
                    @Override
                    public void handleServerSuccess(UploadImageBean data) {
                        uploadResult.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable th, int code, String msg) {
                        observer.onFailure2(th, code, msg);
                    }
                });
    }
}
