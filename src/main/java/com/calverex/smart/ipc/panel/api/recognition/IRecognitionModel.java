package com.calverex.smart.ipc.panel.api.recognition;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseModel;
import com.calverex.smart.ipc.panel.api.base.utils.UploadFileHelper;
import com.calverex.smart.ipc.panel.api.bean.ImageUrlGetBean;
import com.calverex.smart.ipc.panel.api.recognition.bean.RecognitionResult;
import com.calverex.smart.ipc.panel.api.recognition.bean.RecognitionServiceEnum;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The cloud side of a camera's bird identification: the camera's snapshot, the upload signature and
 * upload of a picture, the identification of an uploaded picture, and whether the camera can do it
 * and its service is bought.
 */
public interface IRecognitionModel extends IBaseModel {

    void snapshotSilence(OperationDelegateCallBack callBack);

    void getUploadSign(String fileName, File file, String contentType, String bizCode, Business.ResultListener<ImageUrlGetBean> listener);

    void uploadFile(ImageUrlGetBean fileBean, File file, Function1<? super Float, Unit> progressCallback, Function1<? super UploadFileHelper.FileUploadData, Unit> resultCallback);

    void identityBird(ImageUrlGetBean requestBean, Business.ResultListener<RecognitionResult> listener);

    void cancelBirdIdentity();

    void getBirdIdentityService(String serviceCode, Business.ResultListener<RecognitionServiceEnum> listener);

    void getBirdIdentityCapacity(String productId, Business.ResultListener<Boolean> listener);
}
