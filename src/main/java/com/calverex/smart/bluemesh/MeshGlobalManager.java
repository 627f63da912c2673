/*
 * Singleton that reacts to family changes on behalf of the mesh layer. It registers itself with
 * the family service for shift and detail callbacks. A shift destroys both mesh clients, and a
 * detail callback, from local data or from the server, starts both clients and asks the SIG mesh
 * manager for status. It also owns one activity-lifecycle observer that it adds to or removes from
 * the application.
 */
package com.calverex.smart.bluemesh;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.bluemesh.manager.MeshClientManager;
import com.calverex.smart.bluemesh.manager.MeshCrossActivityLifecycleObserver;
import com.calverex.smart.bluemesh.manager.SigMeshClientManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.calverex.smart.commonbiz.api.family.OnFamilyDetailExObserver;
import com.calverex.smart.home.sdk.bean.HomeBean;

public class MeshGlobalManager implements OnFamilyChangeObserver, OnFamilyDetailExObserver {
    private static final String TAG = "MeshGlobalManager";

    /**
     * Looked up once in the constructor; when no family service is found, both observer methods do
     * nothing.
     */
    private AbsFamilyService mAbsFamilyService = null;
    /**
     * A single instance, so unregistering removes exactly what registering added.
     */
    private MeshCrossActivityLifecycleObserver meshCrossActivityLifecycleObserver = new MeshCrossActivityLifecycleObserver();

    @Override
    public void onFamilyShift(long newFamilyId, String newLoocationName) {
        // Only tears down; starting again is left to the detail callbacks below.
        L.d(TAG, "home change  familyId :" + newFamilyId);
        MeshClientManager.getInstance().onDestroy();
        SigMeshClientManager.getInstance().onDestroy();
    }

    /**
     * Both detail callbacks run the same start sequence, so whichever one arrives restarts the
     * clients for the new home.
     */
    @Override
    public void onGetCurrentFamilyDetailFromLocal(HomeBean homeBean) {
        L.d(TAG, "home change2  familyId :" + homeBean.getHomeId());
        MeshClientManager.getInstance().startClient();
        SigMeshClientManager.getInstance().startClient();
        SigMeshClientManager.getInstance().requestMeshStatus();
    }

    @Override
    public void onGetCurrentFamilyDetail(HomeBean homeBean) {
        L.d(TAG, "home change3  familyId :" + homeBean.getHomeId());
        MeshClientManager.getInstance().startClient();
        SigMeshClientManager.getInstance().startClient();
        SigMeshClientManager.getInstance().requestMeshStatus();
    }

    public void registerFamilyShiftObserver() {
        if (null != mAbsFamilyService) {
            mAbsFamilyService.registerFamilyShiftObserver(this);
            mAbsFamilyService.registerFamilyDetailObserver(this);
        }
    }

    public void unRegisterFamilyShiftObserver() {
        if (null != mAbsFamilyService) {
            mAbsFamilyService.unRegisterFamilyShiftObserver(this);
            mAbsFamilyService.unregisterFamilyDetailObserver(this);
        }
    }


    public static class ViewHolder {
        /**
         * Built when the holder class is initialized, which the JVM defers until the holder is
         * first used.
         */
        private static MeshGlobalManager instance = new MeshGlobalManager();

        private ViewHolder() {}
    }

    public static MeshGlobalManager getInstance() {
        return MeshGlobalManager.ViewHolder.instance;
    }


    public MeshGlobalManager() {
        mAbsFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().
                findServiceByInterface(AbsFamilyService.class.getName());
    }

    public void registerActivityLifecycle(){
        MicroContext.getApplication().registerActivityLifecycleCallbacks(meshCrossActivityLifecycleObserver);
    }

    public void unregisterActivityLifecycle(){
        MicroContext.getApplication().unregisterActivityLifecycleCallbacks(meshCrossActivityLifecycleObserver);
    }
}
