package com.calverex.smart.scene.business.bean;

import android.app.Activity;

/**
 * What the scene business keeps between calls of the app: the home the scene being made or edited
 * belongs to, the app's map screen, and where the app last said the phone is. The scene pages read
 * it back when they need one of these.
 */
public final class SceneScope {
    private static volatile long homeId;
    private static volatile Class<? extends Activity> mapClazz;
    private static volatile double lng;
    private static volatile double lat;

    private SceneScope() {
    }

    public static long getHomeId() {
        return homeId;
    }

    public static void setHomeId(long id) {
        homeId = id;
    }

    public static Class<? extends Activity> getMapClazz() {
        return mapClazz;
    }

    public static void setMapClazz(Class<? extends Activity> clazz) {
        mapClazz = clazz;
    }

    public static double getLng() {
        return lng;
    }

    public static void setLng(double value) {
        lng = value;
    }

    public static double getLat() {
        return lat;
    }

    public static void setLat(double value) {
        lat = value;
    }
}
