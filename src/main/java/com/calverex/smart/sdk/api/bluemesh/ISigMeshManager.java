package com.calverex.smart.sdk.api.bluemesh;

import com.calverex.smart.sdk.bean.SigMeshBean;

import java.util.List;

/** The SIG mesh networks the SDK knows of, by mesh id. */
public interface ISigMeshManager {
    /** The network with this id, or null when none is known. */
    SigMeshBean getSigMeshBean(String meshId);

    /** Replaces the known networks with these. */
    void updateSigMesh(List<SigMeshBean> sigMeshBeans);

    /** The home's SIG mesh networks. */
    void requestSigMeshList(long homeId, IRequestSigMeshListCallback callback);
}
