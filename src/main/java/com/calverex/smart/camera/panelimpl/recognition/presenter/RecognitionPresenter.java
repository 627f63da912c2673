package com.calverex.smart.camera.panelimpl.recognition.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.panelimpl.recognition.model.RecognitionModel;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.ipc.messagecenter.helper.CloudHelper;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseModel;
import com.calverex.smart.ipc.panel.api.bean.ImageUrlGetBean;
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionModel;
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionPresenter;
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionView;
import com.calverex.smart.ipc.panel.api.recognition.bean.RecognitionResult;
import com.calverex.smart.ipc.panel.api.recognition.bean.RecognitionServiceEnum;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.io.File;

import kotlin.Unit;

/**
 * Bird identification for one camera: the camera's ability and the service's state come from the
 * model; an identification takes a picture (the snapshot given, else a new one of the camera),
 * uploads it under the cloud's signature and asks the service about it; the view hears the result
 * (code 2 with the service's answer) or an error (a negative code). Cancelling drops what is still
 * under way: answers for an identification that is no longer the current one are not passed on.
 */
public class RecognitionPresenter implements IRecognitionPresenter {
    private static final String BIZ_CODE = "aiBirdIdentify";
    private static final int CODE_RESULT = 2;
    private static final int CODE_SNAPSHOT_FAILED = -1;
    private static final int CODE_SIGN_FAILED = -2;
    private static final int CODE_UPLOAD_FAILED = -3;
    private static final int CODE_IDENTIFY_FAILED = -4;

    private final String devId;
    private final IRecognitionModel model;
    private IRecognitionView view;
    /** The identification under way, null when none is. */
    private String currentClientId;

    public RecognitionPresenter(String devId) {
        this.devId = devId;
        this.model = new RecognitionModel(devId);
    }

    @Override
    public IRecognitionModel getModel() {
        return model;
    }

    public void attachMV(IRecognitionModel model, IRecognitionView view) {
        this.view = view;
    }

    @Override
    public void attachMV(Object view, IBaseModel model, LifecycleOwner lifecycleOwner) {
        attachMV((IRecognitionModel) model, (IRecognitionView) view);
    }

    @Override
    public void detachMV() {
        view = null;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
        model.onResume();
    }

    @Override
    public void onPause() {
        model.onPause();
    }

    @Override
    public void onDestroy() {
        currentClientId = null;
        model.onDestroy();
        view = null;
    }

    @Override
    public void getBirdIdentityCapacity(String devId, Business.ResultListener<Boolean> listener) {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        model.getBirdIdentityCapacity(bean == null ? null : bean.getProductId(), listener);
    }

    @Override
    public void getBirdIdentityService(String serviceCode, Business.ResultListener<RecognitionServiceEnum> listener) {
        model.getBirdIdentityService(serviceCode, listener);
    }

    @Override
    public void buyCloudStorage(String devId) {
        new CloudHelper().buyCloudStorage(devId);
    }

    @Override
    public void startBirdIdentity(String clientId) {
        startBirdIdentity(clientId, null);
    }

    @Override
    public void startBirdIdentity(String clientId, File file) {
        currentClientId = clientId;
        if (file != null && file.exists()) {
            upload(clientId, file);
            return;
        }
        model.snapshotSilence(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                File snapshot = data == null ? null : new File(data);
                if (snapshot != null && snapshot.exists()) {
                    upload(clientId, snapshot);
                } else {
                    end(clientId, CODE_SNAPSHOT_FAILED, null);
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                end(clientId, CODE_SNAPSHOT_FAILED, null);
            }
        });
    }

    private void upload(String clientId, File file) {
        model.getUploadSign(file.getName(), file, "image/jpeg", BIZ_CODE, new Business.ResultListener<ImageUrlGetBean>() {
            @Override
            public void onFailure(BusinessResponse response, ImageUrlGetBean bean, String apiName) {
                end(clientId, CODE_SIGN_FAILED, null);
            }

            @Override
            public void onSuccess(BusinessResponse response, ImageUrlGetBean bean, String apiName) {
                if (bean == null) {
                    end(clientId, CODE_SIGN_FAILED, null);
                    return;
                }
                model.uploadFile(bean, file, progress -> Unit.INSTANCE, result -> {
                    if (result.isSuccess()) {
                        identify(clientId, bean);
                    } else {
                        end(clientId, CODE_UPLOAD_FAILED, null);
                    }
                    return Unit.INSTANCE;
                });
            }
        });
    }

    private void identify(String clientId, ImageUrlGetBean bean) {
        model.identityBird(bean, new Business.ResultListener<RecognitionResult>() {
            @Override
            public void onFailure(BusinessResponse response, RecognitionResult result, String apiName) {
                end(clientId, CODE_IDENTIFY_FAILED, null);
            }

            @Override
            public void onSuccess(BusinessResponse response, RecognitionResult result, String apiName) {
                end(clientId, CODE_RESULT, (JSONObject) JSON.toJSON(result));
            }
        });
    }

    private void end(String clientId, int code, JSONObject result) {
        if (view == null || clientId == null || !clientId.equals(currentClientId)) {
            return;
        }
        currentClientId = null;
        view.onRecognitionEnd(code, result);
    }

    @Override
    public void cancelBirdIdentity() {
        currentClientId = null;
        model.cancelBirdIdentity();
    }
}
