package com.calverex.smart.sdk.api.bluemesh;

import com.calverex.smart.sdk.bean.SigMeshBean;

import java.util.ArrayList;

/** Gets a home's SIG mesh networks from the cloud. */
public interface IRequestSigMeshListCallback {
    void onSuccess(ArrayList<SigMeshBean> sigMeshBeans);

    void onError(String code, String error);
}
