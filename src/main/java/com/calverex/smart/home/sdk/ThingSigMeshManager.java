package com.calverex.smart.home.sdk;

import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;
import com.calverex.smart.sdk.bean.SigMeshBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the SIG mesh networks last handed to the SDK, by mesh id. */
class ThingSigMeshManager implements ISigMeshManager {
    private final Map<String, SigMeshBean> meshes = new ConcurrentHashMap<>();

    @Override
    public SigMeshBean getSigMeshBean(String meshId) {
        return meshId == null ? null : meshes.get(meshId);
    }

    @Override
    public void updateSigMesh(List<SigMeshBean> sigMeshBeans) {
        meshes.clear();
        if (sigMeshBeans == null) {
            return;
        }
        for (SigMeshBean bean : sigMeshBeans) {
            if (bean != null && bean.getMeshId() != null) {
                meshes.put(bean.getMeshId(), bean);
            }
        }
    }
}
