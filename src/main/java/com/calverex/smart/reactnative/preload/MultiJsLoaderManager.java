/*
 * Process-wide registry that maps a panel's required id, read from a Bundle under
 * "panel_required_id", to its JsLoaderManager. genLoaderManager creates and registers a manager
 * holding the main bundle, and addJsBundle appends further bundles to an existing manager. load
 * routes to the matching manager, and onDestroy drops it. Static helpers resolve a Bundle to its
 * bundle infos and main component name.
 */
package com.calverex.smart.reactnative.preload;

import app.bluetooth.receiver.TextJoiner;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.calverex.smart.reactnative.bean.ThingBundleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多bundlejs加载管理
 *
 */
public final class MultiJsLoaderManager {

    public static String getRequiredId(Bundle bundle) {
        return bundle.getString("panel_required_id");
    }

    /**
     * Returns an empty string when the panel has no registered manager or no bundle infos.
     */
    public static String getMainComponentName(@NonNull Bundle bundle) {
        List<ThingBundleInfo> bundleInfos = getThingBundleInfos(bundle);
        if (bundleInfos != null && bundleInfos.size() > 0) {
            ThingBundleInfo bundleInfo = (ThingBundleInfo) TextJoiner.getFromEnd(bundleInfos, -1);
            return bundleInfo.getMainComponentName();
        } else {
            return "";
        }
    }

    public static List<ThingBundleInfo> getThingBundleInfos(@NonNull Bundle bundle) {
        // Never returns null; an unregistered id yields a new empty list.
        JsLoaderManager jsLoaderManager = MultiJsLoaderManager.getInstance().getJsLoaderManager(MultiJsLoaderManager.getRequiredId(bundle));
        if (jsLoaderManager != null) {
            return jsLoaderManager.getBundleInfos();
        } else {
            return new ArrayList<>();
        }
    }

    public static MultiJsLoaderManager getInstance() {
        return Holder.INSTANCE;
    }

    private MultiJsLoaderManager(){}

    /**
     * The JVM's class initialisation creates INSTANCE once, on the first getInstance call.
     */
    public static class Holder{
        public final static MultiJsLoaderManager INSTANCE = new MultiJsLoaderManager();
    }

    private final Map<String, JsLoaderManager> mManagers = new HashMap<>();

    /**
     * Ignored when genLoaderManager has not yet run for this id, so registration must come first.
     */
    public void addJsBundle(String requiredId, ThingBundleInfo bundleInfo){
        if (mManagers.get(requiredId)!=null){
            mManagers.get(requiredId).addBundleInfos(bundleInfo);
        }
    }

    /**
     * The given info becomes index 0, the main bundle. Any manager already stored under the same
     * id is replaced without being destroyed.
     */
    public JsLoaderManager genLoaderManager(boolean isDebug, Bundle bundle, ThingBundleInfo thingBundleInfo){
        JsLoaderManager jsLoaderManager = new JsLoaderManager();
        jsLoaderManager.setBundle(bundle);
        jsLoaderManager.setDebug(isDebug);
        jsLoaderManager.addBundleInfos(thingBundleInfo);
        mManagers.put(getRequiredId(bundle), jsLoaderManager);
        return jsLoaderManager;
    }

    @UiThread
    public void load(String panelId, Application application, String bundleName,JsLoaderManager.ReactContextCallBack callBack) {
        JsLoaderManager jsLoaderManager = mManagers.get(panelId);
        if (jsLoaderManager!=null){
            jsLoaderManager.load(application,bundleName,callBack);
        }
    }

    public JsLoaderManager getJsLoaderManager(String panelId) {
        return mManagers.get(panelId);
    }

    public Map<String, JsLoaderManager> getManagers() {
        return mManagers;
    }

    /**
     * Only removes the map entry; the removed manager's host and context are not torn down here.
     */
    public void onDestroy(String panelId) {
        mManagers.remove(panelId);
    }
}
