package com.calverex.smart.sdk.api.bluemesh;

import com.calverex.smart.sdk.bean.BlueMeshBean;

import java.util.ArrayList;

/** Gets a home's Bluetooth mesh networks from the cloud. */
public interface IRequestMeshListCallback {
    void onSuccess(ArrayList<BlueMeshBean> meshBeans);

    void onError(String code, String error);
}
