/*
 * Service implementation that routes mesh requests to classic or SIG mesh code, based on what the
 * SDK's data says about a device or group. Panel presenters are chosen per device or group, and
 * listener registration goes to the matching client manager. Search start and stop are sent to
 * both managers. Anything unknown to the SDK falls back to the classic mesh presenter, or is
 * ignored for listeners.
 */
package com.calverex.smart.bluemesh;

import android.app.Activity;
import android.os.ParcelUuid;

import com.calverex.smart.bluemesh.manager.MeshClientManager;
import com.calverex.smart.bluemesh.manager.SigMeshClientManager;
import com.calverex.smart.bluemesh.presenter.BlueMeshGroupPanelPresenter;
import com.calverex.smart.bluemesh.presenter.BlueMeshPanelPresenter;
import com.calverex.smart.bluemesh.presenter.SigMeshGroupPanelPresenter;
import com.calverex.smart.bluemesh.presenter.SigMeshPanelPresenter;
import com.calverex.smart.bluemesh.presenter.ThingRCTMeshPanelPresenter;
import com.calverex.smart.bluemesh.widget.MeshMoreManager;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.mesh.BlueMeshService;
import com.calverex.smart.mesh.IBlueMeshMoreManager;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@ThingService("com.calverex.smart.mesh.BlueMeshService")
public class BlueMeshServiceImpl extends BlueMeshService {
    private static final String TAG = "BlueMeshServiceImpl";
    public static final UUID MESH_PROVISIONING_UUID = UUID.fromString("00001827-0000-1000-8000-00805F9B34FB");
    /**
     * Filled once in the constructor with the single provisioning UUID.
     */
    private List<ParcelUuid> mUuids = new ArrayList<>();

    public BlueMeshServiceImpl() {
        mUuids.add(new ParcelUuid(MESH_PROVISIONING_UUID));
    }

    /**
     * A group counts as SIG mesh only if it exists and its own mesh id resolves to a SIG mesh
     * bean. The meshId argument is passed to the presenter unchanged. An unknown group id gets the
     * classic presenter.
     */
    @Override
    public Object getMeshGroupPanelPresenter(Activity activity, String meshId, long groupId) {
        GroupBean groupBean = ThingHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean != null && ThingHomeSdk.getSigMeshInstance().getSigMeshBean(groupBean.getMeshId()) != null){
            return new SigMeshGroupPanelPresenter(activity, meshId, groupId);
        }
        return new BlueMeshGroupPanelPresenter(activity, meshId, groupId);
    }

    /**
     * An unknown device id, or any device not flagged as SIG mesh, gets the classic panel
     * presenter.
     */
    @Override
    public Object getMeshPanelPresenter(Activity activity, String devId) {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean!= null && bean.isSigMesh()){
            return new SigMeshPanelPresenter(activity, devId);
        }


        return new BlueMeshPanelPresenter(activity, devId);
    }


    /**
     * A device that is unknown, or neither classic nor SIG mesh, gets no registration and no
     * error, so its listener never receives updates.
     */
    @Override
    public void registerMeshDevListener(String s, IDevListener iDevListener) {
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(s);
        if (deviceBean != null){
            if (deviceBean.isBlueMesh()){
                MeshClientManager.getInstance().registerMeshDevListener(s,iDevListener);
            }else if (deviceBean.isSigMesh()){
                SigMeshClientManager.getInstance().registerMeshDevListener(s, iDevListener);
            }
        }

    }

    /**
     * Sent to both managers without checking which kind of mesh the home has.
     */
    @Override
    public void startMeshSearch() {
        MeshClientManager.getInstance().startSearch();
        SigMeshClientManager.getInstance().startSearch();
    }

    @Override
    public void stopMeshSearch() {
        MeshClientManager.getInstance().stopSearch();
        SigMeshClientManager.getInstance().stopSearch();
    }

    /**
     * Routes by the device's current type. If that type changed since registering, the listener
     * stays in the other manager.
     */
    @Override
    public void unregisterMeshDevListener(String s, IDevListener iDevListener) {
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(s);
        if (deviceBean != null){
            if (deviceBean.isBlueMesh()){
                MeshClientManager.getInstance().unregisterMeshDevListener(s,iDevListener);
            }else if (deviceBean.isSigMesh()){
                SigMeshClientManager.getInstance().unregisterMeshDevListener(s, iDevListener);
            }
        }
    }

    /**
     * Returns a new object on each call.
     */
    @Override
    public IBlueMeshMoreManager getBlueMeshMoreManager() {
        return new MeshMoreManager();
    }

    /**
     * Uses the same presenter for every device, with no classic or SIG check.
     */
    @Override
    public Object getThingRCTMeshPanelPresenter(Activity activity, String devId) {
        return new ThingRCTMeshPanelPresenter(activity,devId);
    }
}
