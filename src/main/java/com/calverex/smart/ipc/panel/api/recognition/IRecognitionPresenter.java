package com.calverex.smart.ipc.panel.api.recognition;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.ipc.panel.api.recognition.bean.RecognitionServiceEnum;

import java.io.File;

/**
 * Bird identification for one camera: whether the camera can do it and whether its service is
 * bought, buying it, and identifying a picture (a snapshot file, or the camera's own picture when
 * none is given), each identification named by a client id.
 */
public interface IRecognitionPresenter extends IBasePresenter {

    void getBirdIdentityCapacity(String devId, Business.ResultListener<Boolean> listener);

    void getBirdIdentityService(String serviceCode, Business.ResultListener<RecognitionServiceEnum> listener);

    void buyCloudStorage(String devId);

    void startBirdIdentity(String clientId);

    void startBirdIdentity(String clientId, File file);

    void cancelBirdIdentity();
}
