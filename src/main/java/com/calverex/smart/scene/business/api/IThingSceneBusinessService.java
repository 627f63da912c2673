package com.calverex.smart.scene.business.api;

import android.app.Activity;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.scene.model.NormalScene;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The scene business as the app's other parts reach it (by this class's name through
 * MicroContext): open scene add and edit, give the scene pages a map screen and the phone's
 * location. init turns true once the business has set its providers up.
 */
public abstract class IThingSceneBusinessService extends MicroService {
    public final AtomicBoolean init = new AtomicBoolean(false);

    private final LocalSceneListManager localSceneListManager = new LocalSceneListManager();

    public abstract void initSceneBusiness();

    public abstract void addSceneBean(Activity activity, long homeId, int sceneType);

    public abstract void editSceneBean(Activity activity, long homeId, NormalScene bean, int sceneType);

    public abstract void setMapActivity(Class<? extends Activity> mapClazz);

    public abstract void setAppLocation(double lng, double lat);

    public abstract void addScene(Activity activity, long homeId, int sceneType);

    public abstract void editScene(Activity activity, long homeId, SceneBean bean, int sceneType);

    public abstract void saveMapData(double latitude, double longitude, String address, String tips);

    /** How the scene lists are kept on the phone. */
    public LocalSceneListManager getLocalSceneListManager() {
        return localSceneListManager;
    }
}
