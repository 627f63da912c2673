package com.calverex.smart.scene.ext;

import android.app.Activity;

import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.scene.business.service.SceneConstructService;
import com.calverex.smart.scene.business.util.MicroServiceUtil;
import com.calverex.smart.scene.ext.api.SceneExtProviderManager;
import com.calverex.smart.scene.ext.api.bridge.ISceneFamilyProvider;
import com.calverex.smart.scene.ext.api.bridge.ISceneLocationProvider;
import com.calverex.smart.scene.ext.api.bridge.ISceneMapProvider;
import com.calverex.smart.scene.model.NormalScene;

/**
 * The scene business as the app drives it: it lends the scene pages the app's home, map screen
 * and location (kept in SceneExtProviderManager, where the pages read them), and opens the scene
 * detail page to add a scene (no id) or edit one (its id). sceneType is the caller's request code.
 */
public final class SceneBusinessManager {
    private static final SceneBusinessManager INSTANCE = new SceneBusinessManager();

    private SceneBusinessManager() {
    }

    public static SceneBusinessManager getInstance() {
        return INSTANCE;
    }

    public void setSceneFamilyProvider(ISceneFamilyProvider provider) {
        SceneExtProviderManager.getInstance().setSceneFamilyProvider(provider);
    }

    public ISceneMapProvider getSceneMapProvider() {
        return SceneExtProviderManager.getInstance().getSceneMapProvider();
    }

    public void setSceneMapProvider(ISceneMapProvider provider) {
        SceneExtProviderManager.getInstance().setSceneMapProvider(provider);
    }

    public ISceneLocationProvider getSceneLocationProvider() {
        return SceneExtProviderManager.getInstance().getSceneLocationProvider();
    }

    public void setSceneLocationProvider(ISceneLocationProvider provider) {
        SceneExtProviderManager.getInstance().setSceneLocationProvider(provider);
    }

    public void addSceneBean(Activity activity, int sceneType) {
        launchSceneDetail(activity, null, sceneType);
    }

    public void editSceneBean(Activity activity, NormalScene bean, int sceneType) {
        launchSceneDetail(activity, bean == null ? null : bean.getId(), sceneType);
    }

    public void addScene(Activity activity, int sceneType) {
        launchSceneDetail(activity, null, sceneType);
    }

    public void editScene(Activity activity, SceneBean bean, int sceneType) {
        launchSceneDetail(activity, bean == null ? null : bean.getId(), sceneType);
    }

    private static void launchSceneDetail(Activity activity, String sceneId, int requestCode) {
        SceneConstructService constructService = MicroServiceUtil.getConstructService();
        if (constructService != null) {
            constructService.launchSceneDetailActivity(activity, sceneId, null, null, requestCode);
        }
    }
}
