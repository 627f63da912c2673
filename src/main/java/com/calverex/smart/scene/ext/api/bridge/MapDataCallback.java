package com.calverex.smart.scene.ext.api.bridge;

/** Receives the place picked on the app's map screen. */
public interface MapDataCallback {
    void invoke(double latitude, double longitude, String address, String tips);
}
