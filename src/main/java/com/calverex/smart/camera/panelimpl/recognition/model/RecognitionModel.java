/*
 * Carries out the data side of bird recognition for one device, offering the steps of taking a
 * silent snapshot, getting an upload signature, uploading the file and asking the server to
 * identify the bird in it, plus checks of whether the product can identify birds and whether the
 * recognition service is active. Requests go through two business objects that cancelBirdIdentity
 * replaces with fresh ones and onDestroy releases and nulls, after which each null-guarded request
 * method returns without calling its listener.
 */
package com.calverex.smart.camera.panelimpl.recognition.model;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.camera.sdk.bean.IPCSnapshotConfig;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.camera.api.ThingCameraConstants;
import com.calverex.smart.camera.base.business.PanelBusiness;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.panelimpl.base.panelbase.BaseCameraModel;
import com.calverex.smart.camera.panelimpl.recognition.business.RecognitionBusiness;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.panel.api.base.utils.UploadFileHelper;
import com.calverex.smart.ipc.panel.api.bean.ImageUrlGetBean;
import com.calverex.smart.ipc.panel.api.bean.ProductAbilityVO;
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionModel;
import com.calverex.smart.ipc.panel.api.recognition.bean.RecognitionResult;
import com.calverex.smart.ipc.panel.api.recognition.bean.RecognitionServiceEnum;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RecognitionModel extends BaseCameraModel implements IRecognitionModel {
    /**
     * 识别成功
     */
    public final static int EXTRA_RECOGNITION_SING_SUCCESS = 1;

    /**
     * 识别失败
     */
    public final static int EXTRA_RECOGNITION_SING_FAILED = 2;

    /**
     * Both business fields are reassigned by cancelBirdIdentity and set to null by onDestroy,
     * which is why request methods check them before use.
     */
    public PanelBusiness panelBusiness = new PanelBusiness();

    public RecognitionBusiness recognitionBusiness = new RecognitionBusiness();

    /**
     * Created once in the constructor and never replaced, so cancelBirdIdentity only cancels its
     * current upload.
     */
    public UploadFileHelper uploadFileHelper;

    public static final String TAG = "RecognitionModel";

    public RecognitionModel(String devId) {
        super(devId);
        uploadFileHelper = new UploadFileHelper(MicroContext.getApplication());
    }

    @Override
    public void snapshotSilence(final OperationDelegateCallBack callBack) {
        L.d(TAG, "snapshotSilence enter");
        // The snapshot path is derived from the device id; the image is saved unrotated and also
        // added to the album, and success or failure is reported through callBack.
        final String imgUrl = IPCCameraUtils.recordSnapshotPath(getDevId());
        IPCSnapshotConfig ipcSnapshotConfig = new IPCSnapshotConfig();
        ipcSnapshotConfig.setDictionary(imgUrl);
        ipcSnapshotConfig.setRotateMode(ThingCameraConstants.Rotation.Rotation_0.value());
        ipcSnapshotConfig.setSaveToAlbum(true);
        mThingSmartCamera.snapshotWithConfig(MicroContext.getApplication(), ipcSnapshotConfig, callBack);
    }

    @Override
    public void getUploadSign(String fileName, File file, String contentType, String bizCode, Business.ResultListener<ImageUrlGetBean> listener) {
        // After onDestroy this returns without calling the listener, so a caller waiting on it
        // gets no callback.
        if (panelBusiness == null) {
            return;
        }
        L.d(TAG, "getUploadSign enter");
        // Whatever content type the caller passes is replaced with image/jpeg, and the biz code
        // sent is always aiBirdIdentify, not the bizCode argument.
        contentType = "image/jpeg";
        panelBusiness.getUploadSign(getDevId(), fileName, file, contentType, "aiBirdIdentify", listener);
    }

    @Override
    public void uploadFile(ImageUrlGetBean fileBean, File file, Function1<? super Float, Unit> progressCallback, Function1<? super UploadFileHelper.FileUploadData, Unit> resultCallback) {
        L.d(TAG, "uploadFile enter");
        // The signed bean supplies the target URL, secret key and headers; progress and the final
        // result come back through the two Kotlin callbacks.
        uploadFileHelper.fileUpload(fileBean.getUrl(), file, fileBean.getSecretKey(), fileBean.getHeaders(), progressCallback, resultCallback);
    }

    @Override
    public void identityBird(ImageUrlGetBean requestBean, Business.ResultListener<RecognitionResult> listener) {
        if (recognitionBusiness == null) {
            return;
        }
        L.d(TAG, "identityBird enter");
        recognitionBusiness.identityBird(getDevId(), requestBean, listener);
    }

    @Override
    public void cancelBirdIdentity() {
        L.d(TAG, "cancelBirdIdentity enter");
        // Each business object cancels its pending requests and is then replaced, so later calls
        // on this model still have a usable instance instead of the cancelled one.
        if (panelBusiness != null) {
            panelBusiness.cancelAll();
            panelBusiness = new PanelBusiness();
        }
        if (recognitionBusiness != null) {
            recognitionBusiness.cancelAll();
            recognitionBusiness = new RecognitionBusiness();
        }
        // Runs even after onDestroy, since uploadFileHelper is never nulled.
        uploadFileHelper.cancelFileUpload();
    }

    @Override
    public void getBirdIdentityService(String productId, Business.ResultListener<RecognitionServiceEnum> listener) {
        if (recognitionBusiness == null) {
            return;
        }
        L.d(TAG, "getBirdIdentityService----enter");
        // The request uses getUUID() rather than getDevId() as the instance id, and the productId
        // argument is sent as the service code.
        recognitionBusiness.getVasServiceCheck(getUUID(), productId, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
                L.e(TAG, "getBirdIdentityService onFailure");
                // A failed request is reported as onFailure with DEFAULT in place of the result.
                listener.onFailure(bizResponse, RecognitionServiceEnum.DEFAULT, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String bizResult, String apiName) {
                // Maps the status string onto the enum: for example "running" becomes RUNNING,
                // while null, empty or any unlisted string stays DEFAULT.
                RecognitionServiceEnum rse = RecognitionServiceEnum.DEFAULT;
                if (!TextUtils.isEmpty(bizResult)) {
                    switch (bizResult) {
                        case "expire":
                            rse = RecognitionServiceEnum.EXPIRE;
                            break;
                        case "never":
                            rse = RecognitionServiceEnum.NEVER;
                            break;
                        case "running":
                            rse = RecognitionServiceEnum.RUNNING;
                            break;
                        default:
                            break;
                    }
                }

                L.d(TAG, "getBirdIdentityService  onSuccess result=" + rse);
                if (listener != null) {
                    listener.onSuccess(bizResponse, rse, apiName);
                }
            }
        });
    }

    @Override
    public void getBirdIdentityCapacity(String productId, Business.ResultListener<Boolean> listener) {
        if (panelBusiness == null) {
            return;
        }
        L.d(TAG, "getBirdIdentityCapacity----enter");
        panelBusiness.getBirdIdentityAbility(productId, new Business.ResultListener<ProductAbilityVO>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ProductAbilityVO productAbilityVO, String apiName) {
                L.e(TAG, "getBirdIdentityCapacity  onFailure");
                // A failed lookup is reported through onSuccess with false, so callers treat it as
                // no bird capacity rather than as an error.
                if (listener != null) {
                    listener.onSuccess(bizResponse, false, apiName);
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ProductAbilityVO productAbilityVO, String apiName) {
                boolean isBirdIdentity = false;
                // True only when the ability exists, is open and its extConfig JSON holds
                // animal_ability_conf.type equal to "bird", e.g.
                // {"animal_ability_conf":{"type":"bird"}}; an absent or unparsable config or a
                // missing animal_ability_conf throws inside the try and leaves false.
                try {
                    if (productAbilityVO != null && productAbilityVO.isOpen() && TextUtils.equals("bird",
                            JSON.parseObject(productAbilityVO.getExtConfig()).getJSONObject("animal_ability_conf").getString("type"))) {
                        isBirdIdentity = true;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                L.e(TAG, "getBirdIdentityCapacity  onSuccess result=" + isBirdIdentity);
                if (listener != null) {
                    listener.onSuccess(bizResponse, isBirdIdentity, apiName);
                }
            }
        });
    }

    /**
     * Pausing and resuming do nothing; running requests stop only through cancelBirdIdentity or
     * onDestroy.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // Destroys both business objects and drops them, so each request method that checks them
        // returns early afterwards and cancelBirdIdentity skips them.
        if (recognitionBusiness != null) {
            recognitionBusiness.onDestroy();
        }
        if (panelBusiness != null) {
            panelBusiness.onDestroy();
        }
        panelBusiness = null;
        recognitionBusiness = null;
    }

    @Override
    public void attach(Lifecycle lifecycle) {
    }

    @Override
    public void detach() {
    }
}
