/*
 * Registered service implementation that passes calls on to the shared scene business singleton.
 * Scene add and edit calls first store the home id in SceneScope and then delegate. Map and
 * location setters store their values in SceneScope and install a provider only when none is set.
 * Those providers read SceneScope each time they are called, so later setter calls still take
 * effect. The callback given when a map screen opens is kept in a static field until saveMapData
 * passes map results to it.
 */
package com.calverex.smart.scene.business;

import android.app.Activity;
import android.content.Intent;

import com.calverex.smart.activator.input.wifi.fragment.CallbackDispatcher;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.scene.business.api.IThingSceneBusinessService;
import com.calverex.smart.scene.business.bean.SceneScope;
import com.calverex.smart.scene.ext.SceneBusinessManager;
import com.calverex.smart.scene.ext.api.bean.Location;
import com.calverex.smart.scene.ext.api.bridge.ISceneLocationProvider;
import com.calverex.smart.scene.ext.api.bridge.ISceneMapProvider;
import com.calverex.smart.scene.ext.api.bridge.MapDataCallback;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.thingmodule_annotation.ThingService;

@ThingService("com.calverex.smart.scene.business.api.IThingSceneBusinessService")
public class ThingSceneBusinessManager extends IThingSceneBusinessService {

    /**
     * Static, so it is shared by every instance; the map provider writes it when a map screen
     * opens, and saveMapData reads it.
     */
    private static MapDataCallback sMapDataCallback;

    /**
     * Constructing the service runs setup at once, so a new instance needs no separate init call.
     */
    public ThingSceneBusinessManager() {
        initSceneBusiness();
    }

    @Override
    public void initSceneBusiness() {
        // Sets the family provider on the shared singleton before the inherited init flag is
        // marked true.
        SceneBusinessManager.getInstance().setSceneFamilyProvider(CallbackDispatcher.MODE_19);
        init.set(true);
    }

    @Override
    public void addSceneBean(Activity activity, long homeId, int sceneType) {
        // The home id is stored before delegating so the scene flow that starts next sees this
        // home.
        SceneScope.setHomeId(homeId);
        SceneBusinessManager.getInstance().addSceneBean(activity,sceneType);
    }

    @Override
    public void editSceneBean(Activity activity, long homeId, NormalScene bean, int sceneType) {
        SceneScope.setHomeId(homeId);
        SceneBusinessManager.getInstance().editSceneBean(activity,bean,sceneType);
    }

    @Override
    public void setMapActivity(Class<? extends Activity> mapClazz) {

        // A null class is ignored, which leaves any earlier class and provider in place.
        if (mapClazz == null){
            return;
        }

        SceneScope.setMapClazz(mapClazz);


        // The provider is installed once; a later call with another class only replaces the class
        // in SceneScope, and the existing provider reads that class when it opens the map.
        if (SceneBusinessManager.getInstance().getSceneMapProvider() == null){

            SceneBusinessManager.getInstance().setSceneMapProvider(new ISceneMapProvider() {
                @Override
                public void openMapActivity(Activity activity, MapDataCallback callback) {

                    Intent intent = new Intent();
                    // The class is looked up on every open, so the most recent setMapActivity
                    // value is launched; the intent carries no extras.
                    intent.setClass(activity, SceneScope.getMapClazz());
                    activity.startActivity(intent);

                    // Stored after the launch and still set after saveMapData uses it, so every
                    // later saveMapData reaches this callback until the next map opening replaces
                    // it.
                    sMapDataCallback = callback;

                }
            });


        }

    }

    @Override
    public void setAppLocation(double lng, double lat){

        SceneScope.setLng(lng);
        SceneScope.setLat(lat);

        // Installed only once, like the map provider; it reads SceneScope on every call, so a
        // later setAppLocation(120.1, 30.2) makes getLocation return Location(30.2, 120.1).
        if (SceneBusinessManager.getInstance().getSceneLocationProvider() == null) {
            SceneBusinessManager.getInstance().setSceneLocationProvider(new ISceneLocationProvider() {
                @Override
                public Location getLocation() {
                    // Arguments are latitude then longitude, the reverse of the order
                    // setAppLocation takes.
                    return new Location(SceneScope.getLat(),SceneScope.getLng());
                }
            });
        }
    }

    @Override
    public void addScene(Activity activity, long homeId, int sceneType) {
        SceneScope.setHomeId(homeId);
        SceneBusinessManager.getInstance().addScene(activity,sceneType);
    }

    @Override
    public void editScene(Activity activity, long homeId, SceneBean bean, int sceneType) {
        SceneScope.setHomeId(homeId);
        SceneBusinessManager.getInstance().editScene(activity,bean,sceneType);
    }

    @Override
    public void saveMapData(double latitude, double longitude, String address, String tips) {
        // Copied to a local so the null check and the invoke use the same reference; if no map has
        // been opened, the data is dropped.
        MapDataCallback callback = sMapDataCallback;
        if (callback != null) {
            callback.invoke( latitude, longitude, address, tips);
        }
    }
}
