package com.calverex.smart.scene.ext.api.bridge;

import android.app.Activity;

/** Opens the app's map screen for a scene page; the picked place comes back through callback. */
public interface ISceneMapProvider {
    void openMapActivity(Activity activity, MapDataCallback callback);
}
