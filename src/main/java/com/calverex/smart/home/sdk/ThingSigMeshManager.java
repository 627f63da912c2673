package com.calverex.smart.home.sdk;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.api.bluemesh.IRequestSigMeshListCallback;
import com.calverex.smart.android.blemesh.IThingMeshManager;
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;
import com.calverex.smart.sdk.bean.SigMeshBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the SIG mesh networks last handed to the SDK, by mesh id. */
class ThingSigMeshManager implements ISigMeshManager, IThingMeshManager {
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

    /** The home's SIG mesh networks as the SDK's home data holds them; an unknown home is an error. */
    @Override
    public void requestSigMeshList(long homeId, IRequestSigMeshListCallback callback) {
        HomeBean home = ThingHomeSdk.getDataInstance().getHomeBean(homeId);
        if (home == null) {
            callback.onError("HOME_NOT_EXIST", "home " + homeId + " is not known");
            return;
        }
        ArrayList<SigMeshBean> list = home.getSigMeshList() == null ? new ArrayList<>() : new ArrayList<>(home.getSigMeshList());
        callback.onSuccess(list);
    }

    @Override
    public List<SigMeshBean> getSigMeshList() {
        return new ArrayList<>(meshes.values());
    }
}
