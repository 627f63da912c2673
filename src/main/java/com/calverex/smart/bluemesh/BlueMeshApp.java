/*
 * Module entry point that ties the mesh clients to account and routing events. A global user event
 * with login true registers the family and activity-lifecycle observers and pushes temporary log
 * stats. Any other login value unregisters them and tears down both mesh client managers. The
 * meshAction route either refreshes status through the classic mesh manager or starts both the
 * classic and SIG mesh clients.
 */
package com.calverex.smart.bluemesh;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.bluemesh.manager.MeshClientManager;
import com.calverex.smart.bluemesh.manager.SigMeshClientManager;
import com.calverex.smart.bluemesh.util.MeshLogStatUtil;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

@ThingRouter("meshAction")
public class BlueMeshApp extends ModuleApp {
    private static final String TAG = "BlueMeshApp";

    /**
     * Called on logout; a family shift does the same teardown through MeshGlobalManager.
     */
    private void destroyMesh() {
        MeshClientManager.getInstance().onDestroy();
        SigMeshClientManager.getInstance().onDestroy();
    }

    private void requestMeshStatus() {
        L.d(TAG, "requestMeshStatus");
        MeshClientManager.getInstance().requestMeshStatus();
    }

    @Override
    public void invokeEvent(String action, Bundle data) {
        if (TextUtils.equals(action, "global_user_event")) {
            // A bundle without the key yields false, which is handled as a logout.
            boolean isLogin = data.getBoolean("login");
            if (isLogin) {
                afterLogin();
            } else {
                afterLogout();
            }
        }
    }

    private void afterLogout() {
        L.d(TAG, "afterLogout unregister thread " + Thread.currentThread().getName());
        MeshGlobalManager.getInstance().unRegisterFamilyShiftObserver();
        MeshGlobalManager.getInstance().unregisterActivityLifecycle();
        destroyMesh();
    }

    private void afterLogin() {
        L.d(TAG, "afterLogin register");
        // Login is reported each time the smart-home account signs in. The family service keeps an
        // observer once, and the lifecycle observer is removed first so it is never added twice.
        MeshGlobalManager.getInstance().registerFamilyShiftObserver();
        MeshGlobalManager.getInstance().unregisterActivityLifecycle();
        MeshGlobalManager.getInstance().registerActivityLifecycle();
        MeshLogStatUtil.pushTemporary();
    }

    @Override
    public void route(Context context, String router, Bundle args, int requestCode) {
        if (TextUtils.equals(router, "meshAction")) {
            // Actions other than the two below are ignored.
            String mAction = args.getString("action");
            if (TextUtils.equals(mAction, "meshRefresh")) {
                // Only the classic manager is asked, and it starts its client instead when it is
                // not connected.
                requestMeshStatus();
            } else if (TextUtils.equals(mAction, "meshScan")) {
                MeshClientManager.getInstance().startClient();
                SigMeshClientManager.getInstance().startClient();
            }
        }
    }
}
